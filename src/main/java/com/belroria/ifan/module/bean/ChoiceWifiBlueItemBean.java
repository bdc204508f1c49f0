/*
 * Serializable list item that holds a MAC address, a display name and an integer status, and can
 * be used wherever a MultiItem is expected.
 */
package com.belroria.ifan.module.bean;

import expandable.MultiItem;

import java.io.Serializable;

public class ChoiceWifiBlueItemBean implements MultiItem, Serializable {

    public String mac;
    public String name;
    public int status;


    @Override
    public String toString() {
        return "ChoiceWifiBlueItemBean{" +
                "id=" + 0 +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", statu=" + status +
                '}';
    }

    /**
     * Stores the three values as given and checks none of them.
     */
    public ChoiceWifiBlueItemBean(String mac, String name, int statu) {
        this.mac = mac;
        this.name = name;
        this.status = statu;
    }

    public ChoiceWifiBlueItemBean() {
    }

    /**
     * Returns the constant 0, so every instance reports the same item type whatever its fields
     * hold.
     */
    @Override
    public int getItemType() {
        return 0;
    }

}
