/*
 * Binds MediaInfoBean rows in a draggable list: a numbered title, an optional download percentage,
 * a size or duration line and a cover image. The cover is taken from a local thumbnail file when
 * one exists, then from the item's remote cover, and falls back to an error image.
 */
package com.belroria.ifan.module.device;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.storage.StorageUtils;
import app.core.util.time.TimeFormatter;
import app.log.Logger2;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

import java.io.File;

public class NetDeviceDetailMediaAdapter extends BaseItemDraggableAdapter {
    /**
     * When true, each row shows its download percentage until it reaches 100.
     */
    public boolean showDownloadProgress = false;

    public NetDeviceDetailMediaAdapter() {
        super(R.layout.device_detail_media_item_layout_net, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object object) {
        MediaInfoBean item = (MediaInfoBean) object;
        // Numbering starts at 1, so the row at position 0 shows "1.".
        helper.setText(R.id.tv_media_item_order, String.valueOf(helper.getAdapterPosition() + 1 + "."));
        helper.setText(R.id.tv_media_item_title, item.getTitle());
        GlideImageView imageView = helper.getView(R.id.iv_media_item_statu);
        
        if(showDownloadProgress) {
            Logger2.d("BaseQuickAdapter", "item.getDownloadProcess()=" + item.getDownloadProcess());
            // The percentage is visible while below 100, so 45 shows "45" and 100 hides the view.
            helper.setGone(R.id.tv_meida_progress, item.getDownloadProcess() != 100);
            helper.setText(R.id.tv_meida_progress, String.valueOf(item.getDownloadProcess()));
        } else {
            helper.setGone(R.id.tv_meida_progress, false);
        }

        // Type 1 rows show only the file size and no video icon; other types show the icon, and
        // the duration with size only when time is above 0.
        if (item.getType() == 1) {
            helper.setVisible(R.id.iv_media_video, false);
            helper.setGone(R.id.tv_media_item_time, true);
            helper.setText(R.id.tv_media_item_time, CommonUtils.formatFileSize(item.getSize()));
        } else {
            helper.setVisible(R.id.iv_media_video, true);
            if (item.getTime() > 0) {
                helper.setGone(R.id.tv_media_item_time, true);
                helper.setText(R.id.tv_media_item_time, TimeFormatter.formatDuration((int) item.getTime())
                        + "　　" + CommonUtils.formatFileSize(item.getSize()));
            } else {
                helper.setGone(R.id.tv_media_item_time, false);
            }
        }

        //优先使用本地缓存的封面
        String coverPath;
        // Thumbnails are looked up as the item id plus ".png" in the thumbnail folder.
        coverPath = StorageUtils.getThumbnailDir() + item.getId() + ".png";
        if (new File(coverPath).exists()) {
            // Options are reset in each branch because the image view is reused across rows.
            imageView.resetOptions();
            imageView.load(coverPath, 0, 0);
        } else {
            // A null cover loads an empty path, so the error image is what appears.
            if (item.getCover() == null) {
                imageView.resetOptions();
                imageView.setErrorImage(R.mipmap.image_load_err);
                imageView.load("", 0, 0);
            } else {
                imageView.resetOptions();
                imageView.setErrorImage(R.mipmap.image_load_err);
                imageView.load(item.getCover(), R.mipmap.image_load_err, 0);
            }
        }
        helper.setGone(R.id.iv_media_item_set, true);
        // Taps on the frame reach the adapter's child click listener.
        helper.addOnClickListener(R.id.frameLyt_media);
    }
}
