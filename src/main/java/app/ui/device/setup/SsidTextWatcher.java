/*
 * Watches the device-name search field and starts a name filter with the new query each time the
 * text changes; the before and on callbacks only log.
 */
package app.ui.device.setup;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.device.ApNetCombinModelActivity;

import app.log.Logger2;
import app.util.CommonUtils;

public class SsidTextWatcher implements TextWatcher {

    public final ApNetCombinModelActivity activity;

    public SsidTextWatcher(ApNetCombinModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger2.d("ApNetCombinModelActivity", "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger2.d("ApNetCombinModelActivity", "onTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger2.d("ApNetCombinModelActivity", "afterTextChanged");
        if (s == null) {
            return;
        }
        // Trims and lowercases the query, so " Home " is passed as "home".
        String editableStr = s.toString().trim().toLowerCase();
        // The lock on the activity covers only creating the task and handing it to subscribeAsync;
        // the matching itself is done inside DeviceNameFilterTask.
        synchronized (activity) {
            Logger2.d("ApNetCombinModelActivity", "editableStr=" + editableStr);
            CommonUtils.subscribeAsync(new DeviceNameFilterTask(activity, null, editableStr));
        }
    }
}
