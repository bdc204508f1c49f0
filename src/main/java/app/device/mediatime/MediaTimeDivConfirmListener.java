/*
 * Sends the add request for a media-time entry when the confirmation dialog reports action 0. It
 * builds a new MediaTimeDivPresenter bound to the activity and wraps it in a holder for
 * MediaTimeDivCallback. It then posts the whole MediaTimeDivRequestBean as JSON to the add path
 * chosen by the bean's type.
 */
package app.device.mediatime;

import com.belroria.ifan.module.device.mediatime.MediaTimeDivActivity;
import com.belroria.ifan.module.device.mediatime.MediaTimeDivRequestBean;

import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;

public class MediaTimeDivConfirmListener implements ItemCallback {
    public final MediaTimeDivActivity activity;

    public final MediaTimeDivRequestBean bean;

    public MediaTimeDivConfirmListener(MediaTimeDivActivity activity,MediaTimeDivRequestBean bean){
        this.activity=activity;
        this.bean=bean;
    }

    @Override
    public void onItemAction(Object item, int action) {
        if (action==0){
            MediaTimeDivPresenter presenter = new MediaTimeDivPresenter();
            // bindView must come before the request, because MediaTimeDivCallback finishes the
            // activity it gets from this presenter's view.
            presenter.bindView(activity);
            MediaTimeDivPresenterHolder holder = new MediaTimeDivPresenterHolder(presenter);
            int type = bean.getType();
            // only the cluster types 3, 4, 5 and 8 have an endpoint
            String requestUrl = type != 3 && type != 4 && type != 5 && type != 8 ? null : "/fan-api/api/device/cluster/media/time/add";
            HttpRequest2 request = new HttpRequest2(requestUrl);
            request.body = GsonUtils.toJson(bean);
            request.execute(new MediaTimeDivCallback(holder, new ActivityDialogFactory(holder.presenter), true, true));
        }
    }
}
