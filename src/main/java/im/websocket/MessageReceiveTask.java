/*
 * Decodes one received WebSocket frame as a protobuf Msg and routes it by message type;
 * CommunicationListener schedules it through CommonUtils.subscribeAsync. Status messages (type
 * 200) update CommunicationManager's deviceStatu, the BaseApplication brightness, volume and
 * angle, and a single stored status row; types 400, 500, 600 and 1000 become EventBus events. A
 * message of the same type as the last processed one arriving within 25 ms of it is skipped, using
 * the dedupe fields on the manager.
 */
package im.websocket;

import android.text.TextUtils;

import app.helper.ViewHelper;
import message.MessageEvent;
import app.rx.action.holder.ActionHolder;
import app.log.Logger2;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.google.protobuf.InvalidProtocolBufferException;

import org.greenrobot.eventbus.EventBus;

import okio.ByteString;

import org.litepal.LitePal;

public class MessageReceiveTask extends ActionHolder<ByteString> {
    public final CommunicationListener listener;
    public final ByteString payload;

    /**
     * target goes to ActionHolder while apply2 reads payload; CommunicationListener passes the
     * same frame for both.
     */
    public MessageReceiveTask(CommunicationListener listener, ByteString target, ByteString payload) {
        super(target);
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public Object apply2(ByteString o) {
        // The okio bytes are copied into a protobuf ByteString so parseFrom can read them.
        com.google.protobuf.ByteString tmp = com.google.protobuf.ByteString.copyFrom(payload.toByteArray());
        Logger2.d(CommunicationManager.class.getSimpleName(), ViewHelper.newBuilder("ByteString=").append(tmp.toString()).toString());
        //处理接收到的消息
        CommunicationManager manager = listener.manager;
        try {
            MessageProtobuf.Msg msg = MessageProtobuf.Msg.parseFrom(tmp);
            MessageProtobuf.Head head = msg.getHead();
            com.google.protobuf.ByteString body = msg.getBody();
            Logger2.d(CommunicationManager.class.getSimpleName(),
                    "接受：" + Thread.currentThread().getName() + ";msgHead=" + head.toString());
            long currentTimeMillis = System.currentTimeMillis();
            // 25毫秒内重复的同类型消息不处理
            if (currentTimeMillis - manager.lastTimestamp >= 25L || manager.lastMsgType != head.getMsgType()) {
                manager.lastMsgType = head.getMsgType();
                manager.lastTimestamp = currentTimeMillis;
                int msgType = head.getMsgType();
                if (msgType == 200) {
                    // parseFrom returns a message or throws; a malformed body throws
                    // InvalidProtocolBufferException into the outer catch before deviceStatu or
                    // any stored row changes.
                    DeviceStatuPro.DeviceStatu statu = DeviceStatuPro.DeviceStatu.parseFrom(body);
                    if (statu != null) {
                        Logger2.d(CommunicationManager.class.getSimpleName(), statu.toString());
                    }
                    manager.deviceStatu = statu;
                    // The table is emptied first, so afterwards it holds at most the one row
                    // written below with id 1.
                    LitePal.deleteAll(PointDeviceStatuInfoDb.class);
                    EventBus.getDefault().post(new MessageEvent<>(1, statu));
                    PointDeviceStatuInfoDb db = new PointDeviceStatuInfoDb();
                    db.setDataByProtoBuf(statu);
                    BaseApplication.brightness = statu.getBrightness();
                    BaseApplication.volumeSize = statu.getVolumeSize();
                    BaseApplication.angle = statu.getAngle();
                    int save;
                    // Right after deleteAll, find(1L) returns null unless another write came in
                    // between, so the insert path sets deviceId 10000 and id 1 and records 1 or 0;
                    // the update path records the changed row count.
                    if (LitePal.find(PointDeviceStatuInfoDb.class, 1L) == null) {
                        db.setDeviceId(10000L);
                        db.setId(1);
                        save = db.save() ? 1 : 0;
                    } else {
                        save = db.update(1L);
                    }
                    manager.dbSaveResult = save;
                } else if (msgType == 400) {
                    // Only content type 422 posts event 210: null when extend is empty, the string
                    // CONFIRMATION_DEVIC_PASSWORD otherwise.
                    if (head.getMsgContentType() == 422) {
                        if (TextUtils.isEmpty(head.getExtend())) {
                            EventBus.getDefault().post(new MessageEvent<>(210, null));
                        } else {
                            EventBus.getDefault().post(new MessageEvent<>(210, "CONFIRMATION_DEVIC_PASSWORD"));
                        }
                    }
                } else if (msgType == 500) {
                    // Types 500 and 600 forward the undecoded body as events 401 and 501; type
                    // 1000 decodes it as a FileList first. Any other type only updates the dedupe
                    // fields.
                    EventBus.getDefault().post(new MessageEvent<>(401, body));
                } else if (msgType == 600) {
                    EventBus.getDefault().post(new MessageEvent<>(501, body));
                } else if (msgType == 1000) {
                    PointFileListProto.FileList list = PointFileListProto.FileList.parseFrom(body);
                    EventBus.getDefault().post(new MessageEvent<>(2, list));
                }
                // Logged for every processed message, so the value may come from an earlier status
                // message.
                Logger2.d(CommunicationManager.class.getSimpleName(), "intDbSuc=" + manager.dbSaveResult);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }
}
