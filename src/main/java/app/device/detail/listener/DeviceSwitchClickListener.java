/*
 * Builds and shows a pop-up menu of mode choices for the fragment's device. Each choice sends
 * message 400/423 through NettyImManager with an extend string. The items and the fifth argument
 * depend on the device's source value. Source 3 gets the point-switch and net-switch items with
 * argument 5. Any other source gets the point-switch and combin-switch items with argument 1. Each
 * menu ends with a cancel item that has no action.
 */
package app.device.detail.listener;

import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

import app.util.CommonUtils;
import im.netty.NettyImManager;

/**
 *@Description: 模式切换菜单
 */

public class DeviceSwitchClickListener implements View.OnClickListener
{

    public final DeviceManagerFragment fragment;

    public DeviceSwitchClickListener(DeviceManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // window is assigned in both branches below, so show() always receives a built window.
        PopWindow window = null;
        // Only source 3 uses argument 5 and offers the net-switch item with extend 1005.
        if (fragment.deviceInfo.getSourceFrom() == 3)
        {
            PopWindow.Builder builder = new PopWindow.Builder(fragment.getActivity());
            builder.style = PopWindow.PopWindowStyle.PopUp;
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_point_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener()
            {
                @Override
                public void onItemClick()
                {
                    // The device id is read when the item is tapped, not when the menu is built.
                    // The -1 is the same in all four sends.
                    NettyImManager.getInstance().sendMessageWithExtend(400, 423, fragment.deviceInfo.getDeviceId(), -1, 5, String.valueOf(1004));
                }
            }));
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_net_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener()
            {
                @Override
                public void onItemClick()
                {
                    // This is the same message as the point-switch item and differs only in the
                    // extend value, 1005.
                    NettyImManager.getInstance().sendMessageWithExtend(400, 423, fragment.deviceInfo.getDeviceId(), -1, 5, String.valueOf(1005));
                }
            }));
            // The cancel item has no action listener, so tapping it sends nothing.
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
            window = builder.getWindow();
        }
        else
        {
            // Every other source value, for example 2 or 4, takes this branch with argument 1.
            PopWindow.Builder builder = new PopWindow.Builder(fragment.getActivity());
            builder.style = PopWindow.PopWindowStyle.PopUp;
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_point_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener()
            {
                @Override
                public void onItemClick()
                {
                    NettyImManager.getInstance().sendMessageWithExtend(400, 423, fragment.deviceInfo.getDeviceId(), -1, 1, String.valueOf(1004));
                }
            }));
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_combin_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener()
            {
                @Override
                public void onItemClick()
                {
                    // Extend 1006 appears only in this branch, while 1004 is shared with the
                    // source 3 menu.
                    NettyImManager.getInstance().sendMessageWithExtend(400, 423, fragment.deviceInfo.getDeviceId(), -1, 1, String.valueOf(1006));
                }
            }));
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
            window = builder.getWindow();
        }
        window.show();
    }
}
