/*
 * On a locale change, finishes every activity tracked in BaseApplication.activityStack, launches
 * MainActivity twice with different flags, then kills its own process and exits the VM. Any other
 * non-empty action is only logged.
 */
package com.belroria.ifan.common.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import app.log.Logger2;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.BaseApplication;

import java.util.List;

public class SystemLocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            Logger2.d("SystemLocaleChangeReceiver", action);
            if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                List<Activity> activities = BaseApplication.activityStack;
                if (activities != null) {
                    for (Activity activity : activities) {
                        Logger2.d("BaseApplication", activity.toString());
                        activity.finish();
                    }
                    // The list is emptied only after the loop, so it is not changed while the
                    // for-each is still iterating over it.
                    BaseApplication.activityStack.clear();
                }
                Intent i = new Intent(BaseApplication.getInstance(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(i);
                // The second launch adds CLEAR_TASK to NEW_TASK, which clears any task left by the
                // first launch so that MainActivity starts at the root of the task.
                Intent intent1 = new Intent(BaseApplication.getInstance(), MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseApplication.getInstance().startActivity(intent1);
                // Killing the process right after the launches ensures that no in-memory state,
                // including static fields such as activityStack, carries over; System.exit follows
                // in case killProcess returns.
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }
    }
}
