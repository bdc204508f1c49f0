package app.device.cluster.listener;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.ifan.module.main.GroupListBean;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;

//初始化列表
public class GroupListLoader {

    public final GroupPresenter presenter;

    public GroupListLoader(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posts the bean as JSON to the cluster list endpoint. The result is passed to a new
     * GroupListRenderer for the presenter's current view.
     */
    public void loadGroups(DeviceSingleListBean listBean) {
        HttpRequest2 httpRequest2 = new HttpRequest2("/fan-api/api/device/cluster/list");
        httpRequest2.body = GsonUtils.toJson(listBean);
        // The bean is shared with the list's listeners, so its page is taken when it is sent.
        final int page = listBean.getPage();
        httpRequest2.execute(new HttpCallback<String>(null, false, false) {
            @Override
            public void onError(ApiException e) {
                // On failure the renderer still runs with no list, code 500 and the requested
                // page. The adapter then shows only the locally stored groups.
                dismissDialog();
                GroupFragment fragment = (GroupFragment) presenter.getView();
                GroupListRenderer renderer = new GroupListRenderer(fragment);
                renderer.showGroups(null, 500, page);
            }

            @Override
            public void onSuccess(String result) {
                GroupListBean bean = GsonUtils.fromJson(result, GroupListBean.class);
                // An unparseable body is rendered like a failed request, then returns here.
                if (bean == null) {
                    new GroupListRenderer((GroupFragment) presenter.getView()).showGroups(null, 500, page);
                    return;
                }
                presenter.handleErrorCode(bean.getCode());
                GroupFragment fragment = (GroupFragment) presenter.getView();
                GroupListRenderer renderer = new GroupListRenderer(fragment);
                renderer.showGroups(bean.getData(), bean.getCode(), page);
            }
        });
    }
}
