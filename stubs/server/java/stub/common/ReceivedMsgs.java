// Part of the device stand-ins (stub.point, stub.lan, stub.im): finding and waiting for the
// MessageProtobuf.Msg messages a stand-in has received.
package stub.common;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import java.util.ArrayList;
import java.util.List;

public final class ReceivedMsgs {
    private ReceivedMsgs() {
    }

    /** The messages of this type and content type, in order. */
    public static List<MessageProtobuf.Msg> matching(List<MessageProtobuf.Msg> msgs, int msgType, int contentType) {
        List<MessageProtobuf.Msg> out = new ArrayList<>();
        for (MessageProtobuf.Msg msg : msgs) {
            if (msg.getHead().getMsgType() == msgType && msg.getHead().getMsgContentType() == contentType) {
                out.add(msg);
            }
        }
        return out;
    }

    /**
     * Waits until a message with this type and content type is in {@code msgs} and returns the latest one, or null
     * after the timeout. Whoever adds to {@code msgs} calls {@code lock.notifyAll()} while holding {@code lock}.
     */
    public static MessageProtobuf.Msg awaitLast(List<MessageProtobuf.Msg> msgs, Object lock, int msgType,
            int contentType, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (true) {
                List<MessageProtobuf.Msg> found = matching(msgs, msgType, contentType);
                if (!found.isEmpty()) {
                    return found.get(found.size() - 1);
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                lock.wait(left);
            }
        }
    }
}
