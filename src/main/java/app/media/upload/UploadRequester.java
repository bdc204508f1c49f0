/*
 * Issues the three network calls of the upload screen and routes their replies to UploadUiUpdater:
 * the personal media region lookup, the media category list and the upload voucher request. Each
 * reply fetches the presenter's current view when it arrives and updates that activity. A region
 * reply with a positive index leads on to requestUploadAuth, whose reply continues in
 * UploadAuthCallback and UploadAuthTask.
 */
package app.media.upload;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.device.upload.UploadAuthRequestBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;
import com.belroria.library.checkupdate.v2.bean.GetAreamarkBean;
import com.belroria.picture.lib.entity.LocalMedia;

import app.base.ActivityDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;
import app.storage.StorageUtils;
import app.util2.GsonUtils;
import app.util2.SpUtils;

public class UploadRequester {
    public final VodUploadTask presenter;

    public UploadRequester(VodUploadTask presenter) {
        this.presenter = presenter;
    }

    /**
     * With index 0, a 200 reply only records the region and category ids. A positive index also
     * makes onRegionResult send the voucher request, and it is the only case in which a non-200
     * reply reaches the UI.
     */
    public void queryRegion(final int index) {
        HttpRequest2 pubRegion = new HttpRequest2("/fan-api/api/pub/mediaPersonal");
        HttpCallback<String> callback = new HttpCallback<String>(null, false, true) {
            @Override
            public void onSuccess(String result) {
                String string = (String) result;
                // An empty body counts as a failed upload and shows code 500, whatever the index.
                if (TextUtils.isEmpty(string)) {
                    NetUploadMediaActivity activity = presenter.getView();
                    new UploadUiUpdater(activity).showUploadStatus(500, null);
                } else {
                    try {
                        ApiResult r = presenter.parseResponse(string, GetAreamarkBean.class);
                        if (r != null && r.getCode() == 200) {
                            NetUploadMediaActivity activity = presenter.getView();
                            new UploadUiUpdater(activity).onRegionResult((GetAreamarkBean) r.getData(), r.getCode(), index);
                        } else if (index > 0) {
                            NetUploadMediaActivity activity = presenter.getView();
                            new UploadUiUpdater(activity).onRegionResult(null, r.getCode(), index);
                        }
                    } catch (Exception e) {
                        // Parse or UI errors are only printed; the screen gets no status change.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {dismissDialog();}
        };
        pubRegion.execute(callback);

    }

    public void queryMediaCategories() {
        HttpRequest pubIfanService = new HttpRequest("/fan-api/api/media/mediatype");
        // Unlike the region lookup, this call gives its callback a dialog factory built from the
        // presenter.
        ActivityDialogFactory activityDialogFactory = new ActivityDialogFactory(presenter);
        {
            HttpCallback<String> callback = new HttpCallback<String>(activityDialogFactory, true, true) {
                @Override
                public void onSuccess(String result) {
                    String string = (String) result;
                    if (TextUtils.isEmpty(string)) {
                        NetUploadMediaActivity activity = presenter.getView();
                        new UploadUiUpdater(activity).onMediaCategoryResult(null, 500);
                    } else {
                        // A reply that parses to null is dropped without any UI update.
                        UploadCategorytResultBean result1 = GsonUtils.fromJson(string, UploadCategorytResultBean.class);
                        if (result1 != null) {
                            // The raw reply is stored in preferences only after it parses into a
                            // non-null bean.
                            SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_MEDIA_CATEGORY", string).apply();
                            NetUploadMediaActivity activity = presenter.getView();
                            new UploadUiUpdater(activity).onMediaCategoryResult(result1.getData(), result1.getCode());
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    dismissDialog();
                }
            };
            pubIfanService.execute(callback);
        }
    }

    /**
     * 获取接口上传的授权信息 vod
     */
    public void requestUploadAuth(LocalMedia media, UploadAuthRequestBean authRequest) {
        NetUploadMediaActivity activity = presenter.getView();
        {
            // Code 200 with no message opens the loading dialog with the uploading text, unless a
            // dialog is already showing.
            new UploadUiUpdater(activity).showUploadStatus(200, null);
            {
                // Type is 2 for video and 1 (image) for anything else.
                int type;
                if (StorageUtils.isVideo(media.path)) {
                    type = 2;
                } else {type = 1;}
                authRequest.setType(type);
                String videoName = StorageUtils.getFileName(media.path);
                authRequest.setFileName(videoName);
            }
            // Type and file name are written into authRequest before it is serialized. This way
            // the body carries them, and UploadAuthTask later reads the same file name back from
            // this object.
            HttpRequest2 uploadAuth = new HttpRequest2("/fan-api/api/find/voucherVod");
            uploadAuth.body = GsonUtils.toJson(authRequest);
            uploadAuth.execute(new UploadAuthCallback(this, media, authRequest));

        }

    }
}
