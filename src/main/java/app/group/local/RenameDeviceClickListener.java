/*
 * Opens an input dialog to rename the cluster, seeded with its current name. The dialog is kept in
 * fragment.manager, and the back-key listener and the confirm callback both receive the fragment
 * so they can reach it.
 */
package app.group.local;

import android.text.InputType;
import android.view.View;

import app.dialog.InputDialog;
import app.util.CommonUtils;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

public class RenameDeviceClickListener implements View.OnClickListener {
    public final GroupLocalManagerFragment fragment;

    public RenameDeviceClickListener(GroupLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any earlier dialog is dismissed before being replaced, so only one rename dialog is open
        // and tracked at a time.
        if (fragment.manager != null) {
            fragment.manager.dismiss();
            fragment.manager = null;
        }
        fragment.manager = new InputDialog();
        fragment.manager.show(fragment.getActivity(),
                CommonUtils.getString2(R.string.detail_manager_device_name),
                fragment.lanCluster.getName());
        // The input is a plain text field with the current name prefilled and a hint resource.
        fragment.manager.setInput(
                InputType.TYPE_CLASS_TEXT,
                R.string.please_input_device_name,
                32, fragment.lanCluster.getName()
        );
        // The dialog can be cancelled; the key listener handles the back key.
        fragment.manager.setCancelable(true);
        fragment.manager.setOnKeyListener(new GroupDismissOnBackListener(fragment));
        fragment.manager.setOnButtonClickListener(new GroupNameInputCallback(fragment));
    }
}
