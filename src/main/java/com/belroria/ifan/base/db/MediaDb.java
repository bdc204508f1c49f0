/*
 * Stores one playlist entry as a LitePal row that ties a name to the device fan ID it belongs to,
 * along with a numeric ID that only setID assigns. Neither column is marked unique, so several
 * rows can share a fan ID or a name.
 */
package com.belroria.ifan.base.db;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 播放列表
 */

public class MediaDb extends LitePalSupport implements Serializable {
    private int ID;
    private String FanID;
    private String Name;

    public String getFanID() {
        return FanID;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public void setFanID(String fanID) {
        FanID = fanID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MediaDb{");
        sb.append("ID = ").append(ID);
        sb.append(", FanID = ").append(FanID);
        sb.append(", Name = ").append(Name);
        sb.append('}');
        return sb.toString();
    }
}
