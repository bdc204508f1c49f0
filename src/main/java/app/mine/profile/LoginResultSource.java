/*
 * Emits the login record stored under id 1 in the local LitePal database to each subscriber, as a
 * single onNext call made when the subscription starts.
 */
package app.mine.profile;

import com.belroria.ifan.module.login.LoginResultBean;
import com.belroria.ifan.module.mine.MineFragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.litepal.LitePal;

public class LoginResultSource implements ObservableOnSubscribe<LoginResultBean>
{
    public LoginResultSource(MineFragment fragment) {
    }

    @Override
    public void subscribe(ObservableEmitter<LoginResultBean> emitter) throws Exception {
        emitter.onNext(LitePal.find(LoginResultBean.class, 1L));
    }

}
