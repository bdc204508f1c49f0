package com.belroria.ifan.module.device.mediatime;

import androidx.annotation.NonNull;

import app.main.media.format.TimeFormatter;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * Binds one MediaInfoBean per row of the media pick list.
 */
public class MediaListAdapter extends BaseItemDraggableAdapter {
    
    public MediaListAdapter() {
        super(R.layout.media_operate_item_layout,null);
    }

    @Override
    public void f(@NonNull BaseViewHolder helper,Object item) {
        MediaInfoBean bean = (MediaInfoBean)item;
        b.d.a.n.i.i diskCacheStrategy = b.d.a.n.i.i.b;

        helper.i(R.id.tv_media_item_order,String.valueOf(helper.getAdapterPosition() + 1));
        helper.e(R.id.ckb_meida_item_choice,bean.isChecked());

        // This overwrites the order text set above, so adapter position 0 shows as "1.".
        helper.i(R.id.tv_media_item_order,String.valueOf(helper.getAdapterPosition()+1)+".");
        helper.i(R.id.tv_media_item_title,bean.getTitle());

        GlideImageView iconView = (GlideImageView) helper.c(R.id.iv_media_item_statu);
        // Type 1 hides iv_media_video and every other type shows it. Cover loading is the same for
        // both.
        if(bean.getType() == 1){
            helper.k(R.id.iv_media_video, false);
            iconView.b(R.mipmap.image_load_err);
            iconView.getImageLoader().a().T(diskCacheStrategy);
            iconView.e(bean.getCover(), R.color.transparent10, 0);

        }else{
            helper.k(R.id.iv_media_video, true);
            iconView.b(R.mipmap.image_load_err);
            iconView.getImageLoader().a().T(diskCacheStrategy);
            iconView.e(bean.getCover(), R.color.transparent10, 0);

        }
        // A time of 0 or less leaves the time text as it was. The long is cast to int before
        // formatting.
        if(bean.getTime()>0){
            helper.i(R.id.tv_media_item_time,TimeFormatter.formatTime((int)bean.getTime()));
        }
    }
}
