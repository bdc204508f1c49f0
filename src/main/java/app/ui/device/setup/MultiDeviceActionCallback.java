/*
 * Runs a confirmed multi-device action. The popup reports a position, and only 0 sends anything:
 * one message through DeviceInfoUdpHandler to the activity's broadcast address, with codes chosen
 * by the actionId given at construction. Other positions, and an actionId with no case, do
 * nothing.
 */
package app.ui.device.setup;

import android.text.TextUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.ApNetCombinMultiDeviceActivity;

import app.seltemex.alert.ItemCallback;
import app.lan.udp.DeviceInfoUdpHandler;

public class MultiDeviceActionCallback implements ItemCallback {

    public final ApNetCombinMultiDeviceActivity activity;

    /**
     * actionId is compared with R.id values, so it must be the view id of the chosen option.
     */
    public final int actionId;



    public MultiDeviceActionCallback(ApNetCombinMultiDeviceActivity activity, int actionId) {

        this.activity = activity;

        this.actionId = actionId;
    }

    @Override
    public void onItemAction(Object popupWindow, int position) {

        switch (position) {


            case 0: {

                // An empty broadcast address is replaced by a fixed default and written back to
                // the activity, so later actions reuse it.
                if (TextUtils.isEmpty(activity.broadcastAddress)) {
                    activity.broadcastAddress = "192.168.1.255";
                }


                switch (actionId) {


                    // The four mode and reboot actions all use 800 with 819, 820, 821 or 822, and
                    // each call passes 5657 and a null last argument.
                    case R.id.tv_to_ap: {

                        DeviceInfoUdpHandler.getInstance().sendMessage(activity.broadcastAddress, 5657, 800 , 819 , null);

                    }

                    break;


                    case R.id.tv_to_net: {

                        DeviceInfoUdpHandler.getInstance().sendMessage(activity.broadcastAddress, 5657, 800, 820 , null );

                    }

                    break;


                    case R.id.tv_to_combin: {

                        DeviceInfoUdpHandler.getInstance().sendMessage(activity.broadcastAddress, 5657, 800, 821 , null );

                    }

                    break;


                    case R.id.tv_to_reboot: {

                        DeviceInfoUdpHandler.getInstance().sendMessage(activity.broadcastAddress, 5657, 800, 822 , null );

                    }

                    break;


                    // Open and close are the device's on/off control, 400/401 and 400/402.
                    case R.id.tv_to_open:
                        DeviceInfoUdpHandler.getInstance().sendMessage(activity.broadcastAddress, 5657, 400, 401, null);
                        break;

                    case R.id.tv_to_close:
                        DeviceInfoUdpHandler.getInstance().sendMessage(activity.broadcastAddress, 5657, 400, 402, null);
                        break;


                }


            }

            break;
            default:
                break;

            // 取消。什么都不用做。

        }
    }
}
