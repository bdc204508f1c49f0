/*
 * Shows management controls for a LAN cluster, driven by the status of its host device. initView
 * inflates a header full of controls into a two-column RecyclerView, hides some items and shows
 * others. initEvent then hands most controls to listener classes that each receive this fragment.
 * refreshStatus reads the host device's status from SelteMexClientManager and sets the power
 * switch and the play-mode radio. It runs at startup and on event 269. The firmware item opens a
 * file picker, and the chosen path is passed with lanId to GroupUpgradeDeviceActivity.
 */
package com.belroria.ifan.ui.fragments.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import message.MessageEvent;
import filepick.LFilePickerBuilder;
import app.base.BaseFragmentPresenter;
import app.device.status.SelteMexClientManager;
import app.dialog.InputDialog;
import app.group.local.DeviceSwitchCheckedListener;
import app.group.local.GroupDivModeCheckListener;
import app.group.local.GroupHostCheckListener;
import app.group.local.GroupHostCheckSwitchListener;
import app.group.local.GroupQualityCheckListener;
import app.group.local.GroupRebootClickListener;
import app.group.local.LedTestClickListener;
import app.group.local.OpenLocalWifiListClickListener;
import app.group.local.RenameDeviceClickListener;
import app.group.local.ShowSwitchMenuClickListener;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.ifan.ui.activitys.groups.GroupUpgradeDeviceActivity;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The OnClickListener is used for the firmware item only; every other control gets its own
 * listener class.
 */
public class GroupLocalManagerFragment extends BaseFragmentView implements View.OnClickListener {
    public LanClusterDb lanCluster;

    public InputDialog manager = null;
    public FspAlertView alertView;
    /**
     * 电源开关
     */
    public InfoItemView turnOnOffItem;
    /**
     * 重启
     */
    public InfoItemView restartItem;
    /**
     * 显示画质
     */
    public RadioGroup displayGroup;
    public InfoItemView gridItem;
    /**
     * 亮度
     */
    public InfoItemView lightItem;
    /**
     * 音量
     */
    public InfoItemView noiseItem;
    public InfoItemView angleItem;

    /**
     * 显示轮播模式
     */
    public RadioGroup patternGroup;
    public RadioButton randomRadio;
    public RadioButton sequentialRadio;
    public RadioButton divRadio;
    /**
     * 蓝牙连接
     */
    public CustomItemView bluetoothItem;
    /**
     * 选择配网类型
     */
    public CustomItemView controlNetItem;
    /**
     * 固件升级
     */
    public CustomItemView firmwareUpdateItem;
    /**
     * 系统升级
     */
    public CustomItemView systemUpdateItem;
    /**
     * 设置机型
     */
    public CustomItemView modelSwitchItem;
    /**
     * 重命名
     */
    public CustomItemView deviceNameItem;
    /**
     * 弹幕
     */
    public CustomItemView danmuSendItem;
    /**
     * Led测试
     */
    public CustomItemView ledTestItem;
    /**
     * 恢复出厂设置
     */
    public CustomItemView deviceResetItem;
    public CustomItemView devicePrivateItem;
    /**
     * 显示效果
     */
    public CustomItemView grayscaleItem;
    public InfoItemView deviceInfoItem;

    /**
     * Starts empty; lanCluster, the host lookup and the upgrade screen all use whatever value it
     * holds.
     */
    public String lanId = "";
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DeviceCommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_manager;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the header views from initView, because refreshStatus writes to turnOnOffItem and
        // the radio buttons.
        refreshStatus();
    }

    @Override
    public void initEvent() {
        // Each listener receives this fragment and the fields initView assigned, so initView has
        // to run first.
        turnOnOffItem.setSwitchListen(new GroupHostCheckSwitchListener(this));
        restartItem.setOnClickListener(new GroupRebootClickListener(this));
        displayGroup.setOnCheckedChangeListener(new GroupQualityCheckListener(this));
        patternGroup.setOnCheckedChangeListener(new GroupDivModeCheckListener(this));
        controlNetItem.setOnClickListener(new OpenLocalWifiListClickListener(this));
        deviceInfoItem.setSwitchListen(new DeviceSwitchCheckedListener(this));
        modelSwitchItem.setOnClickListener(new ShowSwitchMenuClickListener(this));
        deviceNameItem.setOnClickListener(new RenameDeviceClickListener(this));
        ledTestItem.setOnClickListener(new LedTestClickListener(this));
        gridItem.setSwitchListen(new GroupHostCheckListener(this));
        // Firmware clicks go to this fragment's own onClick.
        firmwareUpdateItem.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // Two columns; the header added in initView sits above the grid items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        recyclerView.setLayoutManager(gridLayoutManager);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(false);
        // Pull-to-refresh is disabled, so the layout only shows or hides its spinner and never
        // triggers a reload.
        refreshLayout.setEnabled(false);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        adapter = new DeviceCommonAdapter();
        adapter.openLoadAnimation(3);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        lanCluster = CommonUtils.findLanCluster(lanId);

        // Passing the parent with attach false gives the header the right layout params without
        // adding it to the parent; the adapter adds it instead.
        View headerView = getLayoutInflater().inflate(
                R.layout.layout_device_detail_manager_head,
                (ViewGroup) recyclerView.getParent(),
                false);

        turnOnOffItem = headerView.findViewById(R.id.detail_manager_turnonoff);
        restartItem = headerView.findViewById(R.id.detail_manager_restart);
        RelativeLayout display = headerView.findViewById(R.id.rlyt_manager_display);
        displayGroup = headerView.findViewById(R.id.radioGroup_manager_display);
        RadioButton low = headerView.findViewById(R.id.radio_low);
        RadioButton high = headerView.findViewById(R.id.radio_high);
        lightItem = headerView.findViewById(R.id.detail_manager_light);
        // Light, noise and angle controls are hidden for clusters; the visibility calls below pick
        // which of the other header items appear.
        lightItem.setVisibility(View.GONE);
        noiseItem = headerView.findViewById(R.id.detail_manager_noice);
        noiseItem.setVisibility(View.GONE);
        angleItem = headerView.findViewById(R.id.detail_manager_angle);
        angleItem.setVisibility(View.GONE);


        LinearLayout display_model = headerView.findViewById(R.id.rlyt_manager_model);
        patternGroup = headerView.findViewById(R.id.radioGroup_manager_pattern);
        randomRadio = headerView.findViewById(R.id.radio_random);
        sequentialRadio = headerView.findViewById(R.id.radio_sequential);
        divRadio = headerView.findViewById(R.id.radio_div);
        divRadio.setVisibility(View.VISIBLE);
        bluetoothItem = headerView.findViewById(R.id.detail_manager_bluetooth);
        bluetoothItem.setVisibility(View.GONE);
        controlNetItem = headerView.findViewById(R.id.detail_manager_control_net);
        firmwareUpdateItem = headerView.findViewById(R.id.detail_manager_firmware_update);
        firmwareUpdateItem.setVisibility(View.VISIBLE);
        CustomItemView timeSwitchItem = headerView.findViewById(R.id.detail_manager_time_switch);
        systemUpdateItem = headerView.findViewById(R.id.detail_manager_system_update);
        systemUpdateItem.setVisibility(View.GONE);
        deviceInfoItem = headerView.findViewById(R.id.detail_manager_device_info);
        modelSwitchItem = headerView.findViewById(R.id.detail_manager_model_switch);
        deviceNameItem = headerView.findViewById(R.id.detail_manager_device_name);
        deviceNameItem.setVisibility(View.VISIBLE);
        danmuSendItem = headerView.findViewById(R.id.detail_manager_danmu_send);
        danmuSendItem.setVisibility(View.GONE);
        ledTestItem = headerView.findViewById(R.id.detail_manager_led_test);
        ledTestItem.setVisibility(View.VISIBLE);
        deviceResetItem = headerView.findViewById(R.id.detail_manager_device_reset);
        deviceResetItem.setVisibility(View.GONE);
        devicePrivateItem = headerView.findViewById(R.id.detail_manager_device_private);
        devicePrivateItem.setVisibility(View.GONE);
        grayscaleItem = headerView.findViewById(R.id.detail_manager_device_grayscale);
        grayscaleItem.setVisibility(View.GONE);
        gridItem = headerView.findViewById(R.id.detail_manager_grid);
        gridItem.setVisibility(View.VISIBLE);
        // Index 0 places this header first, above any adapter items.
        adapter.addHeaderView(headerView, 0);

        // The device info switch always starts off, whatever the device's state.
        deviceInfoItem.setSwitchToggle(false);

    }

    /**
     * 刷新设备的状态
     */
    public void refreshStatus() {
        // The whole cluster's controls follow the host device. With no host, or no known status
        // for its serial, the controls keep their current state.
        LanClusterDeviceDb hostDevice = CommonUtils.findHostLanClusterDevice(lanId);
        if (hostDevice != null) {
            //根据设备ID找到对应的状态
            DeviceStatuPro.DeviceStatu devicePro = SelteMexClientManager.getInstance().findLanDevice(hostDevice.getSnCode());
            if (devicePro != null) {
                turnOnOffItem.setSwitchToggle(devicePro.getIsTurnOn());
                Log.i(tag, "initSelteMexStatus=" + devicePro.getPlayMode());
                // Play mode 0 or 2 checks divRadio, 3 checks randomRadio, and any other value,
                // such as 1, checks sequentialRadio. Checking a button in patternGroup fires the
                // group's change listener, so after initEvent GroupDivModeCheckListener also sees
                // this update.
                switch (devicePro.getPlayMode()) {
                    case 0:
                    case 2:
                        divRadio.setChecked(true);
                        break;
                    case 3:
                        randomRadio.setChecked(true);
                        break;
                    default:
                        sequentialRadio.setChecked(true);
                        break;
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the picker started in onClick; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            List<String> list = data.getStringArrayListExtra("paths");
            // Only the first path is used; the picker allows one file, and an empty or missing
            // list does nothing.
            if (list != null && !list.isEmpty()) {
                String fileName = list.get(0);

                Context context = getActivity();
                String s = lanId;
                int upgradeType = GroupUpgradeDeviceActivity.UPGRADE_NONE;
                Intent intent = new Intent(context, GroupUpgradeDeviceActivity.class);
                // The upgrade screen receives the cluster ID and the chosen file path.
                intent.putExtra("ACTIVITY_START_PARAM", s);
                intent.putExtra("ACTIVITY_START_PARAM_TWO", fileName);
                context.startActivity(intent);
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_manager_firmware_update:
                // The picker returns its result to this fragment with code 1000, allowing a single
                // .zip or .rar file and showing a hint if none is picked.
                String[] suffix = {".zip", ".rar"};
                LFilePickerBuilder lFilePickerBuilder = new LFilePickerBuilder();
                lFilePickerBuilder.fragment = this;
                lFilePickerBuilder.requestCode = 1000;
                lFilePickerBuilder.multiSelect = false;
                lFilePickerBuilder.maxCount = 1;
                lFilePickerBuilder.emptyTip = CommonUtils.getString2(R.string.at_least_one);
                lFilePickerBuilder.fileTypes = suffix;
                lFilePickerBuilder.start();
                break;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        // A null event is dropped before it is read.
        if (event == null) {
            return;
        }
        switch (event.eventType) {
            // Only type 269 refreshes the controls; every other type is just logged below.
            case 269:
                refreshStatus();
                break;
        }
        Log.e(tag, "onReceiveMsg: " + event.eventType);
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
