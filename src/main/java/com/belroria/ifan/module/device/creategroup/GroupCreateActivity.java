/*
 * Creates a device group in one of two modes: a cloud group built from devices placed in a grid,
 * or a LAN group built from devices checked in a list of locally found ones. initView creates the
 * views and both adapters, initEvent wires the listeners and shows the half of the screen that
 * matches modeIndex, and initData fills the LAN list, so it needs the other two to have run. The
 * toolbar menu checks the name, then either posts a GroupCreateRequestBean to the cloud API or
 * saves a LanClusterDb row and sends the checked serial codes over UDP. While registered with
 * EventBus, incoming messages rebuild or extend lanDevices, which udpAdapter displays.
 */
package com.belroria.ifan.module.device.creategroup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.http.request.HttpRequest2;
import app.base.ActivityDialogFactory;
import app.ui.device.setup.creategroup.DeviceStatuAddHandler;
import app.ui.device.setup.creategroup.GroupNameInputCallback;
import app.ui.device.setup.creategroup.NameFocusListener;
import app.ui.device.setup.creategroup.GroupCreateContext;
import app.ui.device.setup.creategroup.GroupCreateCallback;
import app.ui.device.setup.creategroup.AddDeviceAction;
import app.ui.device.setup.creategroup.GroupCreatePresenter;
import app.ui.device.setup.creategroup.CheckedBeanCollector;
import app.ui.device.setup.creategroup.CheckedSnCollector;
import app.ui.device.setup.creategroup.CheckStateSetter;
import app.ui.device.setup.creategroup.DeviceStatuAddConsumer;
import app.ui.device.setup.creategroup.LanDeviceSaver;
import app.ui.device.setup.creategroup.CameraPermissionConsumer;
import app.lan.udp.UdpManager;
import app.device.status.SelteMexClientManager;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.util2.GsonUtils;
import app.log.Logger2;
import app.permission.PermissionRequester;
import message.MessageEvent;

import com.belroria.ifan.adapters.groups.GroupCreateUdpAdapter;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.GroupCreateAdapter;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.view.floatingactionbutton.FloatingActionButton;
import com.belroria.library.view.floatingactionbutton.FloatingActionsMenu;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

public class GroupCreateActivity extends BaseView<GroupCreatePresenter, Object> implements View.OnClickListener {

    public RecyclerView deviceRecycler = null;
    public GroupCreateAdapter deviceAdapter = null;
    /**
     * Handed to deviceAdapter when first created; the pattern radio group clears it and replaces
     * the adapter data with it, which drops any cloud devices chosen so far.
     */
    public List<DeviceInfoBean> filteredDevices = null;
    public FloatingActionsMenu actionMenu;
    public FloatingActionButton snActionButton;
    public FloatingActionButton sweepActionButton;
    public FloatingActionButton deviceListActionButton;
    public FloatingActionButton closeActionButton;
    public EditText groupNameEdit;
    public RadioButton sequentialRadio;
    public RadioButton divRadio;
    public FspAlertView alertView = null;
    public FloatingActionsMenu showActionMenu;
    public InputMethodManager inputMethodManager = null;
    public PermissionRequester permissionHelper = null;

    /**
     * Created once in initData and reused by every save attempt, so a type set by an earlier
     * attempt stays if neither radio is checked on a later one.
     */
    public GroupCreateRequestBean requestBean;

    public RadioGroup patternRadioGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_create;
    }

    @Override
    public GroupCreatePresenter getPresenter() {
        // Each call builds and binds a new presenter; the save and scan handlers call this too, so
        // they work through a fresh presenter and not one kept on the activity.
        GroupCreatePresenter presenter = new GroupCreatePresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        return new GroupCreateContext(this);
    }

    public static final int DEFAULT_MODE = 0;

    /**
     * 0 模式代表云 1 模式代表wall群
     */
    public int modeIndex = DEFAULT_MODE;

    public TextView modelText;
    //确认按钮,刷新按钮
    public Button changeButton, refreshButton;
    public LinearLayout changeLayout;
    public RelativeLayout typeLayout;
    public RelativeLayout managerNumLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData uses deviceAdapter from initView and udpAdapter and ckbAll from initView and
        // initEvent, so both must have run before it or these calls meet null fields.
        requestBean = new GroupCreateRequestBean();
        if (filteredDevices == null) {
            filteredDevices = new ArrayList<>();
            deviceAdapter.setNewData(filteredDevices);
        }
        refreshDeviceList();
    }

    @Override
    public void initEvent() {
        actionMenu.setOnClickListener(this);
        snActionButton.setOnClickListener(this);
        sweepActionButton.setOnClickListener(this);
        deviceListActionButton.setOnClickListener(this);
        closeActionButton.setOnClickListener(this);
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.d(TAG, "setOnClickToolbalMenu");
                // The name checks run before either mode: empty text gives one toast, more than 8
                // characters another; a 9-character name is rejected and nothing is sent.
                String name = groupNameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(GroupCreateActivity.this, CommonUtils.getString2(R.string.group_name_not_null));
                    return;
                }

                if (name.length() > 8) {
                    ToastUtils.show(GroupCreateActivity.this, CommonUtils.getString2(R.string.gourp_name_not_form));
                    return;
                }

                // Mode 0 builds the cloud request; any other modeIndex takes the LAN branch below.
                if (modeIndex == 0) {
                    requestBean.setName(name);
                    // Type is 1 for sequential and 2 for div; if neither radio is checked the bean
                    // keeps whatever type it already had, 0 on a new bean.
                    if (sequentialRadio.isChecked()) {
                        requestBean.setType(1);
                    }
                    if (divRadio.isChecked()) {
                        requestBean.setType(2);
                    }
                    requestBean.setDeviceId(null);


                    // The devices shown in the grid become the members; their IDs are copied in
                    // grid order, so three cards give a three-element deviceId list.
                    List<DeviceInfoBean> list = deviceAdapter.mData;
                    if (list == null || list.size() == 0) {
                        ToastUtils.show(GroupCreateActivity.this, CommonUtils.getString2(R.string.group_add_device_not_null));
                        return;
                    }
                    List<Long> listIDs = new ArrayList<>();
                    for (DeviceInfoBean temp : list) {
                        Long id = temp.getDeviceId();
                        listIDs.add(id);
                    }
                    requestBean.setDeviceId(listIDs);

                    Logger2.d(TAG, "setOnClickToolbalMenu" + requestBean);

                    GroupCreatePresenter presenter = getPresenter();
                    AddDeviceAction action = new AddDeviceAction(presenter);
                    GroupCreateRequestBean bean = requestBean;
                    //提交创建分组请求
                    HttpRequest2 request = new HttpRequest2("/fan-api/api/device/cluster/add");
                    request.body = GsonUtils.toJson(bean);
                    GroupCreatePresenter actionPresenter = action.presenter;
                    ActivityDialogFactory presenterCallback = new ActivityDialogFactory(actionPresenter);
                    request.execute(new GroupCreateCallback(action, presenterCallback, true, true, bean));
                } else {

                    List<String> list = new ArrayList<>();
                    List<DeviceInfoBean> list2 = new ArrayList<>();
                    // CheckedBeanCollector walks lanDevices and is given both lists; the cluster
                    // is created only when list is non-empty afterwards, otherwise only a tip
                    // toast is shown.
                    lanDevices.forEach(new CheckedBeanCollector(list, list2));
                    if (list.size() > 0) {
                        LanClusterDb lanClusterDb = new LanClusterDb();
                        // A random UUID is the local cluster ID and is later the key under which
                        // the member list is stored.
                        lanClusterDb.setLanID(UUID.randomUUID().toString());
                        lanClusterDb.setName(name);
                        // The user ID comes from shared preferences, -1 when none is stored.
                        long userId = SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L);
                        lanClusterDb.setUserID(userId);
                        Logger2.d("insertLanCluster", lanClusterDb.toString());
                        // The cluster row must be saved and its members recorded before the devices
                        // are switched: each answers with a cluster status, which is answered with the
                        // cluster's layout only for recorded members. If the save fails, the screen
                        // stays open for another try and nothing is sent.
                        if (lanClusterDb.save()) {
                            Logger2.d(TAG, "lanCluster=" + lanClusterDb);
                            List<String> list3 = new ArrayList<>();
                            // LanDeviceSaver is given the saved cluster and list3, and list3 is
                            // then registered as this cluster's member list under its LAN ID.
                            list2.forEach(new LanDeviceSaver(lanClusterDb, list3));
                            SelteMexClientManager.getInstance().lanClusterMembers.put(lanClusterDb.getLanID(), list3);
                            UdpManager.getInstance().sendLanInfo(list, 806);
                            // Event 604 is posted to other subscribers after the UDP send, and
                            // only then does the screen close.
                            EventBus.getDefault().post(new MessageEvent<>(604));
                            ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.group_add_suress));
                            GroupCreateActivity.this.finish();
                        } else {
                            ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.group_add_fail));
                        }
                    } else {
                        ToastUtils.show(GroupCreateActivity.this, CommonUtils.getString2(R.string.group_add_tip));
                    }
                }
            }
        });
        showActionMenu.setOnClickListener(this);
        showActionMenu.setVisibility(View.GONE);
        // Switching the manager pattern empties the chosen cloud devices; the device list screen
        // is launched with 3 or 2 depending on divRadio, so devices chosen under one pattern are
        // not kept for the other.
        patternRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (filteredDevices == null) {
                    filteredDevices = new ArrayList<>();
                }

                filteredDevices.clear();
                deviceAdapter.replaceData(filteredDevices);
            }
        });

        //发现在线局域网设备相关定义
        //确认按钮
        changeButton = (Button) findViewById(R.id.btn_change_groupmodel);
        ckbAll = (CheckBox) findViewById(R.id.ckb_choice);
        refreshButton = (Button) findViewById(R.id.btn_refresh);

        modelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup offers the two names added in initView, index 0 then 1, matching the
                // modeIndex each sets, plus a cancel item; picking one re-runs updateViewsByMode.
                PopWindow.Builder builder = new PopWindow.Builder(GroupCreateActivity.this);
                builder.style = PopWindow.PopWindowStyle.PopUp;
                builder.addItem(new PopItemAction(modeNames.get(0), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        modelText.setText(modeNames.get(0));
                        modeIndex = 0;
                        updateViewsByMode();
                    }
                }));
                builder.addItem(new PopItemAction(modeNames.get(1), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        modelText.setText(modeNames.get(1));
                        modeIndex = 1;
                        updateViewsByMode();
                    }
                }));

                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
                builder.getWindow().show();
            }
        });
        //添加在线局域网设备界面 确认按钮
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends code 806 with the checked serial codes and saves no cluster; with
                // none checked it only shows a tip.
                List<String> snCodes = new ArrayList<>();
                lanDevices.forEach(new CheckedSnCollector(snCodes));
                if (snCodes.size() > 0) {
                    UdpManager.getInstance().sendLanInfo(snCodes, 806);
                } else {
                    ToastUtils.show(GroupCreateActivity.this, CommonUtils.getString2(R.string.group_add_tip2));
                }
            }
        });

        //添加在线局域网设备界面 刷新 自动刷新界面
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh only calls UdpManager.start(); the list itself changes when onReceiveMsg
                // handles incoming events.
                UdpManager.getInstance().start();
            }
        });
        udpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger2.d(TAG, "setOnItemClickListener=" + position);
                // Toggles one device, then recomputes select-all: it ends checked only if every
                // device is checked, so two of three checked leaves it unchecked.
                lanDevices.get(position).setChecked(!lanDevices.get(position).isChecked());
                udpAdapter.notifyItemChanged(position);
                ckbAll.setChecked(true);
                for (DeviceInfoBean b : lanDevices) {
                    if (!b.isChecked()) {
                        ckbAll.setChecked(false);
                    }
                }
            }
        });
        ckbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选按钮

                lanDevices.forEach(new CheckStateSetter(GroupCreateActivity.this));

                Logger2.d(TAG, "lanListData=" + lanDevices.toString());
                udpAdapter.notifyDataSetChanged();
            }
        });
        updateViewsByMode();
    }
    /**
     * LAN candidates shown by udpAdapter; refreshDeviceList clears and rebuilds this list and
     * onReceiveMsg appends to it.
     */
    public List<DeviceInfoBean> lanDevices = new ArrayList<>();
    public RecyclerView recyclerView2 = null;
    public GroupCreateUdpAdapter udpAdapter;
    public CheckBox ckbAll;

    @Override
    public void initView() {
        setToolbarByType(1);
        //标题
        setToolbalTitle(getString(R.string.group_create_title), -1);
        //返回符号
        setToolbalBackVis(true);
        //编辑菜单，文字
        setToolbalMenuVis(true);
        //更多符号
        setToolbalMoreVis(false);
        setToolbalMenu(getString(R.string.save_tip), -1);
        //标题返回
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupCreateActivity.this.finish();
            }
        });
        modelText = findViewById(R.id.txt_model);
        changeLayout = findViewById(R.id.layout_change);

        typeLayout = findViewById(R.id.group_create_type);
        managerNumLayout = findViewById(R.id.rlyt_detail_group_manager_num);
        TextView managerNumText = findViewById(R.id.tv_detail_group_manager_num);

        actionMenu = findViewById(R.id.float_action_menu);
        snActionButton = findViewById(R.id.action_sn);
        sweepActionButton = findViewById(R.id.action_sweep);
        deviceListActionButton = findViewById(R.id.action_device_list);
        closeActionButton = findViewById(R.id.action_close);

        groupNameEdit = findViewById(R.id.group_create_name);
        sequentialRadio = findViewById(R.id.radio_sequential);
        divRadio = findViewById(R.id.radio_div);

        showActionMenu = findViewById(R.id.float_action_menu_show);
        deviceRecycler = findViewById(R.id.recycler);
        // Chosen cloud devices show in a two-column grid; deviceAdapter.mData is what the save
        // handler and the device list launch read.
        deviceRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        deviceAdapter = new GroupCreateAdapter();
        deviceAdapter.openLoadAnimation(3);
        deviceAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) deviceRecycler.getParent());
        deviceRecycler.setItemAnimator(new DefaultItemAnimator());
        deviceRecycler.setAdapter(deviceAdapter);
        patternRadioGroup = findViewById(R.id.radioGroup_manager_pattern);

        // Order matters: index 0 and 1 of modeNames are the labels for modeIndex 0 and 1 in the
        // popup.
        modeNames.add(CommonUtils.getString2(R.string.group_net));
        modeNames.add(CommonUtils.getString2(R.string.group_lan));

        recyclerView2 = findViewById(R.id.recycler2);
        udpAdapter = new GroupCreateUdpAdapter();
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        udpAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) deviceRecycler.getParent());
        recyclerView2.setAdapter(udpAdapter);
    }

    public List<String> modeNames = new ArrayList<>();

    /**
     * Mode 0 shows the type row, manager number row, grid and action menu; any other value shows
     * the LAN block and list instead, and showActionMenu is hidden in both.
     */
    public final void updateViewsByMode() {
        if (modeIndex == 0) {
            typeLayout.setVisibility(View.VISIBLE);
            managerNumLayout.setVisibility(View.VISIBLE);
            deviceRecycler.setVisibility(View.VISIBLE);
            actionMenu.setVisibility(View.VISIBLE);
            showActionMenu.setVisibility(View.GONE);

            changeLayout.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        } else {
            typeLayout.setVisibility(View.GONE);
            managerNumLayout.setVisibility(View.GONE);
            deviceRecycler.setVisibility(View.GONE);
            actionMenu.setVisibility(View.GONE);
            showActionMenu.setVisibility(View.GONE);
            changeLayout.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
            // Each switch into LAN mode sends an auth message and a broadcast ping, so choosing
            // LAN again repeats both.
            UdpManager.getInstance().sendAuth();
            SelteMexClientManager.getInstance().broadcastPing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    // Request 1000 returns from the device list screen with the chosen devices
                    // under ACTIVITY_START_PARAM; a null or empty result leaves the grid as it
                    // was.
                    List<DeviceInfoBean> deviceInfoBeans = (List<DeviceInfoBean>) data.getSerializableExtra("ACTIVITY_START_PARAM");
                    if (deviceInfoBeans != null && deviceInfoBeans.size() != 0) {
                        for (DeviceInfoBean bean : deviceInfoBeans) {
                            Logger2.d(TAG, bean.toString());
                        }

                        GroupCreateAdapter groupDeviceAdapter = deviceAdapter;
                        List<DeviceInfoBean> oldList = groupDeviceAdapter.mData;
                        // If the returned list is the same object the adapter already holds,
                        // clearing it first would empty both, so the copy is skipped and only a
                        // redraw happens.
                        if (deviceInfoBeans != oldList) {
                            oldList.clear();
                            groupDeviceAdapter.mData.addAll(deviceInfoBeans);
                        }
                        groupDeviceAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Request 100 carries a SCAN_RESULT string, handed to AddDeviceAction.addDevice
            // through a new presenter; empty text is ignored.
            case 100:
                if (resultCode == RESULT_OK) {
                    //添加设备
                    String result = data.getStringExtra("SCAN_RESULT");
                    if (!TextUtils.isEmpty(result)) {
                        GroupCreatePresenter presenter = getPresenter();
                        new AddDeviceAction(presenter).addDevice(result);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Logger2.d(TAG, "float_action_menu_show" + v.getId());

        switch (v.getId()) {
            case R.id.action_close:
                actionMenu.collapse();
                break;
            case R.id.action_sn:
                // An open dialog is dismissed and replaced, so alertView holds at most one name
                // dialog.
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.device_create_single_layout, null);

                alertView = new FspAlertView(getString(R.string.group_create_input_tip), null, null, null, new String[]{getString(R.string.sure_text)},
                        this, FspAlertView.Style.DIV, new GroupNameInputCallback(this, extView));
                alertView.setCancelable(true);
                View showTv = extView.findViewById(R.id.tv_show);
                showTv.setVisibility(View.VISIBLE);
                extView.findViewById(R.id.etName).setOnFocusChangeListener(new NameFocusListener(this));
                alertView.contentContainer.addView(extView);
                alertView.show();
                break;

            case R.id.action_sweep:
                // The permission helper is created once; each tap asks for CAMERA again and hands
                // the outcome to CameraPermissionConsumer.
                if (permissionHelper == null) {
                    permissionHelper = new PermissionRequester(this);
                }
                permissionHelper
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new CameraPermissionConsumer(this));
                break;

            case R.id.action_device_list:
                //把当前选中的设备用传递过去
                DeviceListActivity.launchWithDevices(this, deviceAdapter.mData, 1000, false, divRadio.isChecked() ? 3 : 2);
                break;
            // This button only re-shows and expands the main action menu; initEvent and
            // updateViewsByMode keep the button itself hidden.
            case R.id.float_action_menu_show:
                actionMenu.setVisibility(View.VISIBLE);
                actionMenu.expand();
                showActionMenu.setVisibility(View.GONE);
                break;

            default:
                break;

        }
    }

    public boolean pendingFlag = false;
    public DeviceInfoBean selectedDevice = null;

    /**
     * Clears lanDevices first, so repeated calls do not duplicate entries. It then rebuilds the
     * list from both SelteMexClientManager collections and unchecks select-all.
     */
    public final void refreshDeviceList() {
        lanDevices.clear();
        SelteMexClientManager.getInstance().selteMexDevices.forEach(new DeviceStatuAddConsumer(this));
        SelteMexClientManager.getInstance().lanDevices.forEach(new DeviceStatuAddHandler(this));
        udpAdapter.setNewData(lanDevices);
        ckbAll.setChecked(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration runs on every resume but is guarded, so the activity subscribes once and
        // stays subscribed, paused or not, until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread, so it can change lanDevices and the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        if (event == null) {
            return;
        }
        Log.i(TAG, "message.getEventType()=" + event.eventType);
        switch (event.eventType) {
            // Events 259, 269 and 270 rebuild the whole LAN list from the client manager.
            case 259:
            case 269:
            case 270:
                refreshDeviceList();
                break;
            // Event 252 carries a DeviceStatu; a status whose first time entry has mode "wall" is
            // dropped, otherwise a bean with its serial and that mode is built.
            case 252:
                Object broadcastBean = event.bean;
                if (broadcastBean == null) {
                    return;
                }
                DeviceStatuPro.DeviceStatu dss = (DeviceStatuPro.DeviceStatu) broadcastBean;
                if (dss == null) {
                    return;
                }
                if (dss.getDivTimeOrBuilderList().get(0).getMode().equals("wall")) {
                    return;

                }
                DeviceInfoBean bean = new DeviceInfoBean();
                bean.setSnCode(dss.getDeviceSn());
                bean.setDeviceModel(dss.getDivTimeOrBuilderList().get(0).getMode());
                boolean lanFlag = false;
                // The whole list is scanned for the serial; the device is added only if no entry
                // has it and findLanClusterDeviceBySn returns null, so repeated broadcasts from
                // one device add it once.
                for (int i = 0; i < lanDevices.size(); i++) {
                    if (lanDevices.get(i).getSnCode().equals(dss.getDeviceSn())) {
                        lanFlag = true;
                    }
                }
                if (!lanFlag && CommonUtils.findLanClusterDeviceBySn(bean.getSnCode()) == null) {
                    lanDevices.add(bean);
                    // A new unchecked entry means not every device is selected, so select-all is
                    // cleared.
                    ckbAll.setChecked(false);
                }

                // The list is redrawn even when nothing was added.
                udpAdapter.notifyDataSetChanged();
                break;
        }
    }
}
