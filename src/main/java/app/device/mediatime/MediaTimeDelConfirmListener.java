/*
 * Runs when the delete-confirmation dialog for one media-time entry reports an action. Only action
 * 0 sends a request. It posts a MediaTimeDelBean holding the entry id, appends the same id to the
 * path, and passes the row position on to MediaTimeDelCallback.
 */
package app.device.mediatime;

import com.belroria.ifan.module.device.mediatime.MediaTimeBean;
import com.belroria.ifan.module.device.mediatime.MediaTimeDelBean;
import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;

import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;

public class MediaTimeDelConfirmListener implements ItemCallback {
    public final MediaTimeListActivity activity;
    public final MediaTimeBean bean;
    public final int position;

    public MediaTimeDelConfirmListener(MediaTimeListActivity activity,MediaTimeBean bean,int position){
        this.activity=activity;
        this.bean=bean;
        this.position=position;
    }

    @Override
    public void onItemAction(Object item, int action) {
        if (action==0){
            // A new MediaTimePresenter wraps the activity's list presenter on each confirm, so
            // nothing is kept between deletes.
            MediaTimePresenter mediaTimePresenter = new MediaTimePresenter(activity.getPresenter());
            long id = bean.getId();
            int type = activity.requestBean.getType();
            // only the cluster types 3, 4, 5 and 8 have an endpoint
            String requestUrl = (type != 3 && type != 4 && type != 5 && type != 8 ? null : "/fan-api/api/device/cluster/media/time/del/") + id;
            HttpRequest2 request = new HttpRequest2(requestUrl);
            // The id travels twice, once in the path and once in the JSON body.
            request.body = GsonUtils.toJson(new MediaTimeDelBean(id));
            request.execute(new MediaTimeDelCallback(mediaTimePresenter, new ActivityDialogFactory(mediaTimePresenter.presenter), true, true, position));
        }
    }
}
