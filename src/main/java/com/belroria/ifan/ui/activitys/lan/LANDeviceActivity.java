/*
 * Shows devices found on the local network in a two-column grid and lets the user open a popup of
 * control actions for one device or for a checked group. Device status messages arrive through
 * EventBus as type 252 and each one adds its serial to the devices list if it is new, refreshes
 * its entry in lastSeenTimes and pushes the list to the adapter, while an RxJava interval hands
 * the activity to LastSeenConsumer every few seconds. A long press enters edit mode, where taps
 * toggle check marks and a bottom bar offers select-all and an action button for all checked
 * serials. The EventBus subscription starts in onResume and, with the interval and the UDP
 * manager, ends in onDestroy.
 */
package com.belroria.ifan.ui.activitys.lan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.lan.udp.LanUdpManager;
import app.helper.ViewHelper;
import lan.device.popup.ControlAction806;
import lan.device.popup.ControlAction1006;
import lan.device.popup.ControlAction1005;
import lan.device.popup.ControlAction1004;
import lan.device.popup.LastSeenConsumer;
import lan.device.popup.WifiConfigAction;

import com.belroria.ifan.adapters.lan.LanDeviceAdapter;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

import app.log.Logger2;
import message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class LANDeviceActivity extends BaseView {
    public static final int FLAG_NONE = 0;
    public Animation rotateAnimation = null;
    public InputMethodManager inputMethodManager;
    /**
     * Shared with the adapter through setNewData; each entry is identified by its serial code, and
     * the code keeps at most one entry per serial.
     */
    public List<DeviceInfoBean> devices = new ArrayList();
    /**
     * Maps a device serial to the System.currentTimeMillis() value of its latest status message;
     * the interval's consumer receives this activity and so can read it.
     */
    public Map<String, Long> lastSeenTimes = new HashMap<>();
    public RecyclerView recyclerView;
    public LanDeviceAdapter deviceAdapter;
    public Handler handler = new Handler();
    public Disposable refreshSubscription;
    /**
     * When true, item taps toggle check marks instead of opening the action menu, and the toolbar
     * menu becomes a cancel button.
     */
    public boolean editMode = false;
    public LinearLayout bottomLayout;
    public CheckBox selectAllCheckBox;
    public TextView choiceTipView, deleteView;
    public FspAlertView alertView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lan_device;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The socket is opened before the interval starts, so the first tick, which fires at once,
        // already has it open.
        LanUdpManager.getInstance().openSocket();
        // The first tick fires at once, then every 5 seconds, and LastSeenConsumer runs on the io
        // scheduler, off the main thread. The subscription is disposed in onDestroy so no tick
        // outlives the activity.
        refreshSubscription = Observable.interval(0, 5, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(new LastSeenConsumer(this));
    }

    @Override
    public void initEvent() {
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ba, View view, int position) {
                // In edit mode a tap toggles only that item and then recomputes the select-all and
                // action-button state from the whole list.
                if (editMode) {
                    boolean checked = devices.get(position).isChecked();
                    devices.get(position).setChecked(!checked);
                    Logger2.d("LANDeviceActivity", "改变后的值" + devices.get(position).isChecked());
                    deviceAdapter.notifyItemChanged(position);
                    refreshCheckState(LANDeviceActivity.this);
                } else {
                    // Reads the bean from the adapter's own data rather than from devices, so the
                    // serial matches the item shown at that position.
                    DeviceInfoBean bean = (DeviceInfoBean) ba.mData.get(position);

                    // A single-item list lets the same menu serve one device or a checked batch.
                    List list = new ArrayList<>();
                    list.add(bean.getSnCode());

                    showActionMenu(LANDeviceActivity.this, list);
                }
            }
        });

        deviceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the pressed item before edit mode is switched on; setEditMode then
                // redraws every item, so no per-item notify is needed here.
                devices.get(position).setChecked(!devices.get(position).isChecked());
                refreshCheckState(LANDeviceActivity.this);
                setEditMode(true);
                return true;
            }
        });

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setChecked(selectAllCheckBox.isChecked());
                }
                // The action button is enabled only when everything is selected; unchecking
                // select-all clears every item, so nothing is left to act on.
                deleteView.setEnabled(selectAllCheckBox.isChecked());
                deviceAdapter.notifyDataSetChanged();
            }
        });

        choiceTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tip text flips the checkbox itself and then applies the same
                // select-all logic as a direct checkbox click.
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setChecked(selectAllCheckBox.isChecked());
                }
                deleteView.setEnabled(selectAllCheckBox.isChecked());
                deviceAdapter.notifyDataSetChanged();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List list = new ArrayList<>();
                for (int i = 0; i < devices.size(); i++) {
                    DeviceInfoBean bean = devices.get(i);
                    if (bean.isChecked()) {
                        list.add(bean.getSnCode());
                    }
                }
                // With nothing checked the tap does nothing, so the menu never opens with an empty
                // serial list.
                if (list.size() > 0)
                    showActionMenu(LANDeviceActivity.this, list);
            }
        });
    }


    @Override
    public void initView() {


        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the refresh icon spinning at a constant speed instead of
        // easing in and out.
        rotateAnimation.setInterpolator(lin);
        setToolbarByType(3);
        setToolbalMenuVis(true);
        setToolbalTitle(getString(R.string.lan_device), -1);
        setToolbalMenu(null, R.mipmap.freshen);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LANDeviceActivity.this.finish();
            }
        });
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same toolbar button serves two roles: in edit mode it shows the cancel label
                // and leaves edit mode, otherwise it spins the icon and sends a broadcast to the
                // UDP manager.
                if (editMode){//转换为普通模式
                    setEditMode(false);
                }else{
                    getToobalMenuView().startAnimation(rotateAnimation);
                    LanUdpManager.getInstance().sendAuthBroadcast();
                }
            }
        });

        recyclerView = findViewById(R.id.recycler);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        deviceAdapter = new LanDeviceAdapter();
        deviceAdapter.openLoadAnimation(3);
        // The empty view is attached to the RecyclerView's parent and, with isUseEmpty(true)
        // below, shows the no-device text while the list is empty.
        deviceAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        TextView noDataView = deviceAdapter.getEmptyView().findViewById(R.id.text_nodata);
        noDataView.setText(getString(R.string.lan_device_nodata));
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.isUseEmpty(true);


        bottomLayout = findViewById(R.id.llyt_bottom);
        selectAllCheckBox = findViewById(R.id.ckb_device_item_choice);
        choiceTipView = findViewById(R.id.tv_detail_device_choice_tip);
        deleteView = findViewById(R.id.tv_detail_device_delete);

    }

    //显示会话框
    public static void showActionMenu(LANDeviceActivity activity, List list) {
        // Builds a pop-up menu with five actions, each given the activity and the same serial
        // list, plus a cancel item that has no action.
        PopWindow.Builder builder = new PopWindow.Builder(activity);
        builder.style = PopWindow.PopWindowStyle.PopUp;

        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_point_switch), PopItemAction.PopItemStyle.Normal, new ControlAction1004(activity, list)));

        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_net_switch), PopItemAction.PopItemStyle.Normal, new ControlAction1005(activity, list)));

        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_combin_switch), PopItemAction.PopItemStyle.Normal, new ControlAction1006(activity, list)));

        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_lanCluster_switch), PopItemAction.PopItemStyle.Normal, new ControlAction806(activity, list)));

        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_wifi_control), PopItemAction.PopItemStyle.Normal, new WifiConfigAction(activity, list)));

        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));

        builder.getWindow().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that, when the activity is shown in a floating window, a
        // touch outside its bounds finishes it.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only in onResume, so the check avoids unregistering an activity
        // that never reached it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
        // The interval is disposed first, so no tick runs after the UDP manager is stopped.
        LanUdpManager.getInstance().stop();
        devices.clear();
        lastSeenTimes.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent) {
        if (messageEvent == null)
            return;
        // Only event type 252 is handled; every other type falls through and is ignored.
        switch (messageEvent.eventType) {
            case 252:
                if (messageEvent.bean == null) {
                    return;
                }
                DeviceStatuPro.DeviceStatu deviceStatus = (DeviceStatuPro.DeviceStatu) messageEvent.bean;
                if (deviceStatus == null)
                    return;
                DeviceInfoBean device = new DeviceInfoBean();
                device.setSnCode(deviceStatus.getDeviceSn());
                boolean isExist = false;
                // The loop does not stop at a match; it only records whether the serial is already
                // listed. For example, two messages for the same serial leave one entry, and only
                // the timestamp changes.
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).getSnCode().equals(deviceStatus.getDeviceSn())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    devices.add(device);
                }
                // The timestamp is refreshed for known and new devices alike, so a device that
                // keeps reporting keeps its entry current.
                lastSeenTimes.put(deviceStatus.getDeviceSn(), System.currentTimeMillis());
                Logger2.d("LANDeviceActivity","deviceStatus="+devices.size());
                // The whole list is handed to the adapter on every message, which redraws all
                // items rather than only the changed one.
                deviceAdapter.setNewData(devices);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the returning screen; only the exit alpha animation plays for
        // this one.
        overridePendingTransition(0, R.anim.exitalpha);
    }

    /**
     * 是否是批量选择模式
     *
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {//转为批量模式
            // Stops the refresh spin, since in edit mode the menu shows the cancel text instead of
            // the icon.
            rotateAnimation.cancel();
            getToobalMenuView().setText("");
            setToolbalMenu(CommonUtils.getString2(R.string.cancle), -1);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared so the cancel label does not stay next to the refresh icon after
            // it is restored.
            getToobalMenuView().setText("");
            setToolbalMenu(null, R.mipmap.freshen);
            bottomLayout.setVisibility(View.GONE);
        }
        // The adapter flag mirrors editMode, and notifyDataSetChanged rebinds every item so each
        // one is drawn for the current mode.
        deviceAdapter.checkedAll = editMode;
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Starts from select-all checked and the action button disabled, then one pass unchecks
     * select-all for any unchecked bean and enables the button for any checked one. With three
     * devices of which two are checked, select-all ends unchecked and the button enabled; with an
     * empty list, select-all stays checked and the button stays disabled.
     */
    public static void refreshCheckState(LANDeviceActivity activity) {
        activity.deleteView.setEnabled(false);
        activity.selectAllCheckBox.setChecked(true);
        for (int i = 0; i < activity.devices.size(); i++) {
            DeviceInfoBean bean = activity.devices.get(i);
            if (!bean.isChecked()) {
                activity.selectAllCheckBox.setChecked(false);
            }
            if (bean.isChecked()) {
                activity.deleteView.setEnabled(true);
            }
        }
    }
}
