/*
 * Shows the devices found after a UDP status report, grouped by Wi-Fi name in an expandable grid.
 * On load and on each refresh-menu tap it sends a status report to the configured host on port
 * 5657, then after a delay reloads groups from the ApMulSearchItemDeviceDb table and later expands
 * the first group. Delayed tasks run on the application's main handler and are tracked so
 * onDestroy can remove any still pending.
 */
package com.belroria.ifan.module.device;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewPresenter;
import app.config.HostConfig;
import app.lan.udp.DeviceInfoUdpHandler;
import app.model.tree.TreeNodeItem;
import app.util.CommonUtils;
import app.helper.ViewHelper;
import expandable.MultiItem;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.ApMulSearchItemDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

/**
 * 多设备热点-切换-绑定WIFI后展示列表
 */
public class ApNetMultiChoiceActivity extends BaseView implements View.OnClickListener {

    public RecyclerView recyclerView;

    /**
     * Index of the group that is expanded automatically after each reload.
     */
    public static final int DEFAULT_POSITION = 0;
    public List<MultiItem> deviceGroups;
    public ApNetMultiChoiceAdapter adapter;
    public Animation rotateAnimation = null;//顶部刷新动画
    /**
     * Every task posted through postTracked is kept here until onDestroy removes it from the main
     * handler.
     */
    private final List<Runnable> pendingRunnables = new ArrayList<>();

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ap_mul_choice;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceGroups = loadDeviceGroups();
        adapter = new ApNetMultiChoiceAdapter(deviceGroups);
        // Uses recyclerView, which initView assigns, so initView has to run before initData.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // In the 4-column grid, device cells (type 2) take one column and every other type,
        // including group headers, takes the full row; a group with 6 devices shows a header row,
        // then rows of 4 and 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = adapter.getItemViewType(position);
                if (itemType == 2) {
                    return 1;
                }
                return layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The report is requested first; the table is re-read at 800 ms and the first group
        // expanded at 1200 ms, after the reload has replaced the data.
        DeviceInfoUdpHandler.getInstance().sendStatusReport(HostConfig.getHost(BaseApplication.getInstance()), 5657);
        postTracked(new Runnable() {
            @Override
            public void run() {
                deviceGroups = loadDeviceGroups();
                adapter.setNewData(deviceGroups);
            }
        }, 800);
        postTracked(new Runnable() {
            @Override
            public void run() {
                if (deviceGroups != null && deviceGroups.size() > DEFAULT_POSITION) {
                    // Position 0 is whichever group came first from the HashSet, so which Wi-Fi
                    // name is expanded is not fixed.
                    adapter.expand(DEFAULT_POSITION);
                }
            }
        }, 1200);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ViewHelper.logValue("setOnItemChildClickListener:", position, "CombinChoiceActivity");
            }
        });
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalTitle(CommonUtils.getString2(R.string.choice_bind_wifi_devices), 0);
        setToolbalMenuVis(true);
        setToolbalBackVis(true);
        setToolbalMenu(null, R.mipmap.freshen);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceInfoUdpHandler.getInstance().sendStatusReport(HostConfig.getHost(BaseApplication.getInstance()), 5657);
                if (rotateAnimation != null) {
                    getToobalMenuView().startAnimation(rotateAnimation);
                }
                if (adapter != null) {
                    if (deviceGroups == null) {
                        deviceGroups = new ArrayList<>();
                    }
                    // The list is emptied at once so old devices disappear until the reload at
                    // 1000 ms, and expansion follows at 1200 ms.
                    deviceGroups.clear();
                    adapter.setNewData(deviceGroups);
                }
                postTracked(new Runnable() {
                    @Override
                    public void run() {
                        deviceGroups = loadDeviceGroups();
                        adapter.setNewData(deviceGroups);
                    }
                }, 1000);

                postTracked(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceGroups != null && deviceGroups.size() > DEFAULT_POSITION) {
                            adapter.expand(DEFAULT_POSITION);
                        }
                    }
                }, 1200);
            }
        });
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Tasks that have already run are still in the list; removing them again has no effect.
        for (Runnable runnable : pendingRunnables) {
            BaseApplication.mainHandler.removeCallbacks(runnable);
        }
        pendingRunnables.clear();
        super.onDestroy();
    }

    private void postTracked(Runnable runnable, long delayMillis) {
        pendingRunnables.add(runnable);
        BaseApplication.mainHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds one TreeNodeItem per distinct Wi-Fi name, and its children are the matching rows in
     * table order. Rows A(net1), B(net2), C(net1) give net1 with [A, C] and net2 with [B], and the
     * group order follows HashSet iteration. A null table result returns null instead of an empty
     * list.
     */
    public final List<MultiItem> loadDeviceGroups() {
        List<ApMulSearchItemDeviceDb> list = LitePal.findAll(ApMulSearchItemDeviceDb.class);
        if (list == null) {
            return null;
        }
        Set<String> wifiNameSet = new HashSet<>();
        for (ApMulSearchItemDeviceDb wifi : list) {
            wifiNameSet.add(wifi.getDeviceWifiName());
        }
        List<MultiItem> dDeviceGroups = new ArrayList<>();
        for (String wifiName : wifiNameSet) {
            TreeNodeItem treeNodeItem = new TreeNodeItem(wifiName);
            for (ApMulSearchItemDeviceDb device : list) {
                if (device.getDeviceWifiName().equals(wifiName)) {
                    // The child list is created on the first match, so a group's children stay
                    // null only if no row matched.
                    if (treeNodeItem.children == null) {
                        treeNodeItem.children = new ArrayList<MultiItem>();
                    }
                    treeNodeItem.children.add(device);
                }
            }
            dDeviceGroups.add(treeNodeItem);
        }
        return dDeviceGroups;
    }
}
