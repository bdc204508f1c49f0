package app.device.status;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.LAN;
import com.belroria.imlibrary.protobuf.PointFileListProto;

/**
 * What the TCP link to the LAN devices (port 36869) reports. ClientHandler calls these for each
 * message it reads, choosing by the head's toOperateType: 8 is a fan wall (splice), 16 a LAN
 * cluster, anything else a device on its own. SelteMexTcpClient calls the last two when a
 * channel that had reported a status closes. address is the channel's remote address as
 * netty prints it ("/ip:port").
 */
public interface WallEvents {

    /** Status report (type 200 or 1002) of a device outside a wall or cluster. */
    void onDeviceStatus(String address, DeviceStatuPro.DeviceStatu deviceStatu);

    /** Status report of a fan-wall device (toOperateType 8). */
    void onSpliceDeviceStatus(String address, DeviceStatuPro.DeviceStatu deviceStatu);

    /** Status report of a LAN-cluster device (toOperateType 16). */
    void onClusterDeviceStatus(String address, DeviceStatuPro.DeviceStatu deviceStatu);

    /** Feedback (type 900, or 2560 other than 2567): the head's content type. */
    void onOperationFeedback(String address, int msgContentType);

    /** Wall layout sent by a device (2560/2567, toOperateType 8). */
    void onSpliceControl(LAN.VideoWallControl videoWallControl);

    /** Cluster membership sent by a device (2560/2567, toOperateType 16). */
    void onClusterControl(LAN.VideoWallControl videoWallControl);

    /** Media list of a wall (type 1000, toOperateType 8); msgId carries the wall's id. */
    void onSpliceFileList(String msgId, PointFileListProto.FileList fileList);

    /** Media list of a cluster (type 1000, toOperateType 16); msgId carries the cluster's id. */
    void onClusterFileList(String msgId, PointFileListProto.FileList fileList);

    /** The channel to the device with this SN closed. */
    void onTcpDisConnect(String address, String sn);

    /** Tells the screens that the device with this SN went offline. */
    void eventBusdeviceOffine(String sn);
}
