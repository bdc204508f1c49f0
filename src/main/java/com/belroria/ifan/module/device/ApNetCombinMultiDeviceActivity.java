/*
 * Sends batch commands to LAN devices over UDP broadcast and shows the phone's network situation.
 * refreshNetworkState checks whether the phone's hotspot is on and whether Wi-Fi is connected,
 * then picks a broadcast address and starts the shared UdpClient with a listener wrapping the
 * DeviceInfoUdpHandler singleton. An EventBus event of type 230 repeats that, stopping the
 * handler's sender first. Each header button opens a confirmation alert whose callback gets the
 * clicked view id, and the info switch broadcasts a message to the current address. Leaving
 * through finish stops the sender, and initData clears the ApMulSearchItemDeviceDb rows that the
 * choice screen later reads.
 */
package com.belroria.ifan.module.device;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewPresenter;
import app.config.HostConfig;
import app.lan.udp.DeviceInfoUdpHandler;
import app.lan.udp.UdpResultListener;
import app.ui.device.setup.MultiDeviceActionCallback;
import app.util.CommonUtils;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.ApMulSearchItemDeviceDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceListGroupManagerAdapter;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;
import com.belroria.library.utils.NetworkUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import message.MessageEvent;

import net.udp.UdpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 多设备热点切换拼装
 */
public class ApNetCombinMultiDeviceActivity extends BaseView implements View.OnClickListener {

    /**
     * Header items are assigned in initView from the inflated header, so initEvent can only attach
     * listeners after initView has run.
     */
    public CustomItemView toApItem, toNetItem, toCombinItem, toRebootItem, toOpenItem, toCloseItem, toConfigNetItem, choiceDeviceItem;
    public InfoItemView deviceInfoItem;
    public RecyclerView recyclerView;
    public TextView tipText;
    /**
     * Holds at most one confirmation alert; it is dismissed and nulled when a new command button
     * is tapped or when Back closes it.
     */
    public FspAlertView alertView;
    /**
     * Filled with the prompt for the tapped command just before the alert is built.
     */
    public String alertMessage;
    public DeviceListGroupManagerAdapter deviceAdapter;
    public Animation rotateAnimation = null;//顶部刷新动画

    /**
     * refreshNetworkState stops the running sender only when its argument is above this value, so
     * the first call from initData does not stop it.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Results of the last refreshNetworkState call.
     */
    public boolean isWifiApOpen = false;
    public boolean isConnected = false;
    /**
     * Starts at this default and is replaced on every refresh; the info switch sends to it and the
     * Wi-Fi config entry passes it on as the device IP.
     */
    public String broadcastAddress = "192.168.1.255";

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_device_ap_net_combin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is in place when the window is set up; a
        // touch outside the activity's window then finishes it.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void finish() {
        // Both the toolbar back button and the key handler reach this, so the handler's sender is
        // stopped however the screen closes.
        DeviceInfoUdpHandler.getInstance().stopSender();
        super.finish();
    }

    @Override
    public void initEvent() {
        toApItem.setOnClickListener(this);
        toNetItem.setOnClickListener(this);
        toCombinItem.setOnClickListener(this);
        toRebootItem.setOnClickListener(this);
        toOpenItem.setOnClickListener(this);
        toCloseItem.setOnClickListener(this);
        toConfigNetItem.setOnClickListener(this);
        choiceDeviceItem.setOnClickListener(this);
        deviceInfoItem.setSwitchListen(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // An empty address is replaced by the default before anything is sent.
                if (TextUtils.isEmpty(broadcastAddress)) {
                    broadcastAddress = "192.168.1.255";
                }
                // Checked sends the string "show" and unchecked sends null, to port 5657 with the
                // values 800 and 846 passed through unchanged.
                DeviceInfoUdpHandler.getInstance().sendMessage(broadcastAddress, 5657, 800, 846, isChecked ? "show" : null);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // DEFAULT_STATE means no sender is stopped on this first start.
        refreshNetworkState(DEFAULT_STATE);
        // Removes every stored search row; ApNetMultiChoiceActivity builds its list from this
        // table.
        LitePal.deleteAll(ApMulSearchItemDeviceDb.class);
    }

    @Override
    public void initView() {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalMenu(null, R.mipmap.freshen);
        setToolbalTitle(CommonUtils.getString2(R.string.batch_device_model_switching), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getToobalMenuView().startAnimation(rotateAnimation);
            }
        });
        recyclerView = findViewById(R.id.recycler);
        // Three columns for device cells under the header.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        deviceAdapter = new DeviceListGroupManagerAdapter(this);
        deviceAdapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });
        // The header is inflated against the recycler's parent for layout params but not attached;
        // the adapter inserts it at index 0 so it scrolls above the grid.
        View headerView = getLayoutInflater().inflate(R.layout.activity_multi_device_ap_net_combin_top,
                (ViewGroup) recyclerView.getParent(), false);
        tipText = headerView.findViewById(R.id.tv_tip);
        toApItem = headerView.findViewById(R.id.tv_to_ap);
        toNetItem = headerView.findViewById(R.id.tv_to_net);
        toCombinItem = headerView.findViewById(R.id.tv_to_combin);
        toRebootItem = headerView.findViewById(R.id.tv_to_reboot);
        toOpenItem = headerView.findViewById(R.id.tv_to_open);
        toCloseItem = headerView.findViewById(R.id.tv_to_close);
        toConfigNetItem = headerView.findViewById(R.id.tv_to_config_net);
        deviceInfoItem = headerView.findViewById(R.id.detail_manager_device_info);
        // The info switch starts unchecked, so nothing is sent until the user turns it on.
        deviceInfoItem.setSwitchToggle(false);
        choiceDeviceItem = headerView.findViewById(R.id.detail_manager_choice_device);
        deviceAdapter.addHeaderView(headerView, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While an alert is showing, Back only closes it: super is not called for this press,
            // so the activity's own back handling does not run.
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                alertView = null;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_manager_choice_device:
                Intent intent = new Intent(this, ApNetMultiChoiceActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_to_ap:
            case R.id.tv_to_net:
            case R.id.tv_to_combin:
            case R.id.tv_to_reboot:
            case R.id.tv_to_open:
            case R.id.tv_to_close:
                // The id picks the prompt and is handed to MultiDeviceActionCallback, which acts
                // once the user confirms.
                final int viewId = view.getId();
                // Any earlier alert is dropped first so a single alert is ever kept in alertView.
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }
                switch (viewId) {
                    case R.id.tv_to_ap:
                        alertMessage = CommonUtils.getString2(R.string.splice_switch_point);
                        break;
                    case R.id.tv_to_net:
                        alertMessage = CommonUtils.getString2(R.string.splice_switch_net);
                        break;
                    case R.id.tv_to_combin:
                        alertMessage = CommonUtils.getString2(R.string.splice_switch_combin);
                        break;
                    case R.id.tv_to_reboot:
                        alertMessage = CommonUtils.getString2(R.string.splice_reboot_device);
                        break;
                    case R.id.tv_to_open:
                        alertMessage = CommonUtils.getString2(R.string.splice_device_open);
                        break;
                    case R.id.tv_to_close:
                        alertMessage = CommonUtils.getString2(R.string.splice_device_close);
                        break;
                    default:
                        alertMessage = "";
                        break;
                }
                if (alertView == null) {
                    // "no" is the cancel text and "sure" the only other button; the callback
                    // receives this activity and the clicked id.
                    alertView = new FspAlertView(alertMessage, null, CommonUtils.getString2(R.string.no),
                            new String[]{CommonUtils.getString2(R.string.sure)}, null,
                            this, FspAlertView.Style.Alert, new MultiDeviceActionCallback(this, viewId));
                    alertView.setCancelable(true);
                }
                alertView.show();
                break;
            case R.id.tv_to_config_net:
                // The bean passed to the Wi-Fi list carries type 600, source 8 and the current
                // broadcast address as its IP.
                DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
                deviceInfoBean.setType(600);
                deviceInfoBean.setSourceFrom(8);
                deviceInfoBean.setIp(broadcastAddress);
                LocalWifiListActivity.launch(this, deviceInfoBean);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery is needed because refreshNetworkState writes to tipText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        switch (messageEvent.eventType) {
            case 230:
                // A state of 1 is above DEFAULT_STATE, so the old sender is stopped before the
                // client is restarted.
                refreshNetworkState(1);
                break;
        }
    }

    /**
     * Reads the hotspot state and Wi-Fi connection, and sets the tip text. The broadcast address
     * is set to the hotspot subnet when the hotspot is on, and re-derived when Wi-Fi is connected;
     * otherwise the previous value is kept. Then the UDP client is (re)started.
     */
    public final void refreshNetworkState(int state) {
        boolean isOpen = false;
        WifiManager wm = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        try {
            // getWifiApState and WIFI_AP_STATE_ENABLED are looked up by reflection on
            // WifiManager's runtime class; if any of the four caught exceptions occurs, isOpen
            // stays false and the hotspot counts as off.
            Method method = wm.getClass().getDeclaredMethod("getWifiApState");
            int weState = (Integer) method.invoke(wm);
            Field field = wm.getClass().getDeclaredField("WIFI_AP_STATE_ENABLED");
            int value = (Integer) field.get(wm);
            if (weState == value) {
                isOpen = true;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        this.isWifiApOpen = isOpen;
        isConnected = NetworkUtils.isWifiConnected();
        // The hotspot check wins over Wi-Fi, so a phone with both the hotspot on and Wi-Fi
        // connected gets the hotspot address.
        if (isWifiApOpen) {
            tipText.setText(CommonUtils.getString2(R.string.ap_net_combin_multi_hot_tip));
            broadcastAddress = "192.168.43.255";
        } else {
            if (!isConnected) {
                tipText.setText(CommonUtils.getString2(R.string.ap_net_combin_wifi_control_tip));
            } else {
                WifiManager wifiInfo = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiInfo.getConnectionInfo();
                String ssid = info == null ? null : info.getSSID();
                // The SSID fills both placeholders of the tip, and an empty string is used when
                // the connection info or its SSID is missing.
                tipText.setText(CommonUtils.getFormattedString(R.string.ap_net_combin_multi_wifi_con_tip, TextUtils.isEmpty(ssid) ? "" : ssid, TextUtils.isEmpty(ssid) ? "" : ssid));
                WifiManager wifi = (WifiManager) BaseApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
                if (wifi.isWifiEnabled()) {
                    DhcpInfo di = wifi.getDhcpInfo();
                    int ipAddr = di.serverAddress;
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(String.valueOf((ipAddr >> 0) & 0xff));
                    buffer.append(".");
                    buffer.append(String.valueOf((ipAddr >> 8) & 0xff));
                    buffer.append(".");
                    buffer.append(String.valueOf((ipAddr >> 16) & 0xff));
                    buffer.append(".");
                    buffer.append("255");
                    broadcastAddress = buffer.toString();
                } else {
                    // Reached when Wi-Fi reports disabled although a connection was detected; true
                    // selects the hotspot address, while false or any exception falls back to
                    // 255.255.255.255.
                    try {
                        Method method = wifi.getClass().getMethod("isWifiApEnabled");
                        method.setAccessible(true);
                        if ((boolean) method.invoke(wifi)) {
                            broadcastAddress = "192.168.43.255";
                        } else {
                            broadcastAddress = "255.255.255.255";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        broadcastAddress = "255.255.255.255";
                    }
                }
            }
        }
        // Whatever HostConfig returns replaces the computed address, and every later send and log
        // uses that value.
        broadcastAddress = HostConfig.getBroadcastAddress(broadcastAddress);
        ViewHelper.appendAndLog(ViewHelper.newBuilder("isWifiApOpen=").append(isWifiApOpen).append(";isConnected=").append(isConnected), TextUtils.isEmpty(broadcastAddress) ? "" : broadcastAddress, "ApNetCombinMultiDeviceActivity");
        // Only refreshes after the first one stop the running sender before the client is set up
        // again.
        if (state > DEFAULT_STATE) {
            DeviceInfoUdpHandler.getInstance().stopSender();
        }
        // Configure and start the UDP client that reports device state back to the handler
        DeviceInfoUdpHandler udpHandler = DeviceInfoUdpHandler.getInstance();
        UdpClient udpClient = UdpClient.getInstance();
        // Timeout of 300000 ms, resend interval of 3000 ms, and port 5657 for both sending and
        // receiving on the shared singleton client.
        udpClient.timeout = 300000L;
        udpClient.sendPort = 5657;
        udpClient.receivePort = 5657;
        udpClient.host = HostConfig.getHost(BaseApplication.getInstance());
        udpClient.mode = 1;
        udpClient.interval = 3000L;
        // Each refresh creates a new listener around the same handler, replacing the previous one
        // on the client.
        UdpResultListener resultListener = new UdpResultListener(udpHandler);
        // Locking the shared client groups the listener swap, prepare and start against other code
        // that synchronizes on the same instance.
        synchronized (udpClient) {
            udpClient.listener = resultListener;
            resultListener.prepare();
            udpClient.start();
        }
    }
}
