package com.belroria.ifan.module.discover.original;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import b.d.a.n.i.i;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * Binds rows of layout_discovery_original_item. Every data item is cast to MediaInfoBean.
 */
public class DiscoveryOriginalAdapter extends BaseQuickAdapter {

    public DiscoveryOriginalAdapter() {
        super(R.layout.layout_discovery_original_item, null);
    }

    @Override
    public void f(@NonNull BaseViewHolder helper, Object o) {
        // Throws ClassCastException if the data holds anything other than a MediaInfoBean.
        MediaInfoBean lastestInfo = (MediaInfoBean)o;
        bindMediaItem(helper, lastestInfo);
    }

    public final void bindMediaItem(BaseViewHolder helper, MediaInfoBean mediaInfoBean) {
        helper.i(R.id.tv_time, CommonUtils.formatRelativeTime(mediaInfoBean.getCreatedTime()));

        //　头像
        GlideImageView iv_head = (GlideImageView) helper.c(R.id.iv_head);
        iv_head.b(R.mipmap.ic_head);
        iv_head.getImageLoader().a().T(i.a);
        iv_head.f(mediaInfoBean.getAvatar(), R.color.transparent10, null);

        GlideImageView iv_cover = (GlideImageView) helper.c(R.id.iv_cover);
        // Type 1 hides the video icon and any other type shows it. Cover loading is the same in
        // both branches.
        if (mediaInfoBean.getType() == 1) {
            //  是否显示视频图标
            helper.k(R.id.iv_media_video, false);
            iv_cover.b(R.mipmap.image_load_err);
            iv_cover.getImageLoader().a().T(i.a);
            iv_cover.e(mediaInfoBean.getCover(), R.color.transparent10, 0);
        } else {
            helper.k(R.id.iv_media_video, true);
            iv_cover.b(R.mipmap.image_load_err);
            iv_cover.getImageLoader().a().T(i.a);
            iv_cover.e(mediaInfoBean.getCover(), R.color.transparent10, 0);
        }

        helper.i(R.id.tv_info, mediaInfoBean.getTitle());

        helper.a(R.id.flyt_cover);
    }
}
