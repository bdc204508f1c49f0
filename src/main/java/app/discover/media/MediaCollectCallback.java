/*
 * Flips the collect state of a media item after the server answers with code 200. The count moves
 * by one against the old flag and the flag is toggled. If the item's view is laid out and tagged
 * with a VideoHolder, the adapter item and its collect count and icon are redrawn. The fragment's
 * playingView always ends as this item's view or null, while playingHolder is overwritten only
 * when a view is found.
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

public class MediaCollectCallback extends HttpCallback<String> {

    public final RecyclerViewFragment fragment;
    public final DiscoveryMediaItemBean mediaItem;
    public final int position;

    public MediaCollectCallback(RecyclerViewFragment fragment, DialogProvider dialog, boolean b, boolean b1, DiscoveryMediaItemBean mediaItem, int position) {
        super(null, b, b1);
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
        // A null parse result or any code other than 200 leaves the item untouched.
        if (apiResult == null || apiResult.getCode()!= 200){
            return;
        }
        // The count is computed from the old flag, so this line must run before the toggle. For
        // example, isCollect 1 with count 4 gives count 3 and then isCollect 0.
        mediaItem.setCollectCount(mediaItem.getIsCollect() == 1? mediaItem.getCollectCount()-1:mediaItem.getCollectCount()+1);
        mediaItem.setIsCollect(mediaItem.getIsCollect() == 1? 0: 1);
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
        fragment.adapter.setItemAt(mediaItem, position);
        fragment.adapter.updateChildView(fragment.playingHolder.collectCountView,mediaItem);
        fragment.adapter.updateChildView(fragment.playingHolder.collectIcon, mediaItem);
    }
}
