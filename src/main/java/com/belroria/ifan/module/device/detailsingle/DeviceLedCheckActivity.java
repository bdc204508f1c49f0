/*
 * Runs an LED test screen for one device, launched with a DeviceInfoBean in the
 * "ACTIVITY_START_PARAM" extra. initData sets the brightness slider from stored data. initEvent
 * wires the slider and a colour radio group so that each builds a DeviceControl message and sends
 * it with CommonUtils.sendMessageWithBody: codes 400/405 carry the slider value when released, and
 * 400/430 carry the colour value. Closing the screen sends one more 400/430 message with value 0.
 * initData and initEvent use views found in initView, so they rely on it running first.
 */
package com.belroria.ifan.module.device.detailsingle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import message.MessageEvent;
import app.log.Logger2;
import app.base.BaseViewPresenter;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DeviceLedCheckActivity extends BaseView<BaseViewPresenter, Object> {

    /**
     * Read from the launching intent. When it is missing, initData returns before touching the
     * slider.
     */
    public DeviceInfoBean deviceInfo = null;
    public static final int defaultValue = 0;
    public RadioGroup patternGroup;
    public SeekBar seekBar;
    public RelativeLayout seekBarLayout;
    public TextView seekBarValueText;
    /**
     * First stored status row for this device's serial number, or null when none exists. When it
     * is null, brightness changes are still sent but not saved.
     */
    public NetDeviceStatuInfoDb netDeviceDb = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_led_check;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        deviceInfo = (DeviceInfoBean) intent.getSerializableExtra("ACTIVITY_START_PARAM");
        if (deviceInfo == null) {
            return;
        }
        // The query matches on serial number, and only the first returned row is used.
        List<NetDeviceStatuInfoDb> deviceStatuInfoDbList = LitePal.where("deviceSn = ? ",
                deviceInfo.getSnCode()).find(NetDeviceStatuInfoDb.class);
        Integer intensity = null;
        if (deviceStatuInfoDbList != null && !deviceStatuInfoDbList.isEmpty()) {
            netDeviceDb = deviceStatuInfoDbList.get(0);
            intensity = netDeviceDb.getBrightness();
        }
        // Initial progress is this device's stored brightness. Without a stored row it is
        // BaseApplication.displayWidth, replaced by the brightness of
        // PointDeviceStatuInfoDb id 1 when that row exists.
        PointDeviceStatuInfoDb pointDeviceStatuInfoDb = LitePal.find(PointDeviceStatuInfoDb.class, 1);
        if (pointDeviceStatuInfoDb != null) {
            // This write changes the static BaseApplication.displayWidth for the whole app, not
            // just this screen, and the value stays after the activity closes.
            BaseApplication.displayWidth = pointDeviceStatuInfoDb.getBrightness();
        }
        // Example: a stored device row with brightness 60 gives 60. With no device row and point
        // row 1 at brightness 30, the result is 30.
        seekBar.setProgress(intensity != null ? intensity : BaseApplication.displayWidth);
    }

    @Override
    public void initEvent() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d("DeviceLedCheckActivity", "progress:" + progress + ";fromUser:" + fromUser);
                // The label follows every progress change, including the setProgress call made in
                // initData.
                seekBarValueText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d("DeviceLedCheckActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d("DeviceLedCheckActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                // 每次都更新一下
                if (netDeviceDb != null) {
                    netDeviceDb.setBrightness(seekBar.getProgress());
                    netDeviceDb.update(netDeviceDb.getId());
                }
                int progress = seekBar.getProgress();
                int value = defaultValue;
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl
                        .newBuilder();
                builder.setValue(seekBar.getProgress());
                // The value sent is the slider progress at the moment of release; intermediate
                // drag positions are only logged.
                CommonUtils.sendMessageWithBody(400, 405,
                        builder.build().toByteString(), deviceInfo.getDeviceId(), -1);
            }
        });

        patternGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 设置灯为指定的颜色
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl
                        .newBuilder();
                // Each colour radio maps to a distinct value of 1, 2, 4 or 8. Any other id leaves
                // the value unset, and the message is still sent with the protobuf default.
                switch (checkedId) {
                    case R.id.radio_r:
                        builder.setValue(1);
                        break;
                    case R.id.radio_g:
                        builder.setValue(2);
                        break;
                    case R.id.radio_b:
                        builder.setValue(4);
                        break;
                    case R.id.radio_w:
                        builder.setValue(8);
                        break;
                    default:
                        break;
                }
                CommonUtils.sendMessageWithBody(400, 430,
                        builder.build().toByteString(), deviceInfo.getDeviceId(), -1);
            }
        });
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalTitle(CommonUtils.getString2(R.string.device_led_test_tip), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //获取控件
        seekBarLayout = this.findViewById(R.id.rlyt_seekbar);
        seekBarValueText = this.findViewById(R.id.tv_seekbar_right);
        seekBar = this.findViewById(R.id.seekBar_controller);
        // The brightness row starts hidden and nothing in this class shows it again, although its
        // listener is still attached in initEvent.
        seekBarLayout.setVisibility(View.GONE);
        patternGroup = this.findViewById(R.id.radioGroup_manager_pattern);
        TextView tvTip = findViewById(R.id.tv_tip);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Touching outside the window bounds finishes the activity.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Sends value 0 on the colour code, a value no radio button uses, after super.onDestroy
        // has run.
        super.onDestroy();
        DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl
                .newBuilder();
        builder.setValue(0);
        CommonUtils.sendMessageWithBody(400, 430,
                builder.build().toByteString(), deviceInfo.getDeviceId(), -1);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded against registering twice across repeated resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onReceiveMsg(MessageEvent event) {

    }

    @Override
    public Object getContract() {
        return null;
    }
}
