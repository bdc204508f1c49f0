/*
 * A serializable record of one received UDP reply: the sender's IP and port, the receive time and
 * the returned bytes. The IP defaults to an empty string and the time to zero.
 */
package com.belroria.udplibrary.bean;

import java.io.Serializable;

public class UDPResultBean implements Serializable {

    //ip
    public String ip = "";
    //port
    public int port;
    //接收时间
    public long receiveTime = 0;
    //返回内容
    public byte[] resultData;

    @Override
    public String toString() {
        return "UDPResultBean{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", receiceTime=" + receiveTime +
                ", resultData='" + resultData + '\'' +
                '}';
    }
}
