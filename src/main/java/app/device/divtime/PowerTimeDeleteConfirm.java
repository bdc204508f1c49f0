/*
 * Deletes one time period after the user confirms the alert with action 0. It picks the delete
 * endpoint from the list activity's request bean source (2, 3 or 4) and appends the bean's id to
 * the path. It sends the request with a PowerTimeDelCallback that receives a PowerTimeListLoader
 * over the activity's presenter, plus the row position captured when the alert was built.
 */
package app.device.divtime;

import com.belroria.ifan.module.device.divtime.PowerTimeBean;
import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;

import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.http.request.HttpRequest2;

public class PowerTimeDeleteConfirm implements ItemCallback {
    public final PowerTimeListActivity activity;
    public final PowerTimeBean bean;
    public final int position;

    public PowerTimeDeleteConfirm(PowerTimeListActivity powerTimeListActivity, PowerTimeBean bean,int position) {
        this.activity=powerTimeListActivity;
        this.bean=bean;
        this.position=position;
    }

    @Override
    public void onItemAction(Object o, int action) {
        if(action == 0){// 确定删除
            PowerTimeListPresenter presenter = activity.getPresenter();
            PowerTimeListLoader loader = new PowerTimeListLoader(presenter);
            long id = bean.getId();
            String url = null;
            switch (activity.requestBean.getSourceFrom()){
                case 2:
                    url = "/fan-api/api/device/media/time/del/";
                    break;
                case 3:
                    url = "/fan-api/api/device/splice/media/time/del/";
                    break;
                case 4:
                    url = "/fan-api/api/device/cluster/media/time/del/";
                    break;
                default:
                    break;
            }
            // The id goes into the path: for example, source 2 with id 15 gives
            // "/fan-api/api/device/media/time/del/15". No body is assigned here.
            HttpRequest2 request = new HttpRequest2(url + id);
            request.execute(new PowerTimeDelCallback(loader, new ActivityDialogFactory(loader.presenter), true, true, position));
        }
    }
}
