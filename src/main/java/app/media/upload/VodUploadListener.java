/*
 * Receives the VOD upload client's events for one file and drives the rest of the flow from them.
 * When the file starts, it feeds the voucher's auth and address to the client. When the token
 * expires, it resumes with the same auth. While bytes move, it turns byte counts into progress on
 * the view. On success it reports 95 percent and branches on the file's upload type. The avatar
 * type asks for the image URL and continues through AvatarInfoCallback, and every other type
 * registers the media through MediaAddCallback.
 */
package app.media.upload;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;
import com.belroria.ifan.module.device.upload.UploadAuthResultBean;
import com.belroria.picture.lib.entity.LocalMedia;

import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.GsonUtils;

/**
 * File Upload Listener
 */
public class VodUploadListener extends VODUploadCallback {

    public final MediaUploadController2 controller;
    public final LocalMedia media;
    /**
     * The voucher reply; it supplies the upload auth and address, the media id and the area mark
     * used across the callbacks.
     */
    public final UploadAuthResultBean authResult;


    public VodUploadListener(MediaUploadController2 controller, LocalMedia media, UploadAuthResultBean authResult) {
        super();
        this.controller = controller;
        this.media = media;
        this.authResult = authResult;
    }

    @Override
    public void onUploadFailed(UploadFileInfo info, String code, String message) {
        super.onUploadFailed(info, code, message);

        // A failed file is reported as status 500, and the client's code and message are not
        // passed on.
        new MediaUploadController(controller.presenter.getView()).onUploadStatus(500, null);

    }

    @Override
    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
        super.onUploadProgress(info, uploadedSize, totalSize);
        Logger2.d(controller.presenter.tag, Thread.currentThread().getName()+";"+uploadedSize+";"+totalSize);
        Logger2.d(controller.presenter.tag,"onUploadProgress;"+info.getFilePath()+";"+info.getFileType()+";");

        // percentage of bytes uploaded so far
        int progress = (int) ((float)uploadedSize / totalSize * 100f);
        // Worked example: 512 of 2048 bytes gives 0.25 times 100, which is 25. The int cast
        // truncates, so 2047 of 2048 gives 99. A value of 100 is skipped here, and onUploadSucceed
        // reports 95 once the transfer is done.
        if (progress != 100) {
            new MediaUploadController(controller.presenter.getView()).updateUploadProgress(progress);
            // The status text is the formatted tip followed by a percent sign, and the status code
            // stays 200 throughout.
            new MediaUploadController(controller.presenter.getView()).onUploadStatus(200, CommonUtils.getFormattedString(R.string.upload_media_tip, String.valueOf(progress)) + "%");
        }

    }

    @Override
    public void onUploadRetry(String code, String message) {
        super.onUploadRetry(code, message);
    }

    @Override
    public void onUploadRetryResume() {
        super.onUploadRetryResume();
    }

    @Override
    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
        super.onUploadStarted(uploadFileInfo);
        // Each file that starts gets the voucher's auth and address from this listener.
        controller.presenter.uploadClient.setUploadAuthAndAddress(uploadFileInfo, authResult.getUploadAuth(), authResult.getUploadAddress());
        Logger2.d(controller.presenter.tag, Thread.currentThread().getName()+";onUploadStarted;"+uploadFileInfo.getFilePath()+";"+uploadFileInfo.getFileType()+";");
    }

    @Override
    public void onUploadSucceed(UploadFileInfo info) {
        super.onUploadSucceed(info);
        // The VOD info is read for logging and, on the non-avatar path, for its title.
        VodInfo data = info.getVodInfo();
        Logger2.d(controller.presenter.tag, ";onUploadSucceed;"
                +"getUserData=" +data.getUserData()+";"
                +"getCoverUrl=" +data.getCoverUrl()+";"
                +"getDesc=" +data.getDesc()+";"
                +"getFileName=" + data.getFileName()+";"
                +"getFileSize=" +data.getFileSize()+";"
                +"getTitle=" +data.getTitle() +";"
                +"getCateId=" +data.getCateId() +";");


        // Reported before the server step that follows, so the view shows 95 while that step runs.
        new MediaUploadController(controller.presenter.getView()).updateUploadProgress(95);
        new MediaUploadController(controller.presenter.getView()).onUploadStatus(200, CommonUtils.getFormattedString(R.string.upload_media_tip, String.valueOf(95)) + "%");

        // uploadType 7 takes the avatar path. Every other type registers the media as a new
        // entry.
        if (media.uploadType == 7) {

            // ask for the uploaded image's URL; the callback sets it as the user's avatar
            String mediaId = authResult.getMediaId();
            // The type is fixed at 1, the same value requestUploadAuth sets for images.
            String type = String.valueOf(1);
            String areamark = authResult.getAreamark();
            HttpRequest request = new HttpRequest("/fan-api/api/pub/mediaVod");
            request.params.put("areamark", areamark);
            request.params.put("mediaId", mediaId);
            request.params.put("type", type);
            request.execute(new AvatarInfoCallback(controller, null, false, true));

        } else {

            // register the uploaded media with the server
            PushMediaToServiceRequestBean param = new PushMediaToServiceRequestBean();
            param.setTitle(data.getTitle());
            // The url field carries the voucher's media id.
            param.setUrl(authResult.getMediaId());
            param.setAreaMark(authResult.getAreamark());

            HttpRequest2 request = new HttpRequest2("/fan-api/api/find/add/mediaVod");
            request.body = GsonUtils.toJson(param);
            request.execute(new MediaAddCallback(controller, null, false, true));
        }
    }

    @Override
    public void onUploadTokenExpired() {
        super.onUploadTokenExpired();
        // Resumes with the upload auth from the voucher this listener was created with; no new
        // voucher is requested here.
        controller.presenter.uploadClient.resumeWithAuth(authResult.getUploadAuth());
    }

}
