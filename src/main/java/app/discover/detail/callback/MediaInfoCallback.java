/*
 * Turns the media-info response into playback. On code 200 it takes the first play-info entry and
 * stores its URL, width and height on the activity's mediaItem. It then passes that stored URL
 * through the video proxy and starts videoView with the proxied address. Other codes and errors
 * start nothing; an error only dismisses the dialog.
 */
package app.discover.detail.callback;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.DiscoveryAliyunInfoBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaInfoResultBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import java.util.Objects;

import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.http.callback.HttpCallback;

public class MediaInfoCallback extends HttpCallback<String> {

    public final MediaRepository repository;

    public MediaInfoCallback(MediaRepository repository, DialogProvider dialogProvider, boolean showDialog, boolean cancelable) {
        super(null, showDialog,cancelable);
        this.repository = repository;
    }

    @Override
    public void onSuccess(String response) {
        // parseResponse returns the response already typed with DiscoveryMediaInfoResultBean as
        // its data.
        ApiResult<DiscoveryMediaInfoResultBean> result = repository.presenter.parseResponse(response, DiscoveryMediaInfoResultBean.class);
        if (result.getCode() == 200) {
            DiscoveryDetailedActivity view = repository.presenter.getView();
            Objects.requireNonNull(view);
            DiscoveryMediaInfoResultBean data = result.getData();
            int code = result.getCode();
            // code is 200 here, so this check passes.
            if (code != 500) {
                // Only the first play-info entry is used. A missing video or an empty or missing
                // list leaves playback unstarted.
                if (data == null || data.getVideo() == null || data.getVideo().getPlayInfoList() == null
                        || data.getVideo().getPlayInfoList().isEmpty()) {
                    return;
                }
                // The cast expects the play-info list to hold DiscoveryAliyunInfoBean entries.
                DiscoveryAliyunInfoBean bean = (DiscoveryAliyunInfoBean) data.getVideo().getPlayInfoList().get(0);
                String playUrl = bean.getPlayURL();
                int width = bean.getWidth();
                int height = bean.getHeight();
                view.mediaItem.setNetMediaUrl(playUrl);
                view.mediaItem.setHeight(height);
                view.mediaItem.setWidth(width);
                String netMediaUrl = view.mediaItem.getNetMediaUrl();
                // videoView is given the proxy address from CommonUtils.getVideoProxy rather than
                // the raw play URL, which was read back from mediaItem after being stored.
                String url = CommonUtils.getVideoProxy(view).getProxyUrl(netMediaUrl);
                view.videoView.setUrl(url);
                view.videoView.start();
            }
        }
    }

    @Override
    public void onError(ApiException exception) {
        dismissDialog();
        DiscoveryDetailedActivity view = repository.presenter.getView();
        Objects.requireNonNull(view);
    }

}
