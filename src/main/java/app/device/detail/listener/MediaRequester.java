/*
 * Makes two HTTP calls for the media edit screen through ModifyMediaPresenter: fetching playback
 * authorization for a media item, and posting new media records. Each response is parsed with
 * presenter.parseResponse. Results reach the presenter's ModifyMediaActivity as toasts, as
 * credentials stored on its vidAuth and optionally loaded into its player, or as closing the
 * screen.
 */
package app.device.detail.listener;

import android.text.TextUtils;

import com.aliyun.player.source.VidAuth;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.MediaDownAuthResultBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;

import app.base.ActivityDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;

public class MediaRequester {

    /**
     * The callbacks read the view, tag and parser from this presenter when a response arrives, not
     * when the request is made.
     */
    public final ModifyMediaPresenter presenter ;

    public MediaRequester(ModifyMediaPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 获取鉴权接口
     */
    public void downloadMedia(String mediaId, int type,String areaMark,boolean needPlay){
        HttpRequest httpRequest = new HttpRequest("/fan-api/api/find/voucherVod/download");
        httpRequest.params.put("mediaId",mediaId) ;
        httpRequest.params.put("type",String.valueOf(type));
        // A null or empty area mark is sent as an empty string, so the parameter is always
        // present.
        String areaMarkStr = TextUtils.isEmpty(areaMark)?"":areaMark;
        httpRequest.params.put("areamark",areaMarkStr) ;
        // This call asks for no progress dialog, and errors are only logged, so a failed
        // authorization fetch shows nothing to the user.
        httpRequest.execute(new HttpCallback<String>() {


            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    Logger2.d(presenter.tag,e.toString());
                }
            }

            @Override
            public void onSuccess(String response) {
                ApiResult<MediaDownAuthResultBean> apiResultBooleanApiResult = presenter.parseResponse(response, MediaDownAuthResultBean.class);
                if(apiResultBooleanApiResult == null){
                    ToastUtils.show(presenter.getView(),CommonUtils.getString2(R.string.update_info_fail));
                    return;
                }
                // Only code 200 is acted on. Any other code returns without a toast or player
                // change.
                if(apiResultBooleanApiResult.getCode() == 200) {
                    MediaDownAuthResultBean bean = apiResultBooleanApiResult.getData() ;
                    if(bean == null){
                        ToastUtils.show(presenter.getView(),CommonUtils.getString2(R.string.update_info_fail));
                        return ;
                    }
                    ModifyMediaActivity view = presenter.getView();
                    if (apiResultBooleanApiResult.getCode() == 500) {
                        ToastUtils.show(view, CommonUtils.getString2(R.string.update_info_fail));
                        return;
                    }
                    // vidAuth is created once and reused, and each response overwrites its play
                    // auth and video id.
                    if (view.vidAuth == null) view.vidAuth = new VidAuth();
                    view.vidAuth.setPlayAuth(bean.getVideo().getPlayAuth());
                    view.vidAuth.setVid(bean.getVideo().getVideoMeta().getVideoId());
                    // With needPlay false the credentials are only stored. With true the player
                    // receives them and is prepared.
                    if(needPlay) {
                        view.player.setDataSource(view.vidAuth);
                        view.player.prepare();
                    }
                }
            }
        });
    }

    /**
     * 上传媒资
     */
    public void uploadMedia(PushMediaToServiceRequestBean pushMediaToServiceRequestBean) {
        HttpRequest2 httpRequest = new HttpRequest2("/fan-api/api/media/add/medias");
        String json = GsonUtils.toJson(pushMediaToServiceRequestBean) ;
        httpRequest.body = json;
        // The two true flags request a progress dialog that can be cancelled, shown through
        // ActivityDialogFactory.
        httpRequest.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter),true,true) {
            @Override
            public void onError(ApiException e) {
                dismissDialog();
                ToastUtils.show(presenter.getView(), CommonUtils.getString2(R.string.upload_media_fail));
            }

            @Override
            public void onSuccess(String response) {
                ApiResult<Long> apiResultBooleanApiResult = presenter.parseResponse(response, Long.class);
                if (apiResultBooleanApiResult == null) {
                    ToastUtils.show(presenter.getView(), CommonUtils.getString2(R.string.upload_media_fail));
                    return;
                }

                ModifyMediaActivity view = presenter.getView();
                // Codes 500 and 1501 show a failure or already-added toast and keep the screen
                // open. Any other code counts as success and closes the activity.
                switch (apiResultBooleanApiResult.getCode()) {
                    case 500:
                        ToastUtils.show(view, CommonUtils.getString2(R.string.upload_media_fail));
                        break;
                    case 1501:
                        ToastUtils.show(view, CommonUtils.getString2(R.string.media_already_add));
                        break;
                    default:
                        ToastUtils.show(view, CommonUtils.getString2(R.string.upload_media_sucess));
                        view.finish();
                        break;

                }
            }

        });
    }

}
