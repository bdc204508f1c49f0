// Part of the stand-alone ("point") device stand-in: one media file the device holds, as it is reported
// in PointFileListProto.PointFile (msgType 1000 replies).
package stub.point;

import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

/**
 * A file under the device's FTP root, in {@code /pointFile} (videos) or {@code /pointPicFile} (pictures).
 * The file id is its path on the FTP server, e.g. {@code /pointFile/clip.mp4}; the app sends that id back
 * in play (300/301) and delete (300/302) commands.
 */
public class PointMedia {
    /** PointFile.fileType the app shows as a picture; every other value is shown as a video. */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;

    /** Pictures up to this size are sent whole as their own thumbnail. */
    public static final long MAX_THUMBNAIL_BYTES = 64 * 1024;

    public final String fileId;
    public final String fileName;
    public final int fileType;
    public final File file;
    /** How often the device plays the file in a row. */
    public volatile int playCount = 1;
    /** Length in seconds, 0 when unknown. */
    public volatile int duration;
    /** False while the file is still being uploaded. */
    public volatile boolean complete = true;

    public PointMedia(String fileId, File file) {
        this.fileId = fileId;
        this.file = file;
        this.fileName = file.getName();
        this.fileType = typeOf(fileId, fileName);
    }

    public static int typeOf(String fileId, String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (fileId.startsWith("/" + PointDevice.DIR_PICTURE + "/") || name.endsWith(".jpg") || name.endsWith(".jpeg")
                || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
            return TYPE_PICTURE;
        }
        return TYPE_VIDEO;
    }

    public long length() {
        return file.length();
    }

    public boolean isPicture() {
        return fileType == TYPE_PICTURE;
    }

    public PointFileListProto.PointFile toProto(String sn) {
        PointFileListProto.PointFile.Builder builder = PointFileListProto.PointFile.newBuilder()
                .setFileId(fileId)
                .setFileType(fileType)
                .setFileName(fileName)
                .setSn(sn)
                .setPlayCount(playCount)
                .setFileStatus(complete)
                .setFileLength(length())
                .setDuration(duration);
        if (complete && isPicture() && length() > 0 && length() <= MAX_THUMBNAIL_BYTES) {
            try {
                builder.setThumbnail(ByteString.copyFrom(Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                // no thumbnail then; the app shows its placeholder
            }
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return fileId + (complete ? "" : " (uploading)");
    }
}
