/*
 * Handles taps on a row's tv_interest view. It decides whether the row is about to be followed or
 * unfollowed, records that in the item's cancel flag, picks the matching prompt and shows a
 * confirmation dialog whose answer goes to FollowConfirmCallback. FollowItemUpdater later reads
 * the cancel flag to set the row's new state. That flag is set only here, so it must be set before
 * the request for that row is sent.
 */
package discover.follower.ui;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.follower.MineFollowActivity;
import com.belroria.ifan.module.discover.follower.MineFollowItemBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.util.CommonUtils;

/**
 * Item child click listener — shows the follow / unfollow confirm dialog.
 * Builds the confirmation message based on {@code followType} and the
 * current follow state, then hands off to {@link FollowConfirmCallback}
 * for the subscribe/unsubscribe call.
 */
public class FollowItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final MineFollowActivity activity;

    public FollowItemClickListener(MineFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        // Taps on any other child view of the row are ignored.
        if (view.getId() == R.id.tv_interest) {
            // position is used directly as an index into mData and is passed on unchanged to the
            // confirm callback.
            final MineFollowItemBean mineFollowItemBean = activity.adapter.mData.get(position);
            // On the follow list the flag is the inverse of isShowUnFollow. After a 200 response
            // FollowItemUpdater copies it back into showUnFollow, so each successful round toggles
            // it: false, then a tap sets cancel to true, and after the response showUnFollow
            // becomes true.
            if (activity.followType == 10) {//我的关注列表
                if (mineFollowItemBean.isShowUnFollow()) {
                    mineFollowItemBean.setCancleFollow(false);
                } else {
                    mineFollowItemBean.setCancleFollow(true);
                }
            }
            String str;
            if (activity.followType == 11) {//我的粉丝列表

                // On the fan list, isFollow 0 asks to follow, and FollowItemUpdater will then set
                // isFollow to 1. Any other value asks to unfollow, and the response sets isFollow
                // to 0.
                if (mineFollowItemBean.getIsFollow() == 0) {
                    str = CommonUtils.getString2(R.string.confirm_collect_tip);
                    mineFollowItemBean.setCancleFollow(false);
                } else {
                    str = CommonUtils.getString2(R.string.cancle_collect_tip);
                    mineFollowItemBean.setCancleFollow(true);
                }
            } else {
                // On the follow list the prompt depends only on isFollow: 0 and 1 ask to unfollow
                // and any other value asks to follow, matching the branch in
                // FollowConfirmCallback.
                if (mineFollowItemBean.getIsFollow() == 0
                        || mineFollowItemBean.getIsFollow() == 1) {
                    str = CommonUtils.getString2(R.string.cancle_collect_tip);
                } else {
                    str = CommonUtils.getString2(R.string.confirm_collect_tip);
                }

            }

            // A dialog left from an earlier tap is dismissed and dropped, so the one shown carries
            // this row's item, position and message.
            if (activity.alertView != null) {
                activity.alertView.dismiss();
                activity.alertView = null;
            }
            if (activity.alertView == null) {
                FspAlertView alertAlertView = new FspAlertView(str, null,
                        CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)}, null, activity,
                        FspAlertView.Style.Alert, new FollowConfirmCallback(activity, mineFollowItemBean, position));
                alertAlertView.setCancelable(true);
                activity.alertView = alertAlertView;
            }

            activity.alertView.show();
        }
    }
}
