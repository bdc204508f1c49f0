/*
 * Reacts to the confirmation alert for adding a time period, acting only on action 0. It binds a
 * new PowerTimePresenter to the activity and chooses the add endpoint from the request bean's
 * source. It then posts the bean as JSON and passes the reply to PowerTimeAddCallback, which
 * closes the activity on success. Other actions do nothing.
 */
package app.device.divtime;

import com.belroria.ifan.module.device.divtime.PowerTimeDivActivity;
import com.belroria.ifan.module.device.divtime.PowerTimeDivRequestBean;

import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;

public class PowerTimeAddListener implements ItemCallback {
    public final PowerTimeDivActivity activity;
    public final PowerTimeDivRequestBean addDivTimeBean;

    public PowerTimeAddListener(PowerTimeDivActivity activity, PowerTimeDivRequestBean addDivTimeBean) {
        this.activity=activity;
        this.addDivTimeBean=addDivTimeBean;
    }

    @Override
    public void onItemAction(Object o, int action) {
        if(action == 0){// 确定
            PowerTimePresenter dialogPresenter = new PowerTimePresenter();
            dialogPresenter.bindView(activity);
            PowerTimeCallbackHolder holder=new PowerTimeCallbackHolder(dialogPresenter);
            PowerTimeDivRequestBean addDivTimeBeanFinal=this.addDivTimeBean;
            String url = null;
            // sourceFrom picks the endpoint family: 2 gives media, 3 gives splice and 4 gives
            // cluster. The list and delete requests use the same mapping.
            switch (addDivTimeBeanFinal.getSourceFrom()){
                case 2:
                    url = "/fan-api/api/device/media/time/add";
                    break;
                case 3:
                    url = "/fan-api/api/device/splice/media/time/add";
                    break;
                case 4:
                    url = "/fan-api/api/device/cluster/media/time/add";
                    break;
                default:
                    break;
            }
            HttpRequest2 request = new HttpRequest2(url);
            String postData = GsonUtils.toJson(addDivTimeBeanFinal);
            request.body = postData;
            // The callback gets the activity through holder.presenter.getView(), which is the
            // presenter bound above. That lets it finish that activity when the add succeeds.
            HttpCallback httpCallback = new PowerTimeAddCallback(holder, new ActivityDialogFactory(holder.presenter), true, true);
            request.execute(httpCallback);
        }
    }

}
