/*
 * Builds the management screen for one device group. initView sets up a two-column grid
 * RecyclerView with a DeviceCommonAdapter inside a SwipeRefreshLayout whose pull gesture is
 * switched off. initData then inflates a header of setting rows, adds it to the adapter, and hands
 * this fragment to a separate listener object for each row. It also picks which rows show from
 * groupBean and starts an asynchronous LitePal lookup of stored status rows. initData uses
 * swipeRefreshLayout, adapter and recyclerView, so initView must have run before it.
 */
package com.belroria.ifan.module.device.detailgroupcombin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import app.base.BaseFragmentPresenter;
import app.login.phone.presenter.PhonePresenterDelegate;
import app.device.groupcombin.AngleClickListener;
import app.device.groupcombin.DanMuSendClickListener;
import app.device.groupcombin.DeviceNameEditClickListener;
import app.device.groupcombin.DeviceNamePresenter;
import app.device.groupcombin.DeviceStatusCallback;
import app.device.groupcombin.EmptyClickListener;
import app.device.groupcombin.GroupCommandAltClickListener;
import app.device.groupcombin.GroupCommandClickListener;
import app.device.groupcombin.GroupLoadMoreListener;
import app.device.groupcombin.GroupRefreshListener;
import app.device.groupcombin.LevelCheckedListener;
import app.device.groupcombin.LightClickListener;
import app.device.groupcombin.MediaTimeOpenListener;
import app.device.groupcombin.MediaTimeTypeListener;
import app.device.groupcombin.ModeCheckedListener;
import app.device.groupcombin.PopMenuClickListener;
import app.device.groupcombin.RebootClickListener;
import app.device.groupcombin.ShowSwitchCheckedListener;
import app.device.groupcombin.SwitchCheckedListener;
import app.device.groupcombin.ValueClickListener;
import app.device.groupcombin.WifiConfigClickListener;
import app.dialog.InputDialog;
import app.log.Logger2;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.ifan.module.main.GroupItemBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;

import java.util.ArrayList;

import org.litepal.LitePal;

public class DeviceGroupManagerFragment extends BaseFragmentView {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DeviceCommonAdapter adapter;
    /**
     * Group being managed: its name is used as the device serial in the status query, and its type
     * and hasiFan2Device() decide which header rows are visible.
     */
    public GroupItemBean groupBean;
    public InfoItemView lightItem;
    public InfoItemView noiseItem;
    public InfoItemView angleItem;
    public CustomItemView bluetoothItem;
    public CustomItemView controlNetItem;
    public CustomItemView modelSwitchItem;
    public CustomItemView firmwareUpdateItem;
    public CustomItemView systemUpdateItem;
    public CustomItemView deviceNameItem;
    public CustomItemView danmuSendItem;
    public LinearLayout modelLayout;
    public InfoItemView turnOnOffItem;
    public InfoItemView restartItem;
    public InfoItemView deviceInfoItem;
    public RelativeLayout displayLayout;
    public FspAlertView alertDialog;
    public FspAlertView confirmDialog;
    public InputMethodManager inputMethodManager;
    public RadioGroup displayGroup;
    public RadioGroup patternGroup;

    public RadioButton randomRadio;
    public RadioButton sequentialRadio;
    public RadioButton divRadio;


    public CustomItemView mediaTimeSwitchItem;
    public CustomItemView timeSwitchItem;
    public CustomItemView ledTestItem;

    public InputDialog inputDialog = null;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_manager;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // The presenter is bound to this fragment before it is returned, so it already holds its
        // view when the base class receives it.
        BaseFragmentPresenter<DeviceGroupManagerFragment, PhonePresenterDelegate, Object> presenter = new DeviceNamePresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (groupBean != null) {
            Logger2.d(tag, groupBean.toString());
        }
        // Both listeners receive this fragment, but initView disables the swipe layout, so the
        // refresh listener cannot fire from a pull gesture.
        swipeRefreshLayout.setOnRefreshListener(new GroupRefreshListener(this));
        adapter.setOnLoadMoreListener(new GroupLoadMoreListener(this), recyclerView);
        ArrayList<String> strings = new ArrayList<String>();
        swipeRefreshLayout.setRefreshing(false);
        // Inflating with the RecyclerView's parent as root and attachToRoot false gives the header
        // correct layout params without adding it to that parent; the adapter adds it at the line
        // below.
        View headView = getLayoutInflater().inflate(R.layout.layout_device_detail_manager_head,
                (ViewGroup) recyclerView.getParent(), false);
        turnOnOffItem = headView.findViewById(R.id.detail_manager_turnonoff);
        restartItem = headView.findViewById(R.id.detail_manager_restart);
        displayLayout = headView.findViewById(R.id.rlyt_manager_display);
        displayGroup = headView.findViewById(R.id.radioGroup_manager_display);
        RadioButton lowRadio = headView.findViewById(R.id.radio_low);
        RadioButton highRadio = headView.findViewById(R.id.radio_high);

        lightItem = headView.findViewById(R.id.detail_manager_light);
        lightItem.setVisibility(View.GONE);
        noiseItem = headView.findViewById(R.id.detail_manager_noice);
        angleItem = headView.findViewById(R.id.detail_manager_angle);
        patternGroup = headView.findViewById(R.id.radioGroup_manager_pattern);

        randomRadio = headView.findViewById(R.id.radio_random);
        randomRadio.setVisibility(View.GONE);
        sequentialRadio = headView.findViewById(R.id.radio_sequential);
        divRadio = headView.findViewById(R.id.radio_div);


        bluetoothItem = headView.findViewById(R.id.detail_manager_bluetooth);
        bluetoothItem.setVisibility(View.GONE);
        controlNetItem = headView.findViewById(R.id.detail_manager_control_net);
        firmwareUpdateItem = headView.findViewById(R.id.detail_manager_firmware_update);
        systemUpdateItem = headView.findViewById(R.id.detail_manager_system_update);
        deviceInfoItem = headView.findViewById(R.id.detail_manager_device_info);
        modelSwitchItem = headView.findViewById(R.id.detail_manager_model_switch);
        deviceNameItem = headView.findViewById(R.id.detail_manager_device_name);
        deviceNameItem.setVisibility(View.VISIBLE);
        modelLayout = headView.findViewById(R.id.rlyt_manager_model);
        modelLayout.setVisibility(View.GONE);
        danmuSendItem = headView.findViewById(R.id.detail_manager_danmu_send);
        mediaTimeSwitchItem = headView.findViewById(R.id.detail_manager_media_time_switch);
        timeSwitchItem = headView.findViewById(R.id.detail_manager_time_switch);
        ledTestItem = headView.findViewById(R.id.detail_manager_led_test);
        // groupBean must already be set here, because only the log call above is null-checked.
        // With an iFan2 device the light and timer rows are shown; otherwise the display level
        // block and LED test are hidden and the danmu row is shown.
        if (groupBean.hasiFan2Device()) {
            lightItem.setVisibility(View.VISIBLE);
            timeSwitchItem.setVisibility(View.VISIBLE);
        } else {
            displayLayout.setVisibility(View.GONE);
            danmuSendItem.setVisibility(View.VISIBLE);
            ledTestItem.setVisibility(View.GONE);
        }
        // Index 0 places the header above all grid items.
        adapter.addHeaderView(headView, 0);

        // The show-info switch starts off before its listener is attached, so setting it does not
        // reach ShowSwitchCheckedListener.
        deviceInfoItem.setSwitchToggle(false);

        turnOnOffItem.setSwitchListen(new SwitchCheckedListener(this));

        restartItem.setOnClickListener(new RebootClickListener(this));


        displayGroup.setOnCheckedChangeListener(new LevelCheckedListener(this));

        patternGroup.setOnCheckedChangeListener(new ModeCheckedListener(this));


        lightItem.setOnClickListener(new LightClickListener(this));

        noiseItem.setOnClickListener(new ValueClickListener(this));

        angleItem.setOnClickListener(new AngleClickListener(this));


        controlNetItem.setOnClickListener(new WifiConfigClickListener(this));


        firmwareUpdateItem.setOnClickListener(new GroupCommandClickListener(this));


        systemUpdateItem.setOnClickListener(new GroupCommandAltClickListener(this));


        deviceInfoItem.setSwitchListen(new ShowSwitchCheckedListener(this));

        modelSwitchItem.setOnClickListener(new PopMenuClickListener(this));
        // The name row shows a hint text rather than the current group name.
        deviceNameItem.setInfoStr(CommonUtils.getString2(R.string.group_manager_name_tip));

        deviceNameItem.setOnClickListener(new DeviceNameEditClickListener(this));

        danmuSendItem.setOnClickListener(new DanMuSendClickListener(this));

        mediaTimeSwitchItem.setOnClickListener(new MediaTimeOpenListener(this));

        timeSwitchItem.setOnClickListener(new MediaTimeTypeListener(this));

        ledTestItem.setOnClickListener(new EmptyClickListener(this));
        //SnCode查询
        LitePal.where("deviceSn = ?", groupBean.getName()).findAsync(NetDeviceStatuInfoDb.class).listen(new DeviceStatusCallback(this));
        // This check runs after the iFan2 branch and overrides it. For example, a type 2 group
        // with an iFan2 device first gets lightItem and timeSwitchItem made visible, then both
        // hidden again here. For other types the timer row ends visible even without an iFan2
        // device. The media time row is hidden in both branches.
        if (groupBean.getType() == 2) {
            lightItem.setVisibility(View.GONE);
            noiseItem.setVisibility(View.GONE);
            angleItem.setVisibility(View.GONE);
            modelLayout.setVisibility(View.GONE);
            bluetoothItem.setVisibility(View.GONE);
            controlNetItem.setVisibility(View.GONE);
            firmwareUpdateItem.setVisibility(View.GONE);
            systemUpdateItem.setVisibility(View.GONE);
            mediaTimeSwitchItem.setVisibility(View.GONE);
            timeSwitchItem.setVisibility(View.GONE);
        } else {
            mediaTimeSwitchItem.setVisibility(View.GONE);
            timeSwitchItem.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler);
        // Span count 2 lays the items out in two columns; the header is added through the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        swipeRefreshLayout = contentView.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd));
        swipeRefreshLayout.setRefreshing(false);//刷新框
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        adapter = new DeviceCommonAdapter();
        //重要，添加样式
        adapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // The item click callback is empty, so tapping a grid item does nothing.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        swipeRefreshLayout.setRefreshing(false);
        // Disabling the layout turns off the pull-to-refresh gesture; the calls above only set its
        // colour, size and idle state.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Only logs before the normal teardown; no listeners or queries are cancelled here.
        Logger2.d(tag, "onDestroyView");
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public static int stateQ;
    public static int stateR;
    public static int stateS;
    public int offset = 0;

}
