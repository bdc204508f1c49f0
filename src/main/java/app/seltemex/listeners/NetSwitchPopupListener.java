/*
 * Shows a pop-up menu with two mode entries and a cancel entry. Picking a mode sends the
 * fragment's device control code 423 with value 0, with the mode passed as a string: 1005 for
 * model_net_switch and 1004 for model_point_switch. A new builder and window are made on every
 * click. The cancel item has no listener, so choosing it sends nothing.
 */
package app.seltemex.listeners;

import android.view.View;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

/**
 * 模式切换弹窗
 */
public class NetSwitchPopupListener implements View.OnClickListener{

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public NetSwitchPopupListener(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopWindow.Builder popWindowBuilder = new PopWindow.Builder(fragment.getActivity());
        popWindowBuilder.style = PopWindow.PopWindowStyle.PopUp;
        popWindowBuilder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_net_switch),
                PopItemAction.PopItemStyle.Normal,
                new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        // The mode travels in the string argument rather than in the int value,
                        // which stays 0 for both entries.
                        SelteMexClientManager.getInstance().sendDeviceControl(fragment.snCode,
                                423,
                                0,
                                String.valueOf(1005));
                    }
                }));
        popWindowBuilder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_point_switch),
                PopItemAction.PopItemStyle.Normal,
                new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        SelteMexClientManager.getInstance().sendDeviceControl(fragment.snCode,
                                423,
                                0,
                                String.valueOf(1004));
                    }
                }));
        popWindowBuilder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle),PopItemAction.PopItemStyle.Cancel));
        PopWindow popWindow = popWindowBuilder.getWindow();
        popWindow.show();
    }
}
