/*
 * Shows firmware upgrade details for one device, which is passed in as a serializable extra.
 * initData finds the device's cached status by serial number, fills a version query request from
 * it, and runs the request with a VersionQueryCallback that wraps a newly bound UpgradePresenter.
 * Tapping the download row sends command 412 for the device, and the switch sends command 441 with
 * "1" or "0". Download progress events of type 254 update the download label, but only for this
 * device and only when the media ID equals the URL of versionBean.
 */
package com.belroria.ifan.ui.activitys.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ActivityDialogFactory;
import app.base.BaseViewPresenter;
import app.device.ui.PresenterHolder;
import app.device.ui.UpgradePresenter;
import app.device.ui.VersionQueryCallback;
import app.log.Logger2;
import app.http.request.HttpRequest;
import app.ui.devices.listeners.DeviceSystemUpgradeHolder;
import app.util.CommonUtils;
import im.netty.NettyImManager;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.beans.devices.DeviceVersionBean;
import com.belroria.ifan.common.eventbus.DeviceMediaUploadProgessBean;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.Objects;

import message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：系统升级
 */
public class DeviceSystemUpgradeActivity extends BaseView {

    public static final int DEFAULT_VALUE=0;

    /**
     * Must be supplied under ACTIVITY_START_PARAM, because initData and both listeners dereference
     * it.
     */
    public DeviceInfoBean deviceInfo;

    public RelativeLayout layoutInfo;
    public TextView titleText;

    public TextView sizeText;
    public TextView descText;
    public LinearLayout downLayout;
    public TextView downText;

    public InfoItemView switchItem;

    public TextView newVersionText;

    public LinearLayout loadingLayout;

    /**
     * Sent as regionId, but only when a cached status for the device is found.
     */
    public String region="cn-shanghai";

    /**
     * While this is null, every progress event is dropped.
     */
    public DeviceVersionBean versionBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_system_upgrade;
    }

    @Override
    public Object getContract(){
        return new  DeviceSystemUpgradeHolder(this);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        BaseViewPresenter presenter = new UpgradePresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        deviceInfo= (DeviceInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        // All four query parameters start empty, and they stay empty when NettyImManager has no
        // cached status for the serial.
        String version="";
        String modelId="";
        // This local variable hides the field of the same name, which is why the field is read
        // through this.region below.
        String region ="";
        String sn="";

        DeviceStatuPro.DeviceStatu deviceStatu = NettyImManager.getInstance().findDeviceStatu(deviceInfo.getSnCode());
        if(deviceStatu!=null){
            version=String.valueOf(deviceStatu.getVersion());
            // The model comes from the launch bean rather than from the status, but it is filled
            // only when a status exists.
            modelId=deviceInfo.getModelName();
            region=this.region;
            sn=deviceStatu.getDeviceSn();
        }

        //检查固件版本
        UpgradePresenter upgradePresenter = new UpgradePresenter();
        upgradePresenter.bindView(this);
        PresenterHolder holder = new PresenterHolder(upgradePresenter);
        HttpRequest request = new HttpRequest("/fan-api/api/device/ctrl/versionVod");
        request.params.put("currentCode", version);
        request.params.put("model", modelId);
        request.params.put("regionId", region);
        request.params.put("sn", sn);

        UpgradePresenter presenter = holder.presenter;
        // Fails before the request is sent if the holder exposes no presenter.
        Objects.requireNonNull(presenter);

        request.execute(new VersionQueryCallback(holder, new ActivityDialogFactory(presenter),true,true));

    }

    @Override
    public void initEvent() {
        downLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the download for this device under command 400/412 with an extend value
                // of -1 and no payload.
                NettyImManager.getInstance().sendMessageWithExtend(400, 412, deviceInfo.getDeviceId(), -1L, 1, null);
            }
        });

        switchItem.setSwitchListen(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch sends the text "1", and unchecking it sends "0", as the
                // payload of 400/441.
                int value=isChecked ? 1:0;

                NettyImManager.getInstance().sendMessageWithExtend(400, 441, deviceInfo.getDeviceId(), -1L, 1,value+"");
            }
        });

    }

    @Override
    public void initView() {

        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() { @Override
        public void onClick(View v) {
            finish();
        }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.detail_manager_system_update), DEFAULT_VALUE);
        layoutInfo = (RelativeLayout) findViewById(R.id.layout_info);
        titleText = (TextView) findViewById(R.id.txt_title);
        sizeText = (TextView) findViewById(R.id.txt_size);
        descText = (TextView) findViewById(R.id.txt_desc);
        downLayout = (LinearLayout) findViewById(R.id.layout_down);
        downText = (TextView) findViewById(R.id.txt_down);
        switchItem = (InfoItemView) findViewById(R.id.switch_onoff);
        newVersionText = (TextView) findViewById(R.id.text_newVersion);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume, which checks first so that a repeated resume cannot
        // register twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订阅的方法 每次都能接受到并处理
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event){
        Logger2.d(TAG,"onReceiveMsg="+event.toString());
        // EventBus delivers this on the main thread, and the lock also keeps it from running at
        // the same time as any other code that locks on the activity.
        synchronized (this) {

            switch (event.eventType) {
                case 254:
                    if (event.bean == null || !(event.bean instanceof DeviceMediaUploadProgessBean))
                        break;
                    DeviceMediaUploadProgessBean progess = (DeviceMediaUploadProgessBean) event.bean;
                    if (progess == null) {
                        break;
                    }
                    // Drops progress reported for other devices.
                    if (progess.getDeviceId() != deviceInfo.getDeviceId()){
                        break;
                    }

                    if (versionBean == null){
                        break;
                    }
                    // The media ID must match the version URL exactly, or the event belongs to
                    // another download.
                    if (!versionBean.getUrl().equals(progess.getMediaId())){
                        break;
                    }
                    // A progress of 42 shows the downloading text followed by "42%". Any value of
                    // 100 or more shows the success text instead.
                    if (progess.getProgress() >= 100) {
                        downText.setText(getString(R.string.device_upgrade_downsuccess));
                    } else {
                        downText.setText(getString(R.string.device_upgrade_downing) + progess.getProgress() + "%");
                    }
                    break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
