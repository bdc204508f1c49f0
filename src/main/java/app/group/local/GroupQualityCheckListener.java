/*
 * Maps the high- and low-quality radio buttons to fixed control codes sent to the LAN cluster's
 * host device. When the cluster has no host, it shows a toast.
 */
package app.group.local;

import android.widget.RadioGroup;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class GroupQualityCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final GroupLocalManagerFragment fragment;

    public GroupQualityCheckListener(GroupLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        // The host is resolved on each change. With no host, the toast shows whichever button was
        // picked, and the radio selection is not rolled back.
        LanClusterDeviceDb deviceDb = CommonUtils.findHostLanClusterDevice(fragment.lanId);
        if (deviceDb != null)
        {
            // Only the two quality ids send anything. High sends 442 and low sends 443 through
            // sendControlCode, not the Alt variant that GroupDivModeCheckListener uses.
            switch (i)
            {
                case R.id.radio_high:
                    SelteMexClientManager.getInstance().sendControlCode(deviceDb.getSnCode(), 442);
                    break;
                case R.id.radio_low:
                    SelteMexClientManager.getInstance().sendControlCode(deviceDb.getSnCode(), 443);
                    break;
            }
        }
        else
        {
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
