/*
 * Receives the play info for one item in RecyclerViewFragment's video list and starts playback
 * there. On a 200 reply with at least one play info entry, the first entry's url, width and height
 * are copied onto the adapter item at the stored position. The fragment then plays that url at the
 * same position. The position is fixed at construction, so it refers to the list as it was when
 * the request was made.
 */
package app.discover.media;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.RecyclerViewFragment;
import com.belroria.ifan.module.discover.VideoRecyclerViewAdapter;
import com.belroria.ifan.module.discover.bean.DiscoveryAliyunInfoBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaInfoResultBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;

import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.ui.dialog.DialogProvider;

public class MediaPlayInfoCallback extends HttpCallback<String> {

    public final RecyclerViewFragment fragment;
    public final int position;

    public MediaPlayInfoCallback(RecyclerViewFragment fragment, DialogProvider dialogProvider, boolean isShowLoading, boolean isShowErrorMsg, int position) {
        super((DialogProvider) null, isShowLoading, isShowErrorMsg);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String result) {
        ApiResult<DiscoveryMediaInfoResultBean> data = fragment.parseResponse(result, DiscoveryMediaInfoResultBean.class);
        // Non-200 answers and a missing video or play info list do nothing, and no playback starts.
        if (data != null && data.getCode() == 200 && data.getData() != null && data.getData().getVideo() != null
                && data.getData().getVideo().getPlayInfoList() != null
                && !data.getData().getVideo().getPlayInfoList().isEmpty()) {
            // Only the first entry is used; with two entries, the second is ignored.
            DiscoveryAliyunInfoBean bean = data.getData().getVideo().getPlayInfoList().get(0);
            String netPathUrl = bean.getPlayURL();
            int width = bean.getWidth();
            int height = bean.getHeight();
            VideoRecyclerViewAdapter adatper = fragment.adapter;
            int position = this.position;
            DiscoveryMediaItemBean item = adatper.items.get(position);
            if (item != null) {
                item.setNetMediaUrl(netPathUrl);
                item.setWidth(width);
                item.setHeight(height);
            }
            // The slot is written back even when it held null, which leaves it null.
            adatper.items.set(position, item);
            Logger2.d("RecyclerViewFragment", "netPathUrlThem=" + netPathUrl);
            // Playback uses the url directly, so it starts even when the item slot was null.
            fragment.playVideoAt(netPathUrl, this.position);
        }
    }
}
