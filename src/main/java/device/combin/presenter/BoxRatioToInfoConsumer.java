/*
 * Converts one stored BoxRatioDb row into a MainDeviceInfobean flagged as local and appends it to
 * the list given at construction; it is meant to be passed to forEach over stored rows.
 */
package device.combin.presenter;

import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.List;
import java.util.function.Consumer;

public final class BoxRatioToInfoConsumer implements Consumer {
    public final List items;

    @Override
    public final void accept(Object obj) {
        List list = this.items;
        BoxRatioDb db = (BoxRatioDb) obj;
        MainDeviceInfobean bean = new MainDeviceInfobean();
        bean.setIsLocal(true);
        bean.setFanId(db.getFanID());
        bean.setName(db.getName());
        bean.setRows(db.getRows());
        bean.setCols(db.getCols());
        // The bean's id is taken from the row's user id.
        bean.setId(db.getUserID());
        list.add(bean);
    }

    public BoxRatioToInfoConsumer(List items) {
        this.items = items;
    }
}
