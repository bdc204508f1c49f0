/*
 * Handles the media info reply for the group media detail screen and starts video playback. The
 * presenter parses the reply into DiscoveryMediaInfoResultBean, and only a non-null result with
 * code 200 goes on. That result's first play info entry then sets the screen media's URL, width
 * and height before the video view plays it through the local proxy. Any other reply leaves the
 * screen unchanged, and a transport error only dismisses the dialog.
 */
package app.group.device;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.DiscoveryAliyunInfoBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaInfoResultBean;
import com.belroria.ifan.ui.activitys.groups.GroupMediaDetailActivity;

public class GroupMediaInfoCallback extends HttpCallback<String> {

    public final GroupMediaDetailHolder holder;

    public GroupMediaInfoCallback(GroupMediaDetailHolder holder, DialogProvider dialogProvider, boolean showDialog, boolean showError) {
        super(null, showDialog, showError);
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response) {
        ApiResult<DiscoveryMediaInfoResultBean> result = (ApiResult) holder.presenter.parseResponse(
                response, DiscoveryMediaInfoResultBean.class);
        // Example: a reply with code 401, or an unparsable body, is ignored without feedback to
        // the user.
        if (result != null && result.getCode() == 200) {
            GroupMediaDetailActivity view = holder.presenter.getView();
            DiscoveryMediaInfoResultBean mediaInfoResultBean = result.getData();
            if (result.getCode() != 500) {
                // Only the first play info entry is used. Its URL, width and height are copied
                // onto the screen's media. A missing video or an empty or missing list leaves
                // playback unstarted.
                if (mediaInfoResultBean == null || mediaInfoResultBean.getVideo() == null
                        || mediaInfoResultBean.getVideo().getPlayInfoList() == null
                        || mediaInfoResultBean.getVideo().getPlayInfoList().isEmpty()) {
                    return;
                }
                // Elements of the play info list are cast to DiscoveryAliyunInfoBean, so another
                // element type would throw ClassCastException here.
                DiscoveryAliyunInfoBean aliyunInfoBean = (DiscoveryAliyunInfoBean) mediaInfoResultBean.getVideo().getPlayInfoList().get(0);
                String url = aliyunInfoBean.getPlayURL();
                int width = aliyunInfoBean.getWidth();
                int height = aliyunInfoBean.getHeight();
                view.media.setNetMediaUrl(url);
                view.media.setHeight(height);
                view.media.setWidth(width);
                // play through the local caching proxy
                String proxyUrl = CommonUtils.getVideoProxy(view).getProxyUrl(view.media.getNetMediaUrl());
                view.videoView.setUrl(proxyUrl);
                view.videoView.start();
            }
        }
    }

    @Override
    public void onError(ApiException apiException) {
        dismissDialog();
        GroupMediaDetailActivity view = holder.presenter.getView();
    }
}
