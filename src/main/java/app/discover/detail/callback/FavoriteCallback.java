/*
 * Toggles a media item's favourite state after the server accepts the change, then mirrors it on
 * the detail screen and broadcasts it. The reply is parsed straight into ApiResult through
 * GsonUtils, not through the presenter, and an unparseable reply is ignored. On code 200, the
 * count moves by one and the flag flips. The collect icon and count label are then updated, and a
 * MessageEvent with code 245 carrying the item is posted on the default EventBus.
 */
package app.discover.detail.callback;

import android.view.View;
import org.greenrobot.eventbus.EventBus;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import app.util2.GsonUtils;
import message.MessageEvent;

import java.util.Objects;

public class FavoriteCallback extends HttpCallback<String> {

    public final MediaRepository requester;
    public final DiscoveryMediaItemBean item;

    public FavoriteCallback(MediaRepository requester, DialogProvider dialogProvider,
            boolean needShowDialog, boolean canClick, DiscoveryMediaItemBean item) {
        // Passes null instead of the given dialog provider, so the base callback gets no dialog
        // provider.
        super(null, needShowDialog, canClick);
        this.requester = requester;
        this.item = item;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        DiscoveryDetailedActivity view = requester.presenter.getView();
        Objects.requireNonNull(view);
    }

    @Override
    public void onSuccess(String str) {
        ApiResult result = GsonUtils.fromJson(str, ApiResult.class);
        if (result == null) {
            return;
        }
        int code = result.getCode();
        if (code == 200) {
            // Toggle the local favourite state and count
            DiscoveryMediaItemBean punchCardBean1 = this.item;
            // The count is adjusted before the flag flips, so it reads the old state. For example,
            // a collected item (flag 1) with 7 favourites drops to 6, while an uncollected one
            // goes from 7 to 8.
            punchCardBean1.setCollectCount(
                    punchCardBean1.getIsCollect() == 1 ? this.item.getCollectCount() - 1
                            : this.item.getCollectCount() + 1);
            // A flag of 1 becomes 0, and any other value becomes 1.
            this.item.setIsCollect(this.item.getIsCollect() == 1 ? 0 : 1);
            DiscoveryDetailedActivity view = requester.presenter.getView();
            Objects.requireNonNull(view);
            DiscoveryMediaItemBean str2 = this.item;
            int code2 = result.getCode();
            if (code2 != 500) {
                if (str2.getIsCollect() == 1) {
                    view.collectIcon.setSelected(true);

                } else {
                    view.collectIcon.setSelected(false);

                }
                // A count of 0 or less hides the label but keeps its layout space, and resets its
                // text to 0.
                if (str2.getCollectCount() > 0) {
                    view.collectCountView.setVisibility(View.VISIBLE);
                    view.collectCountView.setText(String.valueOf(str2.getCollectCount()));
                } else {
                    view.collectCountView.setVisibility(View.INVISIBLE);
                    view.collectCountView.setText("0");
                }

                // Posted only after the screen is updated; subscribers receive this same mutated
                // item instance.
                EventBus.getDefault().post(new MessageEvent<>(245, str2));
            }
        }
    }
}
