/*
 * Builds the management tab for one device: a two-column RecyclerView whose content is a single
 * header of control rows, each wired to its own listener object that receives this fragment and
 * can reach its public fields. initView must run before initData, because initData uses
 * recyclerView, swipeRefreshLayout and adapter. The host must assign deviceInfo before initData,
 * which reads its model name, serial and source without a null check. Device status reaches the
 * header through setViewFullData, fed by the LitePal query started in initData and by status
 * events from EventBus. The fragment subscribes in onResume and unsubscribes in onDestroyView.
 */
package com.belroria.ifan.module.device.detailsingle;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import message.MessageEvent;
import app.log.Logger2;
import app.base.BaseFragmentPresenter;
import app.dialog.InputDialog;
import app.device.detail.listener.AngleAdjustClickListener;
import app.device.detail.listener.BlueWifiMode500ClickListener;
import app.device.detail.listener.BlueWifiMode600ClickListener;
import app.device.detail.listener.BrightnessClickListener;
import app.device.detail.listener.DanMuClickListener;
import app.device.detail.listener.DeviceControlClickListener;
import app.device.detail.listener.DeviceManagerSwitchListener;
import app.device.detail.listener.DeviceManagerLoadMoreListener;
import app.device.detail.listener.DeviceManagerQualityListener;
import app.device.detail.listener.DeviceManagerRebootClickListener;
import app.device.detail.listener.DeviceManagerRefreshListener;
import app.device.detail.listener.DeviceNameHost;
import app.device.detail.listener.DeviceRenameClickListener;
import app.device.detail.listener.DeviceResetClickListener;
import app.device.detail.listener.DeviceStatuQueryCallback;
import app.device.detail.listener.DeviceSwitchClickListener;
import app.device.detail.listener.GrayscaleClickListener;
import app.device.detail.listener.LedCheckClickListener;
import app.device.detail.listener.PlayModeCheckedListener;
import app.device.detail.listener.PowerSwitchCheckListener;
import app.device.detail.listener.PowerTimeClickListener;
import app.device.detail.listener.PrivateClickListener;
import app.device.detail.listener.SystemUpgradeClickListener;
import app.device.detail.listener.VolumeClickListener;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.common.eventbus.DeviceMediaProgessBean;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DeviceManagerFragment extends BaseFragmentView {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DeviceCommonAdapter adapter;

    /**
     * Assigned directly by the host activity, not read from the arguments Bundle. initData and
     * onReceiveMsg dereference it, so it must be set before the views are built.
     */
    public DeviceInfoBean deviceInfo;

    public InfoItemView turnOnOffItem;
    public InfoItemView restartItem;

    public RelativeLayout displayLayout;
    public RadioGroup displayModeGroup;
    public InfoItemView lightItem;
    public InfoItemView noiseItem;
    public InfoItemView angleItem;

    public LinearLayout modelLayout;
    public RadioGroup patternGroup;
    public RadioButton randomRadio;
    public RadioButton sequentialRadio;

    public CustomItemView bluetoothItem;
    public CustomItemView controlNetItem;
    public CustomItemView firmwareUpdateItem;
    public CustomItemView timeSwitchItem;
    public CustomItemView systemUpdateItem;
    public InfoItemView deviceInfoItem;
    public CustomItemView modelSwitchItem;
    public CustomItemView deviceNameItem;

    public CustomItemView danmuSendItem;
    public CustomItemView ledTestItem;
    public CustomItemView deviceResetItem;
    public CustomItemView devicePrivateItem;
    public CustomItemView deviceGrayscaleItem;

    public RadioButton divModeRadio;

    public int mode = 0;

    public static int FIRST_MODE_CODE;
    public static int SECOND_MODE_CODE;
    public static int THIRD_MODE_CODE;

    public FspAlertView alertView;
    /**
     * setViewFullData compares this with the current time, so a status that arrives within 2000 ms
     * of a toggle does not overwrite the switch the user just flipped.
     */
    public long lastToggleTime;

    public NetDeviceStatuInfoDb statuInfoDb = null;

    /**
     * Holds the most recent progress event, including one for another device, because it is
     * assigned before the device-id check.
     */
    public DeviceMediaProgessBean mediaProgressBean = null;
    public InputDialog inputDialog = null;

    /**
     * Copied from each status applied in setViewFullData; it stays 0 until the first status
     * arrives.
     */
    public long deviceVersion = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_manager;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // The presenter is bound to this fragment before the base class receives it.
        BaseFragmentPresenter presenter = new DeviceNameHost();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // Two columns, so header rows and any adapter items lay out on a grid of width 2.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setRefreshing(false);
        // Created disabled and not refreshing, so the pull gesture does nothing until something
        // enables it, even though a refresh listener is attached in initData.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE); // 设置转圈的圈圈大小
        adapter = new DeviceCommonAdapter();
        adapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle bundle) {
        if (deviceInfo != null) {
            Logger2.d(tag, deviceInfo.toString());
        }

        // Listeners get this fragment so that they can drive its views and adapter.
        swipeRefreshLayout.setOnRefreshListener(new DeviceManagerRefreshListener(this));
        adapter.setOnLoadMoreListener(new DeviceManagerLoadMoreListener(this), recyclerView);

        List<String> lists = new ArrayList<>();

        swipeRefreshLayout.setRefreshing(false);
        // Inflated with the RecyclerView's parent only for layout params and not attached (false);
        // the adapter attaches it as a header below.
        View head = getLayoutInflater().inflate(R.layout.layout_device_detail_manager_head, (ViewGroup) recyclerView.getParent(), false);
        turnOnOffItem = (InfoItemView) head.findViewById(R.id.detail_manager_turnonoff);
        restartItem = (InfoItemView) head.findViewById(R.id.detail_manager_restart);
        displayLayout = (RelativeLayout) head.findViewById(R.id.rlyt_manager_display);
        displayModeGroup = (RadioGroup) head.findViewById(R.id.radioGroup_manager_display);
        RadioButton radio_low = (RadioButton) head.findViewById(R.id.radio_low);
        RadioButton radio_high = (RadioButton) head.findViewById(R.id.radio_high);

        lightItem = (InfoItemView) head.findViewById(R.id.detail_manager_light);
        noiseItem = (InfoItemView) head.findViewById(R.id.detail_manager_noice);
        angleItem = (InfoItemView) head.findViewById(R.id.detail_manager_angle);


        modelLayout = (LinearLayout) head.findViewById(R.id.rlyt_manager_model);
        patternGroup = (RadioGroup) head.findViewById(R.id.radioGroup_manager_pattern);
        randomRadio = (RadioButton) head.findViewById(R.id.radio_random);
        sequentialRadio = (RadioButton) head.findViewById(R.id.radio_sequential);
        divModeRadio = (RadioButton) head.findViewById(R.id.radio_div);

        bluetoothItem = (CustomItemView) head.findViewById(R.id.detail_manager_bluetooth);
        controlNetItem = (CustomItemView) head.findViewById(R.id.detail_manager_control_net);
        firmwareUpdateItem = (CustomItemView) head.findViewById(R.id.detail_manager_firmware_update);
        timeSwitchItem = (CustomItemView) head.findViewById(R.id.detail_manager_time_switch);
        systemUpdateItem = (CustomItemView) head.findViewById(R.id.detail_manager_system_update);
        deviceInfoItem = (InfoItemView) head.findViewById(R.id.detail_manager_device_info);
        modelSwitchItem = (CustomItemView) head.findViewById(R.id.detail_manager_model_switch);


        deviceNameItem = (CustomItemView) head.findViewById(R.id.detail_manager_device_name);
        deviceNameItem.setVisibility(View.VISIBLE);
        danmuSendItem = (CustomItemView) head.findViewById(R.id.detail_manager_danmu_send);
        danmuSendItem.setVisibility(View.GONE);
        ledTestItem = (CustomItemView) head.findViewById(R.id.detail_manager_led_test);
        deviceResetItem = (CustomItemView) head.findViewById(R.id.detail_manager_device_reset);
        devicePrivateItem = (CustomItemView) head.findViewById(R.id.detail_manager_device_private);
        deviceGrayscaleItem = (CustomItemView) head.findViewById(R.id.detail_manager_device_grayscale);

        // Model decides which rows appear. iFAN2 shows LED test, brightness, reset and the
        // division-mode radio. Other models hide the display block and show the danmu, bluetooth
        // and power-time rows. A null model name throws NullPointerException here.
        if (deviceInfo.getModelName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
            ledTestItem.setVisibility(View.VISIBLE);
            lightItem.setVisibility(View.VISIBLE);
            bluetoothItem.setVisibility(View.GONE);
            timeSwitchItem.setVisibility(View.GONE);
            deviceResetItem.setVisibility(View.VISIBLE);
            devicePrivateItem.setVisibility(View.GONE);
            deviceGrayscaleItem.setVisibility(View.GONE);
            divModeRadio.setVisibility(View.VISIBLE);
        } else {
            displayLayout.setVisibility(View.GONE);
            danmuSendItem.setVisibility(View.VISIBLE);
            ledTestItem.setVisibility(View.GONE);
            lightItem.setVisibility(View.GONE);
            bluetoothItem.setVisibility(View.VISIBLE);
            timeSwitchItem.setVisibility(View.VISIBLE);
            deviceResetItem.setVisibility(View.GONE);
            divModeRadio.setVisibility(View.GONE);
        }
        // Index 0 puts this header above any other header the adapter holds.
        adapter.addHeaderView(head, 0);

        // Every row gets a fresh listener holding this fragment. Handlers therefore stay valid
        // only while this fragment's views exist.
        turnOnOffItem.setSwitchListen(new DeviceManagerSwitchListener(DeviceManagerFragment.this));
        restartItem.setOnClickListener(new DeviceManagerRebootClickListener(DeviceManagerFragment.this));
        displayModeGroup.setOnCheckedChangeListener(new DeviceManagerQualityListener(DeviceManagerFragment.this));

        patternGroup.setOnCheckedChangeListener(new PlayModeCheckedListener(DeviceManagerFragment.this));

        lightItem.setOnClickListener(new BrightnessClickListener(DeviceManagerFragment.this));
        noiseItem.setOnClickListener(new VolumeClickListener(DeviceManagerFragment.this));
        angleItem.setOnClickListener(new AngleAdjustClickListener(DeviceManagerFragment.this));


        bluetoothItem.setOnClickListener(new BlueWifiMode500ClickListener(DeviceManagerFragment.this));
        controlNetItem.setOnClickListener(new BlueWifiMode600ClickListener(DeviceManagerFragment.this));
        firmwareUpdateItem.setOnClickListener(new DeviceControlClickListener(DeviceManagerFragment.this));
        timeSwitchItem.setOnClickListener(new PowerTimeClickListener(DeviceManagerFragment.this));
        systemUpdateItem.setOnClickListener(new SystemUpgradeClickListener(DeviceManagerFragment.this));
        deviceInfoItem.setSwitchListen(new PowerSwitchCheckListener(DeviceManagerFragment.this));
        modelSwitchItem.setOnClickListener(new DeviceSwitchClickListener(DeviceManagerFragment.this));
        deviceNameItem.setOnClickListener(new DeviceRenameClickListener(DeviceManagerFragment.this));
        danmuSendItem.setOnClickListener(new DanMuClickListener(DeviceManagerFragment.this));
        ledTestItem.setOnClickListener(new LedCheckClickListener(DeviceManagerFragment.this));
        deviceResetItem.setOnClickListener(new DeviceResetClickListener(DeviceManagerFragment.this));
        devicePrivateItem.setOnClickListener(new PrivateClickListener(DeviceManagerFragment.this));
        deviceGrayscaleItem.setOnClickListener(new GrayscaleClickListener(DeviceManagerFragment.this));
        // Loads the stored status rows for this device's serial off the main thread;
        // DeviceStatuQueryCallback receives the result and can hand it on to setViewFullData.
        LitePal.where("deviceSn = ?", this.deviceInfo.getSnCode()).findAsync(NetDeviceStatuInfoDb.class).listen(new DeviceStatuQueryCallback(DeviceManagerFragment.this));

        // Source 3 runs after the model branch and overrides it. For example, bluetoothItem, made
        // visible above for a non-iFAN2 model, is hidden again. deviceNameItem also gets the
        // video-wall hint text.
        if(deviceInfo.getSourceFrom() == 3){
            Log.d("DeviceManagerFragment", ViewHelper.newBuilder("getDeviceInfoBean().getSourceFrom()=").append(String.valueOf(deviceInfo.getSourceFrom())).toString());
            deviceNameItem.setInfoStr(CommonUtils.getString2(R.string.video_wall_name_tip));
            angleItem.setVisibility(View.GONE);
            modelLayout.setVisibility(View.GONE);
            bluetoothItem.setVisibility(View.GONE);
            controlNetItem.setVisibility(View.GONE);
            systemUpdateItem.setVisibility(View.GONE);
            noiseItem.setVisibility(View.GONE);
            timeSwitchItem.setVisibility(View.GONE);
        }
    }




    /**
     * Applies one status snapshot to the header. It returns early if the snapshot is null or
     * turnOnOffItem is not yet built (it is set only in initData), so a status that arrives before
     * initData is dropped, not queued.
     */
    public void setViewFullData(NetDeviceStatuInfoDb statuInfoDb) {

        if (statuInfoDb == null || turnOnOffItem == null) {
            Logger2.d(tag, "bean is null or view is null");
            return;
        }
        Logger2.d(tag, ViewHelper.newBuilder("setViewFullData.bean:").append(statuInfoDb.toString()).toString());

        // Example: toggle at 10,000 ms and status at 11,500 ms gives 1,500, which is not over
        // 2000, so the switch is kept. A status at 12,001 ms is applied.
        if (System.currentTimeMillis() - lastToggleTime > 2000) {
            turnOnOffItem.setSwitchToggle(statuInfoDb.isTurnOn());
        }


        // Play mode picks one pattern radio: 0 and 2 check divModeRadio, 3 checks randomRadio, and
        // any other value (e.g. 1 or -1) checks sequentialRadio. Checking a radio in patternGroup
        // can fire the group's PlayModeCheckedListener attached in initData.
        switch (statuInfoDb.getPlayMode()) {
            case 0:
                divModeRadio.setChecked(true);
                break;

            case 2:
                divModeRadio.setChecked(true);
                break;

            case 3:
                randomRadio.setChecked(true);
                break;

            default:
                sequentialRadio.setChecked(true);
                break;

        }

        // The version is stored even when the switch update above was skipped by the 2000 ms
        // guard.
        deviceVersion = statuInfoDb.getVersion();


    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if a subscriber
        // registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        Logger2.d(tag, "onDestroyView");
        // Unregistered before the views go away, so no event reaches setViewFullData or
        // systemUpdateItem after that.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {//接收通知消息进来，显示出来。receive the message and show it.
        if (event == null) {
            return;
        }

        switch (event.eventType) {
            // Progress is shown as a percentage inside the uploading_text string, e.g. progress 42
            // becomes "42%". An event for another device returns early and skips the log line at
            // the end.
            case 208:
                if (event.bean instanceof DeviceMediaProgessBean) {
                    mediaProgressBean = (DeviceMediaProgessBean) event.bean;
                    if (mediaProgressBean.getDeviceId() != deviceInfo.getDeviceId()) {
                        return;
                    }
                    if (systemUpdateItem != null) {
                        systemUpdateItem.setDataStr(CommonUtils.getFormattedString(R.string.uploading_text, mediaProgressBean.getProgress() + "%"));
                    }
                }
                break;

            // Builds a fresh snapshot holding only power, play mode and version and applies it
            // without saving it. Other fields of NetDeviceStatuInfoDb keep their defaults.
            case 14:
                if (event.bean instanceof DeviceStatuPro.DeviceStatu) {
                    DeviceStatuPro.DeviceStatu deviceStatuBean = (DeviceStatuPro.DeviceStatu) event.bean;
                    if (deviceStatuBean.getDeviceId() == deviceInfo.getDeviceId()) {
                        NetDeviceStatuInfoDb statuInfoDb = new NetDeviceStatuInfoDb();
                        statuInfoDb.setTurnOn(deviceStatuBean.getIsTurnOn());
                        statuInfoDb.setPlayMode(deviceStatuBean.getPlayMode());
                        statuInfoDb.setVersion(deviceStatuBean.getVersion());
                        setViewFullData(statuInfoDb);
                    }
                }
                break;

        }
        // Only events that reach the end of the switch are logged; the early returns above skip
        // this.
        Log.e(tag, ViewHelper.newBuilder("onReceiveMsg: ").append(event.eventType).toString());
    }
}
