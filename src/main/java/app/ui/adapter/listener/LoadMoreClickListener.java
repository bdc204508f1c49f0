/*
 * Click listener for the adapter's load-more view; it calls notifyLoadMoreToLoading only in the
 * state named below, so clicks in other states do nothing.
 */
package app.ui.adapter.listener;

import android.view.View;

import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class LoadMoreClickListener implements View.OnClickListener {

    public final BaseQuickAdapter adapter;

    public LoadMoreClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //加载更多状态为3时重新加载
        if (adapter.loadMoreView.loadMoreState == 3) {
            adapter.notifyLoadMoreToLoading();
        }
    }
}
