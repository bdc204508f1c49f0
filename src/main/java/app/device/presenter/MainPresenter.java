/*
 * Presenter for MainActivity with no setup of its own, because init is empty.
 */
package app.device.presenter;

import app.base.BaseViewPresenter;

import com.belroria.ifan.activity.MainActivity;

public class MainPresenter extends BaseViewPresenter<MainActivity, Object, Object> {

    @Override
    public void init() {

    }

}
