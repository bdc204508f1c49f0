/*
 * Presenter for PowerTimeListActivity that adds nothing to BaseViewPresenter; its init is empty.
 */
package app.device.divtime;

import app.base.BaseViewPresenter;
import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;

public class PowerTimeListPresenter extends BaseViewPresenter<PowerTimeListActivity,Object,Object>{

    public PowerTimeListPresenter(){

    }

    @Override
    public void init() {}

}
