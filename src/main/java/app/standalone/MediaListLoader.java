/*
 * Turns a file list received from the device into PlayFileInfoDb entries and replaces
 * fragment.allMedia with them. Each entry is filled from its PointFile and marked as data type 1.
 * An entry whose thumbnail arrived empty reuses the thumbnail of the previous entry with the same
 * file id. Afterwards it emits 1 when the fragment has an adapter, which is the status
 * MediaSearchConsumer acts on, and completes otherwise.
 */
package app.standalone;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.module.point.StandAloneMediaFragment;
import com.belroria.imlibrary.protobuf.PointFileListProto;

import message.MessageEvent;
import app.log.Logger2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class MediaListLoader implements ObservableOnSubscribe<Integer> {

    public final StandAloneMediaFragment fragment;
    public final MessageEvent data;

    public MediaListLoader(StandAloneMediaFragment fragment, MessageEvent data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        // data.bean must hold a FileList, or this cast throws.
        PointFileListProto.FileList fileList2 = (PointFileListProto.FileList) data.bean;
        List<PointFileListProto.PointFile> pointFiles = fileList2.getFileListList();
        Logger2.d(fragment.tag, "收到设备文件列表");
        Logger2.d(fragment.tag, pointFiles.toString());
        // On the first load the old list is made empty, so no thumbnails can be reused yet.
        if (fragment.allMedia == null)
            fragment.allMedia = new ArrayList<>();
        ArrayList<PlayFileInfoDb> fileList = new ArrayList<>();
        for (PointFileListProto.PointFile pointFile: pointFiles) {
            PlayFileInfoDb fileInfoDb = new PlayFileInfoDb();
            fileInfoDb.setDataByPointFile(pointFile);
            fileInfoDb.setDataType(1);
            Logger2.d(fragment.tag,"媒体缩略图=" + pointFile.getThumbnail().toString() + "   size=" + pointFile.getThumbnail().size());
            // The device may leave out thumbnails for files it sent before. The old list is
            // searched by file id, and the loop does not break, so if ids repeat, the last match
            // wins.
            if (pointFile.getThumbnail().isEmpty() || pointFile.getThumbnail().size() == 0) {
                for (PlayFileInfoDb item : fragment.allMedia) {
                    if (item.getFileId().equals(pointFile.getFileId())) {
                        Logger2.d(fragment.tag,"使用原有缩略图=" + item.getThumbnail().toString() + "   size=" + item.getThumbnail().length);
                        fileInfoDb.setThumbnail(item.getThumbnail());
                    }
                }
            } else {
                fileInfoDb.setThumbnail(pointFile.getThumbnail().toByteArray());
            }
            Logger2.d(fragment.tag, fileInfoDb.toString());
            fileList.add(fileInfoDb);
        }

        // The old list is replaced only after the loop, because the loop reads it for thumbnails.
        fragment.allMedia = fileList;
        if (fragment.adapter != null) {
            e.onNext(1);
        } else {
            e.onComplete();
        }
    }
}
