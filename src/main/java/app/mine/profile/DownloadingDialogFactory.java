/*
 * Builds and refreshes the custom progress dialog that the update-check library shows while a new
 * version downloads. The library gets the dialog once from getCustomDownloadingDialog. It then
 * passes that same dialog back to updateUI with each new progress value. updateUI depends on the
 * layout inflated here containing the progress text and bar views, and the activity supplies the
 * screen width and the progress string.
 */
package app.mine.profile;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.MineAboutActivity;
import com.belroria.library.checkupdate.v2.builder.UIData;
import com.belroria.library.checkupdate.v2.callback.CustomDownloadingDialogListener;

import app.base.LayoutDialog;
import app.util.CommonUtils;

public class DownloadingDialogFactory implements CustomDownloadingDialogListener
{
    /**
     * Activity whose display width sizes the dialog and whose resources format the progress text.
     */
    public final MineAboutActivity activity;

    public DownloadingDialogFactory(MineAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
        final Dialog dialog = new LayoutDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);

        //设置dialog的宽高
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        int width = CommonUtils.getDisplayWidth(this.activity);

        // Width is three quarters of the display width, truncated to an int, and the height wraps
        // the layout's content. For example, a 1080-pixel-wide display gives (int)(1080 * 0.75) =
        // 810.
        attributes.width = (int) (width * 0.75);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);

        return dialog;
    }

    @Override
    public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
        // The views are looked up on every call rather than kept in fields, so each call works on
        // whatever dialog the library passes in.
        final TextView tvProgress = dialog.findViewById(R.id.tv_progress);
        final ProgressBar progressBar = dialog.findViewById(R.id.pb);
        progressBar.setProgress(progress);
        // The progress number is inserted into the format string, so a progress of 42 fills the
        // string's placeholder with 42.
        tvProgress.setText(activity.getString(R.string.versionchecklib_progress, progress));
    }
}
