/*
 * Binds each discovery media row by showing its cover view and video badge, then loading the
 * item's cover into a GlideImageView, center-cropped, with a colour placeholder, an error image
 * and a DiscoveryMediaItemListener built with this adapter.
 */
package com.belroria.ifan.module.discover;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.NonNull;

import app.discover.media.DiscoveryMediaItemListener;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class DiscoveryMeidaItemAdapter extends BaseQuickAdapter<DiscoveryMediaItemBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it holds the cover view of the most recently bound row.
     */
    public GlideImageView coverImage;

    public DiscoveryMeidaItemAdapter() {
        super(R.layout.layout_discovery_media_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiscoveryMediaItemBean item) {
        coverImage = (GlideImageView) helper.getView(R.id.prepare_view);
        helper.setVisible(R.id.prepare_view, true);
        helper.setVisible(R.id.iv_media_video, true);
        coverImage.centerCrop();
        coverImage.setErrorImage(R.mipmap.image_load_err);

        // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk; it is
        // set on the loader's request before load is called.
        coverImage.getImageLoader()
                .getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
        coverImage.load(item.getCover(), R.color.col_f0f3f7, null, new DiscoveryMediaItemListener(this));
    }

}
