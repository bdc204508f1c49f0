/*
 * When run, posts MessageEvent 3 with the activity's current mediaList to the default EventBus;
 * DeleteMediaCallback schedules it 800 ms after a delete.
 */
package device.netmedia.operate;

import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

public class DelayedEventPost implements Runnable {

    public final ActivityHolder holder;

    public DelayedEventPost(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // 延迟发送当前媒体列表事件
        EventBus.getDefault().post(new MessageEvent(3,
                holder.activity.mediaList));
    }
}
