/*
 * Lists the Wi-Fi networks the phone has already scanned so the user can pick one and enter its
 * name and password for the device passed in the launch intent. initData reads the DeviceInfoBean,
 * sets up the list and either asks for coarse location permission or refreshes at once.
 * refreshWifiList rebuilds wifiList from WifiManager scan results, keeping one row per distinct
 * non-empty SSID. Tapping a row or the auto item calls showWifiConfigDialog, which builds an
 * FspAlertView with name and password fields and passes its confirm button to
 * LocalWifiSubmitCallback. The alertView field is shared by the dialog builder and onKeyDown, so
 * Back closes an open dialog before it can leave the page.
 */
package com.belroria.ifan.module.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import im.websocket.CommunicationManager;
import app.ui.device.setup.LocalWifiSubmitCallback;
import app.ui.device.setup.LocalWifiPasswordFocusListener;
import app.ui.device.setup.LocalWifiNameFocusListener;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.log.Logger2;
import message.MessageEvent;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.ChoiceWifiBlueItemBean;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

//搜索局域网网络
public class LocalWifiListActivity extends BaseView {
    /**
     * Shown only for type 600 devices whose source passes the check in initData; otherwise its
     * visibility is left as the layout sets it.
     */
    public TextView ifan2Tip;
    //设备信息
    public DeviceInfoBean deviceInfo;

    public RecyclerView recyclerView;
    public BlueWifiControlAdapter adapter;
    public InfoItemView turnBlueItem, controlNetItem;
    public TextView wifiBlueTitle;
    public LinearLayout blueOffInfo;

    /**
     * Created in initData and handed to the adapter, so refreshWifiList, which clears and refills
     * it, needs initData to have run first.
     */
    public List<ChoiceWifiBlueItemBean> wifiList = null;
    public Animation refreshAnim = null;
    /**
     * Maps each kept SSID to its index in the raw scan list, not in wifiList, and is used only to
     * drop repeats; scan [A, B, A] gives {A:0, B:1} and two rows.
     */
    public HashMap<String, Integer> ssidIndexMap = null;
    /**
     * Fetched lazily the first time showWifiConfigDialog runs.
     */
    public InputMethodManager inputMethodManager;

    /**
     * The dialog currently on screen, if any; showWifiConfigDialog dismisses and replaces it on
     * every call, and onKeyDown checks it before handling Back.
     */
    public FspAlertView alertView;

    public TextView newTip;
    /**
     * Opens the dialog with the last saved Wi-Fi name, which also fills in the saved password.
     */
    public CustomItemView autoWifiItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_wifi_blue;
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
        // Lets a touch outside the window finish the activity.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // launch() stores the bean under this key; it is dereferenced below with no null check, so
        // the activity must be started with it.
        deviceInfo = (DeviceInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        Logger2.d("BlueWifiControlActivity", deviceInfo.toString());

        setToolbalTitle(CommonUtils.getString2(R.string.wifi_control_connect_title), -1);
        wifiBlueTitle.setText(CommonUtils.getString2(R.string.phone_near_conneced_wifi_tip));

        wifiList = new ArrayList<>();
        adapter = new BlueWifiControlAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Guards against a position beyond wifiList, which refreshWifiList clears before
                // it refills.
                if (i >= wifiList.size()) {
                    return;
                }
                Logger2.d("BlueWifiControlActivity", wifiList.get(i).toString());
                showWifiConfigDialog(LocalWifiListActivity.this, wifiList.get(i));
            }
        });
        // The adapter now holds this same list object, so later changes to wifiList show after a
        // notify or replaceData.
        adapter.setNewData(wifiList);

        //600 类型的设备按来源判断是否显示 iFAN2 提示
        if (deviceInfo.getType() == 600) {
            int source = deviceInfo.getSourceFrom();
            // Source 1 depends on the live device status from CommunicationManager; sources 13 and
            // 14 show the tip with no further check; any other source leaves it unchanged.
            switch (source) {
                case 1:
                    DeviceStatuPro.DeviceStatu deviceStatu = CommunicationManager.getInstance().deviceStatu;
                    Logger2.d("BlueWifiControlActivity", "deviceStatus:" + deviceStatu);
                    if (deviceStatu != null && deviceStatu.getDivTimeCount() > 0) {
                        // Only the first entry of the status list is examined.
                        DeviceStatuPro.DeviceInfo massDeviceInfo = deviceStatu.getDivTimeList().get(0);
                        if (massDeviceInfo.getDeviceName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
                            ifan2Tip.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 13:
                case 14:
                    ifan2Tip.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The hint stays up until a scan returns results, when refreshWifiList hides it.
        newTip.setVisibility(View.VISIBLE);
        newTip.setText(CommonUtils.getString2(R.string.not_wifi_to_open_wifi_and_position));
        // Scan results need location permission. Request code 100 matches
        // onRequestPermissionsResult, which refreshes once the user has answered.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            refreshWifiList();
        }
    }

    @Override
    public void initEvent() {
        autoWifiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved name the key lookup gives an empty string, and the dialog opens
                // with an empty name field.
                ChoiceWifiBlueItemBean bean = new ChoiceWifiBlueItemBean();
                bean.name = SpUtils.getInstance().prefs.getString("SHAREDPREFE_WIFI_NAME", "");
                showWifiConfigDialog(LocalWifiListActivity.this, bean);
            }
        });
    }

    @Override
    public void initView() {
        refreshAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);//加载刷新动画
        LinearInterpolator linearInterpolator = new LinearInterpolator();//为动画设置一个线性的时间插值器
        refreshAnim.setInterpolator(linearInterpolator);//设置动画的插值器
        setToolbarByType(3);
        setToolbalMenuVis(true);
        setToolbalMenu(null, R.mipmap.freshen);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon spins once while the list is rebuilt from the current scan results.
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getToobalMenuView().startAnimation(refreshAnim);
                refreshWifiList();
            }
        });

        // initData and initEvent use these fields, so this binding must happen before they run.
        ifan2Tip = (TextView) findViewById(R.id.tv_ifan2_tip);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        turnBlueItem = (InfoItemView) findViewById(R.id.infoItem_turn_blue);
        wifiBlueTitle = (TextView) findViewById(R.id.tv_wifi_blue_title);
        findViewById(R.id.layout_control_blue_wifi_point_blue);
        controlNetItem = (InfoItemView) findViewById(R.id.detail_manager_control_net);
        newTip = (TextView) findViewById(R.id.tv_new_tip);
        blueOffInfo = (LinearLayout) findViewById(R.id.llyt_blue_off_info);

        turnBlueItem.setVisibility(View.GONE);
        controlNetItem.setVisibility(View.GONE);
        blueOffInfo.setVisibility(View.VISIBLE);
        wifiBlueTitle.setVisibility(View.VISIBLE);

        // A generic findViewById, so no cast is needed for the CustomItemView field.
        autoWifiItem = findViewById(R.id.detail_manager_wifi_auto);
        autoWifiItem.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键先关闭正在显示的对话框
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning without calling super means this press only closes the dialog and does not
            // leave the activity.
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the page comes back, so the guard keeps the activity from
        // registering twice. It stays registered until onDestroy, so events also arrive while the
        // page is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        if (event == null) {
            return;
        }

        // Only event type 232 is handled; it triggers a rescan, and all other types are ignored.
        switch (event.eventType) {
            case 232:
                refreshWifiList();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not checked, so the refresh runs whether permission was granted or
        // denied.
        if (requestCode == 100) {
            refreshWifiList();
        }
    }

    /**
     * Empties the list and notifies the adapter first, so stale rows vanish even when no results
     * come back. getScanResults returns the last completed scan; when that is empty a new scan
     * starts and a toast is shown, but its results appear only on a later refresh.
     */
    public void refreshWifiList() {
        if (ssidIndexMap == null) {
            ssidIndexMap = new HashMap<>();
        }
        ssidIndexMap.clear();
        wifiList.clear();
        adapter.notifyDataSetChanged();
        WifiManager localWifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> list = localWifi.getScanResults();//获取扫描结果
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ScanResult result = list.get(i);
                Logger2.d("BlueWifiControlActivity", "搜索的wifi-ssid:" + (TextUtils.isEmpty(result.SSID) ? "" : result.SSID));
                // Skips hidden networks with an empty SSID and repeat SSIDs from other access
                // points, so each row keeps the BSSID of the first result seen for that name.
                if (!TextUtils.isEmpty(result.SSID) && !ssidIndexMap.containsKey(result.SSID)) {
                    ssidIndexMap.put(result.SSID, i);
                    wifiList.add(new ChoiceWifiBlueItemBean(result.BSSID, result.SSID, 200));
                    // Called once for each row added, so the adapter is refreshed while the loop
                    // runs.
                    adapter.replaceData(wifiList);
                }
            }
            newTip.setVisibility(View.GONE);
        } else {
            Logger2.d("BlueWifiControlActivity", "没有搜索到wifi,正在广播搜索中...");
            localWifi.startScan();
            ToastUtils.show(this, CommonUtils.getString2(R.string.not_search_wifi_num));
            newTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static and fed the activity, so it can reach the activity's dialog, device and keyboard
     * fields from the row and auto-item listeners.
     */
    public static void showWifiConfigDialog(final LocalWifiListActivity activity, ChoiceWifiBlueItemBean data) {

        //弹出选择wifi页面对话框
        final ViewGroup wifiControlView;


        // Any earlier dialog is closed and the field is cleared, so the check below always passes
        // and a fresh view and dialog are built on every call.
        if (activity.alertView != null) {
            activity.alertView.dismiss();
            activity.alertView = null;
        }

        if (activity.alertView == null) {
            wifiControlView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.device_create_wifi_control, null);
            if (activity.inputMethodManager == null) {
                activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // The single button shows the confirm text; its press goes to LocalWifiSubmitCallback,
            // which is given the activity and this inflated view.
            FspAlertView mAlertView = new FspAlertView(CommonUtils.getString2(R.string.device_wifi_config_title)
                    , null, null, null,
                    new String[]{activity.getString(R.string.sure_text)}, activity, FspAlertView.Style.DIV, new LocalWifiSubmitCallback(activity, wifiControlView));
            mAlertView.setCancelable(true);
            activity.alertView = mAlertView;

            // Uses the same source rules as the ifan2Tip check in initData, but fills the tip view
            // inside the dialog.
            if (activity.deviceInfo.getType() == 600) {
                int source = activity.deviceInfo.getSourceFrom();
                switch (source) {
                    case 1:
                        DeviceStatuPro.DeviceStatu deviceStatu = CommunicationManager.getInstance().deviceStatu;
                        Logger2.d("BlueWifiControlActivity", "deviceStatus:" + deviceStatu);
                        if (deviceStatu != null && deviceStatu.getDivTimeCount() > 0) {
                            DeviceStatuPro.DeviceInfo massDeviceInfo = deviceStatu.getDivTimeList().get(0);
                            if (massDeviceInfo.getDeviceName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
                                TextView tip = (TextView) wifiControlView.findViewById(R.id.tv_tip);
                                tip.setVisibility(View.VISIBLE);
                                tip.setText(CommonUtils.getString2(R.string.device_manage_wifi_ifan2_tip));
                            }
                        }
                        break;
                    case 13:
                    case 14:
                        TextView tip = (TextView) wifiControlView.findViewById(R.id.tv_tip);
                        tip.setVisibility(View.VISIBLE);
                        tip.setText(CommonUtils.getString2(R.string.device_manage_wifi_ifan2_tip));
                        break;
                }
            }

            // A null data gives an empty name field, and then the saved password is filled in only
            // if the saved name is empty too.
            wifiControlView.findViewById(R.id.et_password).setOnFocusChangeListener(new LocalWifiPasswordFocusListener(activity));
            ((EditText) wifiControlView.findViewById(R.id.et_Name)).setText(data == null ? "" : data.name);
            //与上次保存的wifi名称相同时自动填入保存的密码
            if (SpUtils.getInstance().prefs.getString("SHAREDPREFE_WIFI_NAME", "")
                    .equals(data == null ? "" : data.name)) {
                ((EditText) wifiControlView.findViewById(R.id.et_password)).setText(
                        SpUtils.getInstance().prefs.getString("SHAREDPREFE_WIFI_PASSWORD", ""));
            }
            wifiControlView.findViewById(R.id.et_Name).setOnFocusChangeListener(new LocalWifiNameFocusListener(activity));
            // The form must be attached to the dialog's content container before show is called.
            activity.alertView.contentContainer.addView(wifiControlView);
        }
        activity.alertView.show();
    }

    /**
     * Puts the device under the key that initData reads back.
     */
    public static void launch(Activity activity, DeviceInfoBean deviceInfo) {
        Intent intent = new Intent(activity, LocalWifiListActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", deviceInfo);
        activity.startActivity(intent);
    }

}
