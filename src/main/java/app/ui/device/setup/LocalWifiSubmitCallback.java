/*
 * Handles the confirm button of the local Wi-Fi dialog. After the same empty and length checks, it
 * saves the name and password and builds a WifiInfo protobuf. It then picks how to deliver it from
 * the device's type and source. A type-600 device is reached through one of several channels
 * chosen by getSourceFrom, while any other type hands the builder to EventBus for a subscriber to
 * send. Position 0 is the only one acted on.
 */
package app.ui.device.setup;

import android.text.TextUtils;
import org.greenrobot.eventbus.EventBus;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.LocalWifiListActivity;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.belroria.imlibrary.protobuf.WifiProto;
import com.google.protobuf.ByteString;

import message.MessageEvent;
import app.seltemex.alert.ItemCallback;
import im.netty.NettyImManager;
import im.websocket.CommunicationManager;
import app.lan.udp.DeviceInfoUdpHandler;
import app.lan.udp.LanUdpManager;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;

/*
*
* 本地输入框 变换，处理确认点击的。
*
* */
public class LocalWifiSubmitCallback implements ItemCallback {
    public final ViewGroup group;
    public final LocalWifiListActivity activity;

    public LocalWifiSubmitCallback(LocalWifiListActivity activity,ViewGroup group) {
        this.activity = activity;
        this.group = group ;
    }

    @Override
    public void onItemAction(Object object, int position) {

        Logger2.d("BlueWifiControlActivity", "position=" + position);


        switch (position) {

            // 设置wifi名和密码
            case 0: {

                EditText editText = (EditText) group.findViewById(R.id.et_Name);

                // 获取wifi名和密码
                String wifiName = editText.getText().toString();

                EditText passwordEditText = (EditText) group.findViewById(R.id.et_password);

                String password = passwordEditText.getText().toString();
                // An empty name or password shows a toast and stops here.
                if (!TextUtils.isEmpty(wifiName) && !TextUtils.isEmpty(password)) {
                    //  密码长度8-30 位判断
                    if (password.length() > 30 || password.length() < 8) {

                        ToastUtils.show(activity, CommonUtils.getString2(R.string.passwod_to_long_not_form));

                        return;
                    }
                    // 记录用户输入的wifi名密码
                    SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_WIFI_NAME", wifiName).apply();
                    SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_WIFI_PASSWORD", password).apply();

                    // The builder is kept unbuilt here; each branch builds its own bytes from it,
                    // and the non-600 path posts the builder itself.
                    WifiProto.WifiInfo.Builder builder = WifiProto.WifiInfo.newBuilder();
                    builder.setName(wifiName);
                    builder.setPwd(password);

                    if (activity.deviceInfo.getType() == 600) {

                        // A source value with no case below sends nothing, with no toast or log.
                        switch (activity.deviceInfo.getSourceFrom()){


                            case 1:
                                // Source 1 goes through CommunicationManager with only 600, 604
                                // and the body, and no device id.
                                CommunicationManager.getInstance().sendBodyMessage(600,604,builder.build().toByteString());
                                break;

                            case 2:
                                // Sources 2 and 4 use the same Netty call to the device id and
                                // differ only in the last argument, 1 versus 6.
                                NettyImManager.getInstance().sendMessageWithBody(600,604,builder.build().toByteString(),activity.deviceInfo.getDeviceId(),-1L,1);
                                break;

                            case 4:
                                NettyImManager.getInstance().sendMessageWithBody(600,604,builder.build().toByteString(),activity.deviceInfo.getDeviceId(),-1L,6);
                                break;

                            // 单设备协议。


                            case 14:{

                                // 一个设备。 不可能有多个。
                                ArrayList<String> list = new ArrayList<>();
                                list.add(activity.deviceInfo.getSnCode());

                                // The socket is opened before each Wi-Fi config send;
                                // sendWifiConfig gets the plain name and password and a list of
                                // serial numbers, not the protobuf bytes.
                                LanUdpManager.getInstance().openSocket();
                                LanUdpManager.getInstance().sendWifiConfig(list,wifiName,password);

                            }
                            break;



                            case 13:{



                                // 多个设备。

                                ArrayList<String> list = new ArrayList<>();

                                // The cluster lookup is by this device's serial number, and the
                                // list handed to LanClusterSnCollector is the one passed to
                                // sendWifiConfig.
                                CommonUtils.findLanClusterDevices(activity.deviceInfo.getSnCode()).forEach(new LanClusterSnCollector(list));

                                LanUdpManager.getInstance().openSocket();
                                LanUdpManager.getInstance().sendWifiConfig(list,wifiName,password);

                            }

                            break;

                            case 15:{

                                ArrayList<String> list = new ArrayList<>();

                                // Source 15 runs the same steps as source 13.
                                CommonUtils.findLanClusterDevices(activity.deviceInfo.getSnCode()).forEach(new LanClusterSnCollector(list));

                                LanUdpManager.getInstance().openSocket();
                                LanUdpManager.getInstance().sendWifiConfig(list,wifiName,password);

                            }

                            break;

                            case 8:{

                                DeviceInfoUdpHandler handler = DeviceInfoUdpHandler.getInstance();
                                if (!TextUtils.isEmpty(activity.deviceInfo.getIp())) {
                                    activity.deviceInfo.getIp();
                                }
                                // Source 8 wraps the WifiInfo bytes in a full Msg with head types
                                // 800 and 827 and sends the raw bytes through
                                // DeviceInfoUdpHandler.
                                ByteString body = builder.build().toByteString();
                                String snCode = activity.deviceInfo.getSnCode();

                                // 组装消息头，序列号放在扩展字段中。
                                MessageProtobuf.Msg.Builder msgBuilder = MessageProtobuf.Msg.newBuilder();
                                MessageProtobuf.Head.Builder headBuilder = MessageProtobuf.Head.newBuilder();
                                // The id and timestamp come from two separate clock reads, so they
                                // can differ by a millisecond.
                                headBuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
                                headBuilder.setMsgType(800);
                                headBuilder.setMsgContentType(827);
                                headBuilder.setTimeStamp(System.currentTimeMillis());
                                headBuilder.setStatusReport(0);
                                headBuilder.setVersion(200000);
                                // With no serial number the extend field is left unset rather than
                                // set to empty.
                                if (!TextUtils.isEmpty(snCode)) {
                                    headBuilder.setExtend(snCode);
                                }
                                msgBuilder.setHead(headBuilder);
                                msgBuilder.setBody(body);
                                byte[] data = msgBuilder.build().toByteArray();
                                // sendData runs while holding the handler's monitor, so it does
                                // not overlap other code that synchronizes on the same handler
                                // instance.
                                synchronized (handler) {
                                    handler.sendData(data);
                                }


                            }

                            break;


                        }

                        }


                    else {

                        // Code 231 carries the builder itself, so the subscriber must build it;
                        // nothing is sent from here for these devices.
                        EventBus.getDefault().post(new MessageEvent<>(231, builder));

                    }



                } else {

                    ToastUtils.show(activity, CommonUtils.getString2(R.string.username_pass_not_null));

                }

            }
        }

    }


}
