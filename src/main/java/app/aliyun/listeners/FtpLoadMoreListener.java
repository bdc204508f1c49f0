/*
 * Simulates paged loading for the FTP test fragment's list. Each load-more request shows a toast,
 * then after a two-second delay posted on the swipe layout it appends twenty placeholder
 * DeviceInfoBean items to the fragment's beans list and tells the adapter that loading has
 * finished.
 */
package app.aliyun.listeners;

import android.widget.Toast;

import com.belroria.ifan.activity.test.TestFtpServiceRecycleFragment;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class FtpLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final TestFtpServiceRecycleFragment ftpFragment;

    public FtpLoadMoreListener(TestFtpServiceRecycleFragment ftpFragment) {
        this.ftpFragment = ftpFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        Toast.makeText(this.ftpFragment.getContext(), "setOnLoadMoreListener", Toast.LENGTH_SHORT).show();
        this.ftpFragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 20; i++) {
                    ftpFragment.beans.add(new DeviceInfoBean("dfdfd"));
                }
                ftpFragment.adapter.loadMoreComplete();
                // pageIndex is tested before it is incremented, so the callback that reads 4 still
                // appends its page, and loadMoreEnd then marks the list as having no more data.
                if (ftpFragment.pageIndex == 4) {
                    //禁用自动加载功能
                    ftpFragment.adapter.loadMoreEnd(false);
                }
                ftpFragment.pageIndex++;
            }
        }, 2000);
    }


}
