/*
 * For one DeviceDb row, sends a cluster removal through SelteMexClientManager that pairs the fan
 * id of the bean given at construction with the row's serial code; meant to be passed to forEach
 * over a device list.
 */
package device.combin.presenter;

import app.device.status.SelteMexClientManager;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.function.Consumer;

public final class FanDeviceUnbindConsumer implements Consumer {
    public final MainDeviceInfobean info;

    @Override
    public final void accept(Object obj) {
        MainDeviceInfobean bean = this.info;
        DeviceDb db = (DeviceDb) obj;
        SelteMexClientManager.getInstance().sendClusterRemove(bean.getFanId(), db.getSnCode());
    }

    public FanDeviceUnbindConsumer(MainDeviceInfobean bean) {
        this.info = bean;
    }
}
