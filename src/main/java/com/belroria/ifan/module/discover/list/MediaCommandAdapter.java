/*
 * Binds one comment row: the commenter's avatar, name, time, text, like state and up to three
 * reply previews, plus a delete icon for the signed-in user's own comments. Names that look like a
 * phone number or an email are partly masked before display. The adapter is a single instance
 * reused for every row, so its public fields act as scratch state that each convert call
 * overwrites. The signed-in user's id is read lazily from preferences and then cached.
 */
package com.belroria.ifan.module.discover.list;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.StringUtils;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyResultBean;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class MediaCommandAdapter extends BaseQuickAdapter {

    /**
     * Holds the reply count of whichever row was bound last, and only when that row had a reply
     * list, so between calls it describes no particular row.
     */
    public int replyCount = 0;
    /**
     * Created on first need and cleared with setLength(0) before each use, so one buffer builds
     * each "name : content" reply line and the "more" tip in turn.
     */
    public StringBuffer replyBuffer;
    public String nickname = null;
    /**
     * Shared by the commenter name and each reply name; every use starts with setLength(0), so no
     * text leaks from an earlier row or an earlier name.
     */
    public StringBuilder nameBuilder;
    public GlideImageView avatarView;
    /**
     * 0 means not read yet; convert fills it from preferences on first bind.
     */
    public long currentUserId = 0;

    public MediaCommandAdapter() {
        super(R.layout.item_media_command, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object bean) {
        // The cast requires every item to be a MediaCommentResultBean; any other type throws
        // ClassCastException here.
        MediaCommentResultBean info = (MediaCommentResultBean) bean;

        avatarView = (GlideImageView) helper.getView(R.id.iv_head);
        // Recycled rows hand back the same view object, so its image options are reset and set
        // again on every bind.
        avatarView.resetOptions();
        avatarView.setErrorImage(R.mipmap.image_load_err);
        avatarView.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
        avatarView.load(info.getAvatar(), R.color.col_f0f3f7, null);

        //评论人姓名
        nickname = info.getNickname();
        if (nameBuilder == null) {
            nameBuilder = new StringBuilder();
        }

        // For a phone number or email, positions 3 to 6 become '*', so "13812345678" shows as
        // "138****5678".
        nameBuilder.setLength(0);
        if (StringUtils.isPhoneNumber(nickname) || StringUtils.isEmail(nickname)) {
            if (!TextUtils.isEmpty(nickname)) {
                for (int i = 0; i < nickname.length(); i++) {

                    if (i >= 3 && i <= 6) {
                        nameBuilder.append('*');
                    } else {
                        nameBuilder.append(nickname.charAt(i));
                    }
                }
            }
        } else {
            // A null nickname takes this branch when neither check matches it, and StringBuilder
            // appends a null String as the text "null".
            nameBuilder.append(nickname);
        }
        helper.setText(R.id.tv_name, nameBuilder.toString().trim());

        //回复时间
        helper.setText(R.id.tv_time, info.getCreatedTime());

        //评论内容
        helper.setText(R.id.tv_command, TextUtils.isEmpty(info.getContent()) ? "" : info.getContent());

        //此处为userId，若是该评论或回复为当前用户，则显示删除按钮
        if (currentUserId == 0) {
            // The default 0L also marks "not cached", so if no id is stored the read repeats on
            // every bind.
            currentUserId = SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L);
        }

        helper.setVisible(R.id.tv_media_good, true);
        // A count of zero or less shows an empty label instead of "0".
        helper.setText(R.id.tv_media_good, info.getLikeCount() > 0 ? String.valueOf(info.getLikeCount()) : "");
        // Only the value 1 marks the like icon as selected; any other value clears it, which
        // recycled views need.
        if (info.getIsLike() == 1) {
            helper.getView(R.id.iv_media_good).setSelected(true);
        } else {
            helper.getView(R.id.iv_media_good).setSelected(false);
        }

        helper.setVisible(R.id.tv_media_discuss, true);
        // A null list and an empty list end the same way: both clear the count label and pass
        // false for all four reply slots.
        if (info.getCommentReply() == null) {
            helper.setText(R.id.tv_media_discuss, "");
            helper.setGone(R.id.tv_command_reply, false);
            helper.setGone(R.id.tv_command_reply_two, false);
            helper.setGone(R.id.tv_command_reply_three, false);
            helper.setGone(R.id.tv_command_reply_more, false);
        } else {
            replyCount = info.getCommentReply().size();
            helper.setText(R.id.tv_media_discuss, replyCount > 0 ? String.valueOf(replyCount) : "");


            // Each slot's flag is true only when enough replies exist; with 2 replies the first
            // two flags are true and the third and "more" flags are false.
            helper.setGone(R.id.tv_command_reply, replyCount > 0);
            helper.setGone(R.id.tv_command_reply_two, replyCount > 1);
            helper.setGone(R.id.tv_command_reply_three, replyCount > 2);
            helper.setGone(R.id.tv_command_reply_more, replyCount > 3);


            if (replyBuffer == null) {
                replyBuffer = new StringBuffer();
            }
            // Reply names get the same masking as the commenter name, then "name : content" is
            // built from the first reply.
            if (replyCount > 0) {
                nickname = ((MediaCommentReplyResultBean) info.getCommentReply().get(0)).getNickname();
                nameBuilder.setLength(0);
                if (StringUtils.isPhoneNumber(nickname) || StringUtils.isEmail(nickname)) {
                    if (!TextUtils.isEmpty(nickname)) {
                        for (int i = 0; i < nickname.length(); i++) {

                            if (i >= 3 && i <= 6) {
                                nameBuilder.append('*');
                            } else {
                                nameBuilder.append(nickname.charAt(i));
                            }
                        }
                    }
                } else {
                    nameBuilder.append(nickname);
                }

                replyBuffer.setLength(0);
                replyBuffer.append(nameBuilder.toString().trim());
                replyBuffer.append(" : ");
                replyBuffer.append(((MediaCommentReplyResultBean) info.getCommentReply().get(0)).getContent());
                helper.setText(R.id.tv_command_reply, replyBuffer.toString());
            }

            if (replyCount > 1) {
                nickname = ((MediaCommentReplyResultBean) info.getCommentReply().get(1)).getNickname();
                nameBuilder.setLength(0);
                if (StringUtils.isPhoneNumber(nickname) || StringUtils.isEmail(nickname)) {
                    if (!TextUtils.isEmpty(nickname)) {
                        for (int i = 0; i < nickname.length(); i++) {

                            if (i >= 3 && i <= 6) {
                                nameBuilder.append('*');
                            } else {
                                nameBuilder.append(nickname.charAt(i));
                            }
                        }
                    }
                } else {
                    nameBuilder.append(nickname);
                }

                replyBuffer.setLength(0);
                replyBuffer.append(nameBuilder.toString().trim());
                replyBuffer.append(" : ");
                replyBuffer.append(((MediaCommentReplyResultBean) info.getCommentReply().get(1)).getContent());
                helper.setText(R.id.tv_command_reply_two, replyBuffer.toString());
            }

            if (replyCount > 2) {
                nickname = ((MediaCommentReplyResultBean) info.getCommentReply().get(2)).getNickname();
                nameBuilder.setLength(0);
                if (StringUtils.isPhoneNumber(nickname) || StringUtils.isEmail(nickname)) {
                    if (!TextUtils.isEmpty(nickname)) {
                        for (int i = 0; i < nickname.length(); i++) {

                            if (i >= 3 && i <= 6) {
                                nameBuilder.append('*');
                            } else {
                                nameBuilder.append(nickname.charAt(i));
                            }
                        }
                    }
                } else {
                    nameBuilder.append(nickname);
                }
                replyBuffer.setLength(0);
                replyBuffer.append(nameBuilder.toString().trim());
                replyBuffer.append(" : ");
                replyBuffer.append(((MediaCommentReplyResultBean) info.getCommentReply().get(2)).getContent());
                helper.setText(R.id.tv_command_reply_three, replyBuffer.toString());
            }

            // With more than three replies only the first three are previewed and the fourth slot
            // shows the tip string; for 5 replies the count label reads "5".
            if (replyCount > 3) {
                replyBuffer.setLength(0);
                replyBuffer.append(CommonUtils.getString2(R.string.see_more_comments_tip));
                helper.setText(R.id.tv_command_reply_more, replyBuffer.toString());
            }
        }
        // Child clicks are registered on every bind so each of these views reports clicks for the
        // row now bound to it.
        helper.addOnClickListener(R.id.rlyt_command);
        helper.addOnClickListener(R.id.tv_media_good);
        helper.addOnClickListener(R.id.iv_media_good);
        helper.addOnClickListener(R.id.iv_media_del);
        helper.addOnClickListener(R.id.tv_media_discuss);
        helper.addOnClickListener(R.id.iv_media_discuss);
        // The flag is true only when the cached user id equals the comment's author id, matching
        // the note above about showing delete for one's own comment.
        helper.setGone(R.id.iv_media_del, currentUserId == info.getUserId() ? true : false);


    }
}
