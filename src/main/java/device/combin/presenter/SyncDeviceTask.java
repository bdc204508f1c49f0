/*
 * Background task started by CombinDataHandler that sends one message through NettyImManager for
 * each device bean in its list, carrying the bean id and the stored user id, which is 0 when none
 * is stored.
 */
package device.combin.presenter;

import app.rx.action.holder.ActionHolder;
import app.util2.SpUtils;
import im.netty.NettyImManager;

import com.belroria.ifan.module.device.devicecombin.CombinFragment;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.List;

public class SyncDeviceTask extends ActionHolder<Object> {
    public final List items;

    public SyncDeviceTask(CombinFragment combinFragment, Object obj, List items) {
        super(null);
        this.items = items;
    }

    @Override
    public Object apply2(Object obj) {
        // The raw list is cast to beans; an element of another type throws ClassCastException
        // here.
        for (MainDeviceInfobean bean : (List<MainDeviceInfobean>) items) {
            NettyImManager.getInstance().sendSimpleMessage(400, 420, bean.getId(), SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L), 5);
            // Pause between messages for consecutive devices
            try {
                // At 200 ms per bean, 20 beans take about 4 s; an interrupt only prints its trace
                // and the loop continues.
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
