/*
 * Handles the reply to a follow or unfollow request made from RecyclerViewFragment. Only a parsed
 * reply with code 200 has any effect: it posts event 247, then flips the follow flag on each
 * loaded item whose creator matches the tapped item. A match whose row is on screen and tagged
 * with a VideoHolder also has its adapter item replaced and its interest view redrawn, and event
 * 250 is posted with the fragment's position. Errors only close the dialog.
 */
package app.discover.media;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.RecyclerViewFragment;
import com.belroria.ifan.module.discover.VideoRecyclerViewAdapter;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;

import app.helper.ViewHelper;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

public class FollowStateCallback extends HttpCallback<String> {

    public final RecyclerViewFragment fragment;
    public final DiscoveryMediaItemBean item;
    public final int followState;

    public FollowStateCallback(RecyclerViewFragment fragment,DialogProvider dialogProvider, boolean isShowLoading,
                        boolean isShowErrorMsg, DiscoveryMediaItemBean item, int followState) {
        super((DialogProvider) null, isShowLoading, isShowErrorMsg);
        this.fragment = fragment;
        this.item = item;
        this.followState = followState;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String result) {
        ApiResult resultMsg = (ApiResult) GsonUtils.fromJson(result, ApiResult.class);
        if (resultMsg != null && resultMsg.getCode() == 200) {
            EventBus eventBus = EventBus.getDefault();
            ViewHelper.postEvent(247, eventBus);
            // toggle the follow flag on every item by the same creator
            for (int i = 0; i < fragment.mediaItems.size(); i++) {
                if (this.item.getCreateId() == fragment.mediaItems.get(i).getCreateId()) {
                    DiscoveryMediaItemBean newBean = this.fragment.mediaItems.get(i);
                    // followState is the state before the tap: 1 gives 0 and any other value gives
                    // 1, so an item that was followed ends up with 0.
                    int followValue = 1;
                    if (followState == 1) followValue = 0;
                    newBean.setIsFollow(followValue);
                    RecyclerViewFragment fragment = this.fragment;
                    fragment.playingView = null;
                    // findViewByPosition returns null for rows off screen, and those items get the
                    // changed flag in mediaItems only.
                    fragment.playingView=fragment.layoutManager.findViewByPosition(i);
                    if (fragment.playingView != null) {
                        fragment.playingHolder = null;
                        // playingView and playingHolder serve as scratch fields here, so after the
                        // loop they point at the last visible matching row.
                        fragment.playingHolder= (VideoRecyclerViewAdapter.VideoHolder) fragment.playingView.getTag();
                        RecyclerViewFragment fragment2 = this.fragment;
                        if (fragment2.playingHolder != null) {
                            fragment2.adapter.setItemAt(newBean,i);
                            VideoRecyclerViewAdapter adapter = fragment.adapter;
                            VideoRecyclerViewAdapter.VideoHolder videoHolder = fragment.playingHolder;
                            adapter.updateChildView(videoHolder.interestView, newBean);
                            // The event is posted once per visible matching row, so three visible
                            // rows by one creator post it three times.
                            EventBus.getDefault().post(new MessageEvent<>(250, Integer.valueOf(fragment.fragmentPosition)));
                        }
                    }
                }
            }
        }
    }
}
