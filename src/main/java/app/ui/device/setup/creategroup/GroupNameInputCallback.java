/*
 * Dialog callback for GroupCreateActivity. On the confirm button (position 0) it reads the etName
 * field from the dialog's view group, trims it and passes it as a serial to a new AddDeviceAction
 * built on the activity's presenter. Other positions are only logged.
 */
package app.ui.device.setup.creategroup;

import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;

import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;

/**
 * Dialog callback that, when confirmed (position 0), adds the device whose
 * SN code was entered in the dialog's name field.
 */
public class GroupNameInputCallback implements ItemCallback {

    public final GroupCreateActivity activity;
    public final ViewGroup group;

    public GroupNameInputCallback(GroupCreateActivity groupCreateActivity, ViewGroup viewGroup) {
        this.activity = groupCreateActivity;
        this.group = viewGroup;
    }

    @Override
    public void onItemAction(Object object, int position) {
        ViewHelper.logValue("position=", position, activity.TAG);
        if (position == 0) {
            // Because of the trim, whitespace-only input arrives empty and addDevice returns
            // without sending a request.
            new AddDeviceAction(activity.getPresenter()).addDevice(((EditText) group.findViewById(R.id.etName)).getText().toString().trim());
        }
    }
}
