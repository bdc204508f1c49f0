/*
 * Lists the media files held for one device in a vertical RecyclerView with a search box and a
 * file count, hiding the playback controls and bottom bar that the shared layout also contains.
 * Loading runs off the main thread: a LocalMediaLoader, given the fragment, is started on a new
 * Thread at every onResume and every pull-to-refresh. Search text changes and long presses on
 * items go to listener objects that also receive the fragment.
 */
package com.belroria.ifan.ui.fragments.fanwalls;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.base.BaseFragmentPresenter;
import app.seltemex.listeners.DeviceMediaSearchWatcher;
import app.seltemex.listeners.DeviceMediaEditItemListener;
import app.seltemex.listeners.LocalMediaLoader;

import com.belroria.ifan.adapters.fanwalls.SelteMexLocalMediaAdapter;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;

import java.util.ArrayList;
import java.util.List;

public class SelteMexLocalDeviceMediaFragment extends BaseFragmentView {

    /**
     * mediaFiles and filteredFiles are public, so the loader, search watcher and edit listener
     * that receive this fragment can reach them.
     */
    public List<PlayFileInfoDb> mediaFiles = new ArrayList<>();
    public List<PlayFileInfoDb> filteredFiles = new ArrayList<>();
    public DeviceDb deviceDb;
    public LanClusterDeviceDb lanClusterDeviceDb;
    public RecyclerView recyclerView;
    public SelteMexLocalMediaAdapter adapter;
    public ImageView floatActionButton;
    public LinearLayout bottomLayout;
    public TextView mediaNumText;
    public EditText searchEdit;
    public ImageView playPauseButton;
    public TextView videoTimeText;
    public SwipeRefreshLayout refreshLayout;

    public static final int DEFAULT_MODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_coordinator;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses recyclerView, mediaNumText and searchEdit from initView, so initView must run
        // before initData.
        adapter = new SelteMexLocalMediaAdapter();
        adapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new DeviceMediaEditItemListener(this));

        // The count starts at 0 before any loader has run.
        mediaNumText.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, 0));
        searchEdit.addTextChangedListener(new DeviceMediaSearchWatcher(this));

    }

    @Override
    public void initEvent() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                adapter.setEnableLoadMore(false);

                // The loader runs on its own thread, and this callback does not wait for it.
                new Thread(new LocalMediaLoader(SelteMexLocalDeviceMediaFragment.this)).start();

                // The spinner is cleared after a fixed 1000 ms, whether or not the loader has
                // finished by then.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        recyclerView = view.findViewById(R.id.recycler);
        // A single-column list, unlike the two-column grids of the manage screens.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        floatActionButton = view.findViewById(R.id.float_action_btn);
        floatActionButton.setVisibility(View.GONE);
        bottomLayout = view.findViewById(R.id.llyt_bottom);
        bottomLayout.setVisibility(View.GONE);
        mediaNumText = view.findViewById(R.id.device_media_num);
        searchEdit = view.findViewById(R.id.edit_search);
        playPauseButton = view.findViewById(R.id.iv_play_pause);
        playPauseButton.setVisibility(View.GONE);
        videoTimeText = view.findViewById(R.id.tv_video_time);
        videoTimeText.setVisibility(View.GONE);
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so the list loads when the screen first
        // appears and reloads each time it returns.
        new Thread(new LocalMediaLoader(this)).start();
    }
}
