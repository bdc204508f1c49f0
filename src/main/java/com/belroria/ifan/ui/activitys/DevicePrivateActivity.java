/*
 * Shows a dialog-style screen for switching a device's wireless mode and working with a numeric
 * device ID, and sends each user action as a command through the CommunicationManager singleton.
 * The switch sends an on or off signal and shows or hides the ID card at once. The update and
 * check buttons send the typed ID as a protobuf body, and the third button picks its signal from
 * the role stored in the local LitePal database. Status events arriving over EventBus write the
 * device's reported switch state and ID back into the same views. initEvent uses the views looked
 * up in initView, so initView must run first.
 */
package com.belroria.ifan.ui.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.base.BaseViewPresenter;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import im.websocket.CommunicationManager;
import message.MessageEvent;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.ifan.common.view.switchbutton.SwitchButton;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.DeviceControlProto;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DevicePrivateActivity extends BaseView  {
    private final static String TAG = "DevicePrivateActivity";

    public SwitchButton switchButton;

    public TextView tipText;

    public CardView deviceCard;

    public EditText deviceIdEdit;

    public Button updateButton;

    public Button pariButton;

    public Button checkButton;

    public static final int DEFAULT_VALUE=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets a touch outside the window finish the activity when it is shown as a dialog.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_private;
    }

    @Override
    public Object getContract(){
        return null;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalTitle(CommonUtils.getString2(R.string.device_led_test_tip),  -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switchButton = (SwitchButton) findViewById(R.id.switch_onoff);
        tipText = (TextView) findViewById(R.id.text_tip);
        deviceCard = (CardView) findViewById(R.id.card_device);
        deviceIdEdit = (EditText) findViewById(R.id.edit_deviceid);
        updateButton = (Button) findViewById(R.id.btn_update);
        checkButton = (Button) findViewById(R.id.btn_check);
        pariButton = (Button) findViewById(R.id.btn_pari);

    }

    @Override
    public void initEvent() {
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tip and the ID card are visible only while the switch is on, here and again
                // in onReceiveMsg.
                tipText.setVisibility(isChecked ? View.VISIBLE:View.GONE);
                deviceCard.setVisibility(isChecked ? View.VISIBLE:View.GONE);

                // Turning the switch on sends signal 400/435 and turning it off sends 400/433. The
                // views change before any reply arrives, and a later status event can set them
                // back.
                int phoneMsg=isChecked?435:433;
                CommunicationManager.getInstance().sendSignalMessage(400,phoneMsg);
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceId =deviceIdEdit.getText().toString();
                // An empty field is rejected here, and so is any text that does not parse as an
                // int, because Integer.parseInt accepts nothing else.
                if(deviceId.isEmpty()){
                    ToastUtils.show(DevicePrivateActivity.this,"请输入设备ID");
                    return;
                }

                // The builder carries only the parsed ID. For input "17", a DeviceControl with
                // value 17 is serialized and sent as the body of 400/439.
                DeviceControlProto.DeviceControl.Builder bulider = DeviceControlProto.DeviceControl.newBuilder();
                try {
                    bulider.setValue(Integer.parseInt(deviceId));
                } catch (NumberFormatException e) {
                    ToastUtils.show(DevicePrivateActivity.this,"请输入设备ID");
                    return;
                }
                CommunicationManager.getInstance().sendBodyMessage(400,439,bulider.build().toByteString());
            }
        });


        // Validates the ID exactly as the update button does, and sends the same body under code
        // 438.
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceId =deviceIdEdit.getText().toString();
                if(deviceId.isEmpty()){
                    ToastUtils.show(DevicePrivateActivity.this,"请输入设备ID");
                    return;
                }

                DeviceControlProto.DeviceControl.Builder bulider = DeviceControlProto.DeviceControl.newBuilder();
                try {
                    bulider.setValue(Integer.parseInt(deviceId));
                } catch (NumberFormatException e) {
                    ToastUtils.show(DevicePrivateActivity.this,"请输入设备ID");
                    return;
                }
                CommunicationManager.getInstance().sendBodyMessage(400,438,bulider.build().toByteString());
            }
        });

        pariButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row with primary key 1, which is null when that row does not exist.
                PointDeviceStatuInfoDb dbPriority =LitePal.find(PointDeviceStatuInfoDb.class, 1L);
                if(dbPriority != null) {
                    // The stored volume is copied into the application-wide field before the role
                    // is checked. Even when a row is found, this copy happens on every press.
                    BaseApplication.volumeSize =dbPriority.getVolumeSize();
                }
                // With no stored row, nothing is sent.
                if (dbPriority == null) {
                    return;
                }
                // Role 1 sends signal 400/436, and any other role sends 400/440.
                if (dbPriority.getRoler() == 1) {
                    CommunicationManager.getInstance().sendSignalMessage(400,436);
                } else {
                    CommunicationManager.getInstance().sendSignalMessage(400,440);
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onResume. Because of this, the subscriber stays
        // registered while the activity is paused and only stops receiving events once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so this check lets onResume run
        // many times safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获得消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {

        if (null == event)
        {
            return;
        }
        switch (event.eventType){
            // Only event type 1 is handled, and only when its bean is a DeviceStatu. Any other
            // type or bean leaves the views unchanged.
            case 1:
                if (event == null || event.bean == null
                        || !(event.bean instanceof DeviceStatuPro.DeviceStatu))
                    break;
                DeviceStatuPro.DeviceStatu statu =(DeviceStatuPro.DeviceStatu) event.bean;

                if(statu==null){
                    Logger2.d(TAG,"bean is null or view is null");
                    break;
                }

                Logger2.d(TAG,"setViewFullData:"+statu.toString());
                //设置按钮开关
                switchButton.setChecked(statu.getWirelessIsOn());
                tipText.setVisibility(statu.getWirelessIsOn() ? View.VISIBLE:View.GONE);
                deviceCard.setVisibility(statu.getWirelessIsOn() ? View.VISIBLE:View.GONE);

                //设置ID
                deviceIdEdit.setText(String.valueOf(statu.getIdWireless()));
                break;
            default:
                break;
        }
        // Logs every event type, including the ones the switch ignores.
        Log.e(TAG, "onReceiveMsg: "+event.eventType );
    }

}
