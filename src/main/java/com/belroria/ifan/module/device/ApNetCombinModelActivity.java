/*
 * Scans for nearby Bluetooth devices, lists them, connects to the one the user taps, and then
 * writes text commands to it over one fixed service and characteristic pair from UuidConstants. A
 * search starts on every resume and from the toolbar refresh button, and its results come back
 * through DeviceSearchCallback. A successful connect posts ConnectResultRunnable to the main
 * handler. The mode, reboot and power buttons first show a confirmation alert, and its
 * MenuItemClickCallback receives the tapped view id. Every write needs bluetoothClient and
 * deviceAddress, which are set when a device is tapped. Wi-Fi credentials arrive as an EventBus
 * event; the subscription is made in onResume and removed in finish or onDestroy.
 */
package com.belroria.ifan.module.device;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.ui.device.setup.ApNetCombinModelCallback;
import app.ui.device.setup.BackKeyDismissListener;
import app.ui.device.setup.BleSendCallback;
import app.ui.device.setup.ConnectCallback;
import app.ui.device.setup.ConnectResultRunnable;
import app.ui.device.setup.DeviceSearchCallback;
import app.ui.device.setup.MenuItemClickCallback;
import app.ui.device.setup.PasswordInputHandler;
import app.ui.device.setup.PermissionResultLogger;
import app.ui.device.setup.PermissionResultLoggerB;
import app.ui.device.setup.PermissionResultLoggerC;
import app.ui.device.setup.PermissionResultLoggerD;
import app.ui.device.setup.SsidTextWatcher;
import app.ui.device.setup.WifiCredentialsTask;
import app.dialog.InputDialog;
import uuids.UuidConstants;
import message.MessageEvent;
import app.rx.action.holder.ActionHolder;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.suite.common.ui.dialog.LoadingDialog;
import app.log.Logger2;
import app.permission.PermissionRequester;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.WifiProto;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps its state in public fields and exposes static helpers that take the activity as a
 * parameter, so the callback classes it creates can read that state and drive the UI.
 */
public class ApNetCombinModelActivity extends BaseView implements View.OnClickListener {

    private static final String TAG = "ApNetCombinModelActivity";

    public static final int DEFAULT_STATE = 0;

    public TextView tipText;
    public RecyclerView recyclerView;
    public ApNetCombinAdapter adapter;
    /**
     * Backing list that initData hands to the adapter; the Bluetooth state receiver empties it and
     * calls replaceData when Bluetooth turns off.
     */
    public List<BluetoothDevice> devices = null;

    public Animation rotateAnimation = null;

    /**
     * Starts as null and is created empty at the end of initData.
     */
    public Map<String, BluetoothDevice> deviceMap = null;
    /**
     * Set to true when the connect response code is 0 and to false when it is -1; any other code
     * leaves the previous value in place.
     */
    public boolean connected = false;

    /**
     * Owned by toggleConnectingDialog, which keeps at most one loading dialog on screen at a time.
     */
    public LoadingDialog connectingDialog = null;
    /**
     * Also records that stateReceiver was registered: onResume creates it only once, and onDestroy
     * unregisters the receiver only when it is non-null.
     */
    public IntentFilter intentFilter = null;

    /**
     * Created lazily by whichever runs first of onResume, startSearch or an item tap, and then
     * shared by every search, connect, read and write.
     */
    public BluetoothClient bluetoothClient = null;
    public SearchRequest searchRequest = null;

    public String deviceAddress = null;//设备
    public LinearLayout connectedStatusLayout;
    public LinearLayout connectOkLayout;
    public TextView connectedStatusText;
    public TextView toApText;
    public TextView toNetText;
    public TextView toCombinText;
    public TextView toRebootText;
    public TextView tipShowText;
    public BluetoothDevice selectedDevice = null;
    public FspAlertView alertView;
    public String alertMessage = null;
    public TextView toOpenText;
    public TextView toCloseText;
    public TextView toConfigNetText;
    public PermissionRequester permissions;
    public RelativeLayout searchLayout;
    public EditText searchEdit;
    public InputDialog passwordDialog = null;
    public TextView deviceInfoText;
    public TextView angleText;
    public TextView wifiBlueTitle;
    /**
     * Stored together with the MAC it was registered under, so it can be unregistered from that
     * same address even after deviceAddress has moved to another device.
     */
    private BleConnectStatusListener statusListener = null;
    private String statusListenerMac = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_ap_net_combin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each permission is requested separately, and each result goes to its own logger
        // singleton; the list setup below runs without waiting for any of the results.
        permissions = new PermissionRequester(ApNetCombinModelActivity.this);
        permissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(PermissionResultLoggerC.INSTANCE);
        permissions
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(PermissionResultLoggerD.INSTANCE);
        permissions
                .requestEach(Manifest.permission.BLUETOOTH)
                .subscribe(PermissionResultLogger.INSTANCE);
        permissions
                .requestEach(Manifest.permission.BLUETOOTH_ADMIN)
                .subscribe(PermissionResultLoggerB.INSTANCE);
        devices = new ArrayList<>();
        adapter = new ApNetCombinAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter is given the same list instance that the state receiver later clears.
        adapter.setNewData(devices);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows the loading dialog with its default text, since isShow is 1 and the name
                // is null, before the connect starts.
                toggleConnectingDialog(ApNetCombinModelActivity.this, 1, null);
                BluetoothDevice bluetoothDevice = (BluetoothDevice) adapter.getItem(position);
                deviceAddress = bluetoothDevice.getAddress();
                // Connects with up to 3 retries and a 30000 ms (30 s) timeout, then discovers
                // services with up to 3 retries and a 20000 ms (20 s) timeout.
                BleConnectOptions options = new BleConnectOptions.Builder()
                        .setConnectRetry(3)
                        .setConnectTimeout(30000)
                        .setServiceDiscoverRetry(3)
                        .setServiceDiscoverTimeout(20000)
                        .build();
                if (bluetoothClient == null) {
                    bluetoothClient = new BluetoothClient(ApNetCombinModelActivity.this);
                }
                // The onResponse override here replaces the callback's own handling. Code 0 marks
                // the link as connected and posts ConnectResultRunnable to the main handler, so
                // the follow-up UI work runs on the main thread.
                bluetoothClient.connect(deviceAddress, options, new ConnectCallback(new DeviceSearchCallback(ApNetCombinModelActivity.this), bluetoothDevice) {
                    @Override
                    public void onResponse(int code, BleGattProfile profile) {
                        Logger2.d(TAG,"code="+code+";data="+profile);
                        if (code == 0) {
                            connected = true;
                            Logger2.d(TAG,"发送成功STATUS_CONNECTED");
                            BaseApplication.mainHandler.post(new ConnectResultRunnable(this));
                        }else if (code == -1){
                            connected = false;
                            Logger2.d(TAG,"发送失败STATUS_DISCONNECTED");
                        }
                    }
                });
                // The read is issued straight after connect is called, not from inside its
                // response. Its result is only logged, with the bytes decoded in the default
                // charset.
                bluetoothClient.read(deviceAddress, UuidConstants.primaryUuid, UuidConstants.secondaryUuid, new BleReadResponse() {
                    @Override
                    public void onResponse(int code, byte[] bytes) {
                        Logger2.d(TAG," mClient.read.code="+code);
                        if (code == 0) {
                            Logger2.d(TAG," mClient.read.REQUEST_SUCCESS="+new String(bytes));
                        }
                    }
                });
                // A new status listener is registered on every item tap, replacing the previous one.
                if (statusListener != null) {
                    bluetoothClient.unregisterConnectStatusListener(statusListenerMac, statusListener);
                }
                statusListenerMac = deviceAddress;
                statusListener = new BleConnectStatusListener() {
                    @Override
                    public void onConnectStatusChanged(String mac, int status) {
                        // Status 16 is logged as connected and 32 as disconnected, and any other
                        // value is ignored; the log prints deviceAddress rather than the mac
                        // argument.
                        if (status == 16) {
                            Logger2.d(TAG,"STATUS_CONNECTED.mac:"+deviceAddress);
                        } else if (status == 32) {
                            Logger2.d(TAG, "STATUS_DISCONNECTED.mac:"+deviceAddress);
                        }
                    }
                };
                bluetoothClient.registerConnectStatusListener(deviceAddress, statusListener);
            }
        });
        deviceMap = new HashMap<>();
        // Hands searchEdit's text changes to SsidTextWatcher.
        searchEdit.addTextChangedListener(new SsidTextWatcher(this));
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets a touch outside the window finish the activity; it is set before super.onCreate
        // runs.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initEvent() {
        // Every listener is routed to onClick. initView must already have bound these views,
        // otherwise each call throws a NullPointerException.
        tipText.setOnClickListener(this);
        connectedStatusLayout.setOnClickListener(this);
        toApText.setOnClickListener(this);
        toNetText.setOnClickListener(this);
        toCombinText.setOnClickListener(this);
        toRebootText.setOnClickListener(this);
        toOpenText.setOnClickListener(this);
        toCloseText.setOnClickListener(this);
        toConfigNetText.setOnClickListener(this);
        deviceInfoText.setOnClickListener(this);
        angleText.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Loads the rotate animation with a linear interpolator so it turns at constant speed;
        // this method does not start it.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        setToolbarByType(3);
        setToolbalMenuVis(true);
        setToolbalMenu(null, R.mipmap.freshen);
        setToolbalTitle(CommonUtils.getString2(R.string.device_ap_net_combin_switch), Color.WHITE);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The refresh menu starts a new search through CommonUtils.subscribeAsync rather than
        // calling startSearch directly from the click.
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.subscribeAsync(new ActionHolder<Object>(null) {
                    @Override
                    public Object apply2(Object o) {
                        startSearch(ApNetCombinModelActivity.this);
                        return null;
                    }
                });

            }
        });
        recyclerView = findViewById(R.id.recycler);
        wifiBlueTitle = findViewById(R.id.tv_wifi_blue_title);
        tipText = findViewById(R.id.tv_tip);
        tipShowText = findViewById(R.id.tv_tip_show);
        connectedStatusLayout = findViewById(R.id.llyt_connected_statu);
        connectOkLayout = findViewById(R.id.llyt_connect_ok);
        // The control panel stays hidden until updateConnectionState reports a connection.
        connectOkLayout.setVisibility(View.GONE);
        connectedStatusText = findViewById(R.id.tv_connected_statu);

        toApText = findViewById(R.id.tv_to_ap);
        toNetText = findViewById(R.id.tv_to_net);
        toCombinText = findViewById(R.id.tv_to_combin);
        toRebootText = findViewById(R.id.tv_to_reboot);
        toOpenText = findViewById(R.id.tv_to_open);
        toCloseText = findViewById(R.id.tv_to_close);
        toConfigNetText = findViewById(R.id.tv_to_config_net);
        deviceInfoText = findViewById(R.id.tv_device_show_info);
        angleText = findViewById(R.id.tv_to_angle);
        searchLayout = findViewById(R.id.rlyt_search);
        searchEdit = findViewById(R.id.edit_search);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_tip://跳转到蓝牙设置页面
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
            case R.id.llyt_connected_statu://跳转到断开连接
                // Any open alert is dismissed and discarded, so the null check that follows always
                // passes and a fresh confirmation alert is built each time, with
                // ApNetCombinModelCallback handling its buttons.
                if (alertView !=null){
                    alertView.dismiss();
                    alertView = null;
                }
                if (alertView == null){
                    alertView = new FspAlertView(CommonUtils.getString2(R.string.confirm_disconnect_tip),
                            null, CommonUtils.getString2(R.string.no),
                            new String[]{CommonUtils.getString2(R.string.sure)},
                            null, ApNetCombinModelActivity.this, FspAlertView.Style.Alert, new ApNetCombinModelCallback(this));
                    alertView.setCancelable(true);
                }
                alertView.show();
                break;
            // The six command buttons share one path. Each chooses its own message, and
            // MenuItemClickCallback receives viewId so it can tell which command the confirmed
            // alert belongs to.
            case R.id.tv_to_ap:
            case R.id.tv_to_net:
            case R.id.tv_to_combin:
            case R.id.tv_to_reboot:
            case R.id.tv_to_open:
            case R.id.tv_to_close:
                int viewId = view.getId();
                if (alertView !=null){
                    alertView.dismiss();
                    alertView = null;
                }

                switch (viewId){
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
                }
                if (alertView == null){
                    alertView = new FspAlertView(alertMessage,
                            null, CommonUtils.getString2(R.string.no),
                            new String[]{CommonUtils.getString2(R.string.sure)},
                            null, ApNetCombinModelActivity.this, FspAlertView.Style.Alert, new MenuItemClickCallback(this, viewId));
                    alertView.setCancelable(true);
                }
                alertView.show();
                break;
            case R.id.tv_device_show_info://查询详细信息
                // Writes the string "1007" directly, with no confirmation step; bluetoothClient
                // and deviceAddress must already be set by an earlier item tap.
                sendMessage(String.valueOf(1007));
                break;
            case R.id.tv_to_config_net:
                // Opens LocalWifiListActivity with a bean whose type is 500.
                DeviceInfoBean bean = new DeviceInfoBean();
                bean.setType(500);
                LocalWifiListActivity.launch(ApNetCombinModelActivity.this,bean);
                break;
        }
    }

    /**
     * Static so that callback classes holding the activity can restart the scan. The request runs
     * its tasks in order: three 3000 ms BLE scans, one 5000 ms classic scan, then one 2000 ms BLE
     * scan, for 16000 ms in total.
     */
    public static void startSearch(ApNetCombinModelActivity activity){
        if (activity.bluetoothClient == null) {
            activity.bluetoothClient = new BluetoothClient(activity);
        }
        activity.searchRequest = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 3)
                .searchBluetoothClassicDevice(5000)
                .searchBluetoothLeDevice(2000)
                .build();
        activity.bluetoothClient.search(activity.searchRequest,new DeviceSearchCallback(activity));

    }

    /**
     * 切换连接蓝牙dialog
     *
     * @param isShow
     * @param name
     */
    public static void toggleConnectingDialog(ApNetCombinModelActivity activity,int isShow, String name) {
        // A value of 1 shows the dialog and any other value hides it. A new dialog is made only
        // when none exists or the current one is not showing, so repeated show calls don't stack
        // dialogs; a null or empty name falls back to the conning_tip text.
        switch (isShow) {
            case 1:
                if (activity.connectingDialog == null || !activity.connectingDialog.isShowing()) {
                    activity.connectingDialog = null;
                    activity.connectingDialog = new LoadingDialog(activity);
                    activity.connectingDialog.show();
                    if (TextUtils.isEmpty(name)) {
                        activity.connectingDialog.setMessage(CommonUtils.getString2(R.string.conning_tip));
                    } else {
                        activity.connectingDialog.setMessage(name);
                    }
                }
                break;
            default:
                if (activity.connectingDialog != null && activity.connectingDialog.isShowing()) {
                    activity.connectingDialog.dismiss();
                    activity.connectingDialog = null;
                }
                break;
        }
    }
    /**
     * 更新连接蓝牙状态
     *
     * @param isConnected
     * @param bluetoothDevice
     */
    public static void updateConnectionState(ApNetCombinModelActivity activity,boolean isConnected, BluetoothDevice bluetoothDevice) {
        // When connected, the list, its title, the search box and the tip are hidden and the
        // control panel is shown. bluetoothDevice must be non-null here, and the label uses its
        // address when its name is empty.
        if (isConnected) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.wifiBlueTitle.setVisibility(View.GONE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.connectOkLayout.setVisibility(View.VISIBLE);
            activity.tipShowText.setVisibility(View.GONE);
            activity.connectedStatusText.setText(CommonUtils.getFormattedString(R.string.ble_blue_connect_already,TextUtils.isEmpty(bluetoothDevice.getName())?bluetoothDevice.getAddress():bluetoothDevice.getName()));
        } else {
            activity.connectOkLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.wifiBlueTitle.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.tipShowText.setVisibility(View.VISIBLE);
            // Passing a null device resets the UI without the connection-failed toast.
            if (bluetoothDevice != null){
                ToastUtils.show(activity.getApplicationContext(), CommonUtils.getString2(R.string.connect_fail_please_again));
            }
            // Stops the search and drops the link only when a client exists and an address has
            // been chosen.
            if (activity.bluetoothClient != null && !TextUtils.isEmpty(activity.deviceAddress)) {
                activity.bluetoothClient.stopSearch();
                activity.bluetoothClient.disconnect(activity.deviceAddress);
            }
        }

    }

    /**
     * 发送命令到蓝牙module上
     * @param msg
     */
    public static void sendMsgToDevice(ApNetCombinModelActivity activity,String msg) {
        // Synchronizing on the activity makes concurrent callers run one at a time, and the 100 ms
        // sleep inside the lock keeps consecutive writes at least 100 ms apart. If the sleep is
        // interrupted, the stack trace is printed and the write still goes ahead.
        synchronized (activity) {
            if (TextUtils.isEmpty(msg)) {
                Logger2.d("ApNetCombinModelActivity","sendMsgToDevice is null");
                return;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Logger2.d("ApNetCombinModelActivity","Thread.name="+Thread.currentThread().getName());
            // The result goes to BleSendCallback together with the message, unlike sendMessage,
            // which handles the response inline.
            activity.bluetoothClient.write(activity.deviceAddress, UuidConstants.primaryUuid, UuidConstants.secondaryUuid, msg.getBytes(), new BleSendCallback(activity,msg));
        }
    }

    /**
     * 显示设备密码输入框
     */
    public static void showPasswordDialog(ApNetCombinModelActivity activity) {
        // Returns early while a password dialog is already showing, so repeated calls never open a
        // second one.
        if (activity.passwordDialog != null) {
            Dialog dialog = activity.passwordDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
        }
        activity.passwordDialog = null;
        activity.passwordDialog = new InputDialog();
        // Prefills the input with the saved SharedPrefe_StandAlonePassword value, or an empty
        // string when none is stored.
        activity.passwordDialog.show(activity, CommonUtils.getString2(R.string.device_password),
                SpUtils.getInstance().prefs.getString("SharedPrefe_StandAlonePassword", ""));
        activity.passwordDialog.setOnKeyListener(new BackKeyDismissListener(activity));
        activity.passwordDialog.setOnButtonClickListener(new PasswordInputHandler(activity));
    }

    /**
     * 发送命令到蓝牙module上，成功后提示
     * @param msg
     */
    public final void sendMessage(final String msg) {
        // Writes straight away, without sendMsgToDevice's lock or delay. Empty input is logged and
        // dropped.
        if (TextUtils.isEmpty(msg)) {
            Logger2.d(TAG,"sendMsgToDevice is null");
            return;
        }
        bluetoothClient.write(deviceAddress, UuidConstants.primaryUuid, UuidConstants.secondaryUuid, msg.getBytes(), new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Logger2.d(TAG,"code="+code);
                if (code == 0) {
                    // The success toast goes through the main handler so that it is shown on the
                    // main thread; a failure is only logged.
                    BaseApplication.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(ApNetCombinModelActivity.this, CommonUtils.getString2(R.string.command_send_success));
                        }
                    });
                    Logger2.d(TAG,"blue send msg success:"+msg);
                } else {
                    Logger2.d(TAG,"blue send msg fail:"+msg);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bluetoothClient == null) {
            bluetoothClient = new BluetoothClient(this);
        }
        // Any running search is stopped first, so the new request started below replaces it rather
        // than running alongside it.
        bluetoothClient.stopSearch();
        CommonUtils.subscribeAsync(new ActionHolder<Object>(null) {
            @Override
            public Object apply2(Object o) {
                startSearch(ApNetCombinModelActivity.this);
                return null;
            }
        });
        // Shows the Bluetooth settings tip when the device has no BLE support or Bluetooth is
        // switched off.
        if (!bluetoothClient.isBleSupported() || !bluetoothClient.isBluetoothOpened()) {
            tipText.setVisibility(View.VISIBLE);
        }else {
            tipText.setVisibility(View.GONE);
        }
        // The receiver is registered only on the first resume, because the filter is never reset
        // to null.
        if (intentFilter == null) {
            intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(stateReceiver, intentFilter);
        }
        // EventBus rejects a second register of the same subscriber. This check lets every resume
        // call it safely; the registration is removed in finish() or onDestroy(), not in onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void finish() {
        // Unregistering here, before super.finish, stops events from reaching the activity while
        // it closes; onDestroy checks again in case finish was not called.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first, then EventBus and the receiver are removed and any search
        // and link are stopped.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (stateReceiver != null && intentFilter != null) {
            unregisterReceiver(stateReceiver);
        }
        if (bluetoothClient != null) {
            bluetoothClient.stopSearch();
            if (statusListener != null) {
                bluetoothClient.unregisterConnectStatusListener(statusListenerMac, statusListener);
            }
            if (!TextUtils.isEmpty(deviceAddress)) {
                bluetoothClient.disconnect(deviceAddress);
            }
        }

    }

    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Defaults to 0 when the extra is missing, and 0 matches none of the cases, so
                // such a broadcast changes nothing.
                int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (intExtra) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                    case BluetoothAdapter.STATE_ON:
                        if (tipText != null) {
                            tipText.setVisibility(View.GONE);
                        }
                        break;
                    // When Bluetooth turns off, the tip is shown and the device list is emptied,
                    // because devices found earlier can no longer be reached.
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        if (tipText != null) {
                            tipText.setVisibility(View.VISIBLE);
                        }
                        if (adapter!=null){
                            if (devices == null){
                                devices = new ArrayList<>();
                            }
                            devices.clear();
                            adapter.replaceData(devices);
                        }
                        break;
                }
            }
        }
    };

    /**
     * 接收消息监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        // Handles only event type 231, and only when its bean is a WifiProto.WifiInfo.Builder;
        // every other event is ignored.
        if (event == null) {
            return;
        }
        switch (event.eventType) {
            case 231://路由设置接口
                if (event.bean instanceof WifiProto.WifiInfo.Builder) {
                    WifiProto.WifiInfo.Builder bean = (WifiProto.WifiInfo.Builder) event.bean;
                    if (bean != null) {
                        String ssid = bean.getName();
                        String pwd = bean.getPwd();
                        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(pwd)) {
                            // Accepts passwords from 8 to 30 characters inclusive. A 7- or
                            // 31-character password shows the length toast, while a 12-character
                            // one passes and the credentials are handed to WifiCredentialsTask
                            // asynchronously.
                            if (pwd.length()>30 || pwd.length()<8){
                                ToastUtils.show(ApNetCombinModelActivity.this, CommonUtils.getString2(R.string.passwod_to_long_not_form));
                            }else {
                                Logger2.d(TAG,"wifiName="+ssid);
                                CommonUtils.subscribeAsync(new WifiCredentialsTask(this,null, ssid, pwd));
                            }
                        } else {
                            // Reached when either the name or the password is empty.
                            ToastUtils.show(ApNetCombinModelActivity.this, CommonUtils.getString2(R.string.username_pass_not_null));
                        }
                    }
                }
                break;
        }
    }
}
