/*
 * A dialog dismiss listener that does nothing: the constructor ignores its activity argument and
 * onDismiss has an empty body.
 */
package app.media.upload;

import android.content.DialogInterface;

import com.belroria.ifan.module.device.upload.DivMediaUploadActivity;

public class UploadDismissListener implements DialogInterface.OnDismissListener {

    public UploadDismissListener(DivMediaUploadActivity activity) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
