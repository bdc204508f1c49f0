/*
 * Compares one media file entry of a device against a remote FTP listing and queues for upload
 * whatever the listing lacks. The media file itself is checked for every device. When the device
 * is the cluster host, its thumbnail is checked as well.
 */
package app.group.local;

import android.util.Log;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;
import com.belroria.imlibrary.protobuf.PointFileListProto;

import java.util.function.Consumer;

import org.apache.commons.net.ftp.FTPFile;

public final class GroupMediaDetectConsumer implements Consumer {
    public final GroupLocalMediaFragment fragment;
    public final LanClusterDeviceDb device;
    /**
     * The listing is supplied once by the caller and reused for every file checked for this
     * device. Entries are matched by name through hasFtpFile.
     */
    public final FTPFile[] remoteFiles;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        GroupLocalMediaFragment groupLocalMediaFragment = this.fragment;
        LanClusterDeviceDb lanClusterDeviceDb = this.device;
        FTPFile[] remoteFiles = this.remoteFiles;
        PointFileListProto.PointFile pointFile = (PointFileListProto.PointFile) obj;
        // The file id must be a decimal integer string. Anything else throws
        // NumberFormatException, and this file's check stops before anything is queued.
        int parseInt = Integer.parseInt(pointFile.getFileId());
        String originFileName = pointFile.getFileName();
        StringBuilder sb = new StringBuilder();
        sb.append(Thread.currentThread().getName());
        sb.append("开始检测媒体,device=");
        sb.append(lanClusterDeviceDb.getSnCode());
        sb.append(",原始文件名=");
        sb.append(originFileName);
        // Logs the thread name, device serial and original file name. The next line repeats them
        // together with the name being compared.
        Log.i(groupLocalMediaFragment.tag, sb.toString());
        Log.i(groupLocalMediaFragment.tag, Thread.currentThread().getName() + "开始检测媒体,device=" + lanClusterDeviceDb.getSnCode() + ",原始文件名=" + originFileName + ",当前设备需要比对的文件名=" + originFileName);
        pointFile.getFileLength();
        // When the name is absent from the listing, the media file is queued with the device and
        // parsed id. When the name is present, nothing is queued for it.
        if (!groupLocalMediaFragment.hasFtpFile(originFileName, remoteFiles)) {
            groupLocalMediaFragment.addLocalMediaToUpload(lanClusterDeviceDb, originFileName, parseInt);
        }
        if (lanClusterDeviceDb.getIsHost()) {
            // The thumbnail is looked up under the original name plus a suffix, so "intro.mp4" is
            // searched as "intro.mp4.thumbnail.jpg". addThumbnailToUpload still receives
            // "intro.mp4" and the parsed id.
            String thumbnailName = originFileName + ".thumbnail.jpg";
            pointFile.getFileLength();
            if (!groupLocalMediaFragment.hasFtpFile(thumbnailName, remoteFiles)) {
                groupLocalMediaFragment.addThumbnailToUpload(lanClusterDeviceDb, originFileName, parseInt);
            }
        }
    }

    public GroupMediaDetectConsumer(GroupLocalMediaFragment groupLocalMediaFragment, LanClusterDeviceDb lanClusterDeviceDb, FTPFile[] remoteFiles) {
        this.fragment = groupLocalMediaFragment;
        this.device = lanClusterDeviceDb;
        this.remoteFiles = remoteFiles;
    }
}
