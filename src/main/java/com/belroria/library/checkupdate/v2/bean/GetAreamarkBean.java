package com.belroria.library.checkupdate.v2.bean;

import java.io.Serializable;

/**
 * Answer of {@code /fan-api/api/pub/mediaPersonal}: the storage region and the personal media
 * category of the user.
 */
public class GetAreamarkBean implements Serializable {
    private String regionId;
    private long personalID;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public long getPersonalID() {
        return personalID;
    }

    public void setPersonalID(long personalID) {
        this.personalID = personalID;
    }

    @Override
    public String toString() {
        return "GetAreamarkBean{regionId='" + regionId + "', personalID=" + personalID + "}";
    }
}
