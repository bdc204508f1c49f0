package device.netmedia.operate;

import f.b.a.c_2;
import message.MessageEvent;

/**
 * Sends mediaList as event 3, reading the list when it runs rather than when it is posted.
 */
public class DelayedEventPost implements Runnable {

    public final ActivityHolder holder;

    public DelayedEventPost(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // 延迟发送当前媒体列表事件
        c_2.b().g(new MessageEvent(3,
                holder.activity.mediaList));
    }
}
