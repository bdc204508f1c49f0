package app.device.mediatime;

import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;

import app.base.BaseViewPresenter;

/**
 * Presenter for MediaTimeListActivity. init sets nothing up, and MediaTimePresenter wraps it for
 * requests.
 */
public class MediaTimeListPresenter extends BaseViewPresenter<MediaTimeListActivity,Object,Object> {

    public MediaTimeListPresenter(){

    }

    @Override
    public void init() {

    }

}
