/*
 * Test screen for a device's LEDs. Each of four radio buttons sends its own single-bit value to
 * the device, and a brightness seek bar, hidden when the view is set up, sends its value when it
 * is released. The DeviceInfoBean comes from the extra that launch() puts in. Its getSourceFrom()
 * chooses between two SelteMexClientManager send paths, for 13 and 14; any other value sends
 * nothing. Leaving the screen sends 0 by the same path. initData must set deviceInfo before the
 * radio listener or onDestroy reads it.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.device.status.SelteMexClientManager;
import im.websocket.CommunicationManager;
import app.log.Logger2;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import org.litepal.LitePal;

public class SelteMexLocalLedTestActivity extends BaseView  {

    public DeviceInfoBean deviceInfo;

    /**
     * Puts deviceInfo under the same extra key that initData reads back.
     */
    public static void launch(Activity activity, DeviceInfoBean deviceInfo) {
        Intent intent = new Intent(activity, SelteMexLocalLedTestActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", deviceInfo);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_led_check;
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
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so a touch outside the window closes the activity.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceInfo = (DeviceInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");

    }
    

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalTitle( CommonUtils.getString2(R.string.device_led_test_tip), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        seekBarContainer = (RelativeLayout) findViewById(R.id.rlyt_seekbar);
        // The brightness bar starts hidden, but its listener in initEvent is still attached.
        seekBarContainer.setVisibility(View.GONE);
        progressText = (TextView) findViewById(R.id.tv_seekbar_right);
        brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar_controller);
        colorRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_manager_pattern);
    }

    @Override
    public void initEvent() {

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d("LedCheckActivity","progress:"+progress+";fromUser:"+fromUser);
                // Runs on every change, including changes not made by the user, so the text always
                // matches the bar.
                progressText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d("LedCheckActivity","onStartTrackingTouch:"+ seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //SeekBar拖动停止
                Logger2.d("LedCheckActivity","onStopTrackingTouch:"+ seekBar.getProgress());
                // Only releasing the bar sends a command, carrying the progress at that moment;
                // dragging only updates the text.
                final DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress());
                BaseApplication.displayWidth = builder.getValue();
                // Reads and updates the LitePal row with id 1; if that row is absent, both steps
                // are skipped.
                PointDeviceStatuInfoDb pointDeviceStatuInfoDb = LitePal.find(PointDeviceStatuInfoDb.class, 1);
                if (pointDeviceStatuInfoDb != null){
                    BaseApplication.displayWidth = pointDeviceStatuInfoDb.getBrightness();
                }

                if (pointDeviceStatuInfoDb != null){
                    pointDeviceStatuInfoDb.setBrightness(BaseApplication.displayWidth);
                    pointDeviceStatuInfoDb.update(1);
                }
                // The message is sent whether or not the stored row exists.
                CommunicationManager.getInstance().sendBodyMessage(400, 405, builder.build().toByteString());
            }
        });


        this.colorRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();

                // Each button maps to a distinct bit: 1, 2, 4 or 8. Any other id leaves the value
                // unset.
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
                }
                switch (deviceInfo.getSourceFrom()) {
                    case 13:
                        // The value is cast to short and ORed into the high byte 0xDF00. Example:
                        // value 4 becomes 0x0004 | 0xDF00 = 0xDF04.
                        SelteMexClientManager.getInstance().sendCommand(deviceInfo.getSnCode(),(short) builder.getValue() | 0xDF00); break;
                    case 14:
                        SelteMexClientManager.getInstance().sendDeviceControl(deviceInfo.getSnCode(), 430, builder.getValue(), "");
                        break;
                }



            }
        });

    }

    /**
     * Shows the seek bar's current value as plain digits.
     */
    public TextView progressText; //展示进度
    public SeekBar brightnessSeekBar; //亮度contrl
    public RadioGroup colorRadioGroup;
    public RelativeLayout seekBarContainer;


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Uses the same two paths as the radio listener with value 0: for 13 the command is 0 |
        // 0xDF00 = 0xDF00, and for 14 sendDeviceControl gets 0.
        switch (deviceInfo.getSourceFrom()) {
            case 13:
                SelteMexClientManager.getInstance().sendCommand(deviceInfo.getSnCode(),(short) 0 | 0xDF00); break;
            case 14:
                SelteMexClientManager.getInstance().sendDeviceControl(deviceInfo.getSnCode(), 430, 0x0000, ""); break;
        }


    }
}
