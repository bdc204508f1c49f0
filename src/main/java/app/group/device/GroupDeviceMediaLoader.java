/*
 * Requests one page of a cluster device's media list and passes the result to
 * GroupDeviceDetailMediaHandler on the detail view. The body is a JSON
 * GroupDeviceDetailMediasRequestBean with an empty search string. The callback parses the reply
 * with Gson and lets the presenter handle the reply code. It then marks the records 200 when data
 * came back, or substitutes an empty record set marked 500. A transport error also reports 500.
 */
package app.group.device;

import app.groups.handlers.GroupDeviceDetailMediaHandler;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.beans.groups.GroupDeviceDetailMediasRequestBean;
import com.belroria.ifan.beans.medias.MediaListBean;
import com.belroria.ifan.beans.medias.MediaRecordBean;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceDetailActivity;

public class GroupDeviceMediaLoader {

    public final GroupDeviceDetailPresenter presenter;

    public GroupDeviceMediaLoader(GroupDeviceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadMediaList(long clusterId, long deviceId, int page, int size) {
        GroupDeviceDetailMediasRequestBean requestBean = new GroupDeviceDetailMediasRequestBean();
        requestBean.setDeviceId(deviceId);
        requestBean.setClusterId(clusterId);
        requestBean.setPage(page);
        requestBean.setSize(size);
        requestBean.setSearch("");

        HttpRequest2 request = new HttpRequest2("/fan-api/api/device/cluster/device/media/list");
        request.body = GsonUtils.toJson(requestBean);
        request.execute(new HttpCallback<String>(null, false, false) {
            @Override
            public void onSuccess(String s) {
                MediaListBean mediaListBean = GsonUtils.fromJson(s, MediaListBean.class);
                // An unparsable reply reports nothing to the view, so the handler is not called on
                // this path.
                if (mediaListBean != null) {
                    presenter.handleErrorCode(mediaListBean.getCode());
                    MediaRecordBean result = mediaListBean.getData();
                    if (result == null) {
                        result = new MediaRecordBean();
                        result.setCode(500);
                    } else {
                        result.setCode(200);
                    }
                    GroupDeviceDetailActivity view = presenter.getView();
                    // requestBean is captured by the callback, so getPage returns the page that
                    // was passed to loadMediaList.
                    new GroupDeviceDetailMediaHandler(view).onMediaRecordsLoaded(result, requestBean.getPage());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                MediaRecordBean result = new MediaRecordBean();
                result.setCode(500);
                GroupDeviceDetailActivity view = presenter.getView();
                new GroupDeviceDetailMediaHandler(view).onMediaRecordsLoaded(result, requestBean.getPage());
            }
        });
    }
}
