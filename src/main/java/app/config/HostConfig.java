package app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The addresses the app talks to on the local network, and the Wi-Fi state.
 * <p>
 * Each address can be set with a Java system property, which wins over the value read from the
 * network (tests point them at loopback stand-ins, e.g. 127.0.0.2):
 * <ul>
 * <li>{@value #PROP_POINT_HOST}: the stand-alone device (websocket 8255, FTP 2425, UDP 5657);
 * default the Wi-Fi gateway, which is the device while the phone is on its access point;</li>
 * <li>{@value #PROP_LAN_BROADCAST}: where LAN discovery datagrams go (UDP 26868 and 16868);
 * default the broadcast address of the Wi-Fi subnet, else 255.255.255.255;</li>
 * <li>{@value #PROP_LOCAL_IP}: this phone's own address, used to drop our own broadcasts;
 * default the Wi-Fi (else first site-local) IPv4 address.</li>
 * <li>{@value #PROP_IM_HOST} / {@value #PROP_IM_PORT}: the IM server of the long connection; default
 * the host and port the caller names.</li>
 * </ul>
 */
public class HostConfig {

    public static final String PROP_POINT_HOST = "ifan.point.host";
    public static final String PROP_LAN_BROADCAST = "ifan.lan.broadcast";
    public static final String PROP_LOCAL_IP = "ifan.lan.local";
    public static final String PROP_IM_HOST = "ifan.im.host";
    public static final String PROP_IM_PORT = "ifan.im.port";
    public static final String PROP_API_URL = "ifan.api.url";
    public static final String PROP_TEST_FTP_HOST = "ifan.test.ftp.host";

    public static final String ALL_BROADCAST = "255.255.255.255";

    /**
     * The stand-alone device's address: the property {@value #PROP_POINT_HOST}, else the Wi-Fi
     * gateway ("0.0.0.0" when there is none).
     */
    public static String getHost(Context context) {
        String configured = System.getProperty(PROP_POINT_HOST);
        if (!TextUtils.isEmpty(configured)) {
            return configured;
        }
        int gateway = 0;
        WifiManager wifi = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.getDhcpInfo() != null) {
            gateway = wifi.getDhcpInfo().gateway;
        }
        return intToIp(gateway);
    }

    /**
     * This phone's IPv4 address: the property {@value #PROP_LOCAL_IP}, else the Wi-Fi interface's
     * address, else the first site-local one, else "0.0.0.0".
     */
    public static String getLocalIp() {
        String configured = System.getProperty(PROP_LOCAL_IP);
        if (!TextUtils.isEmpty(configured)) {
            return configured;
        }
        InterfaceAddress address = findIpv4Address();
        return address == null ? "0.0.0.0" : address.getAddress().getHostAddress();
    }

    /**
     * Where LAN datagrams are sent: the property {@value #PROP_LAN_BROADCAST}, else the broadcast
     * address of the Wi-Fi subnet, else {@value #ALL_BROADCAST}.
     */
    public static String getBroadcastAddress() {
        String configured = System.getProperty(PROP_LAN_BROADCAST);
        if (!TextUtils.isEmpty(configured)) {
            return configured;
        }
        InterfaceAddress address = findIpv4Address();
        if (address != null && address.getBroadcast() != null) {
            return address.getBroadcast().getHostAddress();
        }
        return ALL_BROADCAST;
    }

    /**
     * Where the multi-device setup datagrams go (UDP 5657): the property {@value #PROP_LAN_BROADCAST}, else the
     * address the caller worked out.
     */
    public static String getBroadcastAddress(String defaultAddress) {
        return setting(PROP_LAN_BROADCAST, defaultAddress);
    }

    /** The cloud API's base URL: the property {@value #PROP_API_URL}, else the given default. */
    public static String getApiBaseUrl(String defaultUrl) {
        return setting(PROP_API_URL, defaultUrl);
    }

    /**
     * The IM server's host (long connection of NettyImManager): the property {@value #PROP_IM_HOST},
     * else the given default.
     */
    public static String getImHost(String defaultHost) {
        return setting(PROP_IM_HOST, defaultHost);
    }

    /**
     * The IM server's port: the property {@value #PROP_IM_PORT} when it is a number, else the given
     * default.
     */
    public static int getImPort(int defaultPort) {
        String configured = System.getProperty(PROP_IM_PORT);
        if (!TextUtils.isEmpty(configured)) {
            try {
                return Integer.parseInt(configured.trim());
            } catch (NumberFormatException e) {
                // Not a number: keep the default.
            }
        }
        return defaultPort;
    }

    /**
     * The FTP server the test screens use (TestFtpServiceRecycleFragment): the property
     * {@value #PROP_TEST_FTP_HOST}, else the given default.
     */
    public static String getTestFtpHost(String defaultHost) {
        return setting(PROP_TEST_FTP_HOST, defaultHost);
    }

    /** True when the active network is Wi-Fi and connected. */
    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
            if (capabilities != null) {
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** A DhcpInfo address (little-endian int) as dotted text. */
    public static String intToIp(int address) {
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "."
                + ((address >> 16) & 0xFF) + "." + ((address >>> 24) & 0xFF);
    }

    /**
     * The IPv4 address of the Wi-Fi interface (named wlan…), else of the first other interface that
     * is up, not loopback, and site-local.
     */
    private static InterfaceAddress findIpv4Address() {
        InterfaceAddress fallback = null;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
                    InetAddress inet = address.getAddress();
                    if (!(inet instanceof Inet4Address) || inet.isLoopbackAddress()) {
                        continue;
                    }
                    if (networkInterface.getName().startsWith("wlan")) {
                        return address;
                    }
                    if (fallback == null && inet.isSiteLocalAddress()) {
                        fallback = address;
                    }
                }
            }
        } catch (Exception e) {
            // No interface list (no network permission or none at all): no address.
        }
        return fallback;
    }

    /** The system property {@code key} when set, else the code's own value. */
    private static String setting(String key, String defaultValue) {
        String configured = System.getProperty(key);
        return TextUtils.isEmpty(configured) ? defaultValue : configured;
    }
}
