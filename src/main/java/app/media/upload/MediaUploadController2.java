/*
 * Starts the server requests of the media upload flow: loading the area mark, loading the media
 * categories, and requesting an upload voucher for a chosen file. Each request runs with its own
 * callback, and results go to the screen through a new MediaUploadController made from the
 * presenter's view. The presenter field is the state that all these callbacks share. Once a
 * voucher arrives, its result is handed to AuthTask together with the callback that holds the file
 * and the request bean.
 */
package app.media.upload;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.module.device.upload.UploadAuthRequestBean;
import com.belroria.ifan.module.device.upload.UploadAuthResultBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;
import com.belroria.library.checkupdate.v2.bean.GetAreamarkBean;
import com.belroria.picture.lib.entity.LocalMedia;

import app.base.ActivityDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.storage.StorageUtils;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.SpUtils;

public class MediaUploadController2 {

    /**
     * Shared with each callback this controller creates; through it they reach the view,
     * parseResponse and the upload client.
     */
    public final MediaUploadPresenter presenter;

    public MediaUploadController2(MediaUploadPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Requests the area mark and saves the region id locally.
     *
     */
    public void loadAreamark(int type) {
        // The type is not sent with the request. It is only carried through to onRegionResult and
        // decides whether a failure is reported.
        HttpRequest2 request = new HttpRequest2("/fan-api/api/pub/mediaPersonal");
        request.execute(new HttpCallback<String>(null, false, true) {

            @Override
            public void onError(ApiException e) {
                dismissDialog();
            }

            @Override
            public void onSuccess(String data) {
                String json = (String) data;

                if (TextUtils.isEmpty(json)) {
                    new MediaUploadController(presenter.getView()).onUploadStatus(500, null);
                } else {
                    try {
                        ApiResult<GetAreamarkBean> res = presenter.parseResponse(json, GetAreamarkBean.class);
                        // On code 200 the view gets the region data first. The region id is then
                        // saved under SHAREDPREFE_COUNTRY_REGIONID with apply, which writes in the
                        // background.
                        if (res != null && res.getCode() == 200) {
                            new MediaUploadController(presenter.getView()).onRegionResult(res.getData(), res.getCode(), type);
                            //store locally（ save regionId 本地）
                            SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_COUNTRY_REGIONID", res.getData().getRegionId()).apply();

                        } else if (type > 0) {
                            // A failed code reaches the view only when type is above 0; with type
                            // 0 the failure is dropped.
                            new MediaUploadController(presenter.getView()).onRegionResult(null, res.getCode(), type);
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged, and the view gets no status.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Classification（分类）
     */
    public void loadMediaTypes() {
        HttpRequest request = new HttpRequest("/fan-api/api/media/mediatype");
        // This is the only request in the file that passes a dialog factory built on the
        // presenter, with dismissal enabled.
        request.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {

            @Override
            public void onError(ApiException e) {
                dismissDialog();
            }

            @Override
            public void onSuccess(String data) {
                String json = (String) data;

                if (TextUtils.isEmpty(json)) {
                    // An empty body reports no data to the category callback, with code 500.
                    new MediaUploadController(presenter.getView()).onCategoryResult(null, 500);
                } else {
                    UploadCategorytResultBean m = GsonUtils.fromJson(json, UploadCategorytResultBean.class);
                    if (m != null) {
                        // The raw JSON is cached under SHAREDPREFE_MEDIA_CATEGORY only when it
                        // parses. If parsing yields null, neither the cache nor the view is
                        // touched.
                        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_MEDIA_CATEGORY", json).apply();
                        new MediaUploadController(presenter.getView()).onCategoryResult(m.getData(), m.getCode());
                    }
                }
            }
        });
    }

    /**
     * transfer file type, file name in request parameters（传输的文件类型,文件名称到请求参数）
     * request upload video authentication
     * （请求上传视频凭证）
     *
     * @param m Media files（媒体文件）
     * @param param parameters（参数文件）
     */
    public void requestUploadAuth(LocalMedia m, UploadAuthRequestBean param) {
        // The view is told status 200 before any request is made.
        new MediaUploadController(presenter.getView()).onUploadStatus(200, null);

        // An image path gives type 1 and any other path gives 2. The file name comes from the same
        // path. Both values are written into the caller's request bean, which the callback keeps.
        param.setType(StorageUtils.isImage(m.path) ? 1 : 2);
        param.setFileName(StorageUtils.getFileName(m.path));

        HttpRequest2 request = new HttpRequest2("/fan-api/api/find/voucherVod");
        request.body = GsonUtils.toJson(param);

        // The anonymous subclass supplies the handlers, while the base class only stores the
        // controller, file and request bean for AuthTask.
        request.execute(new UploadAuthCallback(this, m, param) {

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                new MediaUploadController(presenter.getView()).onUploadStatus(500, null);
            }

            @Override
            public void onSuccess(String data) {
                String json = (String) data;
                ApiResult<UploadAuthResultBean> res = presenter.parseResponse(json, UploadAuthResultBean.class);
                if (res != null) {
                    // The server's code goes to the view first. AuthTask is then queued for any
                    // non-null result, whatever its code.
                    new MediaUploadController(presenter.getView()).onUploadStatus(res.getCode(), null);
                    CommonUtils.subscribeAsync(new AuthTask(this, 1, res));
                } else {
                    new MediaUploadController(presenter.getView()).onUploadStatus(500, null); //tip: auth code exception
                    // The log tag comes from casting the view to BaseView.
                    Logger2.d(((BaseView) presenter.getView()).TAG, "getUploadAuthResult.code=500");
                }
            }
        });
    }

    /**
     * The voucher callback, keeping what AuthTask needs to start the upload once the voucher
     * returns: the controller, the media file and the voucher request that was sent.
     */
    public abstract static class UploadAuthCallback extends HttpCallback<String> {
        public final MediaUploadController2 controller;
        public final LocalMedia media;
        public final UploadAuthRequestBean uploadAuth;

        public UploadAuthCallback(MediaUploadController2 controller, LocalMedia media, UploadAuthRequestBean uploadAuth) {
            // Dialog dismissal and toasts are turned on for every voucher request.
            super(null, true, true);
            this.controller = controller;
            this.media = media;
            this.uploadAuth = uploadAuth;
        }
    }

}
