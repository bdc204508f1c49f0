/*
 * Presenter typed to PowerTimeDivActivity, used by PowerTimeAddListener for the add request; init
 * is left empty.
 */
package app.device.divtime;

import com.belroria.ifan.module.device.divtime.PowerTimeDivActivity;

import app.base.BaseViewPresenter;

public class PowerTimePresenter extends BaseViewPresenter<PowerTimeDivActivity,Object, Object> {
    @Override
    public void init() {

    }
}
