// Stand-in for com.inuker.bluetooth.library.BluetoothClient (BluetoothKit, com.inuker.bluetooth:library
// 1.4.0), which is not served. There is no radio behind it: it plays the fan devices that the setup
// screens look for. A search finds the devices in DEVICES ("iFAN-..." and "F3-..."), a connect to one of
// them succeeds, each write is kept in WRITES (which tests read) and a read answers with the last value
// written to that characteristic. As in the library, every callback runs on the main thread.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {

    /**
     * The devices in range: {name, mac}.
     */
    public static final List<String[]> DEVICES = Collections.synchronizedList(new ArrayList<String[]>());

    static {
        DEVICES.add(new String[]{"iFAN-3C71BF", "C0:FF:EE:00:00:01"});
        DEVICES.add(new String[]{"F3-8E2D04", "C0:FF:EE:00:00:02"});
    }

    /**
     * The one service of the devices and its command characteristic.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("10000000-0000-0000-0000-161119000000");
    public static final UUID CHARACTER_UUID = UUID.fromString("12000000-0000-0000-0000-001849570000");

    /**
     * Search timing: each device is seen FOUND_STEP ms after the one before, and the search stops
     * SEARCH_LENGTH ms after it started (or earlier when the request is shorter).
     */
    public static final long FOUND_STEP = 100L;
    public static final long SEARCH_LENGTH = 1000L;

    /**
     * Every write a device accepted, in order.
     */
    public static final List<Write> WRITES = Collections.synchronizedList(new ArrayList<Write>());

    public static final Set<String> connectedMacs = Collections.synchronizedSet(new HashSet<String>());
    public static final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    public static final Map<String, byte[]> values = Collections.synchronizedMap(new HashMap<String, byte[]>());
    public static final Map<String, BluetoothDevice> remoteDevices = new HashMap<>();

    public static Handler handler;
    public static Handler searchHandler;
    public static SearchResponse currentSearch;

    public final Context context;

    public BluetoothClient(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    /**
     * One accepted write.
     */
    public static class Write {
        public final String mac;
        public final UUID service;
        public final UUID character;
        public final byte[] value;

        public Write(String mac, UUID service, UUID character, byte[] value) {
            this.mac = mac;
            this.service = service;
            this.character = character;
            this.value = value;
        }

        public String text() {
            return new String(value, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return mac + " " + character + " " + text();
        }
    }

    /**
     * Forgets links, listeners, values, writes and device objects, and stops a running search.
     */
    public static synchronized void reset() {
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
        currentSearch = null;
        connectedMacs.clear();
        synchronized (statusListeners) {
            statusListeners.clear();
        }
        values.clear();
        WRITES.clear();
        remoteDevices.clear();
    }

    public static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            searchHandler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static String nameOf(String mac) {
        synchronized (DEVICES) {
            for (String[] device : DEVICES) {
                if (device[1].equalsIgnoreCase(mac)) {
                    return device[0];
                }
            }
        }
        return null;
    }

    /**
     * The platform's device object for mac, named after DEVICES. The platform keeps names itself, so
     * the name is set on Robolectric's shadow when that is what runs the platform.
     */
    public static synchronized BluetoothDevice remoteDevice(String name, String mac) {
        BluetoothDevice device = remoteDevices.get(mac);
        if (device != null) {
            return device;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        device = adapter.getRemoteDevice(mac);
        try {
            Class<?> shadowClass = Class.forName("org.robolectric.shadow.api.Shadow");
            Object shadow = shadowClass.getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (Exception | LinkageError ignored) {
            // a real platform: the name comes from the radio
        }
        remoteDevices.put(mac, device);
        return device;
    }

    public static BleGattProfile profile() {
        BleGattProfile profile = new BleGattProfile();
        profile.addCharacter(SERVICE_UUID, CHARACTER_UUID);
        return profile;
    }

    public boolean isBleSupported() {
        return true;
    }

    public boolean isBluetoothOpened() {
        return true;
    }

    /**
     * Starts a search on the main thread; a search still running is canceled first. Each device in
     * DEVICES is reported once.
     */
    public void search(final SearchRequest request, final SearchResponse response) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                cancelSearch();
                currentSearch = response;
                response.onSearchStarted();
                List<String[]> devices;
                synchronized (DEVICES) {
                    devices = new ArrayList<>(DEVICES);
                }
                long length = SEARCH_LENGTH;
                if (request != null && request.getTotalDuration() > 0) {
                    length = Math.min(length, request.getTotalDuration());
                }
                long delay = 0;
                for (final String[] device : devices) {
                    delay += FOUND_STEP;
                    if (delay >= length) {
                        break;
                    }
                    searchHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothDevice remote = remoteDevice(device[0], device[1]);
                            response.onDeviceFounded(new SearchResult(remote, device[0], -50, new byte[0]));
                        }
                    }, delay);
                }
                searchHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentSearch == response) {
                            currentSearch = null;
                            response.onSearchStopped();
                        }
                    }
                }, length);
            }
        });
    }

    /**
     * Cancels the search that is running now; one asked for but not started yet still runs.
     */
    public void stopSearch() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancelSearch();
        } else {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    cancelSearch();
                }
            });
        }
    }

    public static void cancelSearch() {
        handler();
        SearchResponse response = currentSearch;
        if (response != null) {
            currentSearch = null;
            searchHandler.removeCallbacksAndMessages(null);
            response.onSearchCanceled();
        }
    }

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (nameOf(mac) == null) {
                    if (response != null) {
                        response.onResponse(Constants.REQUEST_FAILED, new BleGattProfile());
                    }
                    return;
                }
                boolean changed = connectedMacs.add(mac);
                if (changed) {
                    notifyStatus(mac, Constants.STATUS_CONNECTED);
                }
                if (response != null) {
                    response.onResponse(Constants.REQUEST_SUCCESS, profile());
                }
            }
        });
    }

    public void disconnect(final String mac) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (connectedMacs.remove(mac)) {
                    notifyStatus(mac, Constants.STATUS_DISCONNECTED);
                }
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<BleConnectStatusListener> listeners = statusListeners.get(mac);
            if (listeners == null) {
                listeners = new ArrayList<>();
                statusListeners.put(mac, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<BleConnectStatusListener> listeners = statusListeners.get(mac);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    public static void notifyStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners;
        synchronized (statusListeners) {
            List<BleConnectStatusListener> registered = statusListeners.get(mac);
            listeners = registered != null ? new ArrayList<>(registered) : new ArrayList<BleConnectStatusListener>();
        }
        for (BleConnectStatusListener listener : listeners) {
            listener.onConnectStatusChanged(mac, status);
        }
    }

    public static boolean isCharacter(UUID service, UUID character) {
        return SERVICE_UUID.equals(service) && CHARACTER_UUID.equals(character);
    }

    /**
     * Answers with the last value written to the characteristic, empty before any write. Runs after
     * the requests asked for before it, so a read right after connect sees the link up.
     */
    public void read(final String mac, final UUID service, final UUID character, final BleReadResponse response) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (!connectedMacs.contains(mac) || !isCharacter(service, character)) {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                    return;
                }
                byte[] value = values.get(mac + "/" + character);
                response.onResponse(Constants.REQUEST_SUCCESS, value != null ? value.clone() : new byte[0]);
            }
        });
    }

    /**
     * A device that is connected takes the value (kept in WRITES at once) and answers 0; otherwise
     * the answer is -1 and nothing is kept.
     */
    public void write(final String mac, final UUID service, final UUID character, byte[] value,
                      final BleWriteResponse response) {
        final boolean accepted = value != null && connectedMacs.contains(mac) && isCharacter(service, character);
        if (accepted) {
            byte[] copy = value.clone();
            values.put(mac + "/" + character, copy);
            WRITES.add(new Write(mac, service, character, copy));
        }
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    response.onResponse(accepted ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
                }
            }
        });
    }
}
