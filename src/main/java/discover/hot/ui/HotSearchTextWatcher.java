/*
 * Sends a new page-1 hot-media request after each edit of the search box, with the trimmed text as
 * the search term. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package discover.hot.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;

import app.log.Logger2;

/**
 * Search text watcher — reloads page 1 with the trimmed search text on
 * every edit.
 */
public class HotSearchTextWatcher implements TextWatcher {

    public final DiscoveryHotActivity activity;

    public HotSearchTextWatcher(DiscoveryHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        String editableStr = editable.toString().trim();
        // Holds the activity's lock while the shared bean is reset and the request is sent.
        synchronized (activity) {
            Logger2.d(activity.TAG, "editableStr=" + editableStr);

            // Edits made before the adapter exists send nothing, and a missing bean is created so
            // the first search can still run. recommend is not set here, so the bean keeps its
            // earlier value, or whatever a new bean starts with.
            if (activity.adapter != null) {
                if (activity.requestBean == null)
                    activity.requestBean = new MainUserMediaRequestBean();
                activity.requestBean.setPage(1);
                activity.requestBean.setSearch(editableStr.toString().trim());
                activity.requestBean.setSize(20);
                HotPresenter presenter = activity.getPresenter();
                new HotMediaRequester(presenter).requestHotMedia(activity.requestBean);
            }
        }
    }
}
