/*
 * Shows a pop-up menu with three mode-switch entries and a cancel entry. Each mode entry sends its
 * own fixed command code to the host device of the fragment's LAN cluster. Each entry looks up the
 * host when it is tapped, not when the menu is built. If no host is found, the entry shows the
 * same "no host" toast instead of sending anything.
 */
package app.group.local;

import android.view.View;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

public class ShowSwitchMenuClickListener implements View.OnClickListener {
    public final GroupLocalManagerFragment fragment;

    public ShowSwitchMenuClickListener(GroupLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new builder and window are created on every click, so each menu starts with the
        // current entries.
        PopWindow.Builder builder = new PopWindow.Builder(fragment.getActivity());
        // The pop-up style is set on the builder before any entries are added.
        builder.style = PopWindow.PopWindowStyle.PopUp;
        // First entry: network mode. Its listener closes over the fragment, so it reads the
        // fragment's lanId at the moment it is tapped.
        builder.addItem(new PopItemAction(
                        CommonUtils.getString2(R.string.model_net_switch),
                        PopItemAction.PopItemStyle.Normal,
                        new PopItemAction.ActionListener() {
                            @Override
                            public void onItemClick() {
                                // This lookup happens at tap time, so a host that appears while
                                // the menu is open is still found.
                                LanClusterDeviceDb lanClusterDeviceDb = CommonUtils.
                                        findHostLanClusterDevice(fragment.lanId);
                                if (lanClusterDeviceDb != null) {
                                    // The host's serial addresses the command; the code is a fixed
                                    // value, different for each entry.
                                    SelteMexClientManager.getInstance().sendCommand(
                                            lanClusterDeviceDb.getSnCode(),
                                            53199
                                    );
                                } else {
                                    ToastUtils.show(fragment.getContext(),
                                            CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                                }
                            }
                        }
                )
        );
        // Second entry: point mode. It works exactly like the first entry but sends its own code.
        builder.addItem(new PopItemAction(
                        CommonUtils.getString2(R.string.model_point_switch),
                        PopItemAction.PopItemStyle.Normal,
                        new PopItemAction.ActionListener() {
                            @Override
                            public void onItemClick() {
                                LanClusterDeviceDb lanClusterDeviceDb = CommonUtils.
                                        findHostLanClusterDevice(fragment.lanId);
                                if (lanClusterDeviceDb != null) {
                                    SelteMexClientManager.getInstance().sendCommand(
                                            lanClusterDeviceDb.getSnCode(),
                                            52942
                                    );
                                } else {
                                    ToastUtils.show(fragment.getContext(),
                                            CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                                }
                            }
                        }
                )
        );
        // Third entry: combined mode. It has the same lookup, command and toast steps as the other
        // two, with its own code.
        builder.addItem(new PopItemAction(
                CommonUtils.getString2(R.string.model_combin_switch),
                PopItemAction.PopItemStyle.Normal,
                new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        LanClusterDeviceDb lanClusterDeviceDb = CommonUtils.
                                findHostLanClusterDevice(fragment.lanId);
                        if (lanClusterDeviceDb != null) {
                            SelteMexClientManager.getInstance().sendCommand(
                                    lanClusterDeviceDb.getSnCode(),
                                    52685
                            );
                        } else {
                            ToastUtils.show(fragment.getContext(),
                                    CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                        }
                    }
                }));
        // The cancel entry has no action listener, so tapping it sends no command.
        builder.addItem(new PopItemAction(
                CommonUtils.getString2(R.string.cancle),
                PopItemAction.PopItemStyle.Cancel
        ));
        // The window is built from the builder's entries and shown at once.
        builder.getWindow().show();
    }
}
