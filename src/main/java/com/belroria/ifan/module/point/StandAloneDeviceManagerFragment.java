/*
 * Builds a management screen for a standalone device: a two-column RecyclerView whose single
 * header holds power, reboot, play-mode, brightness, volume, angle and maintenance items, each
 * wired to a listener object constructed with this fragment. initView must run before initData,
 * because initData inflates the header against the RecyclerView's parent and hands it to the
 * adapter that initView creates. Which items are visible depends on the device status cached in
 * CommunicationManager: an iFAN2 in the first time-division entry gets brightness and factory
 * reset, and any other device gets Bluetooth instead. Status updates arrive later through EventBus
 * as event type 1 and refresh the power switch, the play-mode radio and the stored version. The
 * fragment subscribes in onResume and unsubscribes in onDestroyView.
 */
package com.belroria.ifan.module.point;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragmentPresenter;
import im.websocket.CommunicationManager;
import app.standalone.UpgradeClickListener;
import app.standalone.DeviceUpgradeClickListener;
import app.standalone.PasswordClickListener;
import app.standalone.NetSwitchClickListener;
import app.standalone.DeviceSwitchCheckListener;
import app.standalone.LedCheckClickListener;
import app.standalone.DanMuClickListener;
import app.standalone.ResetClickListener;
import app.standalone.OpenPrivateActivityListener;
import app.standalone.OpenGrayscaleListener;
import app.standalone.ToggleSwitchListener;
import app.standalone.RebootClickListener;
import app.standalone.PrecisionRadioListener;
import app.standalone.PlayModeRadioListener;
import app.standalone.BrightnessClickListener;
import app.standalone.VolumeClickListener;
import app.standalone.AngleClickListener;
import app.standalone.OpenBlueWifiListener;
import app.standalone.OpenLocalWifiListener;
import app.helper.ViewHelper;
import app.log.Logger2;
import message.MessageEvent;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StandAloneDeviceManagerFragment extends BaseFragmentView implements View.OnClickListener {
    /**
     * These header views are public fields filled in by initData and stay null until it runs,
     * which is why onReceiveMsg checks turnOnOffItem before touching any of them.
     */
    public InfoItemView turnOnOffItem;
    public InfoItemView restartItem;
    public RelativeLayout displayLayout;
    public RadioGroup displayModeGroup;
    /**
     * divRadio starts hidden in initData, and onReceiveMsg shows it again for any device whose
     * first time-division entry is not iFAN2.
     */
    public RadioButton divRadio, randomRadio, sequentialRadio;
    public InfoItemView lightItem;
    public InfoItemView noiseItem;
    public InfoItemView angleItem;
    public RadioGroup patternGroup;

    public CustomItemView bluetoothItem;
    public CustomItemView controlNetItem;
    public CustomItemView firmwareUpdateItem;
    public CustomItemView systemUpdateItem;
    public InfoItemView deviceInfoItem;
    public CustomItemView devicePasswordItem;
    public CustomItemView modelSwitchItem;
    public CustomItemView ledTestItem;
    public CustomItemView danmuSendItem;
    public CustomItemView deviceResetItem;
    public CustomItemView devicePrivateItem;
    public CustomItemView deviceGrayscaleItem;

    public InputMethodManager inputMethodManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;

    public DeviceCommonAdapter adapter;
    public FspAlertView alertView,secondAlertView;
    /**
     * Holds the version from the most recent status bean, and stays 0 until the first type-1 event
     * arrives.
     */
    public long version=0;
    /**
     * May still be null when initData runs, in which case nothing is logged; onReceiveMsg creates
     * it on the first status event and copies the version into it.
     */
    public DeviceInfoBean deviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_manager;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // There is no presenter: every action goes through the listener classes, which are given
        // this fragment directly.
        return null;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler);
        // Two columns per row for the adapter items below the header.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Refreshing is off and the gesture is disabled, so the layout never shows its spinner and
        // a pull on the list does not trigger a refresh.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setSize(0);
        swipeRefreshLayout.setEnabled(false);

        // Created here so initData can add the header to it, which means initData depends on
        // initView having already run.
        adapter = new DeviceCommonAdapter();
        adapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null != deviceInfo)
            Logger2.d(tag, deviceInfo.toString());

        new ArrayList<>();

        // Inflating against the RecyclerView's parent gives the header the right layout params,
        // and attachToRoot is false because the adapter, not the parent, takes ownership of the
        // view.
        View recyclerHeaderView = getLayoutInflater().inflate(R.layout.layout_device_detail_manager_head, (ViewGroup) recyclerView.getParent(), false);
        turnOnOffItem = recyclerHeaderView.findViewById(R.id.detail_manager_turnonoff);
        restartItem = recyclerHeaderView.findViewById(R.id.detail_manager_restart);
        displayLayout = recyclerHeaderView.findViewById(R.id.rlyt_manager_display);
        displayModeGroup = recyclerHeaderView.findViewById(R.id.radioGroup_manager_display);
        RadioButton lowButton = recyclerHeaderView.findViewById(R.id.radio_low);
        RadioButton highButton = recyclerHeaderView.findViewById(R.id.radio_high);
        lightItem = recyclerHeaderView.findViewById(R.id.detail_manager_light);
        noiseItem = recyclerHeaderView.findViewById(R.id.detail_manager_noice);
        angleItem = recyclerHeaderView.findViewById(R.id.detail_manager_angle);
        patternGroup = recyclerHeaderView.findViewById(R.id.radioGroup_manager_pattern);
        randomRadio = recyclerHeaderView.findViewById(R.id.radio_random);
        sequentialRadio = recyclerHeaderView.findViewById(R.id.radio_sequential);
        divRadio = recyclerHeaderView.findViewById(R.id.radio_div);
        divRadio.setVisibility(View.GONE);

        bluetoothItem = recyclerHeaderView.findViewById(R.id.detail_manager_bluetooth);
        controlNetItem = recyclerHeaderView.findViewById(R.id.detail_manager_control_net);
        firmwareUpdateItem = recyclerHeaderView.findViewById(R.id.detail_manager_firmware_update);
        systemUpdateItem = recyclerHeaderView.findViewById(R.id.detail_manager_system_update);
        deviceInfoItem = recyclerHeaderView.findViewById(R.id.detail_manager_device_info);
        devicePasswordItem = recyclerHeaderView.findViewById(R.id.detail_manager_device_password);
        devicePasswordItem.setVisibility(View.VISIBLE);//使能 密码设置项
        modelSwitchItem = recyclerHeaderView.findViewById(R.id.detail_manager_model_switch);
        ledTestItem = recyclerHeaderView.findViewById(R.id.detail_manager_led_test);
        ledTestItem.setVisibility(View.VISIBLE);//使能led测试项
        danmuSendItem = recyclerHeaderView.findViewById(R.id.detail_manager_danmu_send);
        deviceResetItem = recyclerHeaderView.findViewById(R.id.detail_manager_device_reset);
        devicePrivateItem = recyclerHeaderView.findViewById(R.id.detail_manager_device_private);
        deviceGrayscaleItem = recyclerHeaderView.findViewById(R.id.detail_manager_device_grayscale);
        // The iFAN2 branch needs three things: a cached status, at least one time-division entry,
        // and a first entry whose device name equals the iFAN2 constant. If the status is null or
        // the list is empty, the else branch runs, so an unknown device is treated like a
        // non-iFAN2 one.
        DeviceStatuPro.DeviceStatu status = CommunicationManager.getInstance().deviceStatu;
        if (null != status && status.getDivTimeCount() > 0
                && status.getDivTimeList().get(0).getDeviceName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
            // For iFAN2, brightness and factory reset are shown, while Bluetooth, the debug-info
            // screen and the grayscale tool are hidden.
            lightItem.setVisibility(View.VISIBLE);//显示亮度调节项
            bluetoothItem.setVisibility(View.GONE);//隐藏蓝牙调试项
            deviceResetItem.setVisibility(View.VISIBLE);//使能恢复出厂设置项
            devicePrivateItem.setVisibility(View.GONE);//不显示调试信息接口调试
            deviceGrayscaleItem.setVisibility(View.GONE);//不显示灰度转换器调试
        } else {
            // For other devices the whole display block, brightness and reset are hidden, but the
            // debug-info and grayscale items keep whatever visibility the layout gives them.
            displayLayout.setVisibility(View.GONE);//不显示(亮度，速率，模式)控制项
            lightItem.setVisibility(View.GONE);//不显示亮度调节项
            bluetoothItem.setVisibility(View.VISIBLE);//显示蓝牙调试项
            deviceResetItem.setVisibility(View.GONE);//不显示恢复出厂设置项
        }


        // The header goes in at index 0, so every control sits above any adapter data.
        adapter.addHeaderView(recyclerHeaderView, 0);

        // The device-info switch always starts off; its state is not taken from the cached status.
        deviceInfoItem.setSwitchToggle(false);

        // Each listener receives this fragment and can therefore reach the public fields above, so
        // those fields must be assigned before any user interaction.
        turnOnOffItem.setSwitchListen(new ToggleSwitchListener(this));
        restartItem.setOnClickListener(new RebootClickListener(this));
        displayModeGroup.setOnCheckedChangeListener(new PrecisionRadioListener(this));

        patternGroup.setOnCheckedChangeListener(new PlayModeRadioListener(this));
        lightItem.setOnClickListener(new BrightnessClickListener(this));
        noiseItem.setOnClickListener(new VolumeClickListener(this));
        angleItem.setOnClickListener(new AngleClickListener(this));

        bluetoothItem.setOnClickListener(new OpenBlueWifiListener(this));
        controlNetItem.setOnClickListener(new OpenLocalWifiListener(this));
        firmwareUpdateItem.setOnClickListener(new UpgradeClickListener(this));
        systemUpdateItem.setOnClickListener(new DeviceUpgradeClickListener(this));
        devicePasswordItem.setOnClickListener(new PasswordClickListener(this));
        modelSwitchItem.setOnClickListener(new NetSwitchClickListener(this));
        deviceInfoItem.setSwitchListen(new DeviceSwitchCheckListener(this));
        ledTestItem.setOnClickListener(new LedCheckClickListener(this));
        danmuSendItem.setVisibility(View.GONE);
        danmuSendItem.setOnClickListener(new DanMuClickListener(this));
        deviceResetItem.setOnClickListener(new ResetClickListener(this));
        devicePrivateItem.setOnClickListener(new OpenPrivateActivityListener(this));
        deviceGrayscaleItem.setOnClickListener(new OpenGrayscaleListener(this));
        // Sends a signal message with the codes 400 and 420 once the controls are wired, so any
        // resulting status event finds non-null views.
        CommunicationManager.getInstance().sendSignalMessage(400, 420);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        Logger2.d(tag, "onDestroyView");
        // The check keeps unregistering balanced with the conditional register in onResume, and it
        // also covers the case where the view is destroyed before the fragment ever resumed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * MAIN delivery means the views below are updated on the UI thread, even when the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent msgEvent) {
        // Only event type 1 carrying a DeviceStatu is processed; every other event falls through
        // to the log line at the end.
        if (1 == msgEvent.eventType) {
            if (msgEvent.bean != null && msgEvent.bean instanceof DeviceStatuPro.DeviceStatu) {
                DeviceStatuPro.DeviceStatu bean = (DeviceStatuPro.DeviceStatu) msgEvent.bean;
                // turnOnOffItem stands in for all header views: if it is null, initData has not
                // yet run and the whole update is skipped.
                if (null != bean && null != turnOnOffItem) {
                    Logger2.d(tag, "setViewFullData:" + bean.toString());

                    turnOnOffItem.setSwitchToggle(bean.getIsTurnOn());

                    // Maps the play mode to a radio button: modes 0 and 2 both check divRadio,
                    // mode 3 checks randomRadio, and any other value, for example 1, checks
                    // sequentialRadio. Checking a button this way can also fire
                    // PlayModeRadioListener through the group.
                    switch( bean.getPlayMode() ) {
                        case 0:{
                            divRadio.setChecked(true);
                            break;
                        }
                        case 3:{
                            randomRadio.setChecked(true);
                            break;
                        }
                        case 2:{
                            divRadio.setChecked(true);
                            break;
                        }
                        default: {
                            sequentialRadio.setChecked(true);
                            break;
                        }
                    }

                    if (deviceInfo == null)
                        deviceInfo = new DeviceInfoBean();
                    // The version is stored both in the fragment field and in deviceInfo, so
                    // listeners can read it from either place.
                    version = bean.getVersion();
                    deviceInfo.setVersion(bean.getVersion());
                    // Repeats the iFAN2 test from initData, using the live bean instead of the
                    // cached status, so a device change between status events updates divRadio's
                    // visibility.
                    if (bean.getDivTimeCount() > 0 && bean.getDivTimeOrBuilderList().get(0).getDeviceName().equals(Constant.iFanDeviceName.iFAN2.toString()))//设备是iFAN2机模式栏隐藏卡片模式
                        divRadio.setVisibility(View.GONE);
                    else
                        divRadio.setVisibility(View.VISIBLE);
                } else
                    Logger2.d(tag, "bean is null or view is null");
            }
        }
        // Runs for every event this subscriber receives, handled or not, and logs at error level.
        Log.e(tag, "onReceiveMsg: " + msgEvent.eventType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on each resume, so the guard is needed: the default EventBus throws
        // if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
