/*
 * Shows a reboot confirmation dialog for the LAN cluster and keeps it on the fragment. The confirm
 * action is handled by GroupRebootDialogCallback.
 */
package app.group.local;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

import app.util.CommonUtils;

public class GroupRebootClickListener implements View.OnClickListener
{
    public final GroupLocalManagerFragment fragment;

    public GroupRebootClickListener(GroupLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Any dialog left from an earlier click is dismissed and dropped, so two reboot dialogs
        // are never open at once.
        if (fragment.alertView != null)
        {
            fragment.alertView.dismiss();
            fragment.alertView = null;
        }
        // After the step above the field is always null here, so a fresh dialog is built on every
        // click.
        if (fragment.alertView == null)
        {
            FspAlertView fspAlertView = new FspAlertView(
                    CommonUtils.getString2(R.string.device_manager_reboot),
                    null,
                    CommonUtils.getString2(R.string.cancle),
                    new String[] { CommonUtils.getString2(R.string.sure_text) },
                    null,
                    fragment.getActivity(),
                    FspAlertView.Style.Alert,
                    new GroupRebootDialogCallback(fragment)
            );
            fspAlertView.setCancelable(true);
            // Stored on the fragment so the next click can find the dialog and dismiss it before
            // building another.
            fragment.alertView = fspAlertView;
        }
        fragment.alertView.show();
    }
}
