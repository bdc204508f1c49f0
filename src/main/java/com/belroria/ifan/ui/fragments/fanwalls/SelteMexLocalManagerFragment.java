/*
 * Builds the control header for the host device tied to snCode and mirrors its power state and
 * play mode from the SelteMexClientManager status cache. initView inflates the header into a
 * two-column RecyclerView and chooses which rows are visible. initEvent attaches listener objects
 * that receive the fragment, and initData reads the cached status once. The firmware-update row is
 * the only one this class handles itself: it opens a picker for one .zip or .rar file with request
 * code 1000, and the returned path starts SelteMexUpgradeDeviceActivity. EventBus events of type
 * 257, delivered from onResume until onDestroyView, re-read the status.
 */
package com.belroria.ifan.ui.fragments.fanwalls;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.base.BaseFragmentPresenter;
import app.device.status.SelteMexClientManager;
import app.seltemex.listeners.HostModeCheckListener;
import app.seltemex.listeners.LocalWifiLaunchClickListener;
import app.seltemex.listeners.CommandSwitchListener;
import app.seltemex.listeners.ModelSwitchMenuListener;
import app.seltemex.listeners.DeviceNameEditListener;
import app.main.client.ui.fragments.fanwall.FanWallLedTestListener;
import app.seltemex.listeners.HostCheckListener;
import app.seltemex.listeners.HostCheckSwitchListener;
import app.seltemex.listeners.RebootClickListener2;
import app.seltemex.listeners.QualityCheckListener;
import message.MessageEvent;
import filepick.LFilePickerBuilder;
import app.dialog.InputDialog;
import app.log.Logger2;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUpgradeDeviceActivity;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelteMexLocalManagerFragment extends BaseFragmentView implements View.OnClickListener {

    public RecyclerView recyclerView;
    public InputDialog loader = null;
    public SwipeRefreshLayout refreshLayout;
    public DeviceCommonAdapter adapter;

    /**
     * Starts empty and is not assigned in this class; initView and refreshSwitchState both key
     * their lookups on it, so any value must be in place before initView runs.
     */
    public String snCode = "";
    public FspAlertView alertView;
    /**
     * Looked up once in initView from snCode and not refreshed afterwards.
     */
    public BoxRatioDb boxRatioDb;



    // 头部
    public InfoItemView turnOnOffItem;                       // 电源开关
    public InfoItemView restartItem;                         // 重启
    public RadioGroup displayGroup;                          // 模式
    public InfoItemView lightItem;                           // 亮度
    public InfoItemView noiseItem;                           // 灵敏度
    public InfoItemView angleItem;                           // 显示内容
    public RadioGroup patternGroup;                          // 播放模式
    public RadioButton randomButton;                         // 随机
    public RadioButton sequentialButton;                     // 顺序
    public RadioButton divButton;                            // 插播
    public CustomItemView bluetoothItem;                     // 蓝牙
    public CustomItemView controlNetItem;                    // 连接网络

    /**
     * Kept as a field so initEvent can register this fragment as its click listener.
     */
    public CustomItemView firmwareUpdateItem;                // 固件更新

    public CustomItemView systemUpdateItem;                  // 系统更新
    public InfoItemView deviceInfoItem;                      // 设备信息
    public CustomItemView modelSwitchItem;                   // 模式切换
    public CustomItemView deviceNameItem;                    // 设备名称
    public CustomItemView danmuSendItem;                     // 弹幕发送
    public CustomItemView ledTestItem;                       // led测试
    public CustomItemView deviceResetItem;                   // 设备重置
    public CustomItemView devicePrivateItem;                 // 设备隐私
    public CustomItemView deviceGrayscaleItem;               // 灰度功能是否开启
    public InfoItemView gridItem;                            // 网格测试

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Depends on turnOnOffItem and the pattern buttons from initView, so initView must run
        // before initData.
        refreshSwitchState();
    }

    @Override
    public void initEvent() {
        // Each listener is handed the fragment so it can act on snCode and the header views; every
        // target comes from initView.
        turnOnOffItem.setSwitchListen(new HostCheckSwitchListener(this));
        restartItem.setOnClickListener(new RebootClickListener2(this));
        displayGroup.setOnCheckedChangeListener(new QualityCheckListener(this));
        patternGroup.setOnCheckedChangeListener(new HostModeCheckListener(this));
        controlNetItem.setOnClickListener(new LocalWifiLaunchClickListener(this));
        deviceInfoItem.setSwitchListen(new CommandSwitchListener(this));
        modelSwitchItem.setOnClickListener(new ModelSwitchMenuListener(this));
        deviceNameItem.setOnClickListener(new DeviceNameEditListener(this));
        ledTestItem.setOnClickListener(new FanWallLedTestListener(this));
        gridItem.setSwitchListen(new HostCheckListener(this));

        // Only this row uses the fragment's own onClick, which starts the firmware file picker.
        firmwareUpdateItem.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        refreshLayout = view.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        // The layout is disabled and not refreshing, so a pull never shows the spinner coloured
        // rgb(47, 223, 189).
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        adapter = new DeviceCommonAdapter();
        adapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Runs before the header exists and uses snCode as it stands at this point.
        boxRatioDb = CommonUtils.findBoxRatio(snCode);

        View headview = getLayoutInflater().inflate(R.layout.layout_device_detail_manager_head,
                (ViewGroup) recyclerView.getParent(), false);
        turnOnOffItem = headview.findViewById(R.id.detail_manager_turnonoff);
        restartItem = headview.findViewById(R.id.detail_manager_restart);
        // diaplayLayout, lowButton, highButton, modelLayout and timeSwitchItem are held only in
        // locals and keep the layout's settings.
        RelativeLayout diaplayLayout = headview.findViewById(R.id.rlyt_manager_display);
        displayGroup = headview.findViewById(R.id.radioGroup_manager_display);                              // 显示内容
        RadioButton lowButton = headview.findViewById(R.id.radio_low);
        RadioButton highButton = headview.findViewById(R.id.radio_high);
        lightItem = headview.findViewById(R.id.detail_manager_light);
        lightItem.setVisibility(View.GONE);
        noiseItem = headview.findViewById(R.id.detail_manager_noice);
        noiseItem.setVisibility(View.GONE);
        angleItem = headview.findViewById(R.id.detail_manager_angle);
        angleItem.setVisibility(View.GONE);
        LinearLayout modelLayout = headview.findViewById(R.id.rlyt_manager_model);
        patternGroup = headview.findViewById(R.id.radioGroup_manager_pattern);                             // 播放模式
        randomButton = headview.findViewById(R.id.radio_random);
        sequentialButton = headview.findViewById(R.id.radio_sequential);
        divButton = headview.findViewById(R.id.radio_div);
        // divButton is forced visible; refreshSwitchState checks it for play modes 0 and 2.
        divButton.setVisibility(View.VISIBLE);
        bluetoothItem = headview.findViewById(R.id.detail_manager_bluetooth);                               // 蓝牙
        bluetoothItem.setVisibility(View.GONE);
        controlNetItem = headview.findViewById(R.id.detail_manager_control_net);                            // 连接网络
        CustomItemView timeSwitchItem = headview.findViewById(R.id.detail_manager_time_switch);             //定时开关
        systemUpdateItem = headview.findViewById(R.id.detail_manager_system_update);                        // 系统更新
        systemUpdateItem.setVisibility(View.GONE);
        deviceInfoItem = headview.findViewById(R.id.detail_manager_device_info);                            // 设备信息
        modelSwitchItem = headview.findViewById(R.id.detail_manager_model_switch);                          // 模式切换
        deviceNameItem = headview.findViewById(R.id.detail_manager_device_name);                            // 设备名称
        deviceNameItem.setVisibility(View.VISIBLE);
        danmuSendItem = headview.findViewById(R.id.detail_manager_danmu_send);                              // 弹幕发送
        danmuSendItem.setVisibility(View.GONE);
        ledTestItem = headview.findViewById(R.id.detail_manager_led_test);                                  // led测试
        ledTestItem.setVisibility(View.VISIBLE);
        deviceResetItem = headview.findViewById(R.id.detail_manager_device_reset);                          // 设备重置
        deviceResetItem.setVisibility(View.GONE);
        devicePrivateItem = headview.findViewById(R.id.detail_manager_device_private);                      // 设备隐私
        devicePrivateItem.setVisibility(View.GONE);
        deviceGrayscaleItem = headview.findViewById(R.id.detail_manager_device_grayscale);                  // 灰度功能是否开启
        deviceGrayscaleItem.setVisibility(View.GONE);
        gridItem = headview.findViewById(R.id.detail_manager_grid);
        gridItem.setVisibility(View.VISIBLE);

        firmwareUpdateItem = headview.findViewById(R.id.detail_manager_firmware_update);     //固件更新
        firmwareUpdateItem.setVisibility(View.VISIBLE);


        // Index 0 puts this header ahead of the adapter's other items.
        adapter.addHeaderView(headview, 0);          //添加头部到recycleview 控件中


        // The device-info switch starts off, and refreshSwitchState never updates it.
        deviceInfoItem.setSwitchToggle(false);
    }

    public void refreshSwitchState() {
        // Resolves the host record for snCode, then queries the live status by that record's own
        // serial code; with no host record or no cached status, the header is left unchanged.
        DeviceDb deviceDatas = CommonUtils.findHostDevice(snCode);
        if (deviceDatas != null) {
            DeviceStatuPro.DeviceStatu statu = SelteMexClientManager.getInstance().findLiveDevice(deviceDatas.getSnCode());
            if (statu != null) {
                turnOnOffItem.setSwitchToggle(statu.getIsTurnOn());

                // Mapping: 0 or 2 checks divButton, 3 checks randomButton, and any other value
                // (for example 1 or 4) checks sequentialButton.
                int playMode = statu.getPlayMode();
                // If these buttons sit inside patternGroup, checking one here also fires
                // HostModeCheckListener once initEvent has attached it, just as a user tap would.
                if (playMode == 0 || playMode == 2) {
                    divButton.setChecked(true);
                } else if (playMode == 3) {
                    randomButton.setChecked(true);
                } else {
                    sequentialButton.setChecked(true);
                }
            }
        }
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the requestCode that onClick gives the picker; other requests and cancelled
        // picks only reach the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // Choices arrive under the "paths" extra; an absent or empty list returns without
            // starting an upgrade.
            List<String> paths = data.getStringArrayListExtra("paths");
            if (paths == null || paths.isEmpty()) {
                return;
            }
            // Only the first path is used, which matches the single-selection settings in onClick.
            String remotePath = paths.get(0);
            Logger2.d(tag, "onActivityResult  fanId=" + snCode + "   remotePath=" + remotePath);
            Context activity = getActivity();
            Intent intent = new Intent(activity, SelteMexUpgradeDeviceActivity.class);
            // The upgrade screen receives snCode and the chosen path under these two keys.
            intent.putExtra("ACTIVITY_START_PARAM", snCode);
            intent.putExtra("ACTIVITY_START_PARAM_TWO", remotePath);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The id check limits the picker to the firmware row.
        if (v.getId() == R.id.detail_manager_firmware_update) {
            // At most one file, filtered to .zip and .rar; requestCode 1000 is the value
            // onActivityResult checks for.
            String[] fileTypes = {".zip", ".rar"};
            LFilePickerBuilder picker = new LFilePickerBuilder();
            picker.fragment = this;
            picker.requestCode = 1000;
            picker.multiSelect = false;
            picker.maxCount = 1;
            picker.emptyTip = CommonUtils.getString2(R.string.at_least_one);
            picker.fileTypes = fileTypes;
            picker.start();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with onResume: the subscription stays active while paused and ends only here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Main-thread delivery because refreshSwitchState touches views; only type 257 refreshes, and
     * 269 is not handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent eventMsg) {
        if (eventMsg == null) {
            return;
        }

        switch (eventMsg.eventType) {
            case 257:
                refreshSwitchState();
                break;
            default:
                break;
        }
        // Every received type is logged at error level, including 257 after its refresh.
        Log.e(tag, "onReceiveMsg: " + eventMsg.eventType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // EventBus rejects a second registration of the same subscriber, and onResume repeats on
        // each return to the foreground, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
