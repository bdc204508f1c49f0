/*
 * Runnable posted after an unbind; it posts a MessageEvent with code 603 on the default EventBus.
 */
package app.device.single;

import message.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public class ReportTask implements Runnable {
    public ReportTask(SingleFragmentHolder singleFragmentHolder) {

    }

    @Override
    public void run() {
        EventBus.getDefault().post(new MessageEvent<>(603));
    }
}
