/*
 * Screen where the user types a short danmu text and sends it through one of two messaging
 * managers. launch packs a send type and a target id into the intent, and initData reads them back
 * under the same keys. initView sets up the toolbar and finds the views, and initEvent wires the
 * send button. Each click runs sendDanMu, which checks the text and then picks the channel by the
 * send type.
 */
package com.belroria.ifan.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import im.netty.NettyImManager;
import im.websocket.CommunicationManager;
import app.util2.ToastUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.google.R;

public class DanMuSendActivity extends BaseView {
    public CustomItemView editView;
    public Button sendButton;
    public TextView tipView;

    /**
     * Stays -1 until initData reads the intent; a started screen whose intent has no type extra
     * gets 2 instead.
     */
    public int sendType = -1;
    public long targetId = 0L;

    public long clickCount = 0L;

    /**
     * The extra keys here must match the keys read in initData, or the screen falls back to the
     * defaults there.
     */
    public static void launch(Activity activity, int type, long targetId) {
        Intent intent = new Intent(activity, DanMuSendActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", type);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", targetId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_danmu_send;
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
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras give type 2 and target 0, so a bare start sends through case 2 with
        // target 0.
        sendType = getIntent().getIntExtra("ACTIVITY_START_PARAM", 2);
        targetId = getIntent().getLongExtra("ACTIVITY_START_PARAM_TWO", 0L);
        tipView.setText(CommonUtils.getFormattedString(R.string.above_version_tip, "300400"));
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalTitle(CommonUtils.getString2(R.string.danmu_send_title), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tipView = findViewById(R.id.tv_tip);
        editView = findViewById(R.id.edit_danmu_send);
        sendButton = findViewById(R.id.btn_mine_update_phone_verifi_send);
        sendButton.setText(CommonUtils.getString2(R.string.send));
    }

    @Override
    public void initEvent() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                sendDanMu();
            }
        });
    }

    public final void sendDanMu() {
        String content = editView.getEditStr();
        // Catches both null and zero-length text, so the length check below never sees null.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(DanMuSendActivity.this, CommonUtils.getString2(R.string.messages_sent_can_not_empty_tip));
            return;
        }
        // Length counts UTF-16 chars: 32 passes, while 33 shows the limit toast and nothing is
        // sent.
        if (content.length() > 32) {
            ToastUtils.show(DanMuSendActivity.this, CommonUtils.getString2(R.string.input_message_not_more_32_tip));
            return;
        }
        // The start type selects the channel and message type used for the danmu
        switch (sendType) {
            // Type 1 goes through CommunicationManager without a target id; types 2 to 4 pass
            // targetId and differ only in the fifth argument (1, 5 or 6). Any other type sends
            // nothing, as the switch has no default branch.
            case 1:
                CommunicationManager.getInstance().sendTextMessage(400, 427, content);
                break;
            case 2:
                NettyImManager.getInstance().sendMessageWithExtend(400, 427, targetId, -1L, 1, content);
                break;
            case 3:
                NettyImManager.getInstance().sendMessageWithExtend(400, 427, targetId, -1L, 5, content);
                break;
            case 4:
                NettyImManager.getInstance().sendMessageWithExtend(400, 427, targetId, -1L, 6, content);
                break;
        }
    }
}
