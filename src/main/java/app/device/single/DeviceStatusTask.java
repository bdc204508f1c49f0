/*
 * Background action that sends a status query over NettyImManager for each device in the list it
 * was given. Each query carries the user id saved in preferences under "SHAREDPREFE_USER_ID", or 0
 * if none is saved. It blocks its thread while running, so 10 devices take about two seconds, and
 * it returns null.
 */
package app.device.single;

import com.belroria.ifan.module.device.devicesingle.SingleFragment;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.List;

import im.netty.NettyImManager;
import app.rx.action.holder.ActionHolder;
import app.util2.SpUtils;

public class DeviceStatusTask extends ActionHolder<Object> {
    public final List infos;
    public DeviceStatusTask(SingleFragment singleFragment, Object o, List list) {
        super(null);
        this.infos=list;
    }

    // sends a status query for every device, 200 ms apart
    @Override
    public Object apply2(Object data){
        for (MainDeviceInfobean bean : (List<MainDeviceInfobean>)infos) {
            NettyImManager.getInstance().sendSimpleMessage(400, 420, bean.getId(), SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L), 1);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt only prints the stack trace, and the loop moves on to the next
                // device.
                e.printStackTrace();
            }
        }
        return null;
    }
}
