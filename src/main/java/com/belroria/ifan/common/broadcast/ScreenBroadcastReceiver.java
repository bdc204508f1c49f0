/*
 * Ties the Netty IM connection to the screen state. Turning the screen off disconnects, unlocking
 * reconnects with the user id from shared preferences, and turning the screen on is only logged.
 * The last action received is kept in the public action field.
 */
package com.belroria.ifan.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.SpUtils;
import app.log.Logger2;
import im.netty.NettyImManager;

/**
 * 屏幕唤醒广播
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    public String action = null;

    @Override
public void onReceive(Context context, Intent intent) {
	//常量：Intent.ACTION_SCREEN_ON = "android.intent.action.SCREEN_ON"
	action= intent.getAction();

	if (Intent.ACTION_SCREEN_ON.equals(action)) {
	    Logger2.d("ScreenBroadcastReceiver", "开屏");

	} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

	    // screen off 锁屏

	    Logger2.d("ScreenBroadcastReceiver", "锁屏");

	    NettyImManager.getInstance().disconnect();

	} else if (Intent.ACTION_USER_PRESENT.equals(action)) {    //解锁

	    Logger2.d("ScreenBroadcastReceiver", "解锁");

	    NettyImManager imManager = NettyImManager.getInstance();
	    // When no user id is stored, -1 is passed to connect.
	    long userId = SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L);
	    SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", "");
	    imManager.connect(userId);
		}
}
}
