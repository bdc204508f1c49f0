/*
 * Turns a playback-mode choice in a radio group into a fixed control code sent to the host device
 * of the fragment's LAN cluster. When the cluster has no host, it shows a toast instead.
 */
package app.group.local;

import android.widget.RadioGroup;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class GroupDivModeCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final GroupLocalManagerFragment fragment;

    public GroupDivModeCheckListener(GroupLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        // The host is looked up on every change, so a host set or cleared since the last change is
        // used. The lookup runs before the id is examined, so with no host even an id outside the
        // three buttons produces the toast.
        LanClusterDeviceDb deviceDb = CommonUtils.findHostLanClusterDevice(fragment.lanId);
        if (deviceDb != null)
        {
            // Ids other than the three buttons send nothing. Each button maps to one fixed code
            // sent through sendControlCodeAlt.
            switch (i)
            {
                case R.id.radio_random:
                    SelteMexClientManager.getInstance().sendControlCodeAlt(deviceDb.getSnCode(), 406);
                    break;
                case R.id.radio_sequential:
                    SelteMexClientManager.getInstance().sendControlCodeAlt(deviceDb.getSnCode(), 408);
                    break;
                case R.id.radio_div:
                    SelteMexClientManager.getInstance().sendControlCodeAlt(deviceDb.getSnCode(), 407);
                    break;
            }
        }
        else
        {
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
