/*
 * Takes one entry of the point file list and works out the file names this device should have on
 * the FTP server. It then queues uploads for the names that the given listing does not hold. Video
 * names take the form "<base><rows>x<cols>_<x>_<y>.mp4". Only a host device also gets a
 * ".mp4.thumbnail.jpg" name checked. The checking and queueing are done through the fragment's
 * hasFtpFile, addVideoToUploadQueue and addThumbnailToUploadQueue.
 */
package app.seltemex.listeners;

import android.util.Log;

import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;
import com.belroria.imlibrary.protobuf.PointFileListProto;

import java.util.function.Consumer;

import org.apache.commons.net.ftp.FTPFile;

public final class FtpFileMatchConsumer implements Consumer {
   public final SelteMexLocalMediaFragment fragment;
   public final BoxRatioDb ratio;
   public final DeviceDb device;
   /**
    * The server listing fetched beforehand; it is compared against here and never refetched.
    */
   public final FTPFile[] ftpFiles;

   public FtpFileMatchConsumer(SelteMexLocalMediaFragment fragment, BoxRatioDb ratio, DeviceDb device, FTPFile[] ftpFiles) {
      this.fragment = fragment;
      this.ratio = ratio;
      this.device = device;
      this.ftpFiles = ftpFiles;
   }

   @Override
   public final void accept(Object obj) {
      SelteMexLocalMediaFragment fragment = this.fragment;
      BoxRatioDb ratio = this.ratio;
      DeviceDb device = this.device;
      FTPFile[] ftpFiles = this.ftpFiles;
      PointFileListProto.PointFile ftpFile = (PointFileListProto.PointFile)obj;
      // The id is parsed before the suffix check, so a non-numeric file id throws
      // NumberFormatException even for a file that would be skipped.
      int fileId = Integer.parseInt(ftpFile.getFileId());
      String ratioSuffix = ratio.getRows() + "x" + ratio.getCols() + "_";
      // The base name is the text before the last "<rows>x<cols>_". If that part is missing,
      // the file is skipped.
      int suffixIndex = ftpFile.getFileName().lastIndexOf(ratioSuffix);
      if (suffixIndex < 0) {
         return;
      }
      String name = ftpFile.getFileName().substring(0, suffixIndex);
      Log.i(fragment.tag, Thread.currentThread().getName() + "开始检测媒体,device=" + device.getSnCode() + ",原始文件名=" + name);
      // Example: base "clip" with 2 rows, 3 cols and the device at x 1, y 0 gives
      // "clip2x3_1_0.mp4".
      StringBuilder sb = (new StringBuilder()).append(name).append(ratioSuffix).append(device.getX()).append("_").append(device.getY()).append(".mp4");
      String fileName = sb.toString();
      Log.i(fragment.tag, Thread.currentThread().getName() + "开始检测媒体,device=" + device.getSnCode() + ",原始文件名=" + name + ",当前设备需要比对的文件名=" + fileName);
      // The expected name and the source file's length both go to hasFtpFile. When it returns
      // false, the video is queued under the base name and the parsed file id.
      if (!fragment.hasFtpFile(fileName, ftpFile.getFileLength(), ftpFiles)) {
         fragment.addVideoToUploadQueue(device, name, fileId);
      }

      if (device.getIsHost()) {
         String thumbnail = (new StringBuilder()).append(name).append(ratioSuffix).append(device.getX()).append("_").append(device.getY()).append(".mp4.thumbnail.jpg").toString();
         // The thumbnail check passes the same source file length that the video check used.
         if (!fragment.hasFtpFile(thumbnail, ftpFile.getFileLength(), ftpFiles)) {
            fragment.addThumbnailToUploadQueue(device, name, fileId);
         }
      }

   }
}
