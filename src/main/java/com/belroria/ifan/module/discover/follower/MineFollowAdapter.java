/*
 * Binds each follow or fan row: it loads the avatar, shows the nickname with part of it masked
 * when it looks like a phone number or email, shows the formatted attention count, and styles the
 * follow button from isFollow. The button style depends on followType, which the owning activity
 * sets before loading data; the default 0 takes the non-10 branch. Each row registers its button
 * for child clicks so the activity's item-child listener handles taps.
 */
package com.belroria.ifan.module.discover.follower;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.util2.StringUtils;
import app.log.Logger2;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * 我的粉丝的Adapter
 */
public class MineFollowAdapter extends BaseQuickAdapter<MineFollowItemBean, BaseViewHolder> {

    public int followType = 0;

    public MineFollowAdapter() {
        super(R.layout.mine_follow_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MineFollowItemBean item) {
        bindItem(helper, item);
    }

    /**
     * Rows are recycled, so resetOptions clears the previous image settings before the avatar
     * load; a failed load shows the default head icon.
     */
    public final void bindItem(BaseViewHolder helper, MineFollowItemBean item) {
        GlideImageView iconImage = (GlideImageView) helper.getView(R.id.iv_media_item_statu);
        iconImage.resetOptions();
        iconImage.setErrorImage(R.mipmap.ic_head);
        iconImage.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
        iconImage.load(item.getAvatar(), R.color.transparent10, null);

        StringBuilder builder = new StringBuilder();
        String nickName = item.getNickName();
        // 昵称为手机号或邮箱时，第 4 到第 7 个字符用 * 代替
        if (StringUtils.isPhoneNumber(nickName) || StringUtils.isEmail(nickName)) {
            if (!TextUtils.isEmpty(nickName)) {
                // For 13812345678 the output is 138****5678: indices 0 to 2 and 7 onward are
                // copied, indices 3 to 6 become asterisks.
                for (int i = 0; i < nickName.length(); i++) {
                    if (i >= 3 && i <= 6) {
                        builder.append('*');
                        continue;
                    }
                    builder.append(nickName.charAt(i));
                }
            }
        } else {
            // Names that are neither phone nor email are shown as they are; trim removes
            // surrounding spaces in both cases.
            builder.append(nickName);
        }
        helper.setText(R.id.tv_media_item_title, builder.toString().trim());

        helper.setGone(R.id.tv_media_item_size, true);
        helper.setText(R.id.tv_media_item_size, CommonUtils.getFormattedString(R.string.mine_follow_media_num, item.getAttention()));

        Logger2.d("MineFollowAdapter", item.toString());

        // For type 10, isFollow 0 shows the already-following label and 1 the mutual label, both
        // on the followed background; -1 and -2 show the follow label on the normal background;
        // other values set nothing here.
        if (followType == 10) {
            if (item.getIsFollow() == 0) {
                helper.setBackgroundRes(R.id.tv_interest, R.drawable.bg_shape_attent);
                helper.setTextColor(R.id.tv_interest, CommonUtils.getColor2(R.color.nine_image_text_background_color));
                helper.setText(R.id.tv_interest, R.string.attention_already_title);
            } else if (item.getIsFollow() == 1) {
                helper.setBackgroundRes(R.id.tv_interest, R.drawable.bg_shape_attent);
                helper.setTextColor(R.id.tv_interest, CommonUtils.getColor2(R.color.nine_image_text_background_color));
                helper.setText(R.id.tv_interest, R.string.mutual_attention_tip);
            } else if (item.getIsFollow() == -1) {
                helper.setBackgroundRes(R.id.tv_interest, R.drawable.bg_shape_common_normal);
                helper.setTextColor(R.id.tv_interest, CommonUtils.getColor2(R.color.col_ffffff));
                helper.setText(R.id.tv_interest, R.string.discovery_media_attention_title);
            } else if (item.getIsFollow() == -2) {
                helper.setBackgroundRes(R.id.tv_interest, R.drawable.bg_shape_common_normal);
                helper.setTextColor(R.id.tv_interest, CommonUtils.getColor2(R.color.col_ffffff));
                helper.setText(R.id.tv_interest, R.string.discovery_media_attention_title);
            }
        } else {
            // Outside type 10, only 0 shows the follow label; every other value shows the mutual
            // label.
            if (item.getIsFollow() == 0) {
                helper.setBackgroundRes(R.id.tv_interest, R.drawable.bg_shape_common_normal);
                helper.setTextColor(R.id.tv_interest, CommonUtils.getColor2(R.color.col_ffffff));
                helper.setText(R.id.tv_interest, R.string.discovery_media_attention_title);
            } else {
                helper.setBackgroundRes(R.id.tv_interest, R.drawable.bg_shape_attent);
                helper.setTextColor(R.id.tv_interest, CommonUtils.getColor2(R.color.nine_image_text_background_color));
                helper.setText(R.id.tv_interest, R.string.mutual_attention_tip);
            }
        }
        // Registers the button for child clicks so taps reach the listener the activity installs.
        helper.addOnClickListener(R.id.tv_interest);
    }
}
