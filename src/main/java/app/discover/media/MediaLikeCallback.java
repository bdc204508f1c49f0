/*
 * Flips the like state of a media item after a code-200 answer, then redraws its like count and
 * icon if the row's view is laid out and carries a VideoHolder tag. The fragment's playingView and
 * playingHolder fields are reused as scratch, so they change as a side effect.
 */
package app.discover.media;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.RecyclerViewFragment;
import com.belroria.ifan.module.discover.VideoRecyclerViewAdapter;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;

public class MediaLikeCallback extends HttpCallback<String> {

    public final RecyclerViewFragment fragment;
    public final DiscoveryMediaItemBean mediaItem;
    public final int position;

    public MediaLikeCallback(RecyclerViewFragment fragment, DialogProvider dialog, boolean b, boolean b1, DiscoveryMediaItemBean mediaItem, int position) {
        super(null ,b,b1);
        this.fragment = fragment;
        this.mediaItem = mediaItem;
        this.position = position;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String s) {
        final ApiResult apiResult = GsonUtils.fromJson(s, ApiResult.class);
        if (apiResult.getCode()!=  200){
            return;
        }
        // This uses the old isLike flag, so it has to come before the toggle below. For example,
        // isLike 0 with count 9 gives count 10 and isLike 1.
        mediaItem.setLikeCount(mediaItem.getIsLike() == 1? mediaItem.getLikeCount()-1: mediaItem.getLikeCount()+1);
        mediaItem.setIsLike(mediaItem.getIsLike() == 1? 0: 1);
        fragment.playingView = null;
        fragment.playingView = fragment.layoutManager.findViewByPosition(position);
        if (fragment.playingView == null) {
            return;
        }
        fragment.playingHolder = null;
        fragment.playingHolder = (VideoRecyclerViewAdapter.VideoHolder) fragment.playingView.getTag();
        if (fragment.playingHolder == null) {
            return;
        }
        // setItemAt stores the changed bean at position before the two child views are refreshed
        // from it.
        fragment.adapter.setItemAt(mediaItem, position);
        fragment.adapter.updateChildView(fragment.playingHolder.goodCountView, mediaItem);
        fragment.adapter.updateChildView(fragment.playingHolder.goodIcon, mediaItem);
    }
}
