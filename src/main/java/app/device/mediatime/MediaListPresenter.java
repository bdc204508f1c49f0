/*
 * Presenter for MediaListActivity that adds nothing to BaseViewPresenter; its init is empty.
 */
package app.device.mediatime;

import com.belroria.ifan.module.device.mediatime.MediaListActivity;

import app.base.BaseViewPresenter;

public class MediaListPresenter extends BaseViewPresenter<MediaListActivity,Object,Object> {

    public MediaListPresenter(){

    }

    @Override
    public void init() {

    }
}
