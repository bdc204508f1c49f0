/*
 * Binds each MediaInfoBean to one row of the user media list. The cover is loaded with disk
 * caching turned off. Duration and size appear only when positive, and the numeric review status
 * becomes one of three labels. The checkbox is always hidden, and the video marker shows for every
 * type other than 1.
 */
package com.belroria.ifan.module.mine.usermodel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.NonNull;

import app.core.util.time.TimeFormatter;
import app.util.CommonUtils;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class DeviceUserMediaAdapter extends BaseQuickAdapter<MediaInfoBean, BaseViewHolder> {

    public DeviceUserMediaAdapter() {
        super(R.layout.device_user_media_layout, null);
    }

    public final void bindMediaItem(BaseViewHolder holder, MediaInfoBean mediaInfoBean) {
        holder.setVisible(R.id.ckb_meida_item_choice, false);

        GlideImageView imageView = holder.getView(R.id.iv_media_item_statu);

        // Both branches load the cover the same way. They differ only in whether the video marker
        // is visible, which is hidden just for type 1.
        if (mediaInfoBean.getType() == 1) {
            holder.setVisible(R.id.iv_media_video, false);
            imageView.setErrorImage(R.mipmap.image_load_err);
            // Disk caching is set on the loader's request before load, so each bind fetches the
            // cover again rather than reading a cached copy.
            imageView.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.NONE);
            imageView.load(mediaInfoBean.getCover(), R.color.transparent10, 0);
        } else {
            holder.setVisible(R.id.iv_media_video, true);
            imageView.setErrorImage(R.mipmap.image_load_err);
            imageView.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.NONE);
            imageView.load(mediaInfoBean.getCover(), R.color.transparent10, 0);
        }

        holder.setGone(R.id.tv_media_video_bottom, false);
        holder.setText(R.id.tv_media_item_title, mediaInfoBean.getTitle());

        // Visibility follows time > 0, and the text is written only in that case, so a bean with
        // zero time sets no duration text.
        holder.setVisible(R.id.tv_media_item_time, mediaInfoBean.getTime() > 0);

        if (mediaInfoBean.getTime() > 0) {
            holder.setText(R.id.tv_media_item_time, TimeFormatter.formatDuration((int) mediaInfoBean.getTime()));
        }

        // The size view's flag follows size > 0, and the formatted size is set only when positive.
        holder.setGone(R.id.tv_media_item_size, mediaInfoBean.getSize() > 0);

        if (mediaInfoBean.getSize() > 0) {
            holder.setText(R.id.tv_media_item_size, CommonUtils.formatFileSize(mediaInfoBean.getSize()));
        }

        holder.setGone(R.id.tv_media_item_statu, true);
        int status = mediaInfoBean.getStatus();
        String tip = null;
        // Status 1 gives the pending label and 3 the failed label. Every other value, including 2
        // and 0, falls to default and gets the passed label, even though default is written
        // between the cases.
        switch (status) {
            case 1:
                tip = CommonUtils.getString2(R.string.media_review_tip);
                break;
            default:
                tip = CommonUtils.getString2(R.string.media_review_through);
                break;
            case 3:
                tip = CommonUtils.getString2(R.string.media_review_fail);
                break;
        }
        holder.setText(R.id.tv_media_item_statu, tip);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MediaInfoBean mediaInfoBean) {
        // Binding for the base adapter is fully delegated to bindMediaItem.
        bindMediaItem(helper, mediaInfoBean);
    }
}
