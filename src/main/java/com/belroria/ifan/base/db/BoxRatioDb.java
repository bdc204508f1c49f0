/*
 * Stores one split-screen layout record as a LitePal row: the grid size in rows and columns for
 * one input of a device, tagged with the device fan ID and a user ID. Only plain accessors and a
 * logging toString are provided. No field is validated, so a zero or negative row or column count
 * is stored and returned exactly as given.
 */
package com.belroria.ifan.base.db;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 分屏信息
 */

public class BoxRatioDb extends LitePalSupport implements Serializable {
    private String FanID;//设备fanID
    private String Name;//输入端名
    private String SerialName;//带键端id
    private String Value;//输入口名
    /**
     * Rows and Cols together give the grid; a 2 by 3 layout, for instance, is stored as Rows 2 and
     * Cols 3 and nothing here checks that the product matches any count of inputs.
     */
    private int Rows;//行
    private int Cols;//列
    /**
     * Stored as a long, unlike the string IDs beside it; records for several users can share one
     * table and be told apart only by this value.
     */
    private long UserID;//用户id
    private boolean HighLow;

    public int getCols() {
        return Cols;
    }

    public String getFanID() {
        return FanID;
    }

    public boolean getHighLow() {
        return HighLow;
    }

    public String getName() {
        return Name;
    }

    public int getRows() {
        return Rows;
    }

    public String getSerialName() {
        return SerialName;
    }

    public long getUserID() {
        return UserID;
    }

    public String getValue() {
        return Value;
    }

    public void setCols(int cols) {
        Cols = cols;
    }

    public void setFanID(String fanID) {
        FanID = fanID;
    }

    public void setHighLow(boolean highLow) {
        HighLow = highLow;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRows(int rows) {
        Rows = rows;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public void setValue(String value) {
        Value = value;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BoxRatioDb{");
        sb.append("FanID = ").append(FanID);
        sb.append(", Name = ").append(Name);
        sb.append(", SerialName = ").append(SerialName);
        sb.append(", Value = ").append(Value);
        sb.append(", Rows = ").append(Rows);
        sb.append(", Cols = ").append(Cols);
        sb.append(", UserID = ").append(UserID);
        sb.append(", HighLow = ").append(HighLow);
        sb.append('}');
        return sb.toString();
    }
}
