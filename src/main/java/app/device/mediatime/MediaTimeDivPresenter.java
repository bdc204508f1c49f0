/*
 * Presenter for MediaTimeDivActivity that adds nothing to BaseViewPresenter; its init is empty.
 */
package app.device.mediatime;

import com.belroria.ifan.module.device.mediatime.MediaTimeDivActivity;

import app.base.BaseViewPresenter;

public class MediaTimeDivPresenter extends BaseViewPresenter<MediaTimeDivActivity,Object,Object> {

    public MediaTimeDivPresenter(){}

    @Override
    public void init() {

    }
}
