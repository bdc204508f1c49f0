/*
 * Consumer used by GroupListRenderer to turn each stored LanClusterDb record into a GroupItemBean
 * marked local. It copies the record's LAN id, name and user id and appends the bean to the list
 * given at construction.
 */
package app.device.cluster.listener;

import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.module.main.GroupItemBean;

import java.util.List;
import java.util.function.Consumer;

public final class GroupItemCollector implements Consumer{
    public final List list;

    public GroupItemCollector(List list) {
        this.list = list;
    }

    @Override
    public final void accept(Object item){
        List list2 = list;
        LanClusterDb lanClusterDb = (LanClusterDb) item;
        GroupItemBean groupItem = new GroupItemBean();
        groupItem.setIsLocal(true);
        groupItem.setLanId(lanClusterDb.getLanID());
        groupItem.setName(lanClusterDb.getName());
        groupItem.setId(lanClusterDb.getUserID());
        list2.add(groupItem);
    }
}
