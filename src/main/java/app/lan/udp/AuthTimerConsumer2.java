/*
 * Timer subscriber for LanUdpManager: each tick from its interval is logged with its count and
 * triggers one authentication broadcast through the manager.
 */
package app.lan.udp;

import app.log.Logger2;

import io.reactivex.functions.Consumer;

public class AuthTimerConsumer2 implements Consumer<Long> {

        public final LanUdpManager manager;

        public AuthTimerConsumer2(LanUdpManager manager) {
            this.manager = manager;
        }

        @Override
        public void accept(Long o) throws Exception {
            Logger2.d("LanUdpManager", o + "定时 扫描设备,发送认证数据");
           manager.sendAuthBroadcast();
        }
    }
