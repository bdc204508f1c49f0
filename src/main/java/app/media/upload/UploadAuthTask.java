/*
 * Turns a successful voucher reply into a running upload. When the result code is 200, it replaces
 * the presenter's VOD client with a new one and registers a VodUploadCallback carrying the
 * requester, media and returned auth data. It then describes the file with the title, file name,
 * category and on-disk size from the original request, queues the media path and starts the
 * client. Any other code does nothing, and the return value is always null.
 */
package app.media.upload;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.module.device.upload.UploadAuthResultBean;
import com.belroria.picture.lib.entity.LocalMedia;

import app.rx.action.holder.ActionHolder;
import app.storage.StorageUtils;

public class UploadAuthTask extends ActionHolder<Integer> {
    public final UploadAuthCallback callbackHolder;
    public final ApiResult result;

    public UploadAuthTask(UploadAuthCallback callback, Integer input, ApiResult result) {
        super(input);
        this.callbackHolder = callback;
        this.result = result;
    }

    @Override
    public Object apply2(Integer input) {
        final UploadAuthCallback callback = callbackHolder;
        UploadRequester requester = callback.requester;
        UploadAuthResultBean info = (UploadAuthResultBean) result.getData();
        int code = result.getCode();
        final LocalMedia media = callback.media;
        final String title = callback.authRequest.getTitle();
        final String fileName = callbackHolder.authRequest.getFileName();
        final int cateId = (int) callbackHolder.authRequest.getCateid();
        if (code == 200) {
            VodUploadTask presenter = requester.presenter;
            if (presenter.vodClient != null) {
                presenter.vodClient = null;
            }
            OSSLog.enableLog();
            requester.presenter.vodClient = new VODUploadClientImpl(BaseApplication.getInstance());
            // Each part is 1048576 bytes, that is 1 MiB.
            requester.presenter.vodClient.setPartSize(1048576L);
            requester.presenter.vodClient.init(new VodUploadCallback(requester, media, info));
            VodInfo vodInfo = new VodInfo();
            vodInfo.setTitle(title);
            vodInfo.setFileName(fileName);
            // The size is measured now from media.path, the same path that addFile queues below.
            vodInfo.setFileSize(String.valueOf(StorageUtils.getFileSize(media.path)));
            vodInfo.setCateId(cateId);
            requester.presenter.vodClient.addFile(media.path, vodInfo);
            requester.presenter.vodClient.start();
        }
        return null;
    }
}
