/*
 * Queues one media file entry of a device for upload without checking what the device already
 * holds. When the device is the cluster host, its thumbnail is queued too.
 */
package app.group.local;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;
import com.belroria.imlibrary.protobuf.PointFileListProto;

import java.util.function.Consumer;

public final class GroupMediaFileConsumer implements Consumer {
    public final GroupLocalMediaFragment fragment;
    public final LanClusterDeviceDb device;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        GroupLocalMediaFragment groupLocalMediaFragment = this.fragment;
        LanClusterDeviceDb lanClusterDeviceDb = this.device;
        PointFileListProto.PointFile pointFile = (PointFileListProto.PointFile) obj;
        // The id is parsed before anything is queued. A non-numeric file id therefore throws, and
        // nothing is added for that file.
        int parseInt = Integer.parseInt(pointFile.getFileId());
        String fileName = pointFile.getFileName();
        // No remote listing is consulted here, unlike GroupMediaDetectConsumer, so every file
        // passed in is queued.
        groupLocalMediaFragment.addLocalMediaToUpload(lanClusterDeviceDb, fileName, parseInt);
        // Only host devices get a thumbnail upload, and it is keyed by the same original name and
        // id as the media file.
        if (lanClusterDeviceDb.getIsHost()) {
            groupLocalMediaFragment.addThumbnailToUpload(lanClusterDeviceDb, fileName, parseInt);
        }
    }

    public GroupMediaFileConsumer(GroupLocalMediaFragment groupLocalMediaFragment, LanClusterDeviceDb lanClusterDeviceDb) {
        this.fragment = groupLocalMediaFragment;
        this.device = lanClusterDeviceDb;
    }
}
