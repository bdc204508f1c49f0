/*
 * Shows a device list as a two-column grid with per-item check boxes, a select-all box and a
 * confirm button. Its launch helpers pass the device list, a selectable flag and a display type as
 * extras. initData binds the adapter to selectedDevices, then asks DeviceListRequester for page 1
 * of up to 500 devices, using the display type. The select-all box, the tip text and
 * syncCheckState keep the select-all box and the confirm button in step with the items' checked
 * flags. Confirm opens a dialog whose CheckedDevicesCallback acts on the checked devices, and
 * tapping a device can open a per-device dialog with SingleDeviceSelectCallback.
 */
package com.belroria.ifan.module.device.creategroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.log.Logger2;
import app.base.BaseViewPresenter;
import app.ui.device.setup.creategroup.DeviceListResultHandler;
import app.ui.device.setup.creategroup.DeviceItemClickListener;
import app.ui.device.setup.creategroup.DeviceItemToggleListener;
import app.ui.device.setup.creategroup.SingleDeviceSelectCallback;
import app.ui.device.setup.creategroup.CheckedDevicesCallback;
import app.ui.device.setup.creategroup.DeviceListRequester;
import app.ui.device.setup.creategroup.DeviceListPresenter;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceListAdapter;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseView implements View.OnClickListener {
    public RecyclerView recyclerView;
    public CheckBox checkAll;
    public TextView tvChoiceTip;
    public TextView tvDelete;
    public LinearLayout llytBottom;
    public DeviceListAdapter adapter;
    /**
     * Read from the start intent; the adapter shows selectedDevices, not this list.
     */
    public List<DeviceInfoBean> deviceList;
    public DeviceSingleListBean listBean;
    public FspAlertView alertView;
    public FspAlertView deleteAlertView;
    /**
     * The list the adapter shows and the select-all handlers walk; created empty in initData if
     * still null.
     */
    public List<DeviceInfoBean> selectedDevices = null;
    public boolean selectable = false;
    /**
     * Display type passed to the device request; 2 is both the field default and the intent
     * default.
     */
    public int displayType = 2;

    /**
     * Starts the screen with a null device list and display type 2; only selectable is forwarded
     * from the arguments.
     */
    public static void launchEmpty(Activity activity, List<DeviceInfoBean> devices, int requestCode, boolean selectable) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) null);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", selectable);
        intent.putExtra("ACTIVITY_START_PARAM_THREE", 2);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Puts the device list into the intent as Serializable, so the list passed in must be
     * serializable to be sent.
     */
    public static void launchWithDevices(Activity activity, List<DeviceInfoBean> devices, int requestCode, boolean selectable, int displayType) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) devices);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", selectable);
        intent.putExtra("ACTIVITY_START_PARAM_THREE", displayType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_operate;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public Object getContract() {
        // Builds a new DeviceListResultHandler for this activity on each call.
        return  new DeviceListResultHandler(this);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        // Makes a presenter bound to this activity; initData builds its own presenter for the
        // device request.
        BaseViewPresenter<DeviceListActivity, Object, Object> presenter = new DeviceListPresenter();

        presenter.bindView(this);

        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras give a null list, false for selectable and 2 for the display type.
        deviceList = (List<DeviceInfoBean>) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        selectable = getIntent().getBooleanExtra("ACTIVITY_START_PARAM_TWO", false);
        displayType = getIntent().getIntExtra("ACTIVITY_START_PARAM_THREE", 2);
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceListActivity.this.finish();
            }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.device_list), 0);
        adapter = new DeviceListAdapter();
        adapter.openLoadAnimation(3);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The empty layout is added to the grid's parent and shows while the adapter has no items.
        adapter.setEmptyView(R.layout.layout_no_device, ((ViewGroup) recyclerView.getParent()));
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new DeviceItemClickListener(this));
        adapter.setOnItemChildClickListener(new DeviceItemToggleListener(this));
        if (null == selectedDevices) {
            selectedDevices = new ArrayList<>();
        }
        // The adapter gets the same list object that the select-all handlers change, so
        // notifyDataSetChanged shows their changes.
        adapter.setNewData(selectedDevices);


        checkAll.setOnClickListener(this);
        tvChoiceTip.setOnClickListener(this);
        // The delete button is relabelled as the confirm button.
        tvDelete.setText(R.string.sure_text);
        tvDelete.setOnClickListener(this);


        listBean = new DeviceSingleListBean();
        // Asks for a single page of up to 500 devices, starting at page 1.
        listBean.setSize(500);
        listBean.setPage(1);
        DeviceListPresenter presenter = new DeviceListPresenter();
        presenter.bindView(this);
        DeviceListRequester requester = new
                DeviceListRequester(presenter);
        requester.loadDevices(listBean, displayType);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        checkAll = (CheckBox) findViewById(R.id.ckb_meida_item_choice);
        tvChoiceTip = (TextView) findViewById(R.id.tv_detail_media_choice_tip);
        tvDelete = (TextView) findViewById(R.id.tv_detail_media_delete);
        llytBottom = (LinearLayout) findViewById(R.id.llyt_bottom);
    }

    /**
     * Select-all ends up checked only if every item is checked, and confirm is enabled if at least
     * one is. Example: one checked and one unchecked item leave select-all off and confirm on; an
     * empty list leaves select-all on and confirm off.
     */
    public static void syncCheckState(DeviceListActivity activity, List<DeviceInfoBean> lisMediaBean) {
        activity.tvDelete.setEnabled(false);
        activity.checkAll.setChecked(true);
        for (DeviceInfoBean bean : lisMediaBean) {
            if (!bean.isChecked()) {
                activity.checkAll.setChecked(false);
            }
            if (bean.isChecked()) {
                activity.tvDelete.setEnabled(true);
            }
        }
    }

    public static void showMediaToDeviceDialog(DeviceListActivity activity, DeviceInfoBean mediaBean) {
        // The old dialog is closed and rebuilt each time, so the callback always holds the device
        // just passed in.
        if (null != activity.alertView) {
            activity.alertView.dismiss();
            activity.alertView = null;
        }
        if (activity.alertView == null) {
            activity.alertView = new FspAlertView(CommonUtils.getString2(R.string.device_list_meida_to_device), null, CommonUtils.getString2(R.string.cancle),
                    new String[]{CommonUtils.getString2(R.string.sure_text)},
                    null, activity, FspAlertView.Style.Alert, new SingleDeviceSelectCallback(activity, mediaBean));
            activity.alertView.setCancelable(true);
        }
        activity.alertView.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ckb_meida_item_choice:
                Logger2.d(TAG, ViewHelper.newBuilder("ckb_meida_item_choice:").append(checkAll.isChecked()).toString());
                // The box has already changed its own state when the click arrives, so that new
                // state is copied to every item.
                for (int i = 0; i < selectedDevices.size(); i++) {
                    selectedDevices.get(i).setChecked(checkAll.isChecked());
                }
                tvDelete.setEnabled(checkAll.isChecked());
                adapter.notifyDataSetChanged();
                break;

            case R.id.tv_detail_media_choice_tip:
                // The tip text flips the box first, then copies its new state to every item, the
                // same as a tap on the box.
                checkAll.setChecked(!checkAll.isChecked());
                Logger2.d(TAG, ViewHelper.newBuilder("ckb_meida_item_choice:").append(checkAll.isChecked()).toString());
                for (int i = 0; i < selectedDevices.size(); i++) {
                    selectedDevices.get(i).setChecked(checkAll.isChecked());
                }
                // With select-all on, confirm is enabled; with it off, no item is checked, so
                // confirm is disabled.
                tvDelete.setEnabled(checkAll.isChecked());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_detail_media_delete:
                if (null != deleteAlertView) {
                    deleteAlertView.dismiss();
                    deleteAlertView = null;
                }
                if (deleteAlertView == null) {
                    // Each press rebuilds the confirm dialog; CheckedDevicesCallback gets this
                    // activity to act on the checked devices.
                    deleteAlertView = new FspAlertView(CommonUtils.getString2(R.string.device_list_sure_choice_tip), null, CommonUtils.getString2(R.string.cancle),
                            new String[]{CommonUtils.getString2(R.string.sure_text)},
                            null, this, FspAlertView.Style.Alert, new CheckedDevicesCallback(this));
                    deleteAlertView.setCancelable(true);
                }
                deleteAlertView.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
