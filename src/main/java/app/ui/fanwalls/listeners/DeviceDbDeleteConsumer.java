/*
 * Visits DeviceDb records during a media delete in SelteMexLocalMediaEditActivity. A host record
 * is stored in the shared hostRef for the caller to handle afterwards, while each non-host device
 * is sent its delete command right away. The isLocal flag chooses between wiping all media on the
 * device and removing only the parent's selectedFiles.
 */
package app.ui.fanwalls.listeners;

import android.util.Log;

import app.device.status.SelteMexClientManager;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalMediaEditActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import app.helper.ViewHelper;

public final class DeviceDbDeleteConsumer implements Consumer {
    public final SelteMexLocalMediaEditActivity parent;
    public final AtomicReference hostRef;
    public final boolean isLocal;
    public DeviceDbDeleteConsumer(SelteMexLocalMediaEditActivity parent, AtomicReference hostRef, boolean isLocal) {
        this.parent = parent;
        this.hostRef = hostRef;
        this.isLocal = isLocal;
    }
    @Override
    public final void accept(Object value) {
        DeviceDb db = (DeviceDb) value;
        // If more than one host record is visited, hostRef ends up holding the last one.
        if (db.getIsHost()) {
            hostRef.set(db);
        } else {
            if (isLocal) {
                SelteMexClientManager.getInstance().deleteAllMedia(db.getSnCode());
            } else {
                SelteMexClientManager.getInstance().sendMediaRemoval(db.getSnCode(), parent.selectedFiles);
            }
            // Each non-host serial is logged after its command has been issued.
            Log.i(parent.TAG, ViewHelper.newBuilder("finalAllDelete  deviceDbs").append(db.getSnCode()).toString());
        }
    }
}
