/*
 * Presenter bound to the upload activity. It holds the VOD upload client that VodUploadListener
 * uses to set auth and resume uploads.
 */
package app.media.upload;

import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.belroria.ifan.module.device.upload.DivMediaUploadActivity;

import app.base.BaseViewPresenter;

/**
 * media上传控制器
 */
public class MediaUploadPresenter extends BaseViewPresenter<DivMediaUploadActivity, Object, Object> {

    //上传服务
    public VODUploadClientImpl uploadClient;

    @Override
    public void init() {
    }
}
