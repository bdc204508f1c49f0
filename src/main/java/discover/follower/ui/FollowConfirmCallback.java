/*
 * Runs when the user answers the confirmation dialog that FollowItemClickListener builds, and
 * sends a subscribe or unsubscribe for the row it was created with. Its branches follow the same
 * followType and isFollow tests that chose the dialog text, so the request matches the question
 * the user was asked.
 */
package discover.follower.ui;

import com.belroria.ifan.module.discover.follower.MineFollowActivity;
import com.belroria.ifan.module.discover.follower.MineFollowItemBean;

import app.seltemex.alert.ItemCallback;

/**
 * Confirm callback for the unfollow/follow dialog. When the user confirms,
 * this either {@link FollowApi#subscribe} or {@link FollowApi#unsubscribe}
 * based on the current {@code followType} and item follow state.
 */
public class FollowConfirmCallback implements ItemCallback {

    public final MineFollowActivity activity;
    public final MineFollowItemBean mineFollowItemBean;
    public final int position;

    public FollowConfirmCallback(MineFollowActivity activity, MineFollowItemBean mineFollowItemBean, int position) {
        this.activity = activity;
        this.mineFollowItemBean = mineFollowItemBean;
        this.position = position;
    }

    @Override
    public void onItemAction(Object item, int action) {
        // Only action 0 sends a request; any other action does nothing here.
        if (action == 0) {

            // On the fan list, isFollow 0 leads to a follow request and every other value leads to
            // an unfollow.
            if (activity.followType == 11) {//我的粉丝列表
                if (mineFollowItemBean.getIsFollow() == 0) {
                    FollowPresenter presenter = activity.getPresenter();
                    new FollowApi(presenter).subscribe(mineFollowItemBean, position);
                } else {
                    FollowPresenter presenter = activity.getPresenter();
                    new FollowApi(presenter).unsubscribe(mineFollowItemBean, position);
                }

            } else {
                // On the follow list, 0 and 1 unfollow. Any other value, such as the -1 or -2 that
                // FollowItemUpdater sets after an unfollow, follows again.
                if (mineFollowItemBean.getIsFollow() == 0
                        || mineFollowItemBean.getIsFollow() == 1) {
                    FollowPresenter presenter = activity.getPresenter();
                    new FollowApi(presenter).unsubscribe(mineFollowItemBean, position);
                } else {
                    FollowPresenter presenter = activity.getPresenter();
                    new FollowApi(presenter).subscribe(mineFollowItemBean, position);
                }

            }
        }
    }
}
