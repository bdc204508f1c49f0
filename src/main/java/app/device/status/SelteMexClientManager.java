/*
 * Holds the app's view of fan-wall devices reached over TCP and sends them protobuf commands. The
 * constructor installs a callback on the shared TCP client. Through it, status reports upsert a
 * device into one of three lists by serial number and record the device's IP, and file lists are
 * cached by SN or by address. Control messages persist wall layouts and cluster membership through
 * the database helpers, and most updates are re-posted on EventBus. Each outgoing method builds a
 * Msg head from a type and content type, adds an optional body, and passes it to sendToDevice,
 * which finds the channel by matching the SN in the client's status map.
 */
package app.device.status;

import app.net.tcp.ClientCallback;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.imlibrary.protobuf.DeviceControlProto;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.LAN;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.google.protobuf.ByteString;

import app.net.tcp.CloseAction;
import app.net.tcp.SelteMexTcpClient;
import app.util.CommonUtils;
import app.log.Logger2;
import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.litepal.LitePal;

/**
 * 风扇墙设备客户端单例管理器
 */
public class SelteMexClientManager {
    /**
     * Created lazily by getInstance; because every construction replaces the TCP client's
     * callback, events go to whichever manager was built last.
     */
    public static SelteMexClientManager instance;

    /**
     * Each status list holds one entry per SN in practice: a report replaces every entry with that
     * SN, or appends if there was none, and onTcpDisConnect removes them; selteMexDevices is fed
     * by onDeviceStatus, liveDevices by onSpliceDeviceStatus, lanDevices by onClusterDeviceStatus.
     */
    public List<DeviceStatuPro.DeviceStatu> selteMexDevices = new ArrayList<>();
    public List<DeviceStatuPro.DeviceStatu> liveDevices = new ArrayList<>();
    public List<DeviceStatuPro.DeviceStatu> lanDevices = new ArrayList<>();
    /**
     * Latest file list per SN from onSpliceFileList; disconnectAll clears this map but not
     * fileListsByIp.
     */
    public Map<String, PointFileListProto.FileList> fileListsBySn = new ConcurrentHashMap<>();
    /**
     * Keyed by the raw address string passed to onClusterFileList, not by the IP extracted
     * elsewhere.
     */
    public Map<String, PointFileListProto.FileList> fileListsByIp = new ConcurrentHashMap<>();
    /**
     * SN to bare IP, written by all three status callbacks and searched by value in
     * onOperationFeedback to turn a feedback address back into an SN.
     */
    public Map<String, String> deviceAddresses = new ConcurrentHashMap<>();
    /**
     * This class never adds to it; onClusterDeviceStatus hands each entry to
     * DeviceStatuDispatcher, and disconnectAll leaves it intact.
     */
    public Map<String, List<String>> lanClusterMembers = new ConcurrentHashMap<>();

    public SelteMexClientManager() {
        // Assigning the callback here replaces any earlier one on the TCP client singleton.
        SelteMexTcpClient.getInstance().callback = new ClientCallback() {
            public void onSpliceDeviceStatus(String address, DeviceStatuPro.DeviceStatu deviceStatu) {
                // 将设备添加到 liveDevices，更新地址映射
                SelteMexClientManager.getInstance().requestDeviceStatus(deviceStatu.getDeviceSn());
                // The status request above is sent before this list update; sendToDevice routes by
                // the TCP client's own status map, so the request does not depend on liveDevices.
                boolean updated = false;
                // The scan does not stop at the first hit, so every entry with this SN is
                // replaced; entries that are null or lack an SN are skipped, and the device is
                // appended only when nothing matched.
                for (int i = 0; i < liveDevices.size(); i++) {
                    if (liveDevices.get(i) != null && liveDevices.get(i).getDeviceSn() != null
                            && liveDevices.get(i).getDeviceSn().equals(deviceStatu.getDeviceSn())) {
                        liveDevices.set(i, deviceStatu);
                        updated = true;
                    }
                }
                if (!updated) {
                    liveDevices.add(deviceStatu);
                }
                String ip = address.substring(1, address.indexOf(":"));
                // The containsKey/replace/put sequence leaves the map as a single put would.
                if (deviceAddresses.containsKey(deviceStatu.getDeviceSn())) {
                    deviceAddresses.replace(deviceStatu.getDeviceSn(), ip);
                } else {
                    deviceAddresses.put(deviceStatu.getDeviceSn(), ip);
                }
                // Event 257 carries the live device's status; the upload manager is then told this
                // SN changed, so it can re-check that device's media.
                EventBus.getDefault().post(new MessageEvent<>(257, deviceStatu));
                MediaUploadManager.getInstance().onDeviceStatusChanged(deviceStatu.getDeviceSn());
            }

            public void onOperationFeedback(String address, int msgType) {
                // 通过IP查找SN并发送反馈
                Logger2.info("SelteMexClientManager", address + "didSelteMexFeedback,msg=" + msgType);
                // Same IP extraction as in the status callbacks, so it matches the values stored
                // in deviceAddresses.
                String ip = address.substring(1, address.indexOf(":"));
                // The reference keeps its initial literal unless the setter walking
                // deviceAddresses with this IP replaces it; the != test below compares identity
                // with that literal, so only a replaced, non-null value is taken as the SN.
                AtomicReference filList = new AtomicReference("");
                deviceAddresses.forEach(new MatchingStringRefSetter(ip, filList));
                if (filList.get() != null && filList.get() != "") {
                    String sn = (String) filList.get();
                    List<String> list = new ArrayList<>();
                    list.add(sn);
                    // The feedback's msgType is reused as the event code, with the SN wrapped in a
                    // one-element list.
                    EventBus.getDefault().post(new MessageEvent<>(msgType, list));
                }
            }

            public void onSpliceFileList(String sn, PointFileListProto.FileList fileList) {
                // Upserts by SN, then posts 258 with the new list.
                if (fileListsBySn.containsKey(sn)) {
                    fileListsBySn.replace(sn, fileList);
                } else {
                    fileListsBySn.put(sn, fileList);
                }
                EventBus.getDefault().post(new MessageEvent<>(258, fileList));
            }

            public void onSpliceControl(LAN.VideoWallControl videoWallControl) {
                // 视频墙拼接控制，含位置信息
                if (videoWallControl.getUuid() == null || videoWallControl.getUuid() == "") {
                    Logger2.info("SelteMexClientManager", "拼接uuid不存在");
                    return;
                }
                // Finds or creates the wall record for the uuid, and a new record gets userID 0;
                // the name is set before the pos checks, but nothing is saved if they fail.
                BoxRatioDb boxRatioDb = CommonUtils.findBoxRatio(videoWallControl.getUuid());
                if (boxRatioDb == null) {
                    boxRatioDb = new BoxRatioDb();
                    boxRatioDb.setFanID(videoWallControl.getUuid());
                    boxRatioDb.setUserID(0L);
                }
                boxRatioDb.setName(videoWallControl.getName());
                List<Integer> pos = videoWallControl.getPosList();
                // pos must hold rows, columns, then this device's X and Y; e.g. [2,3,1,0] saves a
                // 2×3 wall and places the device at X=1, Y=0, while fewer than four entries or a
                // zero row or column count ends handling without saving.
                if (pos == null || pos.size() < 4) {
                    Logger2.info("SelteMexClientManager", "拼接pos数量不足,size=" + (pos == null ? 0 : pos.size()));
                    return;
                }
                if (pos.get(0).intValue() == 0 || pos.get(1).intValue() == 0) {
                    Logger2.info("SelteMexClientManager", "拼接pos.get(0)=" + pos.get(0) + ",pos.get(1)=" + pos.get(1));
                    return;
                }
                boxRatioDb.setRows(pos.get(0).intValue());
                boxRatioDb.setCols(pos.get(1).intValue());
                // Only a positive result from saveBoxRatio leads to the device record being
                // written.
                if (CommonUtils.saveBoxRatio(boxRatioDb) > 0) {
                    String fanID = boxRatioDb.getFanID();
                    int i = pos.get(2).intValue();
                    int i2 = pos.get(3).intValue();
                    // Looks for a device already stored in the same wall at the same X/Y slot.
                    List find = LitePal.where("FanID = ? and X = ?  and Y = ? ", fanID, i + "", i2 + "").find(DeviceDb.class);
                    DeviceDb deviceDb = null;
                    DeviceDb existingDevice = (find == null || find.size() == 0) ? null : (DeviceDb) find.get(0);
                    // An existing occupant of the slot is deleted; in both branches deviceDb stays
                    // null, so a fresh DeviceDb with blank defaults is built below every time.
                    if (existingDevice != null) {
                        CommonUtils.deleteDeviceById(existingDevice.getID());
                        Logger2.info("SelteMexClientManager", existingDevice.getSnCode() + "设备已存在,先删除再保存");
                    } else {
                        deviceDb = existingDevice;
                    }
                    if (deviceDb == null) {
                        deviceDb = new DeviceDb();
                        deviceDb.setDeviceName("");
                        deviceDb.setDeviceWifiMac("");
                        deviceDb.setDeviceWifiName("");
                        deviceDb.setDeviceIP("");
                        deviceDb.setDeviceVersion(0);
                        deviceDb.setTranslationX(0.0f);
                        deviceDb.setTranslationY(0.0f);
                        deviceDb.setWifiSignal(0);
                        deviceDb.setDevSort(0);
                        deviceDb.setNetworkStatus("");
                        deviceDb.setIsBing(false);
                        deviceDb.setRefreshCount(0);
                        deviceDb.setAgele(0);
                        deviceDb.setImg("");
                    }
                    // The record takes the wall's FanID, the target SN and the slot position, and
                    // is marked online.
                    deviceDb.setFanID(boxRatioDb.getFanID());
                    deviceDb.setSnCode(videoWallControl.getTarget());
                    deviceDb.setX(pos.get(2).intValue());
                    deviceDb.setY(pos.get(3).intValue());
                    deviceDb.setIsOnLine(true);
                    // isHost comes from the device's role in liveDevices (role > 0 means host),
                    // and is false when the SN is not live.
                    DeviceStatuPro.DeviceStatu findLiveDevice = SelteMexClientManager.getInstance().findLiveDevice(videoWallControl.getTarget());
                    if (findLiveDevice != null) {
                        deviceDb.setIsHost(findLiveDevice.getRoler() > 0);
                    } else {
                        deviceDb.setIsHost(false);
                    }
                    CommonUtils.saveDevice(deviceDb);
                }
            }

            public void onClusterDeviceStatus(String address, DeviceStatuPro.DeviceStatu deviceStatu) {
                // 将设备添加到 lanDevices，更新地址映射并通知集群成员
                boolean updated = false;
                // Same upsert as for liveDevices: every entry with this SN is replaced, otherwise
                // the status is appended.
                for (int i = 0; i < lanDevices.size(); i++) {
                    if (lanDevices.get(i) != null && lanDevices.get(i).getDeviceSn() != null
                            && lanDevices.get(i).getDeviceSn().equals(deviceStatu.getDeviceSn())) {
                        lanDevices.set(i, deviceStatu);
                        updated = true;
                    }
                }
                if (!updated) {
                    lanDevices.add(deviceStatu);
                }
                String ip = address.substring(1, address.indexOf(":"));
                if (deviceAddresses.containsKey(deviceStatu.getDeviceSn())) {
                    deviceAddresses.replace(deviceStatu.getDeviceSn(), ip);
                } else {
                    deviceAddresses.put(deviceStatu.getDeviceSn(), ip);
                }
                // Event 269 carries the cluster device's status, which is also posted for plain
                // device reports in onDeviceStatus.
                EventBus.getDefault().post(new MessageEvent<>(269, deviceStatu));
                MediaUploadManager.getInstance().onDeviceStatusChanged(deviceStatu.getDeviceSn());
                // Every cluster-member entry is passed, together with the new status, to
                // DeviceStatuDispatcher.
                lanClusterMembers.forEach(new DeviceStatuDispatcher(deviceStatu));
                // A status request for this SN goes out 100 ms later on the main handler; unlike
                // onSpliceDeviceStatus, it follows the list update.
                BaseApplication.mainHandler.postDelayed(new Runnable() {
                    public void run() {
                        getInstance().requestDeviceStatus(deviceStatu.getDeviceSn());
                    }
                }, 100L);
            }

            public void onClusterFileList(String address, PointFileListProto.FileList fileList) {
                // Upserts by the raw address string, then posts 267 with the list.
                if (fileListsByIp.containsKey(address)) {
                    fileListsByIp.replace(address, fileList);
                } else {
                    fileListsByIp.put(address, fileList);
                }
                EventBus.getDefault().post(new MessageEvent<>(267, fileList));
            }

            public void onClusterControl(LAN.VideoWallControl videoWallControl) {
                // 视频墙集群设备控制
                if (videoWallControl.getUuid() == null || videoWallControl.getUuid() == "") {
                    Logger2.info("SelteMexClientManager", "集群uuid不存在");
                    return;
                }
                // A new LanClusterDb is built on every call, with userID 0, and saved; only a
                // positive save result goes on to the membership record.
                LanClusterDb lanClusterDb = new LanClusterDb();
                lanClusterDb.setLanID(videoWallControl.getUuid());
                lanClusterDb.setName(videoWallControl.getName());
                lanClusterDb.setUserID(0L);
                if (CommonUtils.saveLanCluster(lanClusterDb) > 0) {
                    // Reuses the membership record for this cluster and target SN, or creates one
                    // with an empty name and not bound.
                    LanClusterDeviceDb findLanClusterDevice = CommonUtils.findLanClusterDevice(lanClusterDb.getLanID(), videoWallControl.getTarget());
                    if (findLanClusterDevice == null) {
                        findLanClusterDevice = new LanClusterDeviceDb();
                        findLanClusterDevice.setDeviceName("");
                        findLanClusterDevice.setIsBing(false);
                    }
                    findLanClusterDevice.setLanID(lanClusterDb.getLanID());
                    findLanClusterDevice.setSnCode(videoWallControl.getTarget());
                    findLanClusterDevice.setIsOnLine(true);
                    // isHost is taken from the target's role in lanDevices, and is false when the
                    // SN is absent there.
                    DeviceStatuPro.DeviceStatu findLanDevice = SelteMexClientManager.getInstance().findLanDevice(videoWallControl.getTarget());
                    if (findLanDevice != null) {
                        findLanClusterDevice.setIsHost(findLanDevice.getRoler() > 0);
                    } else {
                        findLanClusterDevice.setIsHost(false);
                    }
                    CommonUtils.saveLanClusterDevice(findLanClusterDevice);
                }
            }

            public void onDeviceStatus(String address, DeviceStatuPro.DeviceStatu deviceStatu) {
                // 将设备添加到 selteMexDevices，更新地址映射
                boolean updated = false;
                // Same upsert as the other status lists, applied to selteMexDevices.
                for (int i = 0; i < selteMexDevices.size(); i++) {
                    if (selteMexDevices.get(i) != null && selteMexDevices.get(i).getDeviceSn() != null
                            && selteMexDevices.get(i).getDeviceSn().equals(deviceStatu.getDeviceSn())) {
                        selteMexDevices.set(i, deviceStatu);
                        updated = true;
                    }
                }
                if (!updated) {
                    selteMexDevices.add(deviceStatu);
                }
                String ip = address.substring(1, address.indexOf(":"));
                if (deviceAddresses.containsKey(deviceStatu.getDeviceSn())) {
                    deviceAddresses.replace(deviceStatu.getDeviceSn(), ip);
                } else {
                    deviceAddresses.put(deviceStatu.getDeviceSn(), ip);
                }
                // Both 270 and 269 are posted, so listeners to the cluster status event also
                // receive plain device reports.
                EventBus.getDefault().post(new MessageEvent<>(270, deviceStatu));
                EventBus.getDefault().post(new MessageEvent<>(269, deviceStatu));
                MediaUploadManager.getInstance().onDeviceStatusChanged(deviceStatu.getDeviceSn());
            }

            public void onTcpDisConnect(String address, String sn) {
                // The device is no longer live: it leaves every list, and sends to its SN are
                // dropped until it reports again.
                Logger2.info("SelteMexClientManager", address + "断开连接,sn=" + sn);
                selteMexDevices.removeIf(status -> status != null && sn.equals(status.getDeviceSn()));
                liveDevices.removeIf(status -> status != null && sn.equals(status.getDeviceSn()));
                lanDevices.removeIf(status -> status != null && sn.equals(status.getDeviceSn()));
                // The cached file lists in fileListsBySn and fileListsByIp keep their entries for
                // this SN.
                deviceAddresses.remove(sn);
            }

            public void eventBusdeviceOffine(String sn) {
                // 259 is the LAN-device offline event the wall and cluster screens redraw on.
                EventBus.getDefault().post(new MessageEvent<>(259, sn));
            }
        };
    }

    /**
     * Synchronized, so concurrent first calls build a single instance and therefore install only
     * one callback.
     */
    public static synchronized SelteMexClientManager getInstance() {
        if (instance == null) {
            instance = new SelteMexClientManager();
        }
        return instance;
    }

    public void disconnectAll() {
        SelteMexTcpClient tcpClient = SelteMexTcpClient.getInstance();
        Logger2.info("SelteMexTcpClient", "关闭所有连接:" + tcpClient.channels.size());
        // CloseAction is applied to every channel entry; the second log shows how many channels
        // remain in the map immediately afterwards.
        tcpClient.channels.forEach(CloseAction.INSTANCE);
        Logger2.info("SelteMexTcpClient", "当前总连接:" + tcpClient.channels.size());
        // Clears the device lists, the SN file lists and the address map; fileListsByIp and
        // lanClusterMembers are kept.
        selteMexDevices.clear();
        liveDevices.clear();
        lanDevices.clear();
        fileListsBySn.clear();
        deviceAddresses.clear();
    }

    /**
     * Sends a body-less message: type 2816, the caller's content type, the current millisecond
     * time as msgId, and the default locale's language.
     */
    public final void sendCommand(String sn, int contentType) {
        MessageProtobuf.Msg.Builder newBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder newBuilder2 = MessageProtobuf.Head.newBuilder();
        newBuilder2.setMsgId(String.valueOf(System.currentTimeMillis()));
        newBuilder2.setMsgType(2816);
        newBuilder2.setMsgContentType(contentType);
        newBuilder2.setLanguage(Locale.getDefault().getLanguage());
        newBuilder.setHead(newBuilder2.build());
        sendToDevice(sn, newBuilder.build());
    }

    /**
     * Wraps a prebuilt body in a type 2560 / content 2563 head with no msgId or language; the
     * three VideoWallControl senders below go through it.
     */
    public final void sendBody(String sn, ByteString body) {
        MessageProtobuf.Msg.Builder newBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder newBuilder2 = MessageProtobuf.Head.newBuilder();
        newBuilder2.setMsgType(2560);
        newBuilder2.setMsgContentType(2563);
        newBuilder.setHead(newBuilder2.build());
        newBuilder.setBody(body);
        sendToDevice(sn, newBuilder.build());
    }

    /**
     * Type 2560 / content 2566 message whose body is a VideoWallControl targeting the same SN it
     * is sent to.
     */
    public void requestDeviceStatus(String str) {
        MessageProtobuf.Msg.Builder newBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder newBuilder2 = MessageProtobuf.Head.newBuilder();
        newBuilder2.setMsgType(2560);
        newBuilder2.setMsgContentType(2566);
        newBuilder.setHead(newBuilder2.build());
        LAN.VideoWallControl.Builder newBuilder3 = LAN.VideoWallControl.newBuilder();
        newBuilder3.setTarget(str);
        newBuilder.setBody(newBuilder3.build().toByteString());
        sendToDevice(str, newBuilder.build());
    }

    /**
     * Sends flag 2 for the uuid to sn; the target field is sn only when includeTarget is true, and
     * empty otherwise.
     */
    public void sendClusterUpdate(String uuid, String sn, boolean includeTarget) {
        LAN.VideoWallControl.Builder newBuilder = LAN.VideoWallControl.newBuilder();
        newBuilder.setFlag(2);
        newBuilder.setUuid(uuid);
        String str = includeTarget ? sn : "";
        newBuilder.setTarget(str);
        sendBody(sn, newBuilder.build().toByteString());
    }

    /**
     * Flag 1 layout message; pos is i, i2, i3, i4 followed by two zeros, six entries in all, and
     * onSpliceControl reads incoming pos in the order rows, columns, X, Y.
     */
    public void sendWallLayout(String uuid, String name, String target, int i, int i2, int i3, int i4) {
        LAN.VideoWallControl.Builder newBuilder = LAN.VideoWallControl.newBuilder();
        newBuilder.setFlag(1);
        newBuilder.setUuid(uuid);
        newBuilder.setName(name);
        newBuilder.setTarget(target);
        newBuilder.addPos(i);
        newBuilder.addPos(i2);
        newBuilder.addPos(i3);
        newBuilder.addPos(i4);
        newBuilder.addPos(0);
        newBuilder.addPos(0);
        Logger2.d("SelteMexClientManager", "control=" + newBuilder.toString());
        sendBody(target, newBuilder.build().toByteString());
    }

    /**
     * Flag 4 message for the uuid, targeting and sent to the same SN.
     */
    public void sendClusterRemove(String uuid, String sn) {
        LAN.VideoWallControl.Builder newBuilder = LAN.VideoWallControl.newBuilder();
        newBuilder.setFlag(4);
        newBuilder.setUuid(uuid);
        newBuilder.setTarget(sn);
        sendBody(sn, newBuilder.build().toByteString());
    }

    /**
     * Type 400 message carrying the caller's content type and extend string in the head, plus a
     * DeviceControl body holding value.
     */
    public final void sendDeviceControl(String sn, int contentType, int value, String extend) {
        MessageProtobuf.Msg.Builder newBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder newBuilder2 = MessageProtobuf.Head.newBuilder();
        newBuilder2.setMsgId(String.valueOf(System.currentTimeMillis()));
        newBuilder2.setMsgType(400);
        newBuilder2.setMsgContentType(contentType);
        newBuilder2.setLanguage(Locale.getDefault().getLanguage());
        newBuilder2.setExtend(extend);
        newBuilder.setHead(newBuilder2.build());
        DeviceControlProto.DeviceControl.Builder newBuilder3 = DeviceControlProto.DeviceControl.newBuilder();
        newBuilder3.setValue(value);
        newBuilder.setBody(newBuilder3.build().toByteString());
        sendToDevice(sn, newBuilder.build());
    }

    /**
     * Type 2560 / content 2562 with a MediaControl of flag 3 and no media entries;
     * sendMediaRemoval uses the same head with flag 2 and a list of entries.
     */
    public void deleteAllMedia(String sn) {
        MessageProtobuf.Msg.Builder newBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder newBuilder2 = MessageProtobuf.Head.newBuilder();
        newBuilder2.setMsgId(String.valueOf(System.currentTimeMillis()));
        newBuilder2.setMsgType(2560);
        newBuilder2.setMsgContentType(2562);
        newBuilder2.setLanguage(Locale.getDefault().getLanguage());
        newBuilder.setHead(newBuilder2.build());
        LAN.MediaControl.Builder newBuilder3 = LAN.MediaControl.newBuilder();
        newBuilder3.setFlag(3);
        Logger2.info("SelteMexClientManager", sn + "删除媒体,msg=" + newBuilder3.toString());
        newBuilder.setBody(newBuilder3.build().toByteString());
        sendToDevice(sn, newBuilder.build());
    }

    public void sendMediaRemoval(String sn, List<PlayFileInfoDb> list) {
        MessageProtobuf.Msg.Builder newBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder newBuilder2 = MessageProtobuf.Head.newBuilder();
        newBuilder2.setMsgId(String.valueOf(System.currentTimeMillis()));
        newBuilder2.setMsgType(2560);
        newBuilder2.setMsgContentType(2562);
        newBuilder2.setLanguage(Locale.getDefault().getLanguage());
        newBuilder.setHead(newBuilder2.build());
        ArrayList arrayList = new ArrayList();
        // The collector fills arrayList from the file records; each collected entry builder is
        // then added as a media source.
        list.forEach(new MediaEntryListCollector(arrayList));
        LAN.MediaControl.Builder newBuilder3 = LAN.MediaControl.newBuilder();
        newBuilder3.setFlag(2);
        arrayList.forEach((Consumer<LAN.MediaEntry.Builder>) mediaEntry -> newBuilder3.addMediaSource(mediaEntry));
        Logger2.info("SelteMexClientManager", sn + "删除媒体,msg=" + newBuilder3.toString());
        newBuilder.setBody(newBuilder3.build().toByteString());
        sendToDevice(sn, newBuilder.build());
    }

    /**
     * Control content type 420 with value 0; broadcastPing uses the same type 400 / 420 head but
     * sends no body and writes to every channel.
     */
    public void sendReset(String sn) {
        sendDeviceControl(sn, 420, 0, "");
    }

    /**
     * sendControlCode and sendControlCodeAlt send the same message: the given content type with
     * value 0 and an empty extend.
     */
    public void sendControlCode(String sn, int code) {
        sendDeviceControl(sn, code, 0, "");
    }
    public void sendControlCodeAlt(String sn, int code) {
        sendDeviceControl(sn, code, 0, "");
    }

    /**
     * Returns null for an SN that has not reported a status, or whose connection was closed since.
     */
    public String getDeviceAddress(String sn) {
        return deviceAddresses.get(sn);
    }

    /**
     * Returns whatever the setter stored while walking liveDevices, or null if it stored nothing.
     */
    public DeviceStatuPro.DeviceStatu findLiveDevice(String sn) {
        AtomicReference atomicReference = new AtomicReference();
        liveDevices.forEach(new DeviceSnStatuRefSetter(sn, atomicReference));
        return (DeviceStatuPro.DeviceStatu) atomicReference.get();
    }

    /**
     * Same lookup as findLiveDevice, run over lanDevices.
     */
    public DeviceStatuPro.DeviceStatu findLanDevice(String sn) {
        AtomicReference atomicReference = new AtomicReference();
        lanDevices.forEach(new DeviceStatuRefSetter(sn, atomicReference));
        return (DeviceStatuPro.DeviceStatu) atomicReference.get();
    }

    /**
     * Writes the same message to every channel in the client's map, without an SN lookup or an
     * isActive check.
     */
    public void broadcastPing() {
        MessageProtobuf.Msg.Builder newBuilder = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder newBuilder2 = MessageProtobuf.Head.newBuilder();
        newBuilder2.setMsgType(400);
        newBuilder2.setMsgContentType(420);
        newBuilder.setHead(newBuilder2.build());
        SelteMexTcpClient tcpClient = SelteMexTcpClient.getInstance();
        MessageProtobuf.Msg msg = newBuilder.build();
        Logger2.info("SelteMexTcpClient", "当前总连接:" + tcpClient.channels.size());
        for (Map.Entry<Integer, Channel> entry : tcpClient.channels.entrySet()) {
            entry.getValue().writeAndFlush(msg);
        }
    }

    /**
     * The flag starts false and only the setter walking liveDevices can raise it.
     */
    public boolean hasLiveDevice(String sn) {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        liveDevices.forEach(new DeviceSnFlagSetter(sn, atomicBoolean));
        return atomicBoolean.get();
    }

    public boolean hasLanDevice(String sn) {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        lanDevices.forEach(new DeviceSnAtomicFlagSetter(sn, atomicBoolean));
        return atomicBoolean.get();
    }

    /**
     * Uses the first entry in the client's deviceStatuses whose SN equals sn. An unknown SN
     * returns silently, and an inactive channel is only logged. Exceptions, including one from a
     * null DeviceSn in that map, are caught and logged, so callers never learn whether the send
     * succeeded.
     */
    public void sendToDevice(String sn, MessageProtobuf.Msg msg) {
        SelteMexTcpClient tcpClient = SelteMexTcpClient.getInstance();
        try {
            Logger2.info("SelteMexTcpClient", "发送数据,sn=" + sn);
            // 根据设备SN查找对应连接
            Integer channelKey = null;
            for (Map.Entry<Integer, DeviceStatuPro.DeviceStatu> entry : tcpClient.deviceStatuses.entrySet()) {
                if (entry.getValue().getDeviceSn().equals(sn)) {
                    channelKey = entry.getKey();
                    break;
                }
            }
            if (channelKey == null) {
                return;
            }
            Channel channel = tcpClient.channels.get(channelKey);
            if (channel != null) {
                if (channel.isActive()) {
                    channel.writeAndFlush(msg);
                    Logger2.info("SelteMexTcpClient", channel.remoteAddress() + "发送数据,msg=" + msg.toString());
                    return;
                }
                Logger2.info("SelteMexTcpClient", channel.remoteAddress() + "发送失败,isActive=" + channel.isActive());
            }
        } catch (Exception e) {
            Logger2.info("SelteMexTcpClient", sn + "发送数据,error=" + e.getMessage());
        }
    }
}
