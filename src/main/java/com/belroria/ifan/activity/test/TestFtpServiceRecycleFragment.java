/*
 * Fragment showing a two-column grid of device items with pull-to-refresh and load-more. initView
 * builds the grid, refresh spinner and adapter. initData then attaches the refresh and load-more
 * listeners, fills 20 placeholder items and clears the spinner. It then connects to an FTP host,
 * uploads, and downloads one file. The listener objects receive this fragment and share its public
 * fields.
 */
package com.belroria.ifan.activity.test;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ftp.client.FtpClientManager;
import app.config.HostConfig;
import app.aliyun.listeners.FtpFragmentCallback;
import app.aliyun.listeners.FtpRefreshListener;
import app.aliyun.listeners.FtpLoadMoreListener;
import app.aliyun.listeners.ProgressListener;
import app.base.BaseFragmentPresenter;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestFtpServiceRecycleFragment extends BaseFragmentView {
    /**
     * Replaced by a fresh list of placeholders in initData.
     */
    public List<DeviceInfoBean> beans = null;
    /**
     * Starts at 0 and is not changed in this class.
     */
    public int pageIndex = 0;
    public RecyclerView recyleView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DeviceCommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_separate;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // Returning null means the fragment runs without a presenter.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        recyleView = view.findViewById(R.id.recycler);
        // The GridLayoutManager span count of 2 gives two items per row.
        recyleView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        swipeRefreshLayout = view.findViewById(R.id.swipeLayout);//初始化刷新容器
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows from the start and stays until initData has loaded the placeholders.
        swipeRefreshLayout.setRefreshing(true);

        adapter = new DeviceCommonAdapter();
        adapter.openLoadAnimation(3);//设置动画
        //设置空布局
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyleView.getParent());
        recyleView.setAdapter(adapter);
        recyleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(getContext(), "position=" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void initEvent() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData expects initView to have run, since it uses swipeRefreshLayout and adapter,
        // which are created there.
        swipeRefreshLayout.setOnRefreshListener(new FtpRefreshListener(this));
        adapter.setOnLoadMoreListener(new FtpLoadMoreListener(this), recyleView);
        beans = new ArrayList<>();
        // Adds 20 identical placeholder items, all with the same label.
        for (int i = 0; i < 20; i++) {
            beans.add(new DeviceInfoBean("dfdfd"));
        }
        adapter.setNewData(beans);//加载数据
        swipeRefreshLayout.setRefreshing(false);

        // Steps run in order: connection info, connect, upload, download. An IOException from the
        // first three skips the rest of the block.
        try {
            FtpClientManager manager = FtpClientManager.getInstance();
            // Connects to port 2425 with the host returned by HostConfig for the given address.
            manager.setConnectionInfo(HostConfig.getTestFtpHost("192.168.1.233"), 2425, "admin", "admin");
            manager.connect();
            // Uploads an empty-path File to the remote "/fff" directory, reporting progress to a
            // listener bound to this fragment.
            manager.uploadFile(new File(""), "/fff", new ProgressListener(this));

            try {
                // Fetches "/fff/liu.mp4" into "/sdcard/download/liudown.mp4". Its own catch takes
                // any Exception, so a failure here is printed without reaching the outer handler.
                manager.downloadSingleFile("/fff/liu.mp4", "/sdcard/download/", "liudown.mp4", new FtpFragmentCallback(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


}
