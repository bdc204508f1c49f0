/*
 * Binds ModifyMediaActivity as its view with an empty init. MediaRequester uses it for the view
 * and for parsing responses.
 */
package app.device.detail.listener;

import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

import app.base.BaseViewPresenter;

public class ModifyMediaPresenter extends BaseViewPresenter<ModifyMediaActivity, Object, Object> {
    @Override
    public void init() {
    }
}
