package app.device.single;

import message.MessageEvent;
import f.b.a.c_2;

/**
 * When run, builds a MessageEvent with code 603. It is scheduled 1000 ms after an unbind.
 */
public class ReportTask implements Runnable {
    public ReportTask(SingleFragmentHolder singleFragmentHolder) {

    }

    @Override
    public void run() {
        c_2.b().g(new MessageEvent<>(603));
    }
}
