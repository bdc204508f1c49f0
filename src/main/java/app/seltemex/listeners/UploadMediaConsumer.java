/*
 * Takes one entry of the point file list and queues its video for upload under the base name. For
 * a host device it also queues the thumbnail. It does not check any server listing first.
 */
package app.seltemex.listeners;

import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;
import com.belroria.imlibrary.protobuf.PointFileListProto;

import java.util.function.Consumer;

public final class UploadMediaConsumer implements Consumer {
   public final SelteMexLocalMediaFragment fragment;
   public final BoxRatioDb ratio;
   public final DeviceDb device;

   public UploadMediaConsumer(SelteMexLocalMediaFragment fragment, BoxRatioDb ratio, DeviceDb device) {
      this.fragment = fragment;
      this.ratio = ratio;
      this.device = device;
   }

   @Override
   public final void accept(Object obj) {
      SelteMexLocalMediaFragment fragment = this.fragment;
      BoxRatioDb ratio = this.ratio;
      DeviceDb device = this.device;
      PointFileListProto.PointFile ftpFile = (PointFileListProto.PointFile)obj;
      // The id is parsed before the suffix check, so a non-numeric id throws even when the file
      // would be skipped.
      int fileId = Integer.parseInt(ftpFile.getFileId());
      String ratioSuffix = ratio.getRows() + "x" + ratio.getCols() + "_";
      // The base name is the text before the last "<rows>x<cols>_". For example, with 2 rows and 3
      // cols, "clip2x3_0_1.mp4" gives "clip". If that part is missing, the file is skipped.
      int suffixIndex = ftpFile.getFileName().lastIndexOf(ratioSuffix);
      if (suffixIndex < 0) {
         return;
      }
      String name = ftpFile.getFileName().substring(0, suffixIndex);
      // Nothing here checks whether this video is already queued or already present on the server;
      // each call queues it again.
      fragment.addVideoToUploadQueue(device, name, fileId);
      // Only a host device gets its thumbnail queued.
      if (device.getIsHost()) {
         fragment.addThumbnailToUploadQueue(device, name, fileId);
      }

   }
}
