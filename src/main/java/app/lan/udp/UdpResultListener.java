/*
 * Receives UDP results on behalf of a DeviceInfoUdpHandler. Each non-null result records the
 * sender IP and the parsed Msg on the owner, then goes to DeviceInfoUdpHandler.saveDeviceInfo,
 * which locks on that owner. Start, completion and errors are only logged.
 */
package app.lan.udp;

import android.util.Log;

import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.udplibrary.bean.UDPResultBean;
import com.google.protobuf.InvalidProtocolBufferException;

import app.log.Logger2;
import app.udp.callback.UdpResultCallback;

public class UdpResultListener extends UdpResultCallback {

    public final DeviceInfoUdpHandler owner;

    public UdpResultListener(DeviceInfoUdpHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        Log.e("FspUdptManager", "onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("FspUdptManager", "onError" + throwable.toString());
    }

    @Override
    public void onResult(UDPResultBean result) {
        if (result == null) {
            return;
        }
        owner.deviceIp = result.ip;

        try {
            Logger2.d("FspUdptManager", "receiveIp=" + owner.deviceIp + ";port=" + result.port
                    + ";");
            // If parsing throws, lastMsg keeps its earlier value and only deviceIp has changed.
            owner.lastMsg = MessageProtobuf.Msg.parseFrom(result.resultData);
            if (owner.lastMsg == null) {
                return;
            }
            Logger2.d("FspUdptManager", "MsgContentType=" + owner.lastMsg.getHead().getMsgContentType());
            DeviceInfoUdpHandler.saveDeviceInfo(owner,owner.lastMsg, owner.lastMsg.getHead(), result);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        Log.e("FspUdptManager", "onStart");
    }
}
