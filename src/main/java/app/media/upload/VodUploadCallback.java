/*
 * Handles the VOD SDK's events for one local media file, using the presenter reached through
 * requester for its log tag, its screen and its vodClient. When a file starts uploading, the
 * client is given the upload auth and address held in uploadAuth, and an expired token is resumed
 * with that same auth. Progress and failure events update the screen through UploadUiUpdater. On
 * success the screen shows 95%, and then the media is reported to the server: uploadType 7
 * registers the media id with a GET to "/fan-api/api/pub/mediaVod", while every other type posts a
 * PushMediaToServiceRequestBean as JSON to "/fan-api/api/media/add/medias".
 */
package app.media.upload;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;
import com.belroria.ifan.module.device.upload.UploadAuthResultBean;
import com.belroria.picture.lib.entity.LocalMedia;

import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.storage.StorageUtils;
import app.util.CommonUtils;
import app.util2.GsonUtils;

public class VodUploadCallback extends VODUploadCallback {

    /**
     * Supplies uploadType, deviceId, path and mediaInfo, which are read only when the upload
     * succeeds.
     */
    public final LocalMedia media;
    /**
     * Supplies the upload auth and address for the SDK, and the media id and areamark sent to the
     * server afterwards.
     */
    public final UploadAuthResultBean uploadAuth;
    public final UploadRequester requester;

    public VodUploadCallback(UploadRequester requester, LocalMedia media, UploadAuthResultBean uploadAuth) {
        this.requester = requester;
        this.media = media;
        this.uploadAuth = uploadAuth;
    }

    @Override
    public void onUploadSucceed(UploadFileInfo info) {
        super.onUploadSucceed(info);
        VodInfo vodInfo = info.getVodInfo();
        StringBuilder sb = new StringBuilder();
        sb.append(";onUploadSucceed;")
                .append("getUserData=").append(vodInfo.getUserData())
                .append(";getCoverUrl=").append(vodInfo.getCoverUrl())
                .append(";getDesc=").append(vodInfo.getDesc())
                .append(";getFileName=").append(vodInfo.getFileName())
                .append(";getFileSize=").append(vodInfo.getFileSize())
                .append(";getTitle=").append(vodInfo.getTitle())
                .append(";getCateId=").append(vodInfo.getCateId());
        Logger2.d(requester.presenter.tag, sb.append(";").toString());
        NetUploadMediaActivity progressActivity = requester.presenter.getView();
        {
            // Fixed at 95 because onUploadProgress skips 100, so this class never shows 100
            // itself.
            final int progress = 95;
            new UploadUiUpdater(progressActivity).showUploadProgress(progress);
            NetUploadMediaActivity statusActivity = requester.presenter.getView();
            {
                String progressStr = CommonUtils.getFormattedString(R.string.upload_media_tip, String.valueOf(progress));
                progressStr += "%";
                // Status 200 goes with the formatted percent text, e.g. progress 95 gives the
                // upload_media_tip string filled with "95" followed by "%".
                new UploadUiUpdater(statusActivity).showUploadStatus(200, progressStr);
            }
        }
        PushMediaToServiceRequestBean pushBean = new PushMediaToServiceRequestBean();
        int mediaCategory;
        {
            // Types 2, 3 and 4 keep media.deviceId, with device types 1, 2 and 3 and media
            // category 0. Type 5 and any unlisted type send device 0, device type 0 and category
            // 1. Type 7 leaves this method before any bean field is used.
            switch (media.uploadType) {
                case 2:
                    mediaCategory = 0;
                    pushBean.setDeviceId(media.deviceId);
                    pushBean.setDeviceType(1);
                    pushBean.setMediaCategory(mediaCategory);
                    break;
                case 3:
                    mediaCategory = 0;
                    pushBean.setDeviceId(media.deviceId);
                    pushBean.setDeviceType(2);
                    pushBean.setMediaCategory(mediaCategory);
                    break;
                case 4:
                    mediaCategory = 0;
                    pushBean.setDeviceId(media.deviceId);
                    pushBean.setDeviceType(3);
                    pushBean.setMediaCategory(mediaCategory);
                    break;
                case 5:
                    mediaCategory = 1;
                    pushBean.setDeviceId(0);
                    pushBean.setDeviceType(0);
                    pushBean.setMediaCategory(mediaCategory);
                    break;
                case 7: {
                    // 该类型只向服务端登记点播媒体，不再提交媒体信息
                    String mediaId = uploadAuth.getMediaId();
                    String type = String.valueOf(1);
                    String areamark = uploadAuth.getAreamark();
                    // This request has no body, so it is sent as a GET and the three params go
                    // into the query string together with HttpManager's common params.
                    HttpRequest mediaVodRequest = new HttpRequest("/fan-api/api/pub/mediaVod");
                    mediaVodRequest.params.put("areamark", areamark);
                    mediaVodRequest.params.put("mediaId", mediaId);
                    mediaVodRequest.params.put("type", type);
                    // AvatarAuthCallback handles the response, and nothing further in this method
                    // runs.
                    mediaVodRequest.execute(new AvatarAuthCallback(requester, null, false, true));
                    return;
                }
                default:
                    mediaCategory = 1;
                    pushBean.setDeviceId(0);
                    pushBean.setDeviceType(0);
                    pushBean.setMediaCategory(mediaCategory);
                    break;
            }
        }
        // 准备数据
        {
            int mediaType;
            {
                // Media type is 2 for video and 1 (image) otherwise, the same rule as the auth
                // request's type.
                if (StorageUtils.isVideo(media.path)) {
                    mediaType = 2;
                } else {
                    mediaType = 1;
                }
                pushBean.setMediaType(mediaType);
            }
            pushBean.setTitle(vodInfo.getTitle());
            // The url field carries the SDK media id rather than an address.
            pushBean.setUrl(uploadAuth.getMediaId());
            pushBean.setAreaMark(uploadAuth.getAreamark());
            pushBean.setMediaInfo(media.mediaInfo);
        }
        // 发送请求
        {
            try {
                // Blocks the thread that delivered the SDK callback for two seconds before the
                // request is built. If that sleep is interrupted, the media is never posted and
                // only the stack trace is printed.
                Thread.sleep(2000);
                HttpRequest2 requestBuilder = new HttpRequest2("/fan-api/api/media/add/medias");
                {
                    String string = GsonUtils.toJson(pushBean);
                    requestBuilder.body = string;
                }
                // HttpRequest2 always uses POST, so the Gson text of pushBean becomes the JSON
                // body. The reply arrives on the main thread through MediaUploadCallback.
                requestBuilder.execute(new MediaUploadCallback(requester, null, false, true));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUploadFailed(UploadFileInfo info, String code, String message) {
        super.onUploadFailed(info, code, message);
        NetUploadMediaActivity progressActivity = requester.presenter.getView();
        // Status 500 with null text; the SDK's code and message are passed only to super.
        new UploadUiUpdater(progressActivity).showUploadStatus(500, null);
    }

    @Override
    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
        super.onUploadProgress(info, uploadedSize, totalSize);
        // 上传进度回调
        Logger2.d(requester.presenter.tag, Thread.currentThread().getName() + ";" + uploadedSize + ";" + totalSize);
        Logger2.d(requester.presenter.tag, "onUploadProgress;" + info.getFilePath() + ";" + info.getFileType() + ";");
        // Float division keeps the fraction, e.g. 512 of 2048 bytes gives 0.25 × 100 = 25. With
        // totalSize 0 the division gives NaN or Infinity, which the cast turns into 0 or
        // Integer.MAX_VALUE.
        int progress = (int) ((((float) uploadedSize) / totalSize) * 100);
        // At exactly 100 the screen is left unchanged, and onUploadSucceed later sets it to 95.
        if (progress != 100) {
            {
                NetUploadMediaActivity progressActivity = requester.presenter.getView();
                new UploadUiUpdater(progressActivity).showUploadProgress(progress);
            }
            {
                NetUploadMediaActivity progressActivity = requester.presenter.getView();
                String progressStr = CommonUtils.getFormattedString(R.string.upload_media_tip, String.valueOf(progress));
                progressStr += "%";
                new UploadUiUpdater(progressActivity).showUploadStatus(200, progressStr);
            }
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
    public void onUploadStarted(UploadFileInfo info) {
        super.onUploadStarted(info);
        // 当上传开始的时候回调，回传文件信息
        // 设置上传auth等参数
        VODUploadClientImpl client = requester.presenter.vodClient;
        // The auth and address from the constructor are attached to each file as its upload
        // starts, so one callback instance serves the files that share that auth.
        client.setUploadAuthAndAddress(info, uploadAuth.getUploadAuth(), uploadAuth.getUploadAddress());
        Logger2.d(requester.presenter.tag, Thread.currentThread().getName() + ";onUploadStarted;" + info.getFilePath() + ";" + info.getFileType() + ";");
    }

    @Override
    public void onUploadTokenExpired() {
        // Resumes with the auth captured at construction; no new auth is requested here.
        super.onUploadTokenExpired();
        // 恢复上传
        requester.presenter.vodClient.resumeWithAuth(uploadAuth.getUploadAuth());
    }
}
