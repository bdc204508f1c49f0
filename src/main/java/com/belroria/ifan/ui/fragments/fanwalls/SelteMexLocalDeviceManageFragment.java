/*
 * Builds the control header for one device, which is reached either through a device record
 * (deviceDb) or a LAN cluster record (lanClusterDeviceDb), and keeps its power switch in step with
 * the status cache in SelteMexClientManager. initView inflates the header into a two-column
 * RecyclerView and hides the rows this screen does not offer. initEvent then gives each remaining
 * control a listener object that receives the fragment itself, so those listeners work through its
 * public fields. initData derives snCode from whichever record was set and reads the cached status
 * once; after that, EventBus messages re-read it, from onResume until onDestroyView.
 */
package com.belroria.ifan.ui.fragments.fanwalls;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.ViewHelper;
import app.device.status.SelteMexClientManager;
import app.seltemex.listeners.DeviceSwitchListener;
import app.seltemex.listeners.RebootClickListener;
import app.seltemex.listeners.LightLevelListener;
import app.seltemex.listeners.AngleClickListener;
import app.seltemex.listeners.WifiListClickListener;
import app.seltemex.listeners.ToggleSwitchListener;
import app.seltemex.listeners.NetSwitchPopupListener;
import app.seltemex.listeners.LedTestClickListener;
import app.base.BaseFragmentPresenter;
import message.MessageEvent;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelteMexLocalDeviceManageFragment extends BaseFragmentView {

    public RecyclerView recyclerView;
    /**
     * Read but never assigned in this class: initData takes snCode from it, and refreshSwitchState
     * uses its being non-null to pick the live lookup over the LAN one.
     */
    public DeviceDb deviceDb;

    /**
     * Empty until initData copies a serial code in; if both records are null it stays empty.
     */
    public String snCode = "";
    /**
     * Static, so every instance of this fragment shares one value.
     */
    public static int deviceIndex;
    public FspAlertView alertView;
    public SwipeRefreshLayout refreshLayout;
    public DeviceCommonAdapter adapter;

    public LanClusterDeviceDb lanClusterDeviceDb;

    // 头部
    public InfoItemView turnOnOffItem;                       // 电源开关
    public InfoItemView restartItem;                         // 重启
    public RadioGroup displayGroup;                          // 模式
    public InfoItemView lightItem;                           // 亮度
    public InfoItemView noiseItem;                           // 灵敏度
    public InfoItemView angleItem;                           // 显示内容
    public LinearLayout modelLayout;                         // 模式整个布局
    public RadioGroup patternGroup;                          // 播放模式
    public RadioButton randomButton;                         // 随机
    public RadioButton sequentialButton;                     // 顺序
    public RadioButton divButton;                            // 插播
    public CustomItemView bluetoothItem;                     // 蓝牙
    public CustomItemView controlNetItem;                    // 连接网络

    public CustomItemView systemUpdateItem;                  // 系统更新
    public InfoItemView deviceInfoItem;                      // 设备信息
    public CustomItemView modelSwitchItem;                   // 模式切换
    public CustomItemView deviceNameItem;                    // 设备名称
    public CustomItemView danmuSendItem;                     // 弹幕发送
    public CustomItemView ledTestItem;                       // led测试
    public CustomItemView deviceResetItem;                   // 设备重置
    public CustomItemView devicePrivateItem;                 // 设备隐私
    public CustomItemView deviceGrayscaleItem;               // 灰度功能是否开启

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // deviceDb is checked first, so the cluster record is only used when no device record is
        // set.
        if (deviceDb != null) {
            snCode = deviceDb.getSnCode();
        } else if (lanClusterDeviceDb != null) {
            snCode = lanClusterDeviceDb.getSnCode();
        }


        // Reads turnOnOffItem, which initView assigns, so the base class must call initView before
        // initData.
        refreshSwitchState();

    }

    @Override
    public void initEvent() {
        // Each listener gets the fragment rather than a view, so it can read snCode and the
        // records at the moment of the click; all target views come from initView, which therefore
        // has to run first.
        turnOnOffItem.setSwitchListen(new DeviceSwitchListener(this));
        restartItem.setOnClickListener(new RebootClickListener(this));
        // Checked-id changes of the display group go to LightLevelListener, while the separate
        // lightItem row is hidden in initView.
        displayGroup.setOnCheckedChangeListener(new LightLevelListener(this));
        angleItem.setOnClickListener(new AngleClickListener(this));
        controlNetItem.setOnClickListener(new WifiListClickListener(this));
        deviceInfoItem.setSwitchListen(new ToggleSwitchListener(this));
        modelSwitchItem.setOnClickListener(new NetSwitchPopupListener(this));
        ledTestItem.setOnClickListener(new LedTestClickListener(this));
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        // Two columns; the header added below sits at adapter position 0, above the grid items.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        refreshLayout = view.findViewById(R.id.swipeLayout);
        // Spinner colour rgb(47, 223, 189); refreshing is cleared and the layout disabled, so a
        // pull gesture never starts a refresh here.
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        adapter = new DeviceCommonAdapter();
        adapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // The RecyclerView's parent is passed only for layout params, and attachToRoot is false,
        // because the adapter must own the header view rather than that parent.
        View headview = getLayoutInflater().inflate(R.layout.layout_device_detail_manager_head,
                (ViewGroup) recyclerView.getParent(), false);
        turnOnOffItem = headview.findViewById(R.id.detail_manager_turnonoff);
        restartItem = headview.findViewById(R.id.detail_manager_restart);
        displayGroup = headview.findViewById(R.id.radioGroup_manager_display);                              // 显示内容
        lightItem = headview.findViewById(R.id.detail_manager_light);
        // From here the rows this screen does not offer are set GONE; rows left untouched keep the
        // visibility given in the layout file.
        lightItem.setVisibility(View.GONE);
        noiseItem = headview.findViewById(R.id.detail_manager_noice);
        noiseItem.setVisibility(View.GONE);
        angleItem = headview.findViewById(R.id.detail_manager_angle);
        modelLayout = headview.findViewById(R.id.rlyt_manager_model);
        modelLayout.setVisibility(View.GONE);
        patternGroup = headview.findViewById(R.id.radioGroup_manager_pattern);                             // 播放模式
        patternGroup.setVisibility(View.GONE);
        randomButton = headview.findViewById(R.id.radio_random);
        randomButton.setVisibility(View.GONE);
        sequentialButton = headview.findViewById(R.id.radio_sequential);
        sequentialButton.setVisibility(View.GONE);
        divButton = headview.findViewById(R.id.radio_div);
        divButton.setVisibility(View.GONE);
        bluetoothItem = headview.findViewById(R.id.detail_manager_bluetooth);                               // 蓝牙
        bluetoothItem.setVisibility(View.GONE);
        controlNetItem = headview.findViewById(R.id.detail_manager_control_net);                            // 连接网络
        // firmwareUpdateItem, timeSwitchItem and gridItem are held only in locals: they get no
        // listener and keep the layout's visibility.
        CustomItemView firmwareUpdateItem = headview.findViewById(R.id.detail_manager_firmware_update);     //固件更新
        CustomItemView timeSwitchItem = headview.findViewById(R.id.detail_manager_time_switch);             //定时开关
        systemUpdateItem = headview.findViewById(R.id.detail_manager_system_update);                        // 系统更新
        systemUpdateItem.setVisibility(View.GONE);
        deviceInfoItem = headview.findViewById(R.id.detail_manager_device_info);                            // 设备信息
        modelSwitchItem = headview.findViewById(R.id.detail_manager_model_switch);                          // 模式切换
        deviceNameItem = headview.findViewById(R.id.detail_manager_device_name);                            // 设备名称
        deviceNameItem.setVisibility(View.GONE);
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
        InfoItemView gridItem = headview.findViewById(R.id.detail_manager_grid);                            // 网格测试

        // Index 0 puts this header ahead of anything else the adapter holds.
        adapter.addHeaderView(headview, 0);          //添加头部到recycleview 控件中


        // The device-info switch always starts off; nothing in this class later sets it from
        // device status.
        deviceInfoItem.setSwitchToggle(false);
    }

    /**
     * Reads the status for snCode: the live one for a wall device, the LAN one for a cluster
     * device. If there is none (null), the power switch keeps its current state.
     */
    public void refreshSwitchState() {
        // Chooses the lookup by whether deviceDb is null, so a fragment holding both records reads
        // the live table.
        DeviceStatuPro.DeviceStatu statu = deviceDb != null ? SelteMexClientManager.getInstance().findLiveDevice(snCode)
                : SelteMexClientManager.getInstance().findLanDevice(snCode);
        if (statu != null) {
            turnOnOffItem.setSwitchToggle(statu.getIsTurnOn());
        }
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // No presenter; all actions go through the listener objects attached in initEvent.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with registration in onResume, this stops events from reaching destroyed views;
        // the isRegistered check makes it a no-op when onResume never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the handler updates views. Only the status events 257
     * (live) and 269 (LAN) trigger a refresh; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent eventMsg) {
        if (eventMsg == null) {
            return;
        }
        switch (eventMsg.eventType) {
            case 257:
            case 269:
                refreshSwitchState();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // EventBus rejects a second registration of the same subscriber, and onResume runs on
        // every return to the foreground, hence the check; the subscription then lasts through
        // onPause until onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
