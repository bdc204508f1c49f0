/*
 * Handles the rename dialog for a video wall identified by the fragment's serial. It stores the
 * new name on the wall's box-ratio record, sends a layout message per device, posts the record on
 * the event bus and closes the dialog.
 */
package app.seltemex.listeners;

import android.text.TextUtils;
import org.greenrobot.eventbus.EventBus;

import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

import java.util.List;

import app.dialog.InputDialog;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import message.MessageEvent;

public class DeviceNameCallback implements InputDialog.InputDialogListener
{
    public final SelteMexLocalManagerFragment fragment;

    public DeviceNameCallback(SelteMexLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String newDeviceName)
    {
        // An empty or null name only shows a toast. The loader is not dismissed, so the dialog
        // stays open for another try.
        if (TextUtils.isEmpty(newDeviceName))
        {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.device_name_not_null));
        }
        else
        {
            // The record is looked up by the wall serial, renamed and saved before any device is
            // messaged.
            BoxRatioDb boxRatioDb = CommonUtils.findBoxRatio(fragment.snCode);
            boxRatioDb.setName(newDeviceName);
            CommonUtils.saveBoxRatio(boxRatioDb);
            List devices  = CommonUtils.findDevices(fragment.snCode);
            // With a null or empty device list no messages go out, yet the event with code 260 is
            // still posted and the dialog is closed.
            if (devices != null && devices.size() > 0)
            {
                // Each device is handled by a WallLayoutConsumer built from this callback, the
                // entered name and the saved record.
                devices.forEach(new WallLayoutConsumer(this, newDeviceName, boxRatioDb));
            }
            EventBus.getDefault().post(new MessageEvent<>(260, boxRatioDb));
            fragment.loader.dismiss();
        }
    }

    @Override
    public void onCancel()
    {
        fragment.loader.dismiss();
    }
}
