/*
 * Receives the outcome of the camera permission request made from the sweep menu entry. A grant
 * opens the QR capture screen; a refusal shows a toast asking the user to enable the camera.
 */
package app.device.groupcombin;

import android.content.Intent;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.library.qrcode.activity.CaptureActivity;

import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import io.reactivex.functions.Consumer;

public final class CameraPermissionConsumer implements Consumer {
    public final DeviceGroupDetailActivity activity;

    public CameraPermissionConsumer(DeviceGroupDetailActivity deviceGroupDetailActivity) {
        this.activity = deviceGroupDetailActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        DeviceGroupDetailActivity activity = this.activity;
        // The emitted item is unboxed as a Boolean, so the stream must emit Boolean values; any
        // other type fails the cast.
        Boolean granted = (Boolean) obj;
        if (granted) {
            Logger2.d(activity.TAG, "REQUEST_QRCODE-CAMERA.ok;");
            // The scan result comes back to the activity's onActivityResult under request code
            // 100, apart from the 1000 used by the menu's device pickers.
            activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 100);
        } else {
            ToastUtils.show(activity, CommonUtils.getApp().getString(R.string.plese_open_camer_permission_tip));
        }
    }
}
