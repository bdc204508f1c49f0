/*
 * Stores a time zone as a LitePal row that holds a zone value and a display name.
 */
package com.belroria.ifan.base.db;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TimeZoneBeanDb extends LitePalSupport implements Serializable {
    private String zone;
    private String name;

    public String getName() {
        return name;
    }

    public String getZone() {
        return zone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String toAllString() {
        return "TimeZoneBeanDb{" +
                "zone='" + zone + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Returns only name, so anything that shows this object through toString shows the name;
     * toAllString gives both fields.
     */
    @Override
    public String toString() {
        return name;
    }


}
