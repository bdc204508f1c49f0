/*
 * Presenter typed to BraneTroActivity with an empty init step; the listeners in this package reach
 * the activity through its getView.
 */
package app.branetro.ui;

import com.belroria.ifan.module.mine.branetro.BraneTroActivity;

import app.base.BaseViewPresenter;

public class BraneTroPresenter extends BaseViewPresenter<BraneTroActivity,Object,Object>{


    @Override
    public void init() {

    }
}
