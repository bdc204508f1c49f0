/*
 * Shows the Bluetooth or Wi-Fi entries reported by one device and lets the user pick one. The
 * DeviceInfoBean passed through launch sets the mode. With type 500, a tapped entry is sent to the
 * device as a Bluetooth choice; with any other type, a tap opens the Wi-Fi credential dialog
 * through showWifiConfig. Requests go through CommunicationManager when sourceFrom is 1, and
 * otherwise through NettyImManager addressed by device id. Replies arrive as EventBus
 * MessageEvents in onReceiveMsg, which rebuilds receivedItems and hands them to the adapter.
 * initView must bind the views before initData uses them, and initData subscribes before it sends
 * the first list request.
 */
package com.belroria.ifan.module.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import im.netty.NettyImManager;
import im.websocket.CommunicationManager;
import app.ui.device.setup.BlueWifiNameFocusListener;
import app.ui.device.setup.BlueWifiSubmitCallback;
import app.ui.device.setup.BlueWifiPasswordFocusListener;
import app.util2.SpUtils;
import app.log.Logger2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.rx.action.holder.ActionHolder;
import message.MessageEvent;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.ChoiceWifiBlueItemBean;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.BluetoothProto;
import com.belroria.imlibrary.protobuf.WifiProto;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class BlueWifiControlActivity extends BaseView
{
    /**
     * List handed to the adapter in initData; item clicks index into it, and positions past its
     * end are ignored.
     */
    public List<ChoiceWifiBlueItemBean> adapterItems;
    public BlueWifiControlAdapter adapter;
    /**
     * Reused buffer for the latest reply. It is created on the first reply, then cleared and
     * refilled on each later one before being passed to replaceData.
     */
    public List<ChoiceWifiBlueItemBean> receivedItems;
    //设备信息
    public DeviceInfoBean deviceInfo;
    public RecyclerView recyclerView;
    /**
     * Wi-Fi credential dialog currently on screen, if any; showWifiConfig dismisses it and builds
     * a replacement on every call.
     */
    public FspAlertView alertView;
    /**
     * Spin played on the toolbar refresh icon. It is loaded in initView, so the menu click
     * listener relies on initView having run.
     */
    public Animation rotateAnim;
    public TextView wifiBlueTitle;
    public InfoItemView turnBlueItem;
    /**
     * Fetched lazily the first time a dialog is built, then reused for later dialogs.
     */
    public InputMethodManager inputMethodManager;
    public View blueWifiPointLayout;
    public TextView tipText;
    public LinearLayout blueOffInfoLayout;
    public TextView ifan2Tip;
    public InfoItemView netControlItem;
    public CustomItemView wifiAutoItem;
    /**
     * Fields are filled later: the lists and adapter in initData, the views in initView.
     */
    public BlueWifiControlActivity()
    {
        adapterItems = null;
        receivedItems = null;
        rotateAnim = null;
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    /**
     * Builds and shows the Wi-Fi dialog for one entry, with the name field pre-filled from
     * itemBean.name. The auto-config entry passes a bean carrying only the stored SSID. Any
     * earlier dialog is dismissed and cleared first, so each call inflates a fresh layout and a
     * new BlueWifiSubmitCallback bound to that layout.
     */
    public static void showWifiConfig(BlueWifiControlActivity activity,ChoiceWifiBlueItemBean itemBean)
    {

        if(activity.alertView != null)
        {
            activity.alertView.dismiss();
            activity.alertView = null;
        }
        if(activity.alertView == null)
        {
            ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.device_create_wifi_control,null);
            if(activity.inputMethodManager == null)
            {
                activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // The single button is the confirm action; the callback receives the inflated root,
            // which holds both the name and the password fields.
            activity.alertView = new FspAlertView(CommonUtils.getString2(R.string.device_wifi_config_title),
                    null,null,null,new String[]{activity.getString(R.string.sure_text)}
                    ,activity, FspAlertView.Style.DIV,
                    new BlueWifiSubmitCallback(activity,root));
            activity.alertView.setCancelable(true);
            root.findViewById(R.id.et_password).setOnFocusChangeListener(new BlueWifiPasswordFocusListener(activity));
            EditText editText = root.findViewById(R.id.et_Name);
            editText.setText(itemBean.name);
            root.findViewById(R.id.et_Name).setOnFocusChangeListener(new BlueWifiNameFocusListener(activity));
            activity.alertView.contentContainer.addView(root);
        }

        activity.alertView.show();

    }

    /**
     * The device travels as an extra under ACTIVITY_START_PARAM, the key initData reads back with
     * getSerializableExtra; the two must stay in step.
     */
    public static void launch(Activity from, DeviceInfoBean info)
    {
        Intent toControl = new Intent(from,BlueWifiControlActivity.class);
        toControl.putExtra("ACTIVITY_START_PARAM",info);
        from.startActivity(toControl);
    }

    /**
     * There is no contract or presenter; the screen sends its messages itself.
     */
    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // Every later use of deviceInfo assumes this extra is present, so the screen must be
        // opened through launch or with the same extra.
        deviceInfo = (DeviceInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        // 类型 500 为蓝牙，其余为 WiFi
        if(deviceInfo.getType() == 500)
        {
            // Bluetooth mode: the Bluetooth switch is hidden but set on, and the info layout is
            // shown so the list area is visible from the start.
            setToolbalTitle(CommonUtils.getString2(R.string.blue_control_connect_title),-1);
            wifiBlueTitle.setText(CommonUtils.getString2(R.string.device_near_connected_blue));
            netControlItem.setVisibility(View.GONE);
            turnBlueItem.setVisibility(View.GONE);
            turnBlueItem.setSwitchToggle(true);
            blueOffInfoLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            // Wi-Fi mode hides the Bluetooth-only widgets and shows the auto-config entry; the
            // iFAN2 tip appears only when the model name equals Constant.iFanDeviceName.iFAN2.
            blueOffInfoLayout.setVisibility(View.VISIBLE);
            wifiBlueTitle.setText(CommonUtils.getString2(R.string.choice_wifi_blue_wifi_title));
            setToolbalTitle(CommonUtils.getString2(R.string.wifi_control_connect_title),-1);
            blueWifiPointLayout.setVisibility(View.GONE);
            turnBlueItem.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            netControlItem.setVisibility(View.GONE);
            turnBlueItem.setVisibility(View.GONE);
            wifiAutoItem.setVisibility(View.VISIBLE);
            ifan2Tip.setVisibility(deviceInfo.getModelName().equals(Constant.iFanDeviceName.iFAN2.toString()) ? View.VISIBLE : View.GONE);
        }

        adapterItems = new ArrayList<>();
        adapter = new BlueWifiControlAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns before indexing, so a position outside adapterItems cannot throw
                // IndexOutOfBoundsException.
                if(position >= adapterItems.size())
                    return;
                Logger2.d("BlueWifiControlActivity", adapterItems.get(position).toString());
                if (deviceInfo.getType() == 500)
                {
                    // In Bluetooth mode the chosen entry's mac and name are packed into a
                    // BluetoothInfo message and sent as 500/504, with no dialog step.
                    BluetoothProto.BluetoothInfo.Builder builder = BluetoothProto.BluetoothInfo.newBuilder();
                    builder.setMac(adapterItems.get(position).mac);
                    builder.setName(adapterItems.get(position).name);
                    // sourceFrom 为 1 时为直连设备
                    if(deviceInfo.getSourceFrom() == 1)
                    {
                        // The direct link needs no device id. The relay path below addresses the
                        // device by id and passes -1L and 1, as every NettyImManager call in this
                        // screen does.
                        CommunicationManager.getInstance().sendBodyMessage(500, 504, builder.build().toByteString());
                    }
                    else
                    {
                        NettyImManager.getInstance().sendMessageWithBody(500, 504, builder.build().toByteString(),deviceInfo.getDeviceId(), -1L, 1);
                    }
                }
                else
                {
                    showWifiConfig(BlueWifiControlActivity.this, adapterItems.get(position));
                }
            }
        });
        // The adapter starts with the still-empty adapterItems; rows appear only once onReceiveMsg
        // replaces the data.
        adapter.setNewData(adapterItems);
        // Listens before the list is asked for below: the device's reply may come before onResume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Startup status runs through subscribeAsync. The cached Bluetooth state decides whether
        // the switch starts on and whether a list request goes out now.
        CommonUtils.subscribeAsync(new ActionHolder<Object>(null)
        {

            @Override
            public Object apply2(Object event) {
                if (deviceInfo.getSourceFrom() == 1)
                {
                    // Direct-link devices read the first PointDeviceStatuInfoDb row with no
                    // filter. If there is no row or bluteStatu is 1, the switch stays off and the
                    // refresh menu is hidden. Any other value turns both on and requests the
                    // Bluetooth list with 500/501.
                    List<PointDeviceStatuInfoDb> statuInfoDbList = LitePal.findAll(PointDeviceStatuInfoDb.class);
                    if(statuInfoDbList != null && statuInfoDbList.size() > 0)
                    Logger2.d("BlueWifiControlActivity",statuInfoDbList.get(0).toString());
                    if(statuInfoDbList != null && statuInfoDbList.size() > 0 && statuInfoDbList.get(0) != null &&
                            statuInfoDbList.get(0).getBluteStatu() != 1)
                    {
                        turnBlueItem.setSwitchToggle(true);
                        blueOffInfoLayout.setVisibility(View.VISIBLE);
                        setToolbalMenuVis(true);
                        CommunicationManager.getInstance().sendSignalMessage(500,501);

                    }
                    else
                    {
                        turnBlueItem.setSwitchToggle(false);
                        blueOffInfoLayout.setVisibility(View.GONE);
                        setToolbalMenuVis(false);
                    }

                }
                else
                {
                    if(deviceInfo.getType() == 600)
                    {
                        // Type 600 skips the cache and asks for the Wi-Fi list straight away.
                        NettyImManager.getInstance().sendSimpleMessage(600,601,deviceInfo.getDeviceId(),-1L,1);
                    }
                    else
                    {
                        // Other relayed devices look up their own row by serial number. Unlike the
                        // direct-link branch, the off path keeps the info layout visible and
                        // leaves the menu as initView set it.
                        List<NetDeviceStatuInfoDb> netStatuInfoDbList = LitePal.where("deviceSn = ?",deviceInfo.getSnCode()).find(NetDeviceStatuInfoDb.class);
                        if(netStatuInfoDbList != null && netStatuInfoDbList.size() > 0)
                        {

                            Logger2.d("BlueWifiControlActivity", netStatuInfoDbList.get(0).toString());
                        }
                        if (netStatuInfoDbList != null && netStatuInfoDbList.size() > 0 && netStatuInfoDbList.get(0) != null
                                && netStatuInfoDbList.get(0).getBluteStatu() != 1)
                        {
                            turnBlueItem.setSwitchToggle(true);
                            blueOffInfoLayout.setVisibility(View.VISIBLE);
                            setToolbalMenuVis(true);
                            NettyImManager.getInstance().sendSimpleMessage(500,
                                    501,deviceInfo.getDeviceId(),-1L,1);

                        }
                        else
                        {
                            turnBlueItem.setSwitchToggle(false);
                            blueOffInfoLayout.setVisibility(View.VISIBLE);

                        }
                    }

                }
                return null;
            }
        });
    }

    @Override
    public void initEvent() {
        // Bluetooth switch: on sends 500/501 and off sends 500/502, routed by sourceFrom as
        // elsewhere. The refresh menu follows the switch, while the info layout stays visible in
        // both states.
        turnBlueItem.setSwitchListen(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                blueOffInfoLayout.setVisibility(View.VISIBLE);
                setToolbalMenuVis(isChecked);
                if(deviceInfo.getSourceFrom() == 1)
                {

                    CommunicationManager.getInstance().sendSignalMessage(500, isChecked
                            ? 501 : 502);
                }
                else
                {
                    NettyImManager.getInstance().sendSimpleMessage(500, isChecked
                            ? 501 : 502, deviceInfo.getDeviceId(), -1L,1);
                }
            }
        });
        // Network switch: the same pattern with 600, where 601 means on and 602 means off.
        netControlItem.setSwitchListen(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                blueOffInfoLayout.setVisibility(View.VISIBLE);
                setToolbalMenuVis(isChecked);
                if(deviceInfo.getSourceFrom() == 1)
                {

                    CommunicationManager.getInstance().sendSignalMessage(600, isChecked
                            ? 601 : 602);
                }
                else
                {
                    NettyImManager.getInstance().sendSimpleMessage(600, isChecked
                            ? 601 : 602, deviceInfo.getDeviceId(), -1L,1);
                }

            }
        });
        wifiAutoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ChoiceWifiBlueItemBean itemBean = new ChoiceWifiBlueItemBean();
                // An empty name is used when no Wi-Fi name has been saved under
                // SHAREDPREFE_WIFI_NAME.
                itemBean.name = SpUtils.getInstance().prefs.getString("SHAREDPREFE_WIFI_NAME","");
                showWifiConfig(BlueWifiControlActivity.this,itemBean);
            }
        });
    }

    /**
     * Sets up the toolbar and binds every view field that initData and the listeners dereference.
     */
    @Override
    public void initView()
    {
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        setToolbarByType(3);
        setToolbalMenuVis(true);
        setToolbalMenu(null,R.mipmap.freshen);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The refresh click spins the icon and re-requests the list: 500/501 in Bluetooth
                // mode, 600/601 otherwise, over the route chosen by sourceFrom.
                getToobalMenuView().startAnimation(rotateAnim);

                if(deviceInfo.getType() == 500)
                {
                    if(deviceInfo.getSourceFrom() == 1)
                    {
                        CommunicationManager.getInstance().sendSignalMessage(500, 501);
                    }
                    else
                    {
                        NettyImManager.getInstance().sendSimpleMessage(500, 501
                                ,  deviceInfo.getDeviceId(), -1L ,  1);
                    }

                }
                else
                {
                    if(deviceInfo.getSourceFrom() == 1)
                    {
                       CommunicationManager.getInstance().sendSignalMessage(600, 601);
                    }
                    else
                    {
                        NettyImManager.getInstance().sendSimpleMessage(600, 601
                                ,  deviceInfo.getDeviceId(), -1L ,  1);
                    }
                }
            }
        });

        ifan2Tip = (TextView) findViewById(R.id.tv_ifan2_tip);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        turnBlueItem = (InfoItemView) findViewById(R.id.infoItem_turn_blue);
        wifiBlueTitle = (TextView) findViewById(R.id.tv_wifi_blue_title);
        blueWifiPointLayout = (View) findViewById(R.id.layout_control_blue_wifi_point_blue);
        netControlItem = (InfoItemView) findViewById(R.id.detail_manager_control_net);
        tipText = (TextView) findViewById(R.id.tv_tip);
        blueOffInfoLayout = (LinearLayout) findViewById(R.id.llyt_blue_off_info);
        wifiAutoItem = (CustomItemView) findViewById(R.id.detail_manager_wifi_auto);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_wifi_blue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Called before super.onCreate so the setting is in place when the window is created; a
        // touch outside closes the screen only when it is shown as a floating window.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in initData/onResume and removal only here, so replies still arrive while
        // the screen is paused or stopped.
        if(EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and handles two list replies: event 401 carries a serialized
     * BluetoothProto.Bluetooth and is ignored for type 600, and event 501 carries a WifiProto.Wifi
     * and is ignored for type 500. Other event types fall through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event)
    {
        Logger2.d("BlueWifiControlActivity", "receiceBlueWifiToShow");
        try
        {
            List<BluetoothProto.BluetoothInfo> infoList = null;
            switch (event.eventType)
            {
                case 401:
                    if(deviceInfo.getType() != 600)
                    {
                        ByteString data = (ByteString) event.bean;
                        // parseFrom throws on malformed bytes, and a non-ByteString bean fails the
                        // cast; both are caught below before receivedItems is cleared, so the rows
                        // on screen stay as they were.
                        BluetoothProto.Bluetooth bluetooth = BluetoothProto.Bluetooth.parseFrom(data);
                        infoList = bluetooth.getBluetoothInfoList();
                        Logger2.d("BlueWifiControlActivity","BLUE_RECEICE_LIST");
                        if(infoList != null)
                        {
                            if(receivedItems == null)
                            {
                                receivedItems = new ArrayList<>();
                            }
                            receivedItems.clear();
                            for(final BluetoothProto.BluetoothInfo info:infoList)
                            {
                                Logger2.d("BlueWifiControlActivity",info.toString());

                                // mac, name and status are copied unchanged;
                                // BlueWifiControlAdapter turns the status into a label.
                                final ChoiceWifiBlueItemBean itemBean = new ChoiceWifiBlueItemBean(info.getMac(),info.getName(),info.getStatu());
                                receivedItems.add(itemBean);
                            }
                            if(adapter != null)
                            {
                                // The same receivedItems object is passed on every reply; it is
                                // cleared in place first, so the screen shows only the latest
                                // reply.
                                adapter.replaceData(receivedItems);

                            }
                        }
                    }
                    break;
                case 501:
                    if(deviceInfo.getType() != 500)
                    {
                        List<WifiProto.WifiInfo> wifiInfoList = null;
                        ByteString data = (ByteString) event.bean;
                        WifiProto.Wifi wifi = WifiProto.Wifi.parseFrom(data);
                        wifiInfoList = wifi.getWifiInfoList();
                        if(wifiInfoList != null)
                        {
                            if(receivedItems == null)
                            {
                                receivedItems = new ArrayList<>();
                            }
                            receivedItems.clear();
                            for(final WifiProto.WifiInfo info:wifiInfoList)
                            {
                                Logger2.d("BlueWifiControlActivity",info.toString());
                                final ChoiceWifiBlueItemBean itemBean = new ChoiceWifiBlueItemBean(info.getMac(),info.getName(),info.getStatu());
                                receivedItems.add(itemBean);
                            }
                            if(adapter != null)
                            {
                                adapter.replaceData(receivedItems);
                            }
                        }
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // initData usually registers first. The check avoids a second register call, which
        // EventBus rejects with an exception for an already-registered subscriber.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }
}
