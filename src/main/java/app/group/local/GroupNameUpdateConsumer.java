/*
 * Sends, for one device of the cluster being renamed, a wall-layout message. The message carries
 * the cluster's LAN id, the entered name and the device's serial, and all four numeric arguments
 * are zero.
 */
package app.group.local;

import com.belroria.ifan.base.db.DeviceDb;

import java.util.function.Consumer;

import app.device.status.SelteMexClientManager;

public final class GroupNameUpdateConsumer implements Consumer {
    public final GroupNameInputCallback owner;
    /**
     * Holds the name entered in the rename dialog, as GroupNameInputCallback passes it in.
     */
    public final String snCode;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        GroupNameInputCallback groupNameInputCallback = this.owner;
        String snCode = this.snCode;
        DeviceDb deviceDb = (DeviceDb) obj;
        SelteMexClientManager.getInstance().sendWallLayout(groupNameInputCallback.fragment.lanId, snCode, deviceDb.getSnCode(), 0, 0, 0, 0);
    }

    public GroupNameUpdateConsumer(GroupNameInputCallback groupNameInputCallback, String str) {
        this.owner = groupNameInputCallback;
        this.snCode = str;
    }
}
