/*
 * Handles the rename dialog for a LAN cluster. It validates the entered name, stores it on the
 * cluster, sends a layout message to each device, posts the updated cluster on the event bus and
 * closes the dialog.
 */
package app.group.local;

import android.text.TextUtils;
import org.greenrobot.eventbus.EventBus;

import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

import java.util.List;

import app.dialog.InputDialog;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import message.MessageEvent;

public class GroupNameInputCallback implements InputDialog.InputDialogListener
{
    public final GroupLocalManagerFragment fragment;

    public GroupNameInputCallback(GroupLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String newDeviceName)
    {
        // An empty or null name only shows a toast. The manager is not dismissed on this path, so
        // the dialog stays open for another try.
        if (TextUtils.isEmpty(newDeviceName))
        {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.device_name_not_null));
        }
        else
        {
            // The cluster is reloaded by id and assigned to the fragment, so the fragment's copy
            // and the saved record both carry the new name.
            fragment.lanCluster =  CommonUtils.findLanCluster(fragment.lanId);
            fragment.lanCluster.setName(newDeviceName);
            CommonUtils.saveLanCluster(fragment.lanCluster);
            List devices  = CommonUtils.findDevices(fragment.lanId);
            // A null or empty device list skips the per-device messages, but the event and the
            // dismiss below still run.
            if (devices != null && devices.size() > 0)
            {
                devices.forEach(new GroupNameUpdateConsumer(this, newDeviceName));
            }
            // The event is posted only after saving, and it carries the renamed cluster object
            // under code 268.
            EventBus.getDefault().post(new MessageEvent<>(268, fragment.lanCluster));
            fragment.manager.dismiss();
        }
    }

    @Override
    public void onCancel()
    {
        fragment.manager.dismiss();
    }
}
