/*
 * Reacts to three system broadcasts by testing the intent action against each in turn. Wi-Fi
 * switch-state changes are only logged. A connectivity change sets a stored preference flag,
 * records the link state in networkConnected, connects or disconnects the Netty IM manager, and
 * then posts event 230 on the default EventBus depending on whether the outside network is
 * reachable. Wi-Fi scan results post event 232. The three checks are separate if statements, but
 * each intent carries a single action, so at most one branch runs.
 */
package com.belroria.ifan.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import message.MessageEvent;
import app.rx.action.holder.ActionHolder;
import app.util2.SpUtils;
import app.log.Logger2;
import im.netty.NettyImManager;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.library.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 网络变化接收广播
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Starts false and changes only on connectivity broadcasts, where it takes the latest result
     * of NetworkUtils.isConnected().
     */
    public boolean networkConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d("DEVNetworkConnectChangedReceiver", "网络状态发生变化");
        int wifiState;
        //监听Wi-Fi开关的状态
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // -1 is the fallback when the extra is missing; it matches none of the Wi-Fi state
            // constants, so that case logs nothing.
            wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    Logger2.info("DEVNetworkConnectChangedReceiver", "wifiState:WIFI_STATE_ENABLED");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    Logger2.info("DEVNetworkConnectChangedReceiver", "wifiState:WIFI_STATE_ENABLING");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Logger2.info("DEVNetworkConnectChangedReceiver", "wifiState:WIFI_STATE_DISABLED");
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    Logger2.info("DEVNetworkConnectChangedReceiver", "wifiState:WIFI_STATE_DISABLING");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    Logger2.info("DEVNetworkConnectChangedReceiver", "wifiState:WIFI_STATE_UNKNOWN");
                    break;
            }
        }

        //监听网络连接，包括wifi和移动数据的打开和关闭，以及连接上可用的连接都会接到监听
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger2.d("DEVNetworkConnectChangedReceiver", "CONNECTIVITY_ACTION");

            // Set to true on every connectivity broadcast, whether the network came up or went
            // down.
            SpUtils.getInstance().prefs.edit().putBoolean("POINT_FIRST_IN_STAND_ALONE", true).apply();

            networkConnected = NetworkUtils.isConnected();

            Logger2.d("DEVNetworkConnectChangedReceiver",
                          networkConnected ? "网络已经连接" : "网络没有连接");

            if (networkConnected) {
                NettyImManager imManager = NettyImManager.getInstance();
                // When no user id is stored, -1 is used and connect is still called with it.
                long userId = SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L);
                SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", "");
                imManager.connect(userId);
            } else {
                NettyImManager.getInstance().disconnect();
            }

            // A second availability check against the application context. When it passes, event
            // 230 is posted with a non-empty string and a DNS lookup is handed to subscribeAsync.
            // When it fails, event 230 is posted with an empty string.
            if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())){
                EventBus.getDefault().post(new MessageEvent<>(230, "fdfd"));
                CommonUtils.subscribeAsync(new ActionHolder<Object>(null) {
                    @Override
                    public Object apply2(Object o) {
                        // 通过域名解析判断外网是否可达
                        boolean reachable = false;
                        try {
                            // getByName either returns an address or throws UnknownHostException,
                            // so reachable becomes true when the name resolves; a successful
                            // lookup, not an actual connection, is what counts here.
                            InetAddress address = InetAddress.getByName("www.baidu.com");
                            if (address != null){
                                reachable = true;
                            }
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                        // The empty-string event 230 is posted only when the lookup fails.
                        // Listeners therefore get the non-empty event first and then, only on
                        // failure, the empty one.
                        if (!reachable){
                            EventBus.getDefault().post(new MessageEvent<>(230, ""));
                        }
                        return null;
                    }
                });
            }else {
                EventBus.getDefault().post(new MessageEvent<>(230, ""));
            }
        }

        //监听wifi列表变化，开启一个wifi网络或者wifi网络连接改变时及开启一段时间之后会返回此消息
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            Logger2.d("DEVNetworkConnectChangedReceiver", "WifiManager.SCAN_RESULTS_AVAILABLE_ACTION");
            // Event 232 carries no payload; it only signals that new scan results are available.
            EventBus.getDefault().post(new MessageEvent<>(232));
        }
    }
}
