/*
 * Binds each reply row of the comment detail list from a MediaCommentReplyResultBean. Each row
 * gets its avatar, a plain or masked name, the creation time, content, like count and icon, and a
 * delete icon. The owning activity sets currentUserId on each resume, and convert compares it with
 * every reply's toUserId. The like and delete views are registered for child clicks so the
 * activity's item-child listener handles them. The avatar view and name builder are fields reused
 * across all rows.
 */
package com.belroria.ifan.module.discover.comment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyResultBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;
import app.util2.StringUtils;

public class MediaCommandDetailAdapter extends BaseQuickAdapter {
    /**
     * Written from stored preferences by the activity's onResume. It stays 0 until then, or when
     * no user id is stored.
     */
    public long currentUserId;

    /**
     * Refers to the avatar of the row bound most recently; every convert call reassigns it.
     */
    public GlideImageView headImage;

    public String nickname = null;

    public StringBuilder nameBuilder;

    public MediaCommandDetailAdapter() {
        // Rows are inflated from item_media_command, and the list starts with no data.
        super(R.layout.item_media_command, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        // Every item must be a reply bean, since any other type fails this cast.
        MediaCommentReplyResultBean replyResultBean = (MediaCommentReplyResultBean) item;
        boolean bool = false;
        this.headImage = (GlideImageView) baseViewHolder.getView(R.id.iv_head);
        // Options are reset on every bind, and then the error image and full disk caching are
        // applied again before loading this row's avatar.
        this.headImage.resetOptions();
        this.headImage.setErrorImage(R.mipmap.image_load_err);
        this.headImage.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
        this.headImage.load(replyResultBean.getAvatar(), R.color.col_f0f3f7, null);
        this.nickname = replyResultBean.getNickname();
        if (this.nameBuilder == null)
            this.nameBuilder = new StringBuilder();
        // Cleared for each row so names from earlier rows do not carry over.
        this.nameBuilder.setLength(0);
        // Same masking as the activity: phone-like or email-like names get indices 3 to 6
        // starred, so "abcdefghij" becomes "abc****hij".
        if (!StringUtils.isPhoneNumber(this.nickname) && !StringUtils.isEmail(this.nickname)) {
            this.nameBuilder.append(this.nickname);
        } else if (!TextUtils.isEmpty(this.nickname)) {
            int i = 0;
            // The loop's exit branch binds the whole row and returns, so the code after the loop
            // only handles names that were not masked.
            while (true) {
                if (i < this.nickname.length()) {
                    if (i >= 3 && i <= 6) {
                        this.nameBuilder.append('*');
                    } else {
                        this.nameBuilder.append(this.nickname.charAt(i));
                    }
                    i++;
                    continue;
                }
                baseViewHolder.setText(R.id.tv_name, this.nameBuilder.toString().trim());
                baseViewHolder.setText(R.id.tv_time, replyResultBean.getCreatedTime());
                // Null or empty content shows as an empty string.
                baseViewHolder.setText(R.id.tv_command, TextUtils.isEmpty(replyResultBean.getContent()) ? "" : replyResultBean.getContent());
                baseViewHolder.setVisible(R.id.tv_media_good, true);
                // The count text appears only when the like count is positive; otherwise it is
                // blank.
                baseViewHolder.setText(R.id.tv_media_good, (replyResultBean.getLikeCount() > 0L) ? String.valueOf(replyResultBean.getLikeCount()) : "");
                // Unlike the activity header, which toggles a selected state, rows swap the image
                // resource: isLike 1 gives the selected icon and anything else the unselected one.
                baseViewHolder.setImageResource(R.id.iv_media_good, (replyResultBean.getIsLike() == 1) ? R.mipmap.media_good_sel : R.mipmap.media_good_un);
                // Registering these ids sends their taps to the item-child click listener that the
                // activity installs in initData.
                baseViewHolder.addOnClickListener(R.id.tv_media_good);
                baseViewHolder.addOnClickListener(R.id.iv_media_good);
                baseViewHolder.addOnClickListener(R.id.iv_media_del);
                // The inline reply previews and the discuss controls are hidden for every reply
                // row, the same ids the activity hides in its header.
                baseViewHolder.setGone(R.id.tv_command_reply, false);
                baseViewHolder.setGone(R.id.tv_command_reply_two, false);
                baseViewHolder.setGone(R.id.tv_command_reply_three, false);
                baseViewHolder.setGone(R.id.tv_command_reply_more, false);
                baseViewHolder.setVisible(R.id.iv_media_discuss, false);
                baseViewHolder.setVisible(R.id.tv_media_discuss, false);
                // bool is true only when currentUserId equals the reply's toUserId. It is passed
                // to setGone in the same way as the false flags that remove the preview rows
                // above.
                if (this.currentUserId == replyResultBean.getToUserId())
                    bool = true;
                baseViewHolder.setGone(R.id.iv_media_del, bool);
                return;
            }
        }
        // Same binding as the loop's exit branch, used for unmasked names. Any change must be made
        // in both copies.
        baseViewHolder.setText(R.id.tv_name, this.nameBuilder.toString().trim());
        baseViewHolder.setText(R.id.tv_time, replyResultBean.getCreatedTime());
        baseViewHolder.setText(R.id.tv_command, TextUtils.isEmpty(replyResultBean.getContent()) ? "" : replyResultBean.getContent());
        baseViewHolder.setVisible(R.id.tv_media_good, true);
        baseViewHolder.setText(R.id.tv_media_good, (replyResultBean.getLikeCount() > 0L) ? String.valueOf(replyResultBean.getLikeCount()) : "");
        baseViewHolder.setImageResource(R.id.iv_media_good, (replyResultBean.getIsLike() == 1) ? R.mipmap.media_good_sel : R.mipmap.media_good_un);
        baseViewHolder.addOnClickListener(R.id.tv_media_good);
        baseViewHolder.addOnClickListener(R.id.iv_media_good);
        baseViewHolder.addOnClickListener(R.id.iv_media_del);
        baseViewHolder.setGone(R.id.tv_command_reply, false);
        baseViewHolder.setGone(R.id.tv_command_reply_two, false);
        baseViewHolder.setGone(R.id.tv_command_reply_three, false);
        baseViewHolder.setGone(R.id.tv_command_reply_more, false);
        baseViewHolder.setVisible(R.id.iv_media_discuss, false);
        baseViewHolder.setVisible(R.id.tv_media_discuss, false);
        if (this.currentUserId == replyResultBean.getToUserId())
            bool = true;
        baseViewHolder.setGone(R.id.iv_media_del, bool);
    }
}
