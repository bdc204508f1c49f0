/*
 * Loads the next search page when the list asks for more. After a 300 ms delay posted on the
 * refresh layout, it raises the shared searchRequest page by one, resets size to 20 and the query
 * to the trimmed text, and sends it through a new MediaListRequester.
 */
package app.search.ui;

import com.belroria.ifan.module.search.SearchActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

/**
 * @Description: 加载更多的处理
 */
public class SearchLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final SearchActivity activity;

    public SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.refreshLayout.postDelayed(() -> {
            Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
            // If this request fails, MediaListRequester steps the page back, so the next load-more
            // retries the same page.
            activity.searchRequest.setPage(activity.searchRequest.getPage() + 1);
            activity.searchRequest.setSize(20);
            activity.searchRequest.setSearch(activity.searchEdit.getText().toString().trim());
            MediaListRequester requester = new MediaListRequester(activity.getPresenter());
            requester.requestMediaList(activity.searchRequest);
        }, 300);
    }
}
