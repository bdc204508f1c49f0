package com.belroria.ifan.module.discover.follower;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.util2.StringUtils;
import app.main.log.Logger2;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * 我的粉丝的Adapter
 */
public class MineFollowAdapter extends BaseQuickAdapter<MineFollowItemBean, BaseViewHolder> {

    /**
     * Overwritten by the activity; 10 means the follow list, and any other value means the fan
     * list.
     */
    public int followType = 0;

    public MineFollowAdapter() {
        // No initial data; items arrive through later loads.
        super(R.layout.mine_follow_item, null);
    }

    @Override
    public void f(@NonNull BaseViewHolder helper, MineFollowItemBean item) {
        bindItem(helper, item);
    }

    /**
     * Binds avatar, masked nickname, count and follow button for one row.
     */
    public final void bindItem(BaseViewHolder helper, MineFollowItemBean item) {
        GlideImageView iconImage = (GlideImageView) helper.c(R.id.iv_media_item_statu);
        iconImage.a();
        iconImage.b(R.mipmap.ic_head);
        iconImage.getImageLoader().a().T(b.d.a.n.i.i.a);
        iconImage.f(item.getAvatar(), R.color.transparent10, null);

        StringBuilder builder = new StringBuilder();
        String nickName = item.getNickName();
        // 昵称为手机号或邮箱时，第 4 到第 7 个字符用 * 代替
        if (StringUtils.isPhoneNumber(nickName) || StringUtils.isEmail(nickName)) {
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
                for (int i = 0; i < nickName.length(); i++) {
                    if (i >= 3 && i <= 6) {
                        builder.append('*');
                        continue;
                    }
                    builder.append(nickName.charAt(i));
                }
            }
        } else {
            builder.append(nickName);
        }
        helper.i(R.id.tv_media_item_title, builder.toString().trim());

        helper.f(R.id.tv_media_item_size, true);
        helper.i(R.id.tv_media_item_size, CommonUtils.formatString(R.string.mine_follow_media_num, item.getAttention()));

        Logger2.d("MineFollowAdapter", item.toString());

        // Follow list: 0 shows already-followed, 1 mutual, and -1 or -2 the follow button. Other
        // values change nothing here.
        if (followType == 10) {
            if (item.getIsFollow() == 0) {
                helper.d(R.id.tv_interest, R.drawable.bg_shape_attent);
                helper.j(R.id.tv_interest, CommonUtils.getColor2(R.color.nine_image_text_background_color));
                helper.h(R.id.tv_interest, R.string.attention_already_title);
            } else if (item.getIsFollow() == 1) {
                helper.d(R.id.tv_interest, R.drawable.bg_shape_attent);
                helper.j(R.id.tv_interest, CommonUtils.getColor2(R.color.nine_image_text_background_color));
                helper.h(R.id.tv_interest, R.string.mutual_attention_tip);
            } else if (item.getIsFollow() == -1) {
                helper.d(R.id.tv_interest, R.drawable.bg_shape_common_normal);
                helper.j(R.id.tv_interest, CommonUtils.getColor2(R.color.col_ffffff));
                helper.h(R.id.tv_interest, R.string.discovery_media_attention_title);
            } else if (item.getIsFollow() == -2) {
                helper.d(R.id.tv_interest, R.drawable.bg_shape_common_normal);
                helper.j(R.id.tv_interest, CommonUtils.getColor2(R.color.col_ffffff));
                helper.h(R.id.tv_interest, R.string.discovery_media_attention_title);
            }
        } else {
            // Fan list: only 0 shows the follow button, and every other value shows the mutual
            // style.
            if (item.getIsFollow() == 0) {
                helper.d(R.id.tv_interest, R.drawable.bg_shape_common_normal);
                helper.j(R.id.tv_interest, CommonUtils.getColor2(R.color.col_ffffff));
                helper.h(R.id.tv_interest, R.string.discovery_media_attention_title);
            } else {
                helper.d(R.id.tv_interest, R.drawable.bg_shape_attent);
                helper.j(R.id.tv_interest, CommonUtils.getColor2(R.color.nine_image_text_background_color));
                helper.h(R.id.tv_interest, R.string.mutual_attention_tip);
            }
        }
        helper.a(R.id.tv_interest);
    }
}
