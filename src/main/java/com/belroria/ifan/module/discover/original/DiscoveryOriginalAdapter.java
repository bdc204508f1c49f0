/*
 * Binds each media list row with its relative creation time, avatar, cover image and title, plus a
 * video badge that shows for every type except 1. The adapter is created with no data; the owning
 * screen supplies the list, and each bound row reports taps on its cover area through the
 * adapter's item child click callback.
 */
package com.belroria.ifan.module.discover.original;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class DiscoveryOriginalAdapter extends BaseQuickAdapter {

    public DiscoveryOriginalAdapter() {
        super(R.layout.layout_discovery_original_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object o) {
        // Items must be MediaInfoBean; any other object in the data list throws ClassCastException
        // here.
        MediaInfoBean lastestInfo = (MediaInfoBean)o;
        bindMediaItem(helper, lastestInfo);
    }

    public final void bindMediaItem(BaseViewHolder helper, MediaInfoBean mediaInfoBean) {
        helper.setText(R.id.tv_time, CommonUtils.formatRelativeTime(mediaInfoBean.getCreatedTime()));

        //　头像
        GlideImageView iv_head = (GlideImageView) helper.getView(R.id.iv_head);
        iv_head.setErrorImage(R.mipmap.ic_head);
        // Avatar and cover both use DiskCacheStrategy.ALL, so Glide caches both the source and the
        // transformed image on disk.
        iv_head.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
        iv_head.load(mediaInfoBean.getAvatar(), R.color.transparent10, null);

        GlideImageView iv_cover = (GlideImageView) helper.getView(R.id.iv_cover);
        // Type 1 hides the video badge; any other type, unknown values included, shows it. The
        // cover is loaded the same way in both branches.
        if (mediaInfoBean.getType() == 1) {
            //  是否显示视频图标
            helper.setVisible(R.id.iv_media_video, false);
            iv_cover.setErrorImage(R.mipmap.image_load_err);
            iv_cover.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
            iv_cover.load(mediaInfoBean.getCover(), R.color.transparent10, 0);
        } else {
            helper.setVisible(R.id.iv_media_video, true);
            iv_cover.setErrorImage(R.mipmap.image_load_err);
            iv_cover.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
            iv_cover.load(mediaInfoBean.getCover(), R.color.transparent10, 0);
        }

        helper.setText(R.id.tv_info, mediaInfoBean.getTitle());

        // A tap on the cover frame goes to the item child click listener, not to the row click
        // listener.
        helper.addOnClickListener(R.id.flyt_cover);
    }
}
