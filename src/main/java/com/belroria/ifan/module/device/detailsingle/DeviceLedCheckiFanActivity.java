/*
 * Runs the LED test screen for another device type, launched with a DeviceInfoBean in the
 * "ACTIVITY_START_PARAM" extra. Both the on/off switch and the three intensity radios send a
 * DeviceControl message with codes 400/426 and differ only in the value. The switch also shows or
 * hides the intensity block. No state is stored; every change goes straight to the device.
 */
package com.belroria.ifan.module.device.detailsingle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import message.MessageEvent;
import app.base.BaseViewPresenter;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceLedCheckiFanActivity extends BaseView<BaseViewPresenter, Object> {

    public DeviceInfoBean deviceInfo = null;
    public static final int defaultValue = 0;
    public InfoItemView switchItem;
    public LinearLayout modeLayout;
    public RadioGroup patternGroup;
    public TextView tipText, intensityTitle;
    public RadioButton sequentialButton, divButton, randomButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_led_check_ifan;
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
        // The tip is filled only when device info is present, with "300370" inserted into the
        // above_version_tip format.
        tipText.setText(CommonUtils.getFormattedString(R.string.above_version_tip, "300370"));
    }

    @Override
    public void initEvent() {
        // A single handler sends 1 or 0, toggles the intensity block and reselects the first radio
        // when the switch turns on.
        switchItem.setSwitchListen(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl
                        .newBuilder();
                builder.setValue(b ? 1 : 0); // 1 开始，0 停止
                CommonUtils.sendMessageWithBody(400, 426,
                        builder.build().toByteString(), deviceInfo.getDeviceId(), -1);
                modeLayout.setVisibility(b ? View.VISIBLE : View.GONE);
                if (b) {
                    // RadioGroup notifies only when the selection changes. If the first radio is
                    // already checked, nothing extra is sent. After the user picked high, turned
                    // the switch off and then on again, this line also sends value 1 on the same
                    // code.
                    sequentialButton.setChecked(true);
                }
            }
        });

        patternGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl
                        .newBuilder();
                // The three ids carry the low, middle and high labels set in initView and send 1,
                // 2 and 3. An unknown id sends the protobuf default.
                switch (checkedId) {
                    case R.id.radio_sequential:
                        builder.setValue(1);
                        break;
                    case R.id.radio_div:
                        builder.setValue(2);
                        break;
                    case R.id.radio_random:
                        builder.setValue(3);
                        break;
                    default:
                        break;
                }
                CommonUtils.sendMessageWithBody(400, 426,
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
        switchItem = findViewById(R.id.detail_manager_turnonoff);
        modeLayout = findViewById(R.id.rlyt_manager_model);
        patternGroup = findViewById(R.id.radioGroup_manager_pattern);
        sequentialButton = findViewById(R.id.radio_sequential);
        divButton = findViewById(R.id.radio_div);
        randomButton = findViewById(R.id.radio_random);
        // 重写按钮文字描述
        sequentialButton.setText(CommonUtils.getString2(R.string.low_text));
        divButton.setVisibility(View.VISIBLE);
        divButton.setText(CommonUtils.getString2(R.string.middle_text));
        randomButton.setText(CommonUtils.getString2(R.string.high_text));
        modeLayout.setVisibility(View.GONE);
        // The intensity title is looked up inside modeLayout, so it resolves to that block's own
        // title view.
        intensityTitle = modeLayout.findViewById(R.id.info_item_title);
        intensityTitle.setText(R.string.light_intensity_tip);

        // 重新设置单选按钮的间隔位置
        sequentialButton.setChecked(true);
        sequentialButton.setPadding(0,0,30,0);
        divButton.setPadding(0,0,30,0);
        // Found here but filled in initData, which depends on this lookup having run.
        tipText = findViewById(R.id.tv_tip);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Only EventBus unregistration happens here; no control message is sent on close.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
