/*
 * Starts a new search after every edit of the search box. The trimmed text becomes the query of
 * the shared searchRequest, which is reset to page 1 and size 20 and sent at once, with no delay.
 */
package app.search.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.search.SearchActivity;

import app.log.Logger2;

/**
 * @Description: 搜索框输入框 监听器
 */
public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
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
        String text = editable.toString().trim();
        // Locks on the activity so that setting the request fields and sending happen as one step
        // with respect to other code that locks the same activity. Nothing is sent until the
        // activity has an adapter.
        synchronized (activity) {
            Logger2.d(activity.TAG, "editableStr=" + text);
            if (activity.adapter != null) {
                activity.searchRequest.setPage(1);
                activity.searchRequest.setSize(20);
                activity.searchRequest.setSearch(text.trim());
                MediaListRequester requester = new MediaListRequester(activity.getPresenter());
                requester.requestMediaList(activity.searchRequest);
            }
        }
    }
}
