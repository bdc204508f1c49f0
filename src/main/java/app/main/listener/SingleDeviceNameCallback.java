/*
 * Dialog button callback for the single-device form. At position 0 it reads etName from the
 * inflated form and hands the trimmed text to a new DeviceAddHelper built on the activity's
 * presenter.
 */
package app.main.listener;

import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;

import app.device.presenter.DeviceAddHelper;
import app.device.presenter.MainPresenter;
import app.seltemex.alert.ItemCallback;

import app.helper.ViewHelper;

public class SingleDeviceNameCallback implements ItemCallback {
    public final MainActivity activity;
    public final ViewGroup group;

    public SingleDeviceNameCallback(MainActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onItemAction(Object o, int position) {
        ViewHelper.logValue("position=", position, "MainActivity");
        // Other positions are only logged; the dialog built in AddMenuClickListener has a single
        // button.
        if(position==0) {
            EditText editText = group.findViewById(R.id.etName);
            MainPresenter presenter = activity.getPresenter();
            new DeviceAddHelper(presenter).addDevice(editText.getText().toString().trim());
        }
    }
}
