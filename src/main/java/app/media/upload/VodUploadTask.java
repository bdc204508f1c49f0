/*
 * Presenter for NetUploadMediaActivity that holds a VOD upload client field; its init does
 * nothing.
 */
package app.media.upload;

import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;

import app.base.BaseViewPresenter;

public class VodUploadTask extends BaseViewPresenter<NetUploadMediaActivity, Object, Object> {

    public VODUploadClientImpl vodClient;

    @Override
    public void init() {
    }
}
