/*
 * Binds each discovery row: a title plus a two-by-two grid of up to four media thumbnails taken
 * from the row's data list. Every bind first hides both grid rows and all four images, then walks
 * the list and reveals one slot per entry in the order top-left, top-right, bottom-left,
 * bottom-right. Each slot loads the cover, or the media URL when the cover is empty, with Glide,
 * and shows a video badge when the media type is 2. Clicks on the four images, the more button and
 * iv_recommend_top are registered as child clicks for the hosting fragment to handle.
 */
package com.belroria.ifan.module.discover;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DiscoveryItemBean;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

import java.util.List;

public class DiscoveryAdapter extends BaseQuickAdapter<DiscoveryItemBean, BaseViewHolder> {
    /**
     * This field and mediaList are overwritten on every bind, so afterwards they hold the last
     * bound row's list and its last media, not the values of any particular row.
     */
    public MediaInfoBean currentMedia;

    public List<MediaInfoBean> mediaList;

    public DiscoveryAdapter() {
        super(R.layout.layout_discovery_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiscoveryItemBean item) {
        helper.setText(R.id.media_recommend_item_title, item.getTitle());
        // Everything is hidden first because holders are recycled; a holder that last showed four
        // images would otherwise keep stale slots for a row with fewer entries.
        helper.setVisible(R.id.llyt_top, false);
        helper.setVisible(R.id.iv_recommend_top_left, false);
        helper.setVisible(R.id.iv_recommend_top_right, false);
        helper.setVisible(R.id.llyt_bottom, false);
        helper.setVisible(R.id.iv_recommend_bottom_left, false);
        helper.setVisible(R.id.iv_recommend_bottom_right, false);

        mediaList = item.getDatas();

        if (mediaList != null) {
            for (int i = 0; i < mediaList.size(); i++) {
                currentMedia = mediaList.get(i);
                // type is the 1-based slot number; for example a list of three shows the top row
                // with both images and the bottom row with only its left image, and any entry past
                // the fourth falls to default and is not shown.
                int type = i + 1;
                switch (type) {
                    case 1:
                        helper.setVisible(R.id.llyt_top, true);
                        helper.setVisible(R.id.iv_recommend_top_left, true);
                        // Only the first slot reveals llyt_top; the second slot relies on it being
                        // visible already, which holds because slots are filled in list order.
                        helper.setVisible(R.id.iv_media_video_to_top_left, currentMedia.getType() == 2);
                        helper.addOnClickListener(R.id.iv_recommend_top_left);
                        ((RequestBuilder) Glide.with(BaseApplication.getInstance()).asBitmap().centerCrop())
                                .load(TextUtils.isEmpty(currentMedia.getCover()) ? currentMedia.getUrl() : currentMedia.getCover())
                                .into((ImageView) helper.getView(R.id.iv_recommend_top_left));
                        break;
                    case 2:
                        helper.setVisible(R.id.iv_recommend_top_right, true);
                        helper.addOnClickListener(R.id.iv_recommend_top_right);
                        helper.setVisible(R.id.iv_media_video_to_top_right, currentMedia.getType() == 2);
                        ((RequestBuilder) Glide.with(BaseApplication.getInstance()).asBitmap().centerCrop())
                                .load(TextUtils.isEmpty(currentMedia.getCover()) ? currentMedia.getUrl() : currentMedia.getCover())
                                .into((ImageView) helper.getView(R.id.iv_recommend_top_right));
                        break;
                    case 3:
                        // As with the top row, only this slot shows llyt_bottom, and slot four
                        // counts on it having run first.
                        helper.setVisible(R.id.llyt_bottom, true);
                        helper.setVisible(R.id.iv_recommend_bottom_left, true);
                        helper.addOnClickListener(R.id.iv_recommend_bottom_left);
                        helper.setVisible(R.id.iv_media_video_bottom_left, currentMedia.getType() == 2);
                        ((RequestBuilder) Glide.with(BaseApplication.getInstance()).asBitmap().centerCrop())
                                .load(TextUtils.isEmpty(currentMedia.getCover()) ? currentMedia.getUrl() : currentMedia.getCover())
                                .into((ImageView) helper.getView(R.id.iv_recommend_bottom_left));
                        break;
                    case 4:
                        helper.setVisible(R.id.iv_recommend_bottom_right, true);
                        helper.addOnClickListener(R.id.iv_recommend_bottom_right);
                        helper.setVisible(R.id.iv_media_video_bottom_right, currentMedia.getType() == 2);
                        ((RequestBuilder) Glide.with(BaseApplication.getInstance()).asBitmap().centerCrop())
                                .load(TextUtils.isEmpty(currentMedia.getCover()) ? currentMedia.getUrl() : currentMedia.getCover())
                                .into((ImageView) helper.getView(R.id.iv_recommend_bottom_right));
                        break;
                    default:
                        break;
                }
            }
        }
        // These two are registered on every bind, whatever the list size, including when the list
        // is null.
        helper.addOnClickListener(R.id.media_recommend_item_more);
        helper.addOnClickListener(R.id.iv_recommend_top);
    }
}
