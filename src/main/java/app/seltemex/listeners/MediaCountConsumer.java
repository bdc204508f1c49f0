/*
 * Accepts Integer results and discards them; the fragment passed to the constructor is not kept.
 */
package app.seltemex.listeners;

import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;

import io.reactivex.functions.Consumer;

/**
 * 接收结果，不做处理
 */
public class MediaCountConsumer implements Consumer<Integer>{
    public MediaCountConsumer(SelteMexLocalMediaFragment fragment){

    }

    @Override
    public void accept(Integer pair) throws Exception {
    }

}
