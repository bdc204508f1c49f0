/*
 * Builds protobuf Msg packets, logs each one by parsing it back, and hands the bytes to the
 * UdpClient singleton; it also stores device info from replies in LitePal. The outgoing methods
 * all serialize a Msg, pass the bytes through printPacket under this handler's lock, and then
 * send. Incoming replies reach saveDeviceInfo from UdpResultListener, which locks the same shared
 * instance while it writes saveResult and deviceDb. As a result, packet logging and record saving
 * on one instance run one at a time.
 */
package app.lan.udp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.ApMulSearchItemDeviceDb;
import com.belroria.imlibrary.protobuf.CombinDeviceInfoProto;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.udplibrary.bean.UDPResultBean;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import app.config.HostConfig;
import app.log.Logger2;
import net.udp.UdpClient;
import net.udp.UDPWorker;
import org.litepal.LitePal;

/**
 * @Description: 局域网设备信息的UDP处理
 */
public class DeviceInfoUdpHandler {

	/**
	 * Outcome of the last saveDeviceInfo write: the row count from update when the serial is
	 * already stored, or 1/0 from save when it is new; 0 until the first write.
	 */
	public int saveResult = 0;
	/**
	 * Holds the record last created for a serial that was not yet in the table; it is left
	 * unchanged when an existing record is updated instead.
	 */
	public ApMulSearchItemDeviceDb deviceDb;
	/**
	 * Volatile so the unlocked first check in getInstance sees a fully built instance.
	 */
	public static volatile DeviceInfoUdpHandler instance;
	/**
	 * Set by UdpResultListener to the sender IP of the latest result, before that result's data is
	 * parsed.
	 */
	public String deviceIp = null;

	/**
	 * The latest reply parsed by UdpResultListener.
	 */
	public MessageProtobuf.Msg lastMsg;
	/**
	 * Upserts a device record keyed by deviceSn, taken from replies with content type 803. The
	 * body is parsed as CombinDeviceInfo, the IP comes from info and the version from the head. If
	 * the serial exists, the first matching row is updated in place; otherwise a new row is saved.
	 * A null head or any other content type is ignored, and a body that fails to parse is only
	 * printed.
	 */
	public static void saveDeviceInfo(DeviceInfoUdpHandler deviceUdpHandler,MessageProtobuf.Msg msg, MessageProtobuf.Head head, UDPResultBean info) {
		synchronized (deviceUdpHandler) {
			if (head!=null) {
				try {
					if (head.getMsgContentType() == 803) {
						CombinDeviceInfoProto.CombinDeviceInfo body = CombinDeviceInfoProto.CombinDeviceInfo
								.parseFrom(msg.getBody());
						if (body == null) {
							return;
						}
						List<ApMulSearchItemDeviceDb> dbs = LitePal
								.where("deviceSn = ?",
										body.getDeviceSn())
								.find(ApMulSearchItemDeviceDb.class);

						// An empty result means the serial is new; if several rows share it, only
						// the first returned is updated.
						if (dbs != null&&dbs.size()!=0) {
							ApMulSearchItemDeviceDb dbExist = dbs.get(0);
							dbExist.parseDataByDeviceInfo(body);

							dbExist.setDeviceIp(info.ip);

							dbExist.setVersion(head.getVersion());
							// update(id) returns the number of rows changed, so saveResult is
							// normally 1 here and 0 if the row vanished.
							deviceUdpHandler.saveResult = dbExist.update(dbExist
									.getId());
						}else {
							deviceUdpHandler.deviceDb = null;
							deviceUdpHandler.deviceDb = new ApMulSearchItemDeviceDb();
							deviceUdpHandler.deviceDb.parseDataByDeviceInfo(body);

							deviceUdpHandler.deviceDb.setDeviceIp(info.ip);

							deviceUdpHandler.deviceDb.setVersion(head.getVersion());
							deviceUdpHandler.saveResult = deviceUdpHandler.deviceDb
									.save()?1:0;
						}


						Logger2.d("FspUdptManager", deviceUdpHandler.saveResult+";" + body.toString());
					}
				} catch (InvalidProtocolBufferException e) {
					e.printStackTrace();
				}
			}


		}
	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists yet.
	 */
	public static DeviceInfoUdpHandler getInstance() {
		if (instance == null) {
			synchronized (DeviceInfoUdpHandler.class) {
				if (instance == null) {
					instance = new DeviceInfoUdpHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Sends a head-only Msg to ip:port, with msgId and timestamp both taken from the clock in
	 * milliseconds and an empty extend.
	 */
	public void sendStatusReport(String ip, int port) {
		MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();

		MessageProtobuf.Head.Builder headB = MessageProtobuf.Head.newBuilder();

		headB.setMsgId(String.valueOf(System.currentTimeMillis()));

		headB.setMsgType(800);
		headB.setMsgContentType(802);
		headB.setTimeStamp(System.currentTimeMillis());
		headB.setStatusReport(1);
		headB.setExtend("");
		headB.setVersion(10000);
		msgBuilder.setHead(headB);

		byte[] data = msgBuilder.build().toByteArray();

		// Uses the same lock as printPacket; the network send below runs outside it.
		synchronized (this) {
			printPacket(data);
		}
		UdpClient.getInstance().send(ip, port, data);
	}

	/**
	 * Parses the bytes back into a Msg so the log shows what a receiver would decode. If they
	 * don't parse, and a handler is set, it posts a message with what 123 and a Throwable to the
	 * UdpClient handler; it never throws.
	 */
	public synchronized void printPacket(byte[] data) {

		MessageProtobuf.Msg msg = null;
		try {
			msg = MessageProtobuf.Msg.parseFrom(data);
			Logger2.d("FspUdptManager", "打包Head：" + msg.getHead().toString());
			if (msg.getBody() != null) {
				Logger2.d("FspUdptManager", "打包Body：" + msg.getBody().toString());
			} else {
				Logger2.d("FspUdptManager", "打包Body NULL");
			}
		} catch (InvalidProtocolBufferException e1) {
			e1.printStackTrace();

			UdpClient sender = UdpClient.getInstance();
			Handler handler = sender.handler;
			if (handler != null) {
				Message message = handler.obtainMessage();
				message.obj = new Throwable("Data Fromat Error");
				message.what = 123;
				sender.handler.sendMessage(message);
			}
		}
	}


	/**
	 * Like sendStatusReport, but the caller chooses type and content type, and status report and
	 * version take other fixed values. Extend is set only when it is non-empty, so a null or empty
	 * extend leaves the field at its protobuf default.
	 */
	public void sendMessage(String ip, int port, int msgType,
							int msgContentType, String extend) {
		MessageProtobuf.Msg.Builder builder = null;
		MessageProtobuf.Head.Builder head = null;

		builder = MessageProtobuf.Msg.newBuilder();
		head = MessageProtobuf.Head.newBuilder();

		head.setMsgId(String.valueOf(System.currentTimeMillis()));
		head.setMsgType(msgType);
		head.setMsgContentType(msgContentType);
		head.setTimeStamp(System.currentTimeMillis());
		head.setStatusReport(928);
		if (!TextUtils.isEmpty(extend)) {
			head.setExtend(extend);
		}
		head.setVersion(200000);
		builder.setHead(head);

		byte[] data = builder.build().toByteArray();

		synchronized (this) {
			printPacket(data);
		}
		UdpClient.getInstance().send(ip, port, data);
	}

	/**
	 * Sends bytes that are already a whole Msg to the UDP client's host and send port; before the
	 * client has run, to the stand-alone device's address on 5657.
	 */
	public synchronized void sendData(byte[] data) {
		printPacket(data);
		UdpClient client = UdpClient.getInstance();
		String ip = TextUtils.isEmpty(client.host) ? HostConfig.getHost(BaseApplication.getInstance()) : client.host;
		client.send(ip, client.sendPort, data);
	}

	/**
	 * Sets the client's stopped flag before closing its worker. If close throws, the error is
	 * printed and the worker field keeps its old value, because the null assignment is skipped.
	 */
	public void stopSender() {
		UdpClient sender = UdpClient.getInstance();
		Log.i("UDPSender", "stop");
		sender.stopped = true;
		try {
			UDPWorker worker = sender.worker;
			if (worker != null) {
				worker.close();
				sender.worker = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
