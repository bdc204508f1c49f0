package im.websocket;

import app.module.base.websocket.listener.WebSocketEventListener;
import app.module.log.Logger2;

public class CommunicationListener extends WebSocketEventListener {
    public final CommunicationManager manager;

    public CommunicationListener(CommunicationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClose(int code, String reason) {
        manager.deviceStatu = null;
        Logger2.d(CommunicationManager.class.getSimpleName(), "onClose-关闭");
    }

}
