/*
 * Handles the response to a like or unlike of the media item on the detail screen. On code 200 it
 * flips the item's isLike, moves its like count by one, redraws the like icon and count, and posts
 * event 245 with the item. For example, isLike 1 with count 5 becomes isLike 0 with count 4. Other
 * codes and errors leave the item and the views as they were.
 */
package app.discover.detail.callback;

import android.view.View;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import java.util.Objects;

import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

public class LikeCallback extends HttpCallback<String> {

    public final MediaRepository repository;
    public final DiscoveryMediaItemBean mediaItem;

    public LikeCallback(MediaRepository repository, DialogProvider dialogProvider, boolean showDialog,boolean cancelable, DiscoveryMediaItemBean mediaItem) {
        super(null, showDialog,cancelable);
        this.repository = repository;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onSuccess(String response) {
        ApiResult result = GsonUtils.fromJson(response, ApiResult.class);
        if (result.getCode() == 200) {
            // The count is changed before isLike is flipped because it reads the old isLike.
            // Swapping the two lines would move the count in the wrong direction.
            mediaItem.setLikeCount(mediaItem.getIsLike() == 1 ? mediaItem.getLikeCount() - 1 : mediaItem.getLikeCount()+1);
            mediaItem.setIsLike(mediaItem.getIsLike() == 1 ? 0 : 1);

            DiscoveryDetailedActivity activity = repository.presenter.getView();
            Objects.requireNonNull(activity);
            DiscoveryMediaItemBean bean = mediaItem;
            int code = result.getCode();
            // code is 200 at this point, so this branch is taken.
            if (code != 500) {

                if (bean.getIsLike() == 1) {
                    activity.goodIcon.setSelected(true);
                } else {
                    activity.goodIcon.setSelected(false);
                }

                // A count of 0 hides the number with INVISIBLE, which keeps its space in the
                // layout.
                if(bean.getLikeCount() > 0) {
                    activity.goodCountView.setVisibility(View.VISIBLE);
                    activity.goodCountView.setText(String.valueOf(bean.getLikeCount()));
                }else {
                    activity.goodCountView.setVisibility(View.INVISIBLE);
                }

                EventBus bus = EventBus.getDefault();
                // Event 245 carries the updated bean so other subscribers can show the new like
                // state.
                bus.post(new MessageEvent<>(245, bean));
            }
        }
    }

    @Override
    public void onError(ApiException exception) {
        // Only the dialog is dismissed; the icon and count keep their previous state.
        dismissDialog();
        DiscoveryDetailedActivity view = repository.presenter.getView();
        Objects.requireNonNull(view);
    }

}
