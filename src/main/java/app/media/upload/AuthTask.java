/*
 * Runs when an upload-auth reply arrives. On code 200 it drops any VOD upload client the presenter
 * holds and builds a new one with logging on and 1 MB parts. It registers a VodUploadListener that
 * carries the controller, the media and the reply data. It then queues the media file with a
 * title, file name, size and category taken from the callback's upload-auth request, and starts
 * the upload. Any other code does nothing. The Integer passed to apply2 is never read, and the
 * method returns null in every case.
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

public class AuthTask extends ActionHolder<Integer> {
    public final MediaUploadController2.UploadAuthCallback callback;
    public final ApiResult result;

    public AuthTask(MediaUploadController2.UploadAuthCallback callback, Integer source, ApiResult result) {
        super(source);
        this.callback = callback;
        this.result = result;
    }

    @Override
    public Object apply2(Integer integer) {

        MediaUploadController2 controller2 = callback.controller;
        // The reply data is cast before the code is checked, so a payload of another type throws
        // here whatever the code is.
        UploadAuthResultBean data = (UploadAuthResultBean) result.getData();
        int code = result.getCode();
        LocalMedia media = callback.media;

        String title = callback.uploadAuth.getTitle();
        String fileName = callback.uploadAuth.getFileName();
        // The category id is narrowed to int, so values beyond the int range wrap.
        int cateId = (int) callback.uploadAuth.getCateid();

        if (code == 200) {
            // The old client is only unreferenced here, not stopped; from the next assignment on,
            // the presenter's field points to the newest client.
            if (controller2.presenter.uploadClient != null) {
                controller2.presenter.uploadClient = null;
            }
            OSSLog.enableLog();
            controller2.presenter.uploadClient = new VODUploadClientImpl(BaseApplication.getInstance());
            // 设置分片大小为1M
            controller2.presenter.uploadClient.setPartSize(1024 * 1024);
            // 设置上传回调
            controller2.presenter.uploadClient.init(new VodUploadListener(controller2, media, data));

            //上传
            VodInfo vodInfo = new VodInfo();
            vodInfo.setTitle(title);
            vodInfo.setFileName(fileName);
            // The size goes into VodInfo as a decimal string of whatever StorageUtils reports for
            // media.path.
            vodInfo.setFileSize(String.valueOf(StorageUtils.getFileSize(media.path)));
            vodInfo.setCateId(cateId);
            controller2.presenter.uploadClient.addFile(media.path, vodInfo);
            // start runs after addFile so that the file queued just above is part of this run.
            controller2.presenter.uploadClient.start();
        }
        return null;
    }
}
