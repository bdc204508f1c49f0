package app.ui.device.setup.creategroup;

import android.content.Intent;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;
import com.belroria.library.qrcode.activity.CaptureActivity;

import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Handles the camera permission result for QR code scanning: opens the
 * scanner when granted, otherwise shows a tip about enabling the camera permission.
 */
public final class CameraPermissionConsumer implements Consumer<Boolean> {

    public final GroupCreateActivity activity;

    public CameraPermissionConsumer(GroupCreateActivity activity) {
        this.activity = activity;
    }

    /**
     * isOk is unboxed, so a null result throws before either branch runs. The scan result comes
     * back to the activity with request code 100.
     */
    @Override
    public void accept(Boolean isOk) {
        if (isOk) {
            Logger2.d(activity.TAG, "REQUEST_QRCODE-CAMERA.ok;");
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, 100);
        } else {
            ToastUtils.show(activity, CommonUtils.getAppResources().getString(R.string.plese_open_camer_permission_tip));
        }
    }
}
