/*
 * Starts a background MediaFilterTask for the local media list after each edit of the search box,
 * using the text trimmed and lowercased. The other two TextWatcher callbacks only log.
 */
package app.seltemex.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.CommonUtils;
import app.log.Logger2;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;

/**
 * 监听搜索过滤
 */
public class MediaSearchWatcher implements TextWatcher{

    public final SelteMexLocalMediaFragment fragment;

    public MediaSearchWatcher(SelteMexLocalMediaFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger2.d(fragment.tag, "afterTextChanged");
        if(s==null){
            return;
        }
        // MediaFilterTask trims and lowercases each file name before its contains test, so the
        // match ignores case. An empty keyword keeps every file with a non-empty name.
        String keyword = s.toString().trim().toLowerCase();
        synchronized (fragment) {
            CommonUtils.subscribeAsync(new MediaFilterTask(fragment, null, keyword));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger2.d(fragment.tag, "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger2.d(fragment.tag, "onTextChanged");
    }
}
