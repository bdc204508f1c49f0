/*
 * LED test screen with an on/off switch and a three-level intensity choice, all sent as command
 * 400/426 through CommunicationManager. Turning the switch on sends "1", shows the intensity group
 * and selects the low level. Turning it off sends "0" and hides the group. Each level sends 1, 2
 * or 3. The radio buttons keep pattern-style ids but are relabelled low, middle and high in
 * initView, and EventBus registration follows onResume and onDestroy.
 */
package com.belroria.ifan.module.point;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import im.websocket.CommunicationManager;
import message.MessageEvent;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.google.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LedCheckiFanActivity extends BaseView {
    public static final int DEFAULT_VALUE = 0;

    public InfoItemView switchItem;
    public LinearLayout modelLayout;
    public TextView titleText;

    public RadioGroup patternGroup;
    public RadioButton sequentialButton;
    public RadioButton divButton;
    public RadioButton randomButton;

    public TextView tipText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_led_check_ifan;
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
        // tipText is assigned in initView, so initView must run first; the fixed argument is
        // inserted into the tip string.
        tipText.setText(CommonUtils.getFormattedString(R.string.above_version_tip, "300370"));
    }

    @Override
    public void initEvent() {
        switchItem.setSwitchListen(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends "1" for on and "0" for off, using the same command as the intensity
                // levels.
                CommunicationManager.getInstance().sendOptionalTextMessage(400, 426,
                        isChecked ? String.valueOf(1) : String.valueOf(0));

                modelLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // If middle or high was selected, checking low changes the group, and its listener
                // also sends "1"; if low was already checked, only the switch message goes out.
                if (isChecked)
                    sequentialButton.setChecked(true);
            }
        });

        patternGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: low sends 1, middle 2 and high 3; any other id sends nothing.
                switch (checkedId) {
                    case R.id.radio_sequential:
                        CommunicationManager.getInstance().sendOptionalTextMessage(400, 426, String.valueOf(1));
                        break;

                    case R.id.radio_div:
                        CommunicationManager.getInstance().sendOptionalTextMessage(400, 426, String.valueOf(2));
                        break;

                    case R.id.radio_random:
                        CommunicationManager.getInstance().sendOptionalTextMessage(400, 426, String.valueOf(3));
                        break;
                }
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

        switchItem = (InfoItemView) findViewById(R.id.detail_manager_turnonoff);

        modelLayout = (LinearLayout) findViewById(R.id.rlyt_manager_model);
        patternGroup = (RadioGroup) findViewById(R.id.radioGroup_manager_pattern);
        sequentialButton = (RadioButton) findViewById(R.id.radio_sequential);
        divButton = (RadioButton) findViewById(R.id.radio_div);
        randomButton = (RadioButton) findViewById(R.id.radio_random);

        sequentialButton.setText(CommonUtils.getString2(R.string.low_text));
        // The middle button is made visible here so all three levels show.
        divButton.setVisibility(View.VISIBLE);
        divButton.setText(CommonUtils.getString2(R.string.middle_text));
        randomButton.setText(CommonUtils.getString2(R.string.high_text));

        // The intensity group stays hidden until the switch is turned on.
        modelLayout.setVisibility(View.GONE);
        // The title is looked up inside modelLayout, so this label belongs to the intensity group.
        titleText = (TextView) modelLayout.findViewById(R.id.info_item_title);
        titleText.setText(R.string.light_intensity_tip);
        // Low is the starting selection when the group first appears.
        sequentialButton.setChecked(true);

        sequentialButton.setPadding(0, 0, 30, 0);
        divButton.setPadding(0, 0, 30, 0);

        tipText = (TextView) findViewById(R.id.tv_tip);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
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
