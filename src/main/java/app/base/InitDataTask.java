/*
 * Startup action that initializes the LitePal database, makes sure a login record with id 1
 * exists, and clears every stored device status row.
 */
package app.base;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.module.login.LoginResultBean;

import java.util.List;

import org.litepal.LitePal;

import app.rx.action.holder.ActionHolder;

public class InitDataTask extends ActionHolder<Object> {
    public final BaseApplication application;
    public InitDataTask(BaseApplication application, Object o) {
        super(null);
        this.application = application;
    }

    @Override
    public Object apply2(Object o) {
        LitePal.initialize(application.getApplicationContext());
        // Row id 1 holds the single login record; on first run it is created empty so later
        // lookups by that id find a row.
        LoginResultBean bean = LitePal.find(LoginResultBean.class, 1l);
        if(bean == null) {
            bean = new LoginResultBean();
            bean.setId(1L);
            bean.save();
        }
        List<NetDeviceStatuInfoDb> deviceStatuInfoDbList = LitePal.findAll(NetDeviceStatuInfoDb.class);
        if (deviceStatuInfoDbList != null) {
            LitePal.deleteAll(NetDeviceStatuInfoDb.class);
        }
        return null;
    }
}
