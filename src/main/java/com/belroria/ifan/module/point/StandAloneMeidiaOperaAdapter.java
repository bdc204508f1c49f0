/*
 * Shows each stored media item as one row in a draggable list. The row's position sets its order
 * number, and the item's data sets its check state, title, thumbnail, video badge and duration
 * text. The image and duration branches write a value in every case, so a row never keeps data
 * from an earlier item.
 */
package com.belroria.ifan.module.point;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.core.util.time.TimeFormatter;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class StandAloneMeidiaOperaAdapter
        extends BaseItemDraggableAdapter<PlayFileInfoDb> {

    /**
     * Every row uses the media operate layout, and no initial data list is passed to the base
     * adapter.
     */
    public StandAloneMeidiaOperaAdapter() {
        super(R.layout.media_operate_item_layout, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PlayFileInfoDb item) {

        helper.setText(R.id.tv_media_item_order,
                String.valueOf(helper.getAdapterPosition() + 1));
        helper.setChecked(R.id.ckb_meida_item_choice, item.isChecked());
        // This later call replaces the text set just above, so the order label is the 1-based
        // position plus a period; position 0 shows "1.".
        helper.setText(R.id.tv_media_item_order,
                String.valueOf(helper.getAdapterPosition() + 1 + "."));
        helper.setText(R.id.tv_media_item_title, item.getFileName());

        ImageView snapIv = helper.getView(R.id.iv_media_item_statu);
        byte[] thumbBytes = item.getThumbnail();
        // A null or empty thumbnail shows the error image instead. Bytes that BitmapFactory cannot
        // decode give a null bitmap, which leaves the view without an image.
        if (thumbBytes != null && thumbBytes.length > 0) {
            snapIv.setImageBitmap(BitmapFactory.decodeByteArray(
                    thumbBytes, 0, thumbBytes.length));
        } else {
            snapIv.setImageResource(R.mipmap.image_load_err);
        }

        // File type 1 hides the video badge, and any other value shows it.
        if (item.getFileType() == 1) {
            helper.setVisible(R.id.iv_media_video, false);
        } else {
            helper.setVisible(R.id.iv_media_video, true);
        }

        // A duration of zero or less writes an empty string rather than skipping the view.
        if (item.getDuration() > 0) {
            helper.setText(R.id.tv_media_item_time,
                    TimeFormatter.formatDuration(item.getDuration()));
        } else {
            helper.setText(R.id.tv_media_item_time, "");
        }

    }
}
