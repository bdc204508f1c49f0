/*
 * Presenter bound to NetMediaOprateActivity with Object model types and an empty init. Other
 * classes use it for getView and parseResponse.
 */
package device.netmedia.operate;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;

public class NetMediaOpratePresenter extends BaseViewPresenter<NetMediaOprateActivity, Object, Object> {

    public NetMediaOpratePresenter() {
    }

    @Override
    public void init() {

    }
}
