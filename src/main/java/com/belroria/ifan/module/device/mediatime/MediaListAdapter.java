/*
 * Binds each MediaInfoBean row of the media list. A row shows a numbered position, a checkbox that
 * mirrors the bean's checked flag, the title, a cover thumbnail loaded without disk caching, a
 * video marker for non-type-1 items and a formatted duration. The data list starts as null and is
 * supplied later through setNewData.
 */
package com.belroria.ifan.module.device.mediatime;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.NonNull;

import app.core.util.time.TimeFormatter;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class MediaListAdapter extends BaseItemDraggableAdapter {
    
    public MediaListAdapter() {
        // The row layout is fixed, and the data starts null until a caller sets it.
        super(R.layout.media_operate_item_layout,null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper,Object item) {
        MediaInfoBean bean = (MediaInfoBean)item;
        // Disk caching is turned off for every cover this adapter loads.
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;

        // The second setText on the same view below overwrites this one. At adapter position 0 the
        // label ends as "1.".
        helper.setText(R.id.tv_media_item_order,String.valueOf(helper.getAdapterPosition() + 1));
        // The checkbox only shows the bean's state here. Rows are checked or unchecked by the
        // activity's listeners.
        helper.setChecked(R.id.ckb_meida_item_choice,bean.isChecked());

        helper.setText(R.id.tv_media_item_order,String.valueOf(helper.getAdapterPosition()+1)+".");
        helper.setText(R.id.tv_media_item_title,bean.getTitle());

        GlideImageView iconView = (GlideImageView) helper.getView(R.id.iv_media_item_statu);
        // Type 1 hides the video marker and any other type shows it. Both branches load the cover
        // with the same error image and placeholder.
        if(bean.getType() == 1){
            helper.setVisible(R.id.iv_media_video, false);
            iconView.setErrorImage(R.mipmap.image_load_err);
            iconView.getImageLoader().getRequest().diskCacheStrategy(diskCacheStrategy);
            iconView.load(bean.getCover(), R.color.transparent10, 0);

        }else{
            helper.setVisible(R.id.iv_media_video, true);
            iconView.setErrorImage(R.mipmap.image_load_err);
            iconView.getImageLoader().getRequest().diskCacheStrategy(diskCacheStrategy);
            iconView.load(bean.getCover(), R.color.transparent10, 0);

        }
        // A time of 0 or less clears the time text. The long is cast to int before
        // formatting.
        if(bean.getTime()>0){
            helper.setText(R.id.tv_media_item_time,TimeFormatter.formatDuration((int)bean.getTime()));
        }else{
            helper.setText(R.id.tv_media_item_time,"");
        }
    }
}
