/*
 * Filters the media list as the user types. Only afterTextChanged does work. The other two
 * callbacks just log.
 */
package app.standalone;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.point.StandAloneMediaFragment;

import app.util.CommonUtils;
import app.log.Logger2;

public class MediaSearchWatcher implements TextWatcher {

    public final StandAloneMediaFragment fragment;

    public MediaSearchWatcher(StandAloneMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger2.d(fragment.tag,"beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger2.d(fragment.tag,"onTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger2.d(fragment.tag,"afterTextChanged");
        if (s == null) return;
        // The keyword is trimmed and lowercased here because MediaFilterTask compares it with
        // names lowercased the same way.
        String editableStr = s.toString().trim().toLowerCase();
        // Each edit starts its own asynchronous MediaFilterTask while holding the fragment's lock.
        // Tasks are not cancelled, so several can be running at once.
        synchronized (fragment) {
            Logger2.d(fragment.tag,"editableStr=" + editableStr);
            MediaFilterTask task = new MediaFilterTask(fragment, null, editableStr);
            CommonUtils.subscribeAsync(task);
        }
    }
}
