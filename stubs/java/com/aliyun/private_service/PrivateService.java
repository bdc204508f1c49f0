// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): the licence service
// set up before players are made. Nothing is checked here; the licence file path is kept.
package com.aliyun.private_service;

import android.content.Context;

/**
 * Licence set-up of the player.
 */
public class PrivateService {
    private static String licencePath;

    private PrivateService() {
    }

    public static void initService(Context context, String filePath) {
        licencePath = filePath;
    }
}
