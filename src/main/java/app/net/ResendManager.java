package app.net;

import android.text.TextUtils;

import app.im.api.ImClient;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 发送消息管理器。
 */
public class ResendManager {
   public Map<String, ResendTimer> timers = new ConcurrentHashMap<>();
    public ImClient config;

    public ResendManager(ImClient c) {
        this.config = c;
    }

    /**
     * 从发送消息管理器移除消息
     */
    public void removeTimer(String msgId) {
        // Null or empty ids are ignored.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // Removing before cancelling means a concurrent second call finds nothing and does not
        // cancel again; an unknown id just logs null.
        ResendTimer timer = timers.remove(msgId);

        MessageProtobuf.Msg message = null;
        if (timer != null) {
            message = timer.msg;
            timer.cancel();
        }
        System.out.println("从发送消息管理器移除消息，message=" + message);
    }

}
