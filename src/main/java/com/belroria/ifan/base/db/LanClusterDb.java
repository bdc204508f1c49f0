/*
 * Persists one local-network cluster as a LitePal row holding a group ID, a display name and the
 * owning user ID, with plain accessors and a toString for logging. The devices in a group are not
 * held here. They are separate LanClusterDeviceDb rows that carry the same LanID string, so
 * changing a group's ID means updating those rows as well.
 */
package com.belroria.ifan.base.db;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 局域网集群实体
 */

public class LanClusterDb extends LitePalSupport implements Serializable {
    private String LanID;//组id
    private String Name;//组名
    private long UserID;//用户id

    public String getLanID() {
        return LanID;
    }

    public String getName() {
        return Name;
    }

    public long getUserID() {
        return UserID;
    }

    public void setLanID(String lanId) {
        LanID = lanId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUserID(long userId) {
        UserID = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LanClusterDb{");
        sb.append("LanID = ").append(LanID);
        sb.append(", Name = ").append(Name);
        sb.append(", UserID = ").append(UserID);
        sb.append('}');
        return sb.toString();
    }
}
