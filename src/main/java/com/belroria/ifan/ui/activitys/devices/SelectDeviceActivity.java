/*
 * Lets the user pick devices from a two-column grid and confirm the choice in an alert dialog.
 * initData reads the previous selection from the launch extra, binds the adapter to the devices
 * list, and starts loading page 1 with up to 500 entries through DeviceListLoader and a new
 * SelectDevicePresenter. Each DeviceInfoBean's checked flag drives the select-all box and the
 * confirm button. The click handlers change those flags, and updateCheckState recomputes both
 * controls from the flags. The dialog's answer goes to SelectDeviceResultCallback.
 */
package com.belroria.ifan.ui.activitys.devices;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewPresenter;
import app.device.ui.DeviceListLoader;
import app.device.ui.SelectDevicePresenter;
import app.log.Logger2;
import app.ui.devices.listeners.SelectDeviceItemClickListener;
import app.ui.devices.listeners.SelectDeviceItemLongClickListener;
import app.ui.devices.listeners.SelectDeviceListLoadCallback;
import app.ui.devices.listeners.SelectDeviceResultCallback;
import app.util.CommonUtils;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceListAdapter;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：选择设备
 */
public class SelectDeviceActivity extends BaseView implements View.OnClickListener {

    public RecyclerView recyclerView;

    public CheckBox selectAllBox;

    public TextView mediaChoiceTip;

    public TextView deleteText;

    /**
     * 设备列表
     */
    public DeviceListAdapter adapter;
    /**
     * Starts null and is set to an empty list in initData before the adapter receives it. The
     * select-all handlers iterate it, so it must not be null by then.
     */
    public  List<DeviceInfoBean> devices=null;

    public  List<DeviceInfoBean> selectedDevices;

    /**
     * 选择弹框
     */
    public FspAlertView alertView;

    /**
     * Paging request for the device load: page 1, page size 500.
     */
    public DeviceSingleListBean listBean;

    public static final int DEFAULT_VALUE=0;

    /**
     * Passed to loadDevices together with listBean.
     */
    public int listType= 2;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_operate;
    }

    @Override
    public Object getContract(){
        return new  SelectDeviceListLoadCallback(this);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        BaseViewPresenter presenter = new SelectDevicePresenter();
        presenter.bindView(this);
        return presenter;
    }

    /**
     * 设备全选监听
     */
    public static void updateCheckState(SelectDeviceActivity selectDeviceActivity,List<DeviceInfoBean> devices) {

        // Starts with confirm disabled and select-all checked. Any unchecked item clears
        // select-all, and any checked item enables confirm. For the list [checked, unchecked],
        // select-all ends unchecked and confirm ends enabled. An empty list leaves select-all
        // checked and confirm disabled.
        selectDeviceActivity.deleteText.setEnabled(false);
        selectDeviceActivity.selectAllBox.setChecked(true);
        for (DeviceInfoBean mediaInfoBean : devices) {
            if (!mediaInfoBean.isChecked()) {
                selectDeviceActivity.selectAllBox.setChecked(false);
            }
            if (mediaInfoBean.isChecked()) {
                selectDeviceActivity.deleteText.setEnabled(true);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is cast to a List of DeviceInfoBean without a type check.
        selectedDevices=(List<DeviceInfoBean>) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");

        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() { @Override
        public void onClick(View v) {
            finish();
        }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.device_list), DEFAULT_VALUE);

        // This block uses recyclerView and the bottom-bar views, so initView must have run before
        // initData.
        adapter = new DeviceListAdapter();
        adapter.openLoadAnimation(3);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The empty view is placed in the recycler's parent, so the recycler must already be
        // attached to a parent.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectDeviceItemClickListener(this));
        adapter.setOnItemChildClickListener(new SelectDeviceItemLongClickListener(this));
        if(devices==null){
            devices=new ArrayList<>();
        }
        adapter.setNewData(devices);
        selectAllBox.setOnClickListener(this);
        mediaChoiceTip.setOnClickListener(this);
        // The delete-styled button is relabelled as confirm for this screen.
        deleteText.setText(R.string.sure_text);
        deleteText.setOnClickListener(this);
        listBean=new DeviceSingleListBean();
        listBean.setSize(500);
        listBean.setPage(1);
        SelectDevicePresenter presenter = new SelectDevicePresenter();
        presenter.bindView(this);
        new DeviceListLoader(presenter).loadDevices(listBean,listType);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        selectAllBox = (CheckBox) findViewById(R.id.ckb_meida_item_choice);
        mediaChoiceTip = (TextView) findViewById(R.id.tv_detail_media_choice_tip);
        deleteText = (TextView) findViewById(R.id.tv_detail_media_delete);
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.llyt_bottom);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 全选与确认点击
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state that is copied to every device.
            case R.id.ckb_meida_item_choice:
                Logger2.d(TAG,"ckb_meida_item_choice:"+selectAllBox.isChecked());
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setChecked(selectAllBox.isChecked());
                }
                deleteText.setEnabled(selectAllBox.isChecked());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_detail_media_choice_tip:
                // Clicking the tip text does not toggle the box, so this handler flips the box by
                // hand and then applies the same select-all logic.
                selectAllBox.setChecked(!selectAllBox.isChecked());
                Logger2.d(TAG,"ckb_meida_item_choice:"+selectAllBox.isChecked());
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setChecked(selectAllBox.isChecked());
                }
                deleteText.setEnabled(selectAllBox.isChecked());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_detail_media_delete:
                // Any earlier dialog is dismissed and dropped, so the check below always builds a
                // new one.
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }
                if (alertView == null) {
                    // The dialog has the confirm-choice message, one cancel button and one confirm
                    // button, and it reports the user's answer to SelectDeviceResultCallback.
                    alertView = new FspAlertView(CommonUtils.getString2(R.string.device_list_sure_choice_tip), null, CommonUtils.getString2(R.string.cancle), new String[]{CommonUtils.getString2(R.string.sure_text)}, null, this, FspAlertView.Style.Alert, new SelectDeviceResultCallback(this));
                    alertView.setCancelable(true);
                }
                alertView.show();
                break;
            default:
                break;
        }
    }

}
