/*
 * Draws a fan wall as overlapping cells and lets the user bind, move, remove and promote devices
 * in them, writing each change to the local database and sending it through SelteMexClientManager.
 * refreshBoxRatio is the one rebuild path: it reloads the BoxRatioDb for fanId, clears
 * devicesLayout and calls addDeviceViews twice, once for each checkerboard colour. After that,
 * binding changes patch existing cells in place, finding them in devicesLayout by offsetX/offsetY
 * rather than rebuilding. The cell fields hold the shared state: level is the database id, text
 * the SN code and selected the host flag. EventBus events either flash the cell of a reporting
 * device or trigger a full rebuild.
 */
package com.belroria.ifan.ui.fragments.fanwalls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import app.base.BaseFragmentPresenter;
import app.device.status.SelteMexClientManager;
import app.util2.ToastUtils;
import app.lan.udp.UdpManager;
import app.seltemex.timer.BackgroundResetTask;
import app.seltemex.listeners.DeviceAtPointMatcher;
import app.log.Logger2;
import message.MessageEvent;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.common.view.SelteMexDeviceView;
import com.belroria.ifan.common.view.switchbutton.SwitchButton;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDeviceDetailActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexSelectDeviceActivity;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the fan wall of fanId as a rows×cols grid of SelteMexDeviceView cells. Each cell is bound
 * to at most one DeviceDb record by its 1-based position, and a cell with empty text is unbound.
 */
public class SelteMexLocalDeviceFragment extends BaseFragmentView implements View.OnClickListener {

    public Button btnRemove;
    public Button btnRefresh;
    public Button btnCheck;
    public TextView txtInfo;
    public SwitchButton highLowSwitch;
    /**
     * Emptied and refilled on every refreshBoxRatio call, so references to its children go stale
     * after a rebuild.
     */
    public RelativeLayout devicesLayout;

    public static final int defaultIndex = 0;

    /**
     * Last record read by refreshBoxRatio, or null when fanId has none; the switch listener and
     * onActivityResult read the grid size, name and high/low flag from it.
     */
    public BoxRatioDb boxRatio;
    /**
     * Key for every database and client-manager call here; it is read on each use rather than
     * captured, so all lookups follow its current value.
     */
    public String fanId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_seltemex_local_device;
    }


    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        // Builds the grid during data init, using devicesLayout, txtInfo and highLowSwitch, so
        // initView must already have run.
        refreshBoxRatio();

    }

    @Override
    public void initEvent() {

        highLowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger2.d(tag, "onCheckedChanged="+isChecked);
                // With no record loaded the toggle is ignored; otherwise the flag is saved and the
                // whole grid is rebuilt, because addDeviceViews bakes the high/low labels into
                // each cell.
                if(boxRatio == null){
                    return;
                }
                boxRatio.setHighLow(isChecked);
                CommonUtils.saveBoxRatio(boxRatio);
                refreshBoxRatio();
            }
        });

    }

    @Override
    public void initView(View view) {
        SelteMexDeviceView deviceList = view.findViewById(R.id.selteMexDeviceView);

        btnRemove = view.findViewById(R.id.btn_remove);
        btnRemove.setOnClickListener(this);

        btnRefresh = view.findViewById(R.id.btn_refresh);
        btnRefresh.setOnClickListener(this);

        btnCheck = view.findViewById(R.id.btn_check);
        btnCheck.setOnClickListener(this);

        txtInfo = view.findViewById(R.id.txt_info);
        highLowSwitch = view.findViewById(R.id.highLow_switch);
        devicesLayout = view.findViewById(R.id.layout_devices);

    }


    /**
     * Adds one checkerboard colour of the rows×cols grid: the light pass keeps cells whose 0-based
     * indices sum to an odd number and the dark pass keeps those with an even sum, so the two
     * calls from refreshBoxRatio add each cell once. A true evenAviliancy gives the low label,
     * false gives the high one.
     */
    public final void addDeviceViews(int row, int col, boolean light ,boolean evenAviliancy){
        Context context = getContext();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        // Cell side is the screen width minus a 20dp margin, divided by the columns and floored at
        // 600 px; one column always gets 800 px. Example: width 1080, density 3 (margin 60), 3
        // columns gives 340, which is raised to 600.
        int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20, getContext().getResources().getDisplayMetrics());
        int length = (dm.widthPixels-margin)/col;
        if(length<600){
            length = 600;
        }
        if(col==1){
            length = 800;
        }
        int offset = length;
        List<DeviceDb> devices = CommonUtils.findDevices(fanId);

            // diamond is offset/√2, truncated: 600 gives sqrt(180000) ≈ 424.26, so 424.
            int diamond = (int)(float)Math.sqrt(Math.pow(offset,2)/2);

            for (int i = 0; i < row; i++) {

                for (int j = 0; j < col; j++) {
                    SelteMexDeviceView deviceView = new SelteMexDeviceView(getContext());
                    RelativeLayout.LayoutParams roomParams = new RelativeLayout.LayoutParams(offset, offset);
                    // Cells are stepped by diamond rather than by their full side, so neighbouring
                    // 600 px cells overlap by 176 px.
                    roomParams.setMargins(j * diamond, i * diamond, 0, 0);
                    deviceView.setLayoutParams(roomParams);

                    if(evenAviliancy){
                        deviceView.highLabel.setText(CommonUtils.getString2(R.string.seltemex_low));
                    }else{
                        deviceView.highLabel.setText(CommonUtils.getString2(R.string.seltemex_high));
                    }

                    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(diamond,diamond);
                    // Centres the diamond-sized container in the cell: (600 - 424) / 2 = 88 px on
                    // the top and left.
                    int margin2 = (offset-diamond)/2;
                    containerParams.setMargins(margin2, margin2, 0, 0);
                    deviceView.container.setLayoutParams(containerParams);

                    // offsetX holds the 1-based row and offsetY the 1-based column; every later
                    // lookup of a cell by position compares against these two fields.
                    deviceView.offsetX = i+1;
                    deviceView.offsetY = j+1;
                    deviceView.posLabel.setText("("+(i+1)+","+(j+1)+")");
                    deviceView.snLabel.setText("0xe9c38b70");
                    // The matcher is given the 1-based position and the reference; the cell counts
                    // as bound only if the reference is non-null after the scan, and a null or
                    // empty list leaves every cell unbound.
                    AtomicReference<DeviceDb> device = new AtomicReference<>();
                    if(devices != null && devices.size()>0){
                        devices.forEach(new DeviceAtPointMatcher(i+1,j+1,device));
                    }
                    // Unbound state: empty text makes onClick open the device picker instead of
                    // the menu, and level 0 marks no database record.
                    if(device.get() == null) {
                        deviceView.level = 0;
                        deviceView.text = "";
                        deviceView.selected = false;
                        deviceView.snLabel.setText(CommonUtils.getString2(R.string.seltemex_device_nobind));
                        deviceView.ipLabel.setText("");
                        deviceView.hostLabel.setVisibility(View.GONE);
                        deviceView.ipLabel.setVisibility(View.GONE);
                        deviceView.onlineLabel.setVisibility(View.GONE);
                    }else {
                        deviceView.level = device.get().getID();
                        // text must be the SN code, because findDevice, sendClusterUpdate,
                        // sendClusterRemove and the online check all find the device by it.
                        deviceView.text = device.get().getSnCode();
                        deviceView.selected = device.get().getIsHost();
                        deviceView.hostLabel.setVisibility(View.VISIBLE);
                        deviceView.ipLabel.setVisibility(View.VISIBLE);
                        deviceView.onlineLabel.setVisibility(View.VISIBLE);

                        // The address is whatever the client manager knows at build time;
                        // onReceiveMsg refreshes it on later status events.
                        deviceView.ipLabel.setText(SelteMexClientManager.getInstance().getDeviceAddress(device.get().getSnCode()));
                        deviceView.hostLabel.setText(device.get().getIsHost()?"["+CommonUtils.getString2(R.string.device_host)+"]":"["+CommonUtils.getString2(R.string.device_slaver)+"]");
                        deviceView.snLabel.setText(device.get().getSnCode());
                        // Picks one of two online titles, depending on whether the client manager
                        // reports a live device for this SN.
                        if(SelteMexClientManager.getInstance().hasLiveDevice(deviceView.text)){
                            deviceView.onlineLabel.setText(CommonUtils.getString2(R.string.device_onlinging_title));
                        }else {
                            deviceView.onlineLabel.setText(CommonUtils.getString2(R.string.device_online_title));
                        }
                    }
                    if(light){
                        deviceView.setBackgroundResource(R.drawable.seltemex_device_bg_2);
                        // columnCount records the base background so onReceiveMsg can pick
                        // the matching highlighted one.
                        deviceView.columnCount = R.drawable.seltemex_device_bg_2;
                        // Light pass skips cells whose indices are both even or both odd: (0,1) is
                        // kept here, while (0,0) and (1,1) are left for the dark pass.
                        if(i%2==0 ?j%2==0:j%2!=0){
                            continue;
                        }

                    }else{
                        deviceView.setBackgroundResource(R.drawable.seltemex_device_bg_1);
                        deviceView.columnCount = R.drawable.seltemex_device_bg_1;
                        // Dark pass skips the mixed-parity cells: (0,0) and (1,1) are kept here,
                        // while (0,1) was already added by the light pass.
                        if(i%2==0 ?j%2!=0:j%2==0){
                            continue;
                        }
                    }
                    // Cell clicks go to the SelteMexDeviceView branch of onClick.
                    deviceView.setOnClickListener(this);

                    // The dark pass runs second, so its cells are added later and drawn above the
                    // overlapping light cells.
                    devicesLayout.addView(deviceView);
                }

            }
    }


    public final void refreshBoxRatio(){
        // The layout is cleared before the record is read, so a missing record or a zero row or
        // column count leaves the grid empty and txtInfo unchanged.
        devicesLayout.removeAllViewsInLayout();
        boxRatio = CommonUtils.findBoxRatio(fanId);
        Logger2.d(tag,"boxRatio="+boxRatio);
        if(boxRatio!=null && boxRatio.getRows() > 0 && boxRatio.getCols() > 0){
            int row = boxRatio.getRows();//行
            int col = boxRatio.getCols();
            txtInfo.setText(CommonUtils.getString2(R.string.seltemex_size_juzhen)+":"+row+"x"+col);
            highLowSwitch.setChecked(boxRatio.getHighLow());

            // With highLow true, light cells (odd index sum) get the high label and dark cells the
            // low one; with false the labels swap.
            addDeviceViews(row,col,true ,!boxRatio.getHighLow());
            addDeviceViews(row,col,false ,boxRatio.getHighLow());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(tag,"resultCode="+resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // 1000 is the request code used when an empty cell starts SelteMexSelectDeviceActivity.
            if(requestCode == 1000){

                // Only the first chosen device is used; a null or empty list ends the handling.
                List<DeviceInfoBean> parse = (List<DeviceInfoBean>) data.getSerializableExtra("ACTIVITY_START_PARAM");
                if(parse==null || parse.size()==0){
                    return;
                }
                DeviceInfoBean deviceInfoBean = parse.get(0);
                // Row and column come back under the second and third keys; a missing extra yields
                // 0, which matches no cell because positions start at 1.
                int row = data.getIntExtra("ACTIVITY_START_PARAM_TWO",0);
                int col = data.getIntExtra("ACTIVITY_START_PARAM_THREE",0);
                DeviceDb deviceExist = CommonUtils.findDevice(fanId,deviceInfoBean.getSnCode());
                //清除原位置
                if(deviceExist != null){
                    // The old cell is reset only when the delete reports at least one row, and it
                    // is found by the X/Y stored in the old record.
                    int delet = CommonUtils.deleteDeviceById(deviceExist.getID());
                    if(delet>0){
                        // Every child of devicesLayout is cast to SelteMexDeviceView, so nothing
                        // else may be added to it.
                        for (int j = 0; j < devicesLayout.getChildCount(); j++) {
                            SelteMexDeviceView deviceOldDiff = (SelteMexDeviceView) devicesLayout.getChildAt(j);
                            if(deviceOldDiff.offsetX == deviceExist.getX() && deviceOldDiff.offsetY == deviceExist.getY()){
                                deviceOldDiff.onlineLabel.setText("");
                                deviceOldDiff.text = "";
                                deviceOldDiff.level = 0;
                                deviceOldDiff.selected = false;
                                deviceOldDiff.snLabel.setText(CommonUtils.getString2(R.string.seltemex_device_nobind));
                                deviceOldDiff.ipLabel.setText("");
                                deviceOldDiff.hostLabel.setVisibility(View.GONE);
                                deviceOldDiff.ipLabel.setVisibility(View.GONE);
                                deviceOldDiff.onlineLabel.setVisibility(View.GONE);
                                break;
                            }
                        }

                    }
                }

                // Only fan, SN, version and position come from the picker; the other fields start
                // empty or zero, with the device marked online and not host.
                DeviceDb device = new DeviceDb();//数据库的数据
                device.setFanID(fanId);
                device.setDeviceName("");
                device.setSnCode(deviceInfoBean.getSnCode());
                device.setDeviceWifiMac("");
                device.setDeviceWifiName("");
                device.setDeviceIP("");
                device.setDeviceVersion(deviceInfoBean.getVersion());
                device.setX(row);
                device.setY(col);
                device.setTranslationX(0);
                device.setTranslationY(0);
                device.setWifiSignal(0);
                device.setDevSort(0);
                device.setNetworkStatus("");
                device.setIsBing(false);
                device.setRefreshCount( 0);
                device.setIsOnLine(true);
                device.setIsHost(false);
                device.setIsHost(false);
                device.setAgele(0);
                device.setImg("");

                // A positive return is taken as the new row id; only then is the layout sent and
                // the cell updated, with level set to that id so the remove action can delete it.
                int lastId = CommonUtils.saveDevice(device);
                if(lastId > 0){
                    // boxRatio is non-null here because cells exist only after refreshBoxRatio
                    // loaded a record; its name and grid size go out with the chosen position.
                    SelteMexClientManager.getInstance().sendWallLayout(fanId,boxRatio.getName(),device.getSnCode(),boxRatio.getRows(),boxRatio.getCols(),row,col);
                    for (int j = 0; j < devicesLayout.getChildCount(); j++) {
                        SelteMexDeviceView deviceNew = (SelteMexDeviceView) devicesLayout.getChildAt(j);
                        if(deviceNew.offsetX == row && deviceNew.offsetY == col){
                            deviceNew.level = lastId;
                            deviceNew.text = device.getSnCode();
                            deviceNew.selected = device.getIsHost();
                            deviceNew.hostLabel.setVisibility(View.VISIBLE);
                            deviceNew.ipLabel.setVisibility(View.VISIBLE);
                            deviceNew.onlineLabel.setVisibility(View.VISIBLE);
                            deviceNew.ipLabel.setText(SelteMexClientManager.getInstance().getDeviceAddress(device.getSnCode()));
                            deviceNew.hostLabel.setText(device.getIsHost()?"["+CommonUtils.getString2(R.string.device_host)+"]":"["+CommonUtils.getString2(R.string.device_slaver)+"]");
                            deviceNew.snLabel.setText(device.getSnCode());
                            // The first online title is set directly, without the hasLiveDevice
                            // check that addDeviceViews makes.
                            deviceNew.onlineLabel.setText(CommonUtils.getString2(R.string.device_onlinging_title));
                            break;
                        }
                    }
                }

            }
        }
    }


    @Override
    public void onClick(View v) {
        if(v instanceof SelteMexDeviceView){
            SelteMexDeviceView deviceView = (SelteMexDeviceView)v;
            Logger2.d(tag,"fmdbId="+deviceView.level+"  Row= "+deviceView.offsetX+"  Col= "+deviceView.offsetY);

            // Empty text marks an unbound cell; the picker gets the 1-based row and column and
            // answers through onActivityResult with request code 1000.
            if(deviceView.text.isEmpty()){
                Intent intent = new Intent(getContext(), SelteMexSelectDeviceActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM",deviceView.offsetX);
                intent.putExtra("ACTIVITY_START_PARAM_TWO",deviceView.offsetY);
                startActivityForResult(intent,1000);
            }else{
                // Captured when the menu opens, so both the toggle item's label and its action use
                // the host state at that moment.
                boolean isHost = deviceView.selected;
                PopWindow.Builder builder = new PopWindow.Builder(getActivity());
                builder.style = PopWindow.PopWindowStyle.PopUp;

                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.seltemex_device_manage_info), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        DeviceDb device = CommonUtils.findDevice(fanId,deviceView.text);
                        if(device!=null){
                            Context context = getContext();
                            Intent intent = new Intent(context, SelteMexLocalDeviceDetailActivity.class);
                            intent.putExtra("ACTIVITY_START_PARAM", device);
                            context.startActivity(intent);
                        }
                    }
                }));

                builder.addItem(new PopItemAction(CommonUtils.getString2(isHost?R.string.device_host_cancel:R.string.device_host_set),
                        PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        
                        // Before promoting this device, every cell marked host is demoted in the
                        // cell, the database and the client manager, so afterwards only this cell
                        // shows as host.
                        if(!isHost){
                            for (int i = 0; i < devicesLayout.getChildCount(); i++) {
                                SelteMexDeviceView childDeviceView = (SelteMexDeviceView) devicesLayout.getChildAt(i);
                                if(childDeviceView.selected){
                                    SelteMexClientManager.getInstance().sendClusterUpdate(fanId,childDeviceView.text,false);
                                    DeviceDb device = CommonUtils.findDevice(fanId,childDeviceView.text);
                                    device.setIsHost(false);
                                    device.save();
                                    childDeviceView.selected = false;
                                    childDeviceView.hostLabel.setText("["+CommonUtils.getString2(R.string.device_slaver)+"]");
                                }
                            }

                        }


                        // Flips this device's host flag in the database, tells the client manager
                        // and relabels the cell; cancelling changes no other cell, which leaves
                        // the wall with no host.
                        DeviceDb device = CommonUtils.findDevice(fanId,deviceView.text);
                        device.setIsHost(!isHost);
                        device.save();
                        SelteMexClientManager.getInstance().sendClusterUpdate(fanId,deviceView.text,!isHost);
                        deviceView.selected = !isHost;
                        deviceView.hostLabel.setText(deviceView.selected?"["+CommonUtils.getString2(R.string.device_host)+"]":"["+CommonUtils.getString2(R.string.device_slaver)+"]");

                    }
                }));

                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.seltemex_device_remove_device),
                        PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        
                        // level is the database id set when the cell was bound; the cell is reset
                        // by position only if the delete removed a row, and otherwise the attempt
                        // is just logged.
                        int delet = CommonUtils.deleteDeviceById(deviceView.level);
                        if(delet > 0){
                            SelteMexClientManager.getInstance().sendClusterRemove(fanId,deviceView.text);

                            for (int j = 0; j < devicesLayout.getChildCount(); j++) {
                                SelteMexDeviceView deviceOldDiff = (SelteMexDeviceView) devicesLayout.getChildAt(j);
                                if(deviceOldDiff.offsetX == deviceView.offsetX && deviceOldDiff.offsetY == deviceView.offsetY){
                                    deviceOldDiff.onlineLabel.setText("");
                                    deviceOldDiff.text = "";
                                    deviceOldDiff.level = 0;
                                    deviceOldDiff.selected = false;
                                    deviceOldDiff.snLabel.setText(CommonUtils.getString2(R.string.seltemex_device_nobind));
                                    deviceOldDiff.ipLabel.setText("");
                                    deviceOldDiff.hostLabel.setVisibility(View.GONE);
                                    deviceOldDiff.ipLabel.setVisibility(View.GONE);
                                    deviceOldDiff.onlineLabel.setVisibility(View.GONE);
                                    break;
                                }
                            }

                        }else {
                            Logger2.d(tag,"删除原位置  fmdbId="+deviceView.level+"  Row= "+deviceView.offsetX+"  Col= "+deviceView.offsetY);
                        }
                        
                    }
                }));

                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
                builder.getWindow().show();

            }
            return;
        }

        switch (v.getId()){
            case R.id.btn_remove:
                // Deletes every device of this fan, then rebuilds so all cells show as unbound.
                CommonUtils.deleteDeviceByFanId(fanId);
                refreshBoxRatio();
                break;
            case R.id.btn_refresh:

                // UDP is stopped and all client connections are dropped before UDP restarts; the
                // grid is then rebuilt with the client manager's fresh state.
                UdpManager.getInstance().stop();
                SelteMexClientManager.getInstance().disconnectAll();
                UdpManager.getInstance().start();

                refreshBoxRatio();

                break;

            case R.id.btn_check:
                // The fixed command code is sent only to the host device; with no host nothing is
                // sent and a toast is shown.
                DeviceDb device = CommonUtils.findHostDevice(fanId);
                if(device!=null){
                    SelteMexClientManager.getInstance().sendCommand(device.getSnCode(), 59110);

                }else{
                    ToastUtils.show(getContext(),CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only on destroy, not on pause, so events keep arriving while the fragment is
        // in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event){
        if(event == null){
            return;
        }
        List<DeviceStatuPro.DeviceStatu> bodyDatas = new ArrayList<>();
        switch (event.eventType){
            case 2576:
            case 2577:

                // For these two types bean is a list of SN codes and only its first entry is
                // compared; every cell's address label is refreshed whether or not it matches,
                // unbound cells included.
                List<String> snList = (List<String>)event.bean;
                for (int i = 0; i < devicesLayout.getChildCount(); i++) {

                    SelteMexDeviceView device;
                    device = (SelteMexDeviceView) devicesLayout.getChildAt(i);
                    device.ipLabel.setText(SelteMexClientManager.getInstance().getDeviceAddress(device.text));

                    String sn = device.text;
                    if(sn!=null && sn!="" && sn.equals(snList.get(0))){

                        device.onlineLabel.setText(CommonUtils.getString2(R.string.device_onlinging_title));
                        // A flash starts only while the cell has no refreshTimer, so repeated
                        // reports do not stack timers; columnCount selects the highlighted variant
                        // of the cell's base background, and BackgroundResetTask runs after 2000
                        // ms.
                        if(device.refreshTimer == null && device.refreshTimer == null){
                            if(device.columnCount==R.drawable.seltemex_device_bg_1){
                                device.setBackgroundResource(R.drawable.seltemex_device_bg_1_1);
                            }
                            if(device.columnCount==R.drawable.seltemex_device_bg_2){
                                device.setBackgroundResource(R.drawable.seltemex_device_bg_2_1);
                            }
                            device.refreshTimer = new Timer();
                            device.refreshTimer.schedule(new BackgroundResetTask(device),2000);
                        }
                    }

                }

                break;
            case 257:
            case 259:
                // These types rebuild the whole grid from the database.
                refreshBoxRatio();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated resumes from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
