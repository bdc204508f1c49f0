/*
 * Applies the result of a follow or unfollow request to one row of the follow/fan list. It changes
 * the item's follow fields, writes the item back into the adapter data and asks the adapter to
 * redraw that row. Only code 200 changes anything. On the follow list isFollow toggles between
 * paired values. On the fan list it is set from the cancel flag chosen when the dialog was shown,
 * and an EventBus message is posted.
 */
package discover.follower.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.follower.MineFollowActivity;
import com.belroria.ifan.module.discover.follower.MineFollowItemBean;
import com.belroria.library.common.baseadapter.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

/**
 * Updates item state after a subscribe / unsubscribe response.
 * Used by both the mine-following and mine-fan views.
 */
public class FollowItemUpdater {

    public final MineFollowActivity activity;

    public FollowItemUpdater(MineFollowActivity activity) {
        this.activity = activity;
    }

    public void updateFollowState(MineFollowItemBean mineFollowItemBean, int code, int position) {
        // The error callbacks in FollowApi pass 500 so that a failed request changes nothing; any
        // code other than 200 also falls through without change.
        if (code == 500) {
            return;
        }
        if (code == 200) {
            View item = null;
            RecyclerView recyclerView = activity.adapter.getRecyclerView();
            // The adapter must already be attached to a RecyclerView; otherwise this throws before
            // any data changes.
            if (recyclerView == null) {
                throw new IllegalStateException("please bind recyclerView first!");
            } else {
                // The holder is null when the row is not laid out, for example when it has been
                // scrolled away. tvView is then null, and only the data write and the notify take
                // effect.
                BaseViewHolder itemView = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                if (itemView != null) {
                    item = itemView.getView(R.id.tv_interest);
                }
                TextView tvView = (TextView) item;

                if (activity.followType == 10) {//我的关注列表
                    // The unfollow display follows the flag that FollowItemClickListener set when
                    // the dialog was opened.
                    if (mineFollowItemBean.isCancleFollow()) {
                        mineFollowItemBean.setShowUnFollow(true);
                    } else {
                        mineFollowItemBean.setShowUnFollow(false);
                    }
                    // Toggles between paired values, 0 and -1, and 1 and -2, so a second
                    // successful change restores the first value. Example: 1 becomes -2 after an
                    // unfollow and returns to 1 after a follow. Any other value is left as it is.
                    if (mineFollowItemBean.getIsFollow() == 0) {
                        mineFollowItemBean.setIsFollow(-1);
                    } else if (mineFollowItemBean.getIsFollow() == 1) {
                        mineFollowItemBean.setIsFollow(-2);
                    } else if (mineFollowItemBean.getIsFollow() == -1) {
                        mineFollowItemBean.setIsFollow(0);
                    } else if (mineFollowItemBean.getIsFollow() == -2) {
                        mineFollowItemBean.setIsFollow(1);
                    }
                    // position is a data index into mData, and the notify call adds getHeaderLayoutCount() to it, so
                    // callers must not pass an adapter position.
                    activity.adapter.mData.set(position, mineFollowItemBean);
                    activity.adapter.notifyItemChanged(activity.adapter.getHeaderLayoutCount() + position);
                } else {
                    // On the fan list the cancel flag gives 0 and otherwise 1. The button text is
                    // set at once when the row is on screen, as well as through the notify below.
                    mineFollowItemBean.setIsFollow(mineFollowItemBean.isCancleFollow() ? 0 : 1);
                    if (activity.followType != 10 && tvView != null)
                        tvView.setText(mineFollowItemBean.getIsFollow() == 0 ? R.string.discovery_media_attention_title : R.string.mutual_attention_tip);
                    activity.adapter.mData.set(position, mineFollowItemBean);
                    activity.adapter.notifyItemChanged(activity.adapter.getHeaderLayoutCount() + position);

                    // Posted only after fan-list changes; the follow-list branch posts nothing.
                    EventBus.getDefault().post(new MessageEvent(250, -1));
                }
            }
        }
    }
}
