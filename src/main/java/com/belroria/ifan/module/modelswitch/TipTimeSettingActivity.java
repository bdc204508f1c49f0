/*
 * Lets the user confirm either setting the tip time or closing it, then sends command 400/424 for
 * that choice. Each item click calls showTipTimeDialog with true or false, and both the dialog
 * text and the sent value follow that flag. startParam, read from the launch extras, picks the
 * channel. Modes 2 and 4 use NettyImManager with deviceId, mode 1 uses CommunicationManager, and
 * any other mode sends nothing. alertView is shared with onKeyDown, so a back press closes an open
 * dialog before the activity.
 */
package com.belroria.ifan.module.modelswitch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import im.netty.NettyImManager;
import im.websocket.CommunicationManager;
import app.seltemex.alert.ItemCallback;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;

public class TipTimeSettingActivity extends BaseView implements View.OnClickListener {

    public CustomItemView setTimeItem;
    public CustomItemView closeTimeItem;

    public FspAlertView alertView;
    public String tipText;
    /**
     * Launch mode from ACTIVITY_START_PARAM, 0 when absent, in which case confirming sends no
     * command.
     */
    public int startParam;
    public long deviceId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tip_time_tip;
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

    }

    @Override
    public void initEvent() {
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTimeItem.setOnClickListener(this);
        closeTimeItem.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalTitle(CommonUtils.getString2(R.string.model_info_show), -1);

        setTimeItem = (CustomItemView) findViewById(R.id.cus_set_time);
        closeTimeItem = (CustomItemView) findViewById(R.id.cus_set_time_close);
    }

    /**
     * show is final because the anonymous callback below reads it after this method returns.
     */
    public final void showTipTimeDialog(final boolean show) {
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
        }
        // The format argument is the set-time text when show is true and the close text otherwise.
        tipText = CommonUtils.getFormattedString(R.string.tip_time_setting_close, show ?
                CommonUtils.getString2(R.string.tip_time_set) : CommonUtils.getString2(R.string.close_text));
        if (alertView == null) {
            alertView = new FspAlertView(tipText,
                    null,
                    CommonUtils.getString2(R.string.no),
                    new String[]{CommonUtils.getString2(R.string.sure)},
                    null,
                    this, FspAlertView.Style.Alert, new ItemCallback() {
                @Override
                public void onItemAction(Object obj, int index) {
                    // Index 0 is the first entry of the button array passed above, the sure
                    // button; any other index sends nothing.
                    if (index == 0) {
                        // Mode 2 sends extend value 1 and mode 4 sends 6, each carrying "show"
                        // when setting and null when closing.
                        if (startParam == 2) {
                            NettyImManager.getInstance().sendMessageWithExtend(400, 424, deviceId, -1,
                                    1, show ? "show" : null);
                        } else if (startParam == 4) {
                            NettyImManager.getInstance().sendMessageWithExtend(400, 424, deviceId, -1,
                                    6, show ? "show" : null);
                        } else if (startParam == 1) {
                            CommunicationManager.getInstance().sendOptionalTextMessage(400, 424,
                                    show ? "show" : null);
                        }
                    }
                }
            });
            alertView.setCancelable(true);
        }
        alertView.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cus_set_time:
                showTipTimeDialog(true);
                break;

            case R.id.cus_set_time_close:
                showTipTimeDialog(false);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super here means this back press only closes the dialog and the activity stays
        // open; without an open dialog the base handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && alertView != null && alertView.isShowing()) {
            alertView.dismiss();
            alertView = null;
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
