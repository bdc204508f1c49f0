package im.websocket;

import app.module.base.websocket.listener.WebSocketEventListener;
import app.log.Logger2;
import app.util.CommonUtils;

import okio.ByteString;

public class CommunicationListener extends WebSocketEventListener {
    public final CommunicationManager manager;

    public CommunicationListener(CommunicationManager manager) {
        this.manager = manager;
    }

    /**
     * Each binary frame from the device is one MessageProtobuf.Msg, decoded by MessageReceiveTask
     * on an io thread.
     */
    @Override
    public void onMessage(ByteString bytes) {
        CommonUtils.subscribeAsync(new MessageReceiveTask(this, bytes, bytes));
    }

    @Override
    public void onClose(int code, String reason) {
        manager.deviceStatu = null;
        Logger2.d(CommunicationManager.class.getSimpleName(), "onClose-关闭");
    }

}
