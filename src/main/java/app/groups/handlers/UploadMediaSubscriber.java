/*
 * Prepares activity.localMedia for upload at activity.targetDirPath plus activity.fileName each
 * time the Observable built from it is subscribed. Media wider or taller than 2048 is passed to
 * FFmpeg to be scaled down within 2048 on both sides, with the aspect ratio kept. Smaller media is
 * byte-copied to the target, and activity.sectorCallback(100) reports a successful copy.
 */
package app.groups.handlers;

import app.log.Logger2;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.belroria.ifan.ui.activitys.groups.GroupUploadMediaActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 大于 2048 的媒体用 FFmpeg 缩放，否则直接复制到目标路径
 */
public class UploadMediaSubscriber implements ObservableOnSubscribe<Integer> {
    public final GroupUploadMediaActivity activity;


    @Override
    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        float width = activity.localMedia.width;
        float height = activity.localMedia.height;
        Logger2.d(activity.TAG, "localMedia width=" + width + ",height=" + height);
        if (width > 2048 || height > 2048) {
            float scaleWidth = 2048f / width;
            float scaleHeight = 2048f / height;
            // The smaller ratio wins so both sides fit: 4096x1024 gives 0.5 and 2.0, so 0.5 is
            // used, and the result is 2048x512.
            float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
            width = width * scale;
            height = height * scale;

            // Scaling only runs when localMedia.duration is positive; otherwise nothing runs and no
            // progress is reported. This path reports progress through the upload callback,
            // asynchronously.
            if (activity.localMedia.duration > 0) {
                // The (int) casts truncate, e.g. 682.67 becomes 682.
                String[] cmd = FFmpegUtils.videoScale(activity.localMedia.path, activity.targetDirPath + activity.fileName, (int) (width), (int) (height));
                FFmpegCommand.runAsync(cmd, activity.getUploadCallBack());
            }
        } else {
            File srcFile = new File(activity.localMedia.path);
            File targetDir = new File(activity.targetDirPath + activity.fileName);
            boolean copysuccess = false;
            //开始复制文件
            if (srcFile.exists() && srcFile.isFile() && srcFile.canRead()) {
                // Parent directories are created and an old target is deleted first, so the copy
                // starts from an empty file.
                if (!targetDir.getParentFile().exists()) {
                    targetDir.getParentFile().mkdirs();
                }
                if (targetDir.exists()) {
                    targetDir.delete();
                }
                try {
                    // 复制文件
                    try (FileInputStream fosfrom = new FileInputStream(srcFile);
                         FileOutputStream fosto = new FileOutputStream(targetDir)) {
                        // Copies in 1024-byte chunks; read returns -1 at end of file, which ends
                        // the loop.
                        byte bt[] = new byte[1024];
                        int c;
                        while ((c = fosfrom.read(bt)) > 0) {
                            fosto.write(bt, 0, c);
                        }
                    }
                    // Reached only after both streams have closed without an exception; a missing,
                    // unreadable or non-regular source skips the copy and counts as failure.
                    copysuccess = true;
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (copysuccess) {
                activity.sectorCallback(100);
            } else {
                Logger2.d(activity.TAG, "copyfile 失败");
            }

        }
    }

    public UploadMediaSubscriber(GroupUploadMediaActivity activity) {
        this.activity = activity;
    }
}
