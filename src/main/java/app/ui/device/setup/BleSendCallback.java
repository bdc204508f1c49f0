/*
 * Reports the result of one Bluetooth write: the library calls onResponse with a status code, code
 * 0 posts a success toast and logs the message, and any other code only logs a failure.
 */
package app.ui.device.setup;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.ApNetCombinModelActivity;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class BleSendCallback implements BleWriteResponse {

    public final ApNetCombinModelActivity activity;

    public final String message;


    public BleSendCallback(ApNetCombinModelActivity activity, String msg) {

        this.activity = activity;

        this.message = msg;


    }

    @Override
    public void onResponse(int code) {

        Logger2.d("ApNetCombinModelActivity", "code=" + code);

        // Only 0 is success; every other value takes the failure branch.
        if (code == 0) {
            // The toast is posted through mainHandler instead of being shown on the callback's
            // thread.
            BaseApplication.mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.command_send_success));
                }
            });


            Logger2.d("ApNetCombinModelActivity", "blue send msg success:" + message);

        } else {

            Logger2.d("ApNetCombinModelActivity", "blue send msg fail:" + message);

        }


    }
}
