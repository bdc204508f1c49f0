/*
 * Reruns the original-media query after each change to the search text. It trims the text, resets
 * the shared request bean to page 1, size 20 and that search, and starts a fresh
 * OriginalMediaLoader. Nothing is sent until the activity's adapter exists, and each change sends
 * its own request with no debounce.
 */
package discover.original.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.log.Logger2;

import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;

public class OriginalSearchWatcher implements TextWatcher {
    public final DiscoveryMineOriginalActivity activity;

    public OriginalSearchWatcher(DiscoveryMineOriginalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editableStr) {
        if (editableStr == null) return;
        String search = editableStr.toString().trim();
        // The lock covers only preparing and sending the request; the reply is handled later,
        // outside it.
        synchronized (activity) {
            Logger2.d(activity.TAG, "editableStr=" + search);
            if (activity.adapter != null) {
                if (activity.requestBean == null) {
                    // A missing bean is created here, so a search works even before any other load
                    // has built one.
                    activity.requestBean = new MainUserMediaRequestBean();
                }
                // Page 1 makes the reply replace the list instead of appending to it.
                activity.requestBean.setPage(1);
                activity.requestBean.setSearch(search.trim());
                activity.requestBean.setSize(20);
                OriginalMediaPresenter presenter = activity.getPresenter();
                new OriginalMediaLoader(presenter).loadOriginalList(activity.requestBean);
            }
        }
    }
}
