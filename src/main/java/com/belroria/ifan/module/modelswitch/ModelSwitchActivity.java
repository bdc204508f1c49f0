/*
 * Offers up to three switch targets, apTextView, netTextView and combinTextView, and hides one of
 * them based on the launch extras. Tapping a target opens a confirmation dialog. Its text depends
 * on the tapped view, and its listener receives this activity and the tapped id. The static
 * sendSwitchCommand reads startParam and deviceId from the activity. It sends command 400/423
 * either through NettyImManager with a per-mode extend value or through CommunicationManager.
 * initData hides views that initView looks up, so initView must run first.
 */
package com.belroria.ifan.module.modelswitch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import im.netty.NettyImManager;
import im.websocket.CommunicationManager;
import app.modelswitch.ModelSwitchListener;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;

public class ModelSwitchActivity extends BaseView implements View.OnClickListener {
    public TextView apTextView;
    public TextView netTextView;
    public TextView combinTextView;

    public FspAlertView alertView;
    /**
     * Dialog text chosen in onClick; it keeps its last value when the click comes from a view not
     * matched there.
     */
    public String message; //查看提示消息

    /**
     * Launch mode from ACTIVITY_START_PARAM, 0 when absent; it picks which target is hidden and
     * which channel sendSwitchCommand uses.
     */
    public int startParam;
    public long deviceId;
    /**
     * Read only when startParam is 4: value 2 hides combinTextView, any other value hides
     * netTextView.
     */
    public int startParamThree;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_model_switch;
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
        startParam = getIntent().getIntExtra("ACTIVITY_START_PARAM", 0);
        deviceId = getIntent().getLongExtra("ACTIVITY_START_PARAM_TWO", 0);
        startParamThree = getIntent().getIntExtra("ACTIVITY_START_PARAM_THREE", 0);

        // Example: startParam 1 hides apTextView, 2 hides netTextView and 3 hides combinTextView;
        // 0 or any other unlisted value hides none.
        switch (startParam) {
            case 1:
                apTextView.setVisibility(View.GONE);
                break;

            case 2:
                netTextView.setVisibility(View.GONE);
                break;
            case 3:
                combinTextView.setVisibility(View.GONE);
                break;
            case 4:
                if (startParamThree == 2) {
                    combinTextView.setVisibility(View.GONE);
                } else {
                    netTextView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void initEvent() {
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        apTextView.setOnClickListener(this);
        netTextView.setOnClickListener(this);
        combinTextView.setOnClickListener(this);
    }

    /**
     * Routing by startParam: 2 sends extend value 1, 4 sends 6 and 3 sends 5, each through
     * NettyImManager with the device id. Mode 1 goes through CommunicationManager with no device
     * id. Any other mode sends nothing.
     */
    public static void sendSwitchCommand(ModelSwitchActivity activity, String value) {
        if (activity.startParam == 2) {
            NettyImManager.getInstance().sendMessageWithExtend(400, 423, activity.deviceId, -1,
                    1, value);
        } else if (activity.startParam == 4) {
            NettyImManager.getInstance().sendMessageWithExtend(400, 423, activity.deviceId, -1,
                    6, value);
        } else if (activity.startParam == 1) {
            CommunicationManager.getInstance().sendOptionalTextMessage(400, 423, value);
        } else if (activity.startParam == 3) {
            NettyImManager.getInstance().sendMessageWithExtend(400, 423, activity.deviceId, -1,
                    5, value);
        }
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.device_ap_net_combin_switch), -1);

        apTextView = (TextView) findViewById(R.id.tv_to_ap);
        netTextView = (TextView) findViewById(R.id.tv_to_net);
        combinTextView = (TextView) findViewById(R.id.tv_to_combin);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Drops any dialog still open, so two dialogs never stack.
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
        }

        switch (id) {
            case R.id.tv_to_ap:
                message = CommonUtils.getString2(R.string.splice_switch_point);
                break;
            case R.id.tv_to_net:
                message = CommonUtils.getString2(R.string.splice_switch_net);
                break;
            case R.id.tv_to_combin:
                message = CommonUtils.getString2(R.string.splice_switch_combin);
                break;
        }

        // The field was cleared above, so a new dialog is built on every click and bound to the id
        // of the view just tapped.
        if (alertView == null) {
            alertView = new FspAlertView(message,
                    null,
                    CommonUtils.getString2(R.string.no),
                    new String[]{CommonUtils.getString2(R.string.sure)},
                    null,
                    this, FspAlertView.Style.Alert, new ModelSwitchListener(this, id));
            // Setting cancelable lets the dialog be dismissed without choosing either button.
            alertView.setCancelable(true);
        }
        alertView.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
