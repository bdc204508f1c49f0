/*
 * Reacts to connection status changes of the TCP client built in NettyImManager.connect(): each
 * change is logged, and on status 1 a login message is built and sent back through the manager.
 */
package im.netty;

import android.util.Log;

import app.util2.SpUtils;
import app.netty.callback.ConnectionListener;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import java.util.Locale;

public class NettyStatusListener implements ConnectionListener<MessageProtobuf.Msg> {
    public final NettyImManager manager;

    public NettyStatusListener(NettyImManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatus(int status, long phoneId) {
        Log.i(NettyImManager.class.getSimpleName(), "statusCode=" + status + ";" + phoneId);
        // 状态码为1时发送携带用户ID和token的消息
        if (status == 1) {
            // Login head: type 1001, content type 1, sender from the stored user id (-1 if absent)
            // and extend set to the stored token ("" if absent). It is dropped unless the channel
            // is already marked connected.
            MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
            MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
            headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
            headBuilder.setMsgType(1001);
            headBuilder.setMsgContentType(1);
            headBuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L));
            headBuilder.setTimeStamp(System.currentTimeMillis());
            headBuilder.setExtend(SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", ""));
            headBuilder.setLanguage(Locale.getDefault().getLanguage());
            msgBuilder.setHead(headBuilder.build());
            manager.sendMessage(msgBuilder.build());
        }
    }


}
