/*
 * Lists the devices stored for one LAN cluster, chosen by lanId, and lets the user manage them.
 * loadDevices reloads the device list from storage and rebinds the adapter, and it runs after
 * every change: promoting or demoting the host, removing a device, or adding a device chosen in
 * GroupLocalSelectDeviceActivity. Each change is written to storage first. Then cluster messages
 * go out through SelteMexClientManager and UdpManager. Pulling to refresh restarts the UDP
 * manager. EventBus is registered in onResume and unregistered in onDestroyView, and three event
 * types make the list redraw its rows.
 */
package com.belroria.ifan.ui.fragments.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import message.MessageEvent;
import app.util2.ToastUtils;
import app.log.Logger2;
import app.base.BaseFragmentPresenter;
import app.device.status.SelteMexClientManager;
import app.lan.udp.UdpManager;
import app.group.local.GroupHostClearConsumer;
import app.group.local.GroupSnCollector;
import app.util.CommonUtils;

import com.belroria.ifan.adapters.groups.GroupLocalDeviceAdapter;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDeviceDetailActivity;
import com.belroria.ifan.ui.activitys.groups.GroupLocalSelectDeviceActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class GroupLocalDeviceFragment extends BaseFragmentView {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GroupLocalDeviceAdapter adapter;
    /**
     * Cluster key for every CommonUtils lookup, for the cluster messages, and for the extra passed
     * to the select activity, so every query and change is scoped to one cluster.
     */
    public String lanId;
    public static final int DEFAULT_VALUE = 0;
    public ImageView floatActionButton;
    /**
     * Replaced as a whole by loadDevices rather than changed in place; it is the same list handed
     * to the adapter, and the host menu action iterates it.
     */
    public List<LanClusterDeviceDb> devices = new ArrayList<>();
    /**
     * Looked up once in initView; onActivityResult uses its LAN ID as the key into
     * lanClusterMembers.
     */
    public LanClusterDb lanCluster;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gourp_device_list;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on adapter already being created, because loadDevices hands the list straight to
        // it.
        loadDevices();
    }

    @Override
    public void initEvent() {
        // initView starts the spinner, so it is switched off here once the listeners are being
        // wired; this method also needs refreshLayout, adapter and floatActionButton from
        // initView.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GroupLocalDeviceFragment.this.adapter.setEnableLoadMore(false);
                // After 300 ms the order is: stop UDP, drop every client connection, start UDP,
                // then hide the spinner; the list is not reloaded from storage here.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UdpManager.getInstance().stop();
                        SelteMexClientManager.getInstance().disconnectAll();
                        UdpManager.getInstance().start();
                        refreshLayout.setRefreshing(false);
                    }
                }, 300);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record is read straight from the adapter's data at the tapped
                // position.
                LanClusterDeviceDb clusterDevice = (LanClusterDeviceDb) adapter.mData.get(position);
                // Host state is captured when the menu is built, so the label and the action below
                // both act on this snapshot even if the record changes before the user picks an
                // item.
                final boolean isHost = clusterDevice.getIsHost();
                PopWindow.Builder builder = new PopWindow.Builder(getActivity());
                builder.style = PopWindow.PopWindowStyle.PopUp;
                builder.addItem(new PopItemAction(
                        CommonUtils.getString2(R.string.seltemex_device_manage_info),
                        PopItemAction.PopItemStyle.Normal,
                        new PopItemAction.ActionListener() {
                            @Override
                            public void onItemClick() {
                                // The record is fetched again by lanId and serial instead of using
                                // the row object, so the detail screen gets the stored copy; if
                                // nothing is found the tap does nothing.
                                LanClusterDeviceDb deviceDb = CommonUtils.findLanClusterDevice(lanId, clusterDevice.getSnCode());
                                if (deviceDb != null) {
                                    Context context = GroupLocalDeviceFragment.this.getContext();
                                    int key = SelteMexLocalDeviceDetailActivity.DEFAULT_FLAG;
                                    Intent intent = new Intent(context, SelteMexLocalDeviceDetailActivity.class);
                                    intent.putExtra("ACTIVITY_START_PARAM_TWO", deviceDb);
                                    context.startActivity(intent);
                                }

                            }
                        }));
                // For a host the item offers to cancel host; for any other device it offers to set
                // host.
                builder.addItem(new PopItemAction(
                        CommonUtils.getString2(isHost ? R.string.device_host_cancel : R.string.device_host_set),
                        PopItemAction.PopItemStyle.Normal,
                        new PopItemAction.ActionListener() {
                            @Override
                            public void onItemClick() {
                                //清除原Host
                                if (!isHost) {
                                    // Runs only when promoting, and before the chosen record is
                                    // saved, so the new host flag is written after the other
                                    // devices in the current list have been handled.
                                    devices.forEach(new GroupHostClearConsumer(GroupLocalDeviceFragment.this));
                                }
                                LanClusterDeviceDb deviceDb = CommonUtils.findLanClusterDevice(lanId, clusterDevice.getSnCode());
                                if (deviceDb != null) {
                                    // Flips the stored flag: true becomes false and false becomes
                                    // true. It then saves and sends a cluster update for this
                                    // serial.
                                    deviceDb.setIsHost(!isHost);
                                    deviceDb.save();
                                    SelteMexClientManager.getInstance().sendClusterUpdate(lanId, clusterDevice.getSnCode(), true);
                                }
                                // Reloads even when the record was not found, so the list always
                                // matches storage after the action.
                                loadDevices();
                            }
                        }));
                builder.addItem(new PopItemAction(
                        CommonUtils.getString2(R.string.seltemex_device_remove_device),
                        PopItemAction.PopItemStyle.Normal,
                        new PopItemAction.ActionListener() {
                            @Override
                            public void onItemClick() {
                                //在数据库移除
                                if (LitePal.deleteAll(
                                        LanClusterDeviceDb.class,
                                        "ID =?",
                                        "" + clusterDevice.getID()
                                ) > 0) {
                                    // Runs only when deleteAll removed at least one row with this
                                    // ID; a count of 0 only logs the ID and sends nothing. The
                                    // removal and the LAN message both carry just this one serial.
                                    SelteMexClientManager.getInstance().sendClusterRemove(lanId, clusterDevice.getSnCode());
                                    ArrayList<String> snCodeList = new ArrayList<>();
                                    snCodeList.add(clusterDevice.getSnCode());
                                    UdpManager.getInstance().sendLanInfo(snCodeList, 1005);
                                    loadDevices();
                                } else {
                                    Logger2.d(tag, "删除原位置  id=" + clusterDevice.getID());
                                }

                            }
                        }));
                // The cancel item has no listener; it only closes the popup.
                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
                builder.getWindow().show();
            }
        });

        // The button starts visible and the scroll listener below then hides or shows it.
        floatActionButton.setVisibility(View.VISIBLE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the button and scrolling up (dy < 0) shows it. The
                // visibility checks skip redundant calls, and dy == 0 leaves it unchanged.
                if (dy > 0 && floatActionButton.getVisibility() == View.VISIBLE) {
                    floatActionButton.setVisibility(View.GONE);
                } else if (dy < 0 && floatActionButton.getVisibility() != View.VISIBLE) {
                    floatActionButton.setVisibility(View.VISIBLE);
                }
            }
        });

        floatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.d(tag, "float_action_menu_show=");
                //打开局域网选择设备窗口
                Intent intent = new Intent(getContext(), GroupLocalSelectDeviceActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", lanId);
                // Request code 1000 is the one onActivityResult checks before reading the
                // selection.
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Spins from creation until initEvent turns it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GroupLocalDeviceAdapter(getContext());
        // Shown in place of the list, inside the RecyclerView's parent, whenever the adapter has
        // no rows.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        floatActionButton = view.findViewById(R.id.float_action_btn);

        lanCluster = CommonUtils.findLanCluster(lanId);
    }

    /**
     * 加载LanCluster Device 的Data数据
     */
    public final void loadDevices() {
        // Assigns a fresh list from storage to devices and replaces the adapter data with it, so
        // the field and the adapter always hold the same list.
        devices = CommonUtils.findLanClusterDevices(lanId);
        adapter.setNewData(devices);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger2.d(tag, "resultCode=" + resultCode);
        // Ignores cancelled results and results for any other request code.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {

            List<DeviceInfoBean> result = (List<DeviceInfoBean>) data.getSerializableExtra("ACTIVITY_START_PARAM");
            // A missing or empty selection ends here, with nothing saved.
            if (result == null || result.size() == 0) {
                return;
            }
            // Only the first selected device is added; any further entries in the list are
            // ignored.
            DeviceInfoBean deviceInfoBean = result.get(0);
            LanClusterDeviceDb db;
            // The lookup passes only the serial, without lanId. A serial it finds shows the
            // already-exists toast instead of being added.
            if (CommonUtils.findLanClusterDeviceBySn(deviceInfoBean.getSnCode()) == null) {
                // New records start with an empty name, not bound, online and not host.
                db = new LanClusterDeviceDb();
                db.setLanID(lanId);
                db.setDeviceName("");
                db.setSnCode(deviceInfoBean.getSnCode());
                db.setIsBing(false);
                db.setIsOnLine(true);
                db.setIsHost(false);
                db.setIsHost(false);
                // Messages and the member map are updated only when the save reports a positive
                // result.
                if (CommonUtils.saveLanClusterDevice(db) > 0) {

                    ArrayList<String> snCodeList = new ArrayList<>();
                    snCodeList.add(db.getSnCode());
                    UdpManager.getInstance().sendLanInfo(snCodeList, 806);

                    ArrayList<String> snCodes = new ArrayList<>();
                    // Builds the serial list again from storage so it includes the new device,
                    // collecting every serial into snCodes through GroupSnCollector.
                    List<LanClusterDeviceDb> clusterDevices = CommonUtils.findLanClusterDevices(lanId);
                    clusterDevices.forEach(new GroupSnCollector(snCodes));
                    // Either branch leaves lanClusterMembers holding this fresh serial list under
                    // the cluster's LAN ID; replace is used when the key exists and put when it
                    // does not.
                    if (SelteMexClientManager.getInstance().lanClusterMembers.containsKey(lanCluster.getLanID())) {
                        SelteMexClientManager.getInstance().lanClusterMembers.replace(lanCluster.getLanID(), snCodes);
                    } else {
                        SelteMexClientManager.getInstance().lanClusterMembers.put(lanCluster.getLanID(), snCodes);
                    }

                    loadDevices();
                }
            } else {
                //已经存在
                ToastUtils.show(getContext(), CommonUtils.getString2(R.string.group_add_tip3));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onResume; the check skips unregistering when this fragment is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Types 259, 262 and 269 only redraw the existing rows and do
     * not reload from storage; every other type is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        Logger2.d(tag, "onReceiveMsg=" + event.toString());
        switch (event.eventType) {
            case 259:
            case 262:
            case 269:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, so the check lets each resume
        // call this safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
