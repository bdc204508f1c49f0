/*
 * On each click, builds and shows a new pop-up menu with three mode items and a cancel item. Each
 * mode item, when picked, looks up the host device for the fragment's serial code. It then sends
 * the host one fixed command, or shows a toast if no host is stored. Nothing is cached between
 * clicks.
 */
package app.seltemex.listeners;

import android.view.View;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

public class ModelSwitchMenuListener implements View.OnClickListener {

    public final SelteMexLocalManagerFragment fragment;

    public ModelSwitchMenuListener(SelteMexLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopWindow.Builder popWindowBuilder = new PopWindow.Builder(fragment.getActivity());
        popWindowBuilder.style = PopWindow.PopWindowStyle.PopUp;
        // The network-switch item sends command 53199.
        PopItemAction item1a = new PopItemAction(CommonUtils.getString2(R.string.model_net_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
            @Override
            public void onItemClick() {
                // The host lookup runs when the item is tapped, not when the menu opens, so a host
                // stored while the menu is showing is still found.
                DeviceDb hostDevice = CommonUtils.findHostDevice(fragment.snCode);
                if (hostDevice != null) {
                    SelteMexClientManager.getInstance().sendCommand(hostDevice.getSnCode(), 53199);
                } else {
                    ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                }
            }
        });
        // The point-switch item sends command 52942. Apart from that, it follows the same
        // lookup-or-toast path.
        PopItemAction item1b = new PopItemAction(CommonUtils.getString2(R.string.model_point_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
            @Override
            public void onItemClick() {
                DeviceDb hostDevice = CommonUtils.findHostDevice(fragment.snCode);
                if (hostDevice != null) {
                    SelteMexClientManager.getInstance().sendCommand(hostDevice.getSnCode(), 52942);
                } else {
                    ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                }
            }
        });
        // The combined-switch item sends command 52685, with the same lookup-or-toast path.
        PopItemAction item1c = new PopItemAction(CommonUtils.getString2(R.string.model_combin_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
            @Override
            public void onItemClick() {
                DeviceDb hostDevice = CommonUtils.findHostDevice(fragment.snCode);
                if (hostDevice != null) {
                    SelteMexClientManager.getInstance().sendCommand(hostDevice.getSnCode(), 52685);
                } else {
                    ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                }
            }
        });

        // The items are added in this order, with the cancel item last.
        popWindowBuilder.addItem(item1a);
        popWindowBuilder.addItem(item1b);
        popWindowBuilder.addItem(item1c);
        // This item is built without an action listener, so choosing it sends no command.
        PopItemAction item2 = new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel);
        popWindowBuilder.addItem(item2);
        PopWindow window = popWindowBuilder.getWindow();
        window.show();
    }
}
