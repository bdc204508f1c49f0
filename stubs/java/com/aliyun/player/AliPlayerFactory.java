// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): the player factory.
package com.aliyun.player;

import android.content.Context;

/**
 * Creates players.
 */
public class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}
