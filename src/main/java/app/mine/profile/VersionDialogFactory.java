/*
 * Builds the custom dialog that the update-check library shows when a newer version is offered. It
 * fills the title and message from the library's UIData and lets a touch outside the dialog cancel
 * it. The dialog is sized to three quarters of the display width and 85 percent of the display
 * height. The activity supplies both the width helper and the window service used for the height.
 */
package app.mine.profile;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.MineAboutActivity;
import com.belroria.library.checkupdate.v2.builder.UIData;
import com.belroria.library.checkupdate.v2.callback.CustomVersionDialogListener;

import app.base.LayoutDialog;
import app.util.CommonUtils;

public class VersionDialogFactory implements CustomVersionDialogListener
{
    public final MineAboutActivity activity;

    public VersionDialogFactory(MineAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
        final Dialog dialog = new LayoutDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
        // These lookups depend on the two-button layout containing both ids; they are filled
        // straight from the version bundle's title and content.
        final TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_check_title);
        final TextView tvContent = (TextView) dialog.findViewById(R.id.tv_msg);

        tvTitle.setText(versionBundle.getTitle());
        tvContent.setText(versionBundle.getContent());
        dialog.setCanceledOnTouchOutside(true);

        //设置dialog的宽高
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        int width = CommonUtils.getDisplayWidth(this.activity);

        // Width comes from CommonUtils and height from the default display's metrics. For example,
        // a 1080 by 1920 display gives a width of 810 and a height of (int)(1920 * 0.85) = 1632.
        attributes.width = (int) (width * 0.75);
        WindowManager m = (WindowManager)this.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(metrics);
        attributes.height = (int) (metrics.heightPixels * 0.85);
        dialog.getWindow().setAttributes(attributes);

        return dialog;
    }
}
