/*
 * Binds one media item into a row of the device_user_media_layout list, choosing which labels
 * appear from the item's type and from the public listType mode. convert casts each adapter
 * element to MediaInfoBean and hands it to bindItem. bindItem loads the cover image and sets the
 * title. It then fills either a creator and collect-count line or the duration and file-size
 * lines.
 */
package com.belroria.ifan.module.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.NonNull;

import app.core.util.time.TimeFormatter;
import app.util.CommonUtils;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class BraneTroAdapter extends BaseQuickAdapter {

    /**
     * Row mode read on every bind. The value 9 switches the subtitle to creator and collect count
     * and hides the duration; any other value shows duration and size. Rows already drawn keep
     * their old layout until they are bound again.
     */
    public int listType = 0;

    public BraneTroAdapter() {

        super(R.layout.device_user_media_layout, null);
    }

    public final void bindItem(final BaseViewHolder holder, MediaInfoBean item) {

        // Glide's disk cache is skipped for covers, so cover files are not written to disk. Memory
        // caching is not governed by this setting.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;


        holder.setVisible(R.id.ckb_meida_item_choice, false);

        GlideImageView logoImageView = (GlideImageView) holder.getView(R.id.iv_media_item_statu);

        // Both branches load the cover the same way; type 1 differs only in hiding the video
        // marker icon.
        if (item.getType() == 1) {

            holder.setVisible(R.id.iv_media_video, false);

            logoImageView.setErrorImage(R.mipmap.image_load_err);
            logoImageView.getImageLoader().getRequest().diskCacheStrategy(cacheStrategy);
            logoImageView.load(item.getCover(), R.color.transparent10, 0);
        } else {
            holder.setVisible(R.id.iv_media_video, true);

            logoImageView.setErrorImage(R.mipmap.image_load_err);
            logoImageView.getImageLoader().getRequest().diskCacheStrategy(cacheStrategy);
            logoImageView.load(item.getCover(), R.color.transparent10, 0);
        }
        holder.setGone(R.id.tv_media_video_bottom, false);

        holder.setText(R.id.tv_media_item_title, item.getTitle());
        if (listType == 9) {

            holder.setVisible(R.id.tv_media_item_time, false);


            holder.setGone(R.id.tv_media_item_size, true);

            if (item.getCollectCount() > 0) {
                // Example: a creator name X with 3 collects gives "X · 3" followed by the
                // collect_tip string. With a count of 0 or less, only the creator name is shown.
                holder.setText(R.id.tv_media_item_size, item.getCreateUser() + " · " + item.getCollectCount() + CommonUtils.getString2(R.string.collect_tip));
            } else {
                holder.setText(R.id.tv_media_item_size, item.getCreateUser());
            }
        } else {
            // A zero or negative duration hides the label and leaves its previous text unchanged.
            // The value is cast to int before formatting, so it has to fit in an int.
            holder.setVisible(R.id.tv_media_item_time, (item.getTime() > 0));

            if (item.getTime() > 0) {
                holder.setText(R.id.tv_media_item_time, TimeFormatter.formatDuration((int) item.getTime()));
            }
            holder.setGone(R.id.tv_media_item_size, item.getSize() > 0);
            if (item.getSize() > 0) {
                // The size text is set only when the size is positive; the same test drives the
                // setGone call above.
                holder.setText(R.id.tv_media_item_size, CommonUtils.formatFileSize(item.getSize()));
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object object) {
        // Every element must be a MediaInfoBean; any other type throws ClassCastException here.
        bindItem(holder, (MediaInfoBean) object);
    }
}
