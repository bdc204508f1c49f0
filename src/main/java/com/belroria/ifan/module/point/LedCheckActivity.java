/*
 * LED test screen that sends brightness and colour commands for a device. initData loads the saved
 * brightness from the LitePal row with id 1 into BaseApplication.displayWidth and onto the seek
 * bar. Releasing the seek bar stores the new value in that static field and that row, then sends
 * it as command 400/405. Each colour choice sends 400/430 with its own value, and leaving the
 * screen sends 400/430 with 0. EventBus registration follows onResume and onDestroy.
 */
package com.belroria.ifan.module.point;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import im.websocket.CommunicationManager;
import message.MessageEvent;
import app.log.Logger2;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 功能：LED测试页面
 */
public class LedCheckActivity extends BaseView {
    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout seekBarLayout;
    public TextView seekBarValueText;    //显示所设置的值
    public SeekBar brightnessSeekBar; //亮度值
    public RadioGroup colorGroup; //led色彩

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
    public void initData(Bundle savedInstanceState) {
        // Row id 1 is the only status row read or written here; when it is missing, the value
        // already in BaseApplication.displayWidth is used.
        PointDeviceStatuInfoDb statuInfoDb = LitePal.find(PointDeviceStatuInfoDb.class, 1);
        if (statuInfoDb != null)
            BaseApplication.displayWidth = statuInfoDb.getBrightness();

        // The seek bar is assigned in initView, so initView must run before initData.
        brightnessSeekBar.setProgress(BaseApplication.displayWidth);
    }

    @Override
    public void initEvent() {
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d("LedCheckActivity", "progress:" + progress + ";fromUser:" + fromUser);
                // Only the label follows the drag; nothing is sent until the touch ends, so one
                // release gives one message.
                seekBarValueText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d("LedCheckActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d("LedCheckActivity", "onStopTrackingTouch:" + seekBar.getProgress());

                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                // The value goes through the builder, so the same number is kept in memory, saved
                // and sent.
                builder.setValue(seekBar.getProgress());
                BaseApplication.displayWidth = builder.getValue();

                PointDeviceStatuInfoDb statuInfoDb = LitePal.find(PointDeviceStatuInfoDb.class, 1);

                if (statuInfoDb != null) {
                    statuInfoDb.setBrightness(BaseApplication.displayWidth);
                    // update(1) writes to row id 1; with no row, the value still reaches memory
                    // and the device but is not saved.
                    statuInfoDb.update(1);
                }

                CommunicationManager.getInstance().sendBodyMessage(400, 405, builder.build().toByteString());
            }
        });

        colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();

                // Example: red sends 1, green 2, blue 4 and white 8; any other checked id leaves
                // the value unset before sending.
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

                CommunicationManager.getInstance().sendBodyMessage(400, 430, builder.build().toByteString());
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

        seekBarLayout = (RelativeLayout) findViewById(R.id.rlyt_seekbar);
        // The brightness row starts hidden here, while the seek bar inside it is still filled in
        // initData and given a listener in initEvent.
        seekBarLayout.setVisibility(View.GONE);

        seekBarValueText = (TextView) findViewById(R.id.tv_seekbar_right);
        brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar_controller);
        colorGroup = (RadioGroup) findViewById(R.id.radioGroup_manager_pattern);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A touch outside this activity's window bounds finishes it.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Gives EventBus a subscriber method, which register needs in order to succeed; it handles no
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // On exit the colour command is sent once more with 0, after the base teardown.
        DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
        builder.setValue(0);
        CommunicationManager.getInstance().sendBodyMessage(400, 430, builder.build().toByteString());

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops repeated onResume calls from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
}
