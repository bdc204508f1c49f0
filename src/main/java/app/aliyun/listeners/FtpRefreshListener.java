/*
 * Simulates a pull-to-refresh on the FTP test fragment. On refresh it shows a toast and disables
 * the adapter's load-more so paging cannot start during the refresh; two seconds later it
 * re-enables load-more and clears the refreshing indicator. The fragment's data list is not
 * changed.
 */
package app.aliyun.listeners;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.activity.test.TestFtpServiceRecycleFragment;

public class FtpRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TestFtpServiceRecycleFragment ftpFragment;

    public FtpRefreshListener(TestFtpServiceRecycleFragment ftpFragment) {
        this.ftpFragment = ftpFragment;
    }

    @Override
    public void onRefresh() {
        Toast.makeText(this.ftpFragment.getContext(), "initRefreshLayout", Toast.LENGTH_SHORT).show();
        this.ftpFragment.adapter.setEnableLoadMore(false);

        this.ftpFragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ftpFragment.adapter.setEnableLoadMore(true);
                // 关闭刷新状态
                ftpFragment.swipeRefreshLayout.setRefreshing(false);
            }
        }, 2000); // 2秒之后停止刷新
    }
}
