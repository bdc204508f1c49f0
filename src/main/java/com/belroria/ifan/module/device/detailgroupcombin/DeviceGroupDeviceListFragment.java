/*
 * Lists the devices in a group. initData turns the group bean's devices, or its splices when
 * devices is null, into DeviceInfoBean rows. Tapping a row opens its detail screen, and
 * long-pressing offers to edit the whole list. A pull-to-refresh and EventBus event 253 both
 * reload the cluster info through a new GroupInfoPresenter. The host activity calls
 * addDevicesToGroup after devices are picked, and it posts the picked ids to one of two endpoints
 * chosen by group type.
 */
package com.belroria.ifan.module.device.detailgroupcombin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.PresenterDialogFactory;
import app.device.groupcombin.AddGroupCallback;
import app.device.groupcombin.DeviceGroupPresenter;
import app.device.groupcombin.GroupInfoPresenter;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;
import message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.ClusterAddDeviceBean;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.main.GroupItemBean;
import com.belroria.ifan.module.main.MainDeviceInfobean;
import com.belroria.ifan.module.bean.GroupDeviceItemBean;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceDetailActivity;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceListEditActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The host must assign groupItem before the lifecycle runs. Refreshing, onResume, the event
 * handler and addDevicesToGroup all dereference it.
 */
public class DeviceGroupDeviceListFragment extends BaseFragmentView<DeviceGroupPresenter, Object>{

    /**
     * The rows shown in the list. The same list instance is passed to the edit activity.
     */
    public List<DeviceInfoBean> deviceInfos = null;

    public DeviceListGroupManagerAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public GroupItemBean groupItem;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null groupItem is tolerated here and simply leaves the list empty.
        if(groupItem != null)
            Logger2.d(tag, groupItem.toString());
        deviceInfos = new ArrayList<>();

        if (this.groupItem != null) {
            // Devices take precedence over splices. An empty but non-null devices list gives no
            // rows even when splices exist.
            if (this.groupItem.getDevices() != null) {
                for (MainDeviceInfobean item: this.groupItem.getDevices()) {
                    // Device rows carry the id, name, serial and host flag, with the model name
                    // set separately.
                    DeviceInfoBean deviceInfoBean = new DeviceInfoBean(item.getDeviceId(), item.getName(), item.getSnCode(), item.getIsHost());
                    deviceInfoBean.setModelName(item.getModelName());
                    deviceInfos.add(deviceInfoBean);
                }
            } else if (this.groupItem.getSplices() != null) {
                for (GroupDeviceItemBean item: this.groupItem.getSplices()) {
                    // Splice rows have no serial and their host flag is false.
                    deviceInfos.add(new DeviceInfoBean(item.getId(), item.getName(), null, false));
                }
            }
        }

        // The adapter is created in initView, so that must run before this.
        adapter.setNewData(deviceInfos);
    }

    @Override
    public void initEvent() {
        // The spinner turned on in initView is switched off here.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setEnableLoadMore(false);
                // After 300 ms, cluster info is reloaded by group id. The spinner stops as soon as
                // the request starts, not when it finishes.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.d(tag, "swipeLayout.onRefresh.postDelayed");
                        DeviceGroupPresenter p = createPresenter();
                        new GroupInfoPresenter(p).loadClusterInfo(groupItem.getId());
                        refreshLayout.setRefreshing(false);
                    }
                }, 300);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own data by position. The detail screen
                // receives both the group and that device.
                DeviceInfoBean deviceInfoBean = (DeviceInfoBean)adapter.mData.get(position);
                Logger2.d(tag, "deviceInfoBean=" + deviceInfoBean.toString());
                Activity activity = getActivity();
                Intent intent = new Intent(activity, GroupDeviceDetailActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", groupItem);
                intent.putExtra("ACTIVITY_START_PARAM_TWO", deviceInfoBean);
                activity.startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is the same whichever row is pressed. Choosing edit passes the whole
                // deviceInfos list plus the group.
                DeviceInfoBean info = (DeviceInfoBean) adapter.mData.get(position);
                Logger2.d(tag, info==null?"":info.toString());

                PopWindow.Builder builder = new PopWindow.Builder(getActivity());
                builder.style = PopWindow.PopWindowStyle.PopUp;
                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.device_edit_list), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        Context context = getContext();
                        Intent intent = new Intent(context, GroupDeviceListEditActivity.class);
                        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) deviceInfos);
                        intent.putExtra("ACTIVITY_START_PARAM_TWO", groupItem);
                        context.startActivity(intent);
                    }
                }));
                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
                builder.getWindow().show();

                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });
    }

    @Override
    public void initView(View view) {

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new DeviceListGroupManagerAdapter(getContext());
        // The no-device layout shows whenever the adapter holds no rows.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    public void addDevicesToGroup(List<DeviceInfoBean> devicePoss) {
        // An empty selection shows a toast and sends no request.
        if (devicePoss.size() == 0) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.group_add_devices_not));
            return;
        }

        ClusterAddDeviceBean clusterAddDeviceBean = new ClusterAddDeviceBean();
        clusterAddDeviceBean.setClusterId(groupItem.getId());

        // Ids are collected in the order the devices were selected.
        ArrayList<Long> ids = new ArrayList<>();
        for(DeviceInfoBean i : devicePoss) {
            ids.add(i.getDeviceId());
        }
        clusterAddDeviceBean.setDeviceId(ids);

        DeviceGroupPresenter p = createPresenter();
        GroupInfoPresenter groupInfoPresenter = new GroupInfoPresenter(p);

        HttpRequest2 groupRequest2;

        String api = "";
        // Group type 2 posts to the append endpoint and every other type posts to add/device.
        // Either way the body is the JSON of the cluster id and id list.
        if(groupItem.getType() == 2) { // 内存组
            api = "/fan-api/api/device/cluster/add/append";
        } else { // 硬件组
            api = "/fan-api/api/device/cluster/add/device";
        }

        groupRequest2 = new HttpRequest2(api);
        groupRequest2.body = GsonUtils.toJson(clusterAddDeviceBean);
        // The callback gets the group presenter and a dialog factory built from that presenter's
        // view.
        groupRequest2.execute(new AddGroupCallback(groupInfoPresenter, new PresenterDialogFactory(groupInfoPresenter.view), true, true));
    }

    @Override
    public DeviceGroupPresenter createPresenter() {
        // Each call makes and binds a new presenter; refreshes and requests do not share one.
        DeviceGroupPresenter p = new DeviceGroupPresenter();
        p.bindView(this);
        return p;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gourp_device_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in onResume and removal here, so events keep arriving while paused
        // and stop once the view is destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        Logger2.d(tag, "onReceiveMsg=" + event.toString());
        // Event 253 reloads the cluster info for this group.
        if(event.eventType == 253) {
            DeviceGroupPresenter p = createPresenter();
            new GroupInfoPresenter(p).loadClusterInfo(groupItem.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // This sends the same 400/429 message as the activity's refresh timer, once on each
        // resume.
        CommonUtils.sendMessageWithExtend(400, 429, groupItem.getId(), 0L, 6, "add");

        // The Handler is bound to the main looper where onResume runs. About 800 ms later it sends
        // a second message, 300/307, for the same group.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.sendMessage(300, 307, groupItem.getId(), 0L, 6);
            }
        }, 800);
    }

}
