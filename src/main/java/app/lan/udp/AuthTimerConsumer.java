/*
 * Bridges the UdpManager auth timer to its broadcast: each tick logs the tick count and calls
 * sendAuth on the manager it holds.
 */
package app.lan.udp;

import app.log.Logger2;

import io.reactivex.functions.Consumer;

public class AuthTimerConsumer implements Consumer {

    public final UdpManager manager;

    public AuthTimerConsumer(UdpManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object o) throws Exception {
        Logger2.info("SelteMexUdpManager", ((Long)o) + "定时 扫描设备,发送认证数据");
        manager.sendAuth();
    }
}
