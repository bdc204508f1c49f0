package app.standalone;

import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

import app.util.CommonUtils;
import im.websocket.CommunicationManager;
import app.log.Logger2;

/**
 * Offers a pop-up with two network mode choices and a cancel item. The pop-up appears only once
 * CommunicationManager holds a device status.
 */
public class NetSwitchClickListener implements View.OnClickListener {

    public final StandAloneDeviceManagerFragment fragment;

    public NetSwitchClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceStatuPro.DeviceStatu deviceStatu = CommunicationManager.getInstance().deviceStatu;
        Logger2.d(fragment.tag, "deviceStatus:" + deviceStatu);
        // With no status cached, the click does nothing and nothing is shown.
        if (deviceStatu == null)
            return;
        PopWindow.Builder builder = new PopWindow.Builder(fragment.getActivity());
        builder.style = PopWindow.PopWindowStyle.PopUp;
        // The first choice sends command 423 of module 400 with the text "1005", the same value
        // ModelSwitchListener sends for tv_to_net.
        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_net_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
            @Override
            public void onItemClick() {
                int MOD_ID = 400;
                int SEND_OPTIONAL_COMMAND_WIFION = 423;
                CommunicationManager.getInstance().sendOptionalTextMessage(MOD_ID, SEND_OPTIONAL_COMMAND_WIFION, String.valueOf(1005));
            }
        }));
        // The second choice sends the same command with "1006", the value ModelSwitchListener
        // sends for tv_to_combin.
        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_combin_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
            @Override
            public void onItemClick() {
                int MOD_ID = 400;
                int SEND_OPTIONAL_COMMAND_WIFION = 423;
                CommunicationManager.getInstance().sendOptionalTextMessage(MOD_ID, SEND_OPTIONAL_COMMAND_WIFION, String.valueOf(1006));
            }
        }));
        // The cancel item has no listener, so choosing it sends nothing.
        builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
        builder.getWindow().show();
    }
}
