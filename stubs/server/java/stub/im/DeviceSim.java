// Stands in for one cloud device as the IM server sees it: a fan (single device), a splice box or a group,
// with the settings the app's commands change and the status report (DeviceStatu) built from them.
package stub.im;

import com.belroria.imlibrary.protobuf.BluetoothProto;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.WifiProto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Simulated state of one device, box or group, kept by {@link ImServer}. Fields are public so tests can read
 * and preset them; the server changes them under {@code synchronized (state)} of the shared cloud State.
 */
public class DeviceSim {

    public enum Kind { DEVICE, BOX, GROUP }

    /** Firmware version every simulated device starts with (>= 300226: showing the device info is 400/424 "show"). */
    public static final int DEFAULT_VERSION = 300301;
    /** Networks every device sees when it scans (600/601); the joined one is reported with statu 1. */
    public static final List<String> VISIBLE_WIFI = List.of("Office-2.4G", "Office-5G", "Guest");
    /** Bluetooth devices every device sees when it scans (500/501), name -> mac. */
    public static final Map<String, String> VISIBLE_BLUETOOTH = Map.of(
            "Speaker-01", "A4:C1:38:00:00:01", "Phone-02", "A4:C1:38:00:00:02");

    public final long id;
    public final Kind kind;
    /** SN of a device, auth code of a box, name of a group (refreshed from State on every report). */
    public String sn;
    public String name;
    public String model;

    public boolean online = true;
    public boolean turnOn = true;            // 401/402
    public boolean showInfo;                 // 413, 424 "show"/none: device info shown on the fan
    public int brightness = 80;              // 405
    public int volume = 50;                  // 404
    public int angle = 0;                    // 409, -180..180
    public int playMode = 1;                 // 408 sequential -> 1, 407 div -> 2, 406 random -> 3
    public boolean highQuality = true;       // 442 high / 443 low
    public String mode = "network";          // DeviceInfo.mode: network, cluster, wall, direct
    public int version = DEFAULT_VERSION;    // 412/419 install the server's firmware version
    public boolean autoUpgrade;              // 441 "1"/"0"
    public int reboots;                      // 403
    public int resets;                       // 432
    public int ledTest;                      // 426 value
    public int ledColour;                    // 430 value (1/2/4/8, 0 = off)
    public String danmu;                     // 427 extend (last text shown)
    public boolean playing = true;           // 300/313 extend "play" -> true, none -> false
    public String playingMedia = "";         // 300/301 Media.mediaId
    public int scheduleUpdates;              // 300/308 (schedule changed on the cloud)
    /** Media on the device, url -> download progress 0..100, in play order. */
    public final Map<String, Integer> media = new LinkedHashMap<>();

    public boolean wifiOn = true;            // 600/601 on, 602 off
    public String wifiName = VISIBLE_WIFI.get(0);
    public String wifiPwd = "";
    public int wifiStrength = 4;             // 0..4
    public int wirelessChannel = 6;
    public String wirelessFreq = "2.4G";
    public String wirelessRate = "72Mbps";
    public boolean bluetoothOn;              // 500/501 on, 502 off
    public String bluetoothMac = "";         // 500/504 paired device
    public int sdcardTotal = 16 * 1024 * 1024;   // KB

    /** The last command applied, written "msgType/msgContentType" (e.g. "400/405"), or null. */
    public String lastCommand;
    /** Every command applied, in order, written "msgType/msgContentType[:extend-or-value]". */
    public final List<String> commands = new ArrayList<>();

    public DeviceSim(long id, Kind kind) {
        this.id = id;
        this.kind = kind;
        if (kind == Kind.BOX) {
            mode = "wall";
        }
    }

    /** Factory reset (432): settings back to their defaults and media removed; the network stays joined. */
    public void reset() {
        turnOn = true;
        showInfo = false;
        brightness = 80;
        volume = 50;
        angle = 0;
        playMode = 1;
        highQuality = true;
        autoUpgrade = false;
        ledTest = 0;
        ledColour = 0;
        danmu = null;
        playing = true;
        playingMedia = "";
        media.clear();
        bluetoothOn = false;
        bluetoothMac = "";
        resets++;
    }

    public int pictureCount() {
        int n = 0;
        for (Map.Entry<String, Integer> e : media.entrySet()) {
            if (e.getValue() >= 100 && !isVideo(e.getKey())) {
                n++;
            }
        }
        return n;
    }

    public int videoCount() {
        int n = 0;
        for (Map.Entry<String, Integer> e : media.entrySet()) {
            if (e.getValue() >= 100 && isVideo(e.getKey())) {
                n++;
            }
        }
        return n;
    }

    static boolean isVideo(String url) {
        String u = url.toLowerCase(Locale.ROOT);
        int q = u.indexOf('?');
        if (q >= 0) {
            u = u.substring(0, q);
        }
        return u.endsWith(".mp4") || u.endsWith(".mov") || u.endsWith(".avi") || u.endsWith(".mkv")
                || u.endsWith(".rmvb") || u.endsWith(".3gp") || u.endsWith(".m3u8");
    }

    /** The status report the device sends (msgType 200 body). */
    public DeviceStatuPro.DeviceStatu toStatu() {
        DeviceStatuPro.DeviceStatu.Builder b = DeviceStatuPro.DeviceStatu.newBuilder()
                .setDeviceId(id)
                .setDeviceSn(sn == null ? "" : sn)
                .setWifiName(wifiOn ? wifiName : "")
                .setWifiStrength(wifiOn ? wifiStrength : 0)
                .setIsTurnOn(turnOn)
                .setBrightness(brightness)
                .setMotorSpeed(turnOn ? 1200 : 0)
                .setBluteStatu(bluetoothOn ? 0 : 1)      // the app reads 1 as "Bluetooth off"
                .setPlayingVideoId(playingMedia)
                .setAngle(angle)
                .setPlayMode(playMode)
                .setPicNum(pictureCount())
                .setVideoNum(videoCount())
                .setSdcardTotol(sdcardTotal)
                .setVolumeSize(volume)
                .setVersion(version)
                .setRoler(kind == Kind.BOX ? 1 : 0)
                .setIdWireless(wifiOn ? 1 : 0)
                .setWirelessIsOn(wifiOn)
                .setWirelessChannel(wifiOn ? wirelessChannel : 0)
                .setWirelessFreq(wifiOn ? wirelessFreq : "")
                .setWirelessRate(wifiOn ? wirelessRate : "");
        b.addDivTime(DeviceStatuPro.DeviceInfo.newBuilder()
                .setMode(mode)
                .setDeviceName(model == null ? "" : model));
        return b.build();
    }

    /** The Wi-Fi scan result (600 reply body): empty while Wi-Fi is off. */
    public WifiProto.Wifi wifiList() {
        WifiProto.Wifi.Builder b = WifiProto.Wifi.newBuilder();
        if (!wifiOn) {
            return b.build();
        }
        List<String> names = new ArrayList<>(VISIBLE_WIFI);
        if (!names.contains(wifiName)) {
            names.add(0, wifiName);
        }
        for (int i = 0; i < names.size(); i++) {
            b.addWifiInfo(WifiProto.WifiInfo.newBuilder()
                    .setName(names.get(i))
                    .setMac(String.format(Locale.ROOT, "3C:46:D8:00:%02X:%02X", id % 256, i + 1))
                    .setStatu(names.get(i).equals(wifiName) ? 1 : 0));
        }
        return b.build();
    }

    /** The Bluetooth scan result (500 reply body): empty while Bluetooth is off. */
    public BluetoothProto.Bluetooth bluetoothList() {
        BluetoothProto.Bluetooth.Builder b = BluetoothProto.Bluetooth.newBuilder();
        if (!bluetoothOn) {
            return b.build();
        }
        for (Map.Entry<String, String> e : new java.util.TreeMap<>(VISIBLE_BLUETOOTH).entrySet()) {
            b.addBluetoothInfo(BluetoothProto.BluetoothInfo.newBuilder()
                    .setName(e.getKey())
                    .setMac(e.getValue())
                    .setStatu(e.getValue().equalsIgnoreCase(bluetoothMac) ? 1 : 0));
        }
        return b.build();
    }

    @Override
    public String toString() {
        return kind + " " + id + " " + sn + (online ? "" : " offline") + " on=" + turnOn + " brightness=" + brightness
                + " volume=" + volume + " angle=" + angle + " playMode=" + playMode + " mode=" + mode
                + " version=" + version + " media=" + media;
    }
}
