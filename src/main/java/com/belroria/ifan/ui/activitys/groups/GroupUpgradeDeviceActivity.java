/*
 * Lets the user pick devices from a list passed in the start intent and push one firmware file to
 * them over FTP, one device at a time. initView binds the views, and initEvent builds the adapter
 * and the selection listeners. initData then loads the file path and device list into that
 * adapter, so it needs the other two to have run first. Clicking send checks the two six-digit
 * version numbers in the file name, runs UpgradeVersionChecker on each selected serial, and then
 * calls upgradeNextDevice, which uploads to one device and is called again from the upload
 * callback until no checked, pending device remains.
 */
package com.belroria.ifan.ui.activitys.groups;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ftp.client.FtpClientManager;
import ftp.client.callback.FtpProgressCallback;
import app.device.status.SelteMexClientManager;
import app.groups.handlers.KeyValueResultSetter;
import app.groups.handlers.UpgradeVersionChecker;
import app.base.BaseViewPresenter;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import app.log.Logger2;

import com.belroria.ifan.adapters.groups.GroupUpgradeDeviceAdapter;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class GroupUpgradeDeviceActivity extends BaseView
        implements View.OnClickListener {
    private static final String TAG = "GroupUpgradeDeviceActivity";

    public TextView fileNameText;
    public Button sendButton;
    public CheckBox selectAllCheckBox;
    public RecyclerView deviceRecycler;

    public GroupUpgradeDeviceAdapter adapter;
    /**
     * Devices shown in the list; row positions are used as indices into this list, and isChecked
     * and upgradeStatus on each entry drive the upload queue.
     */
    public List<LanClusterDeviceDb> devices = new ArrayList<>();
    /**
     * Serial numbers of checked devices, kept in step with isChecked by the two click listeners;
     * send refuses to start while it is empty, but the queue itself reads isChecked.
     */
    public List<String> selectedSnCodes = new ArrayList<>();
    public String deviceListJson;

    /**
     * Filled by onClick from the file name: the first is the six digits before the last six, the
     * second the six just before the extension, and the first must be smaller.
     */
    public int firstVersionNumber=0;
    public int secondVersionNumber=0;

    public String filePath;
    /**
     * Status 0 means not yet handled; upgradeNextDevice treats any status other than 1
     * (uploading), 2 (uploaded) or 3 (failed) as still pending.
     */
    public static final int UPGRADE_NONE = 0;

    public void upgradeNextDevice() {
        // Checked on every step, so a file that has gone missing stops the queue with a toast
        // instead of an upload.
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            ToastUtils.show(this, CommonUtils.getString2(R.string.choice_file_note_exit));
            return;
        }
        // Holder the lambda can write to; the null check keeps the first checked, pending device,
        // so devices upload in list order.
        AtomicReference<LanClusterDeviceDb> currentDevice = new AtomicReference<>();
        devices.forEach((device) -> {
            if (currentDevice.get() == null) {
                //如果status不是1,2,3 当前选中的设备
                if (device.upgradeStatus != 1 && device.upgradeStatus != 2 && device.upgradeStatus != 3) {
                    if (device.isChecked) {
                        currentDevice.set(device);
                    }
                }
            }
        });
        // No pending checked device is left, so the run is over and the send button's text and
        // enabled state are reset on the main thread.
        if (currentDevice.get() == null) {
            BaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendButton.setText(CommonUtils.getString2(R.string.seltemex_device_now_upgrade));
                    sendButton.setEnabled(true);
                    Logger2.d(TAG, "没有设备了.");
                }
            });
            return;
        }
        Logger2.d(TAG, "查找下一个带上穿设备=" + currentDevice.get().getSnCode());
        try {
            String address = SelteMexClientManager.getInstance().getDeviceAddress(currentDevice.get().getSnCode());
            int status;
            // A found address marks the device 1 and starts its upload; no address marks it 3 and
            // moves on.
            if (address != null && address != "") {
                status = 1;
            } else {
                status = 3;
            }

            // Every entry with this serial gets the status, not only the chosen one, so duplicates
            // are also skipped later.
            devices.forEach((device) -> {
                if (device.getSnCode().equals(currentDevice.get().getSnCode())) {
                    device.upgradeStatus = status;
                }
            });
            adapter.notifyDataSetChanged();
            // The device is marked 3 before recursing, so it is no longer pending and each call
            // moves on; recursion depth is bounded by the number of checked devices.
            if (status == 3) {
                //找不到,标记失败,上传下一个
                upgradeNextDevice();
            } else {
                Logger2.d(TAG, currentDevice.get().getSnCode() + "  开始准备上传");
                // The Observable emits nothing and its Consumer is empty; it only runs connect and
                // upload on an io thread, and results come back through the progress callback.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                                FtpClientManager ftpClientManager = FtpClientManager.getInstance();
                                // Connects to the looked-up address on fixed port 2425 and uploads
                                // the file under the remote name upgradeFile.
                                ftpClientManager.setConnectionInfo(address, 2425, "admin", "admin");
                                ftpClientManager.connect();
                                ftpClientManager.uploadFile(file, "upgradeFile", new FtpProgressCallback() {
                                    @Override
                                    public void onProgress(String currentStep, long uploadSize, long totalSize) {
                                        Logger2.d(TAG, ftpClientManager.host + ";currentStep=" + currentStep + ";percentage=" + uploadSize);
                                        // Each step maps to a status: a connect or upload failure
                                        // gives 3, an upload or disconnect success gives 2, and
                                        // any other step keeps 1.
                                        int status = 1;
                                        switch (currentStep) {
                                            case "FTP_CONNECT_FAIL":
                                                Logger2.d(TAG, ftpClientManager.host + "  上传失败");
                                                status = 3;
                                                break;
                                            case "FTP_DISCONNECT_SUCCESS":
                                                Logger2.d(TAG, ftpClientManager.host + "  上传成功");
                                                status = 2;
                                                break;
                                            case "FTP_UPLOAD_LOADING":
                                                Logger2.d(TAG, ftpClientManager.host + "  上传中" + uploadSize + "%");
                                                break;
                                            case "FTP_UPLOAD_SUCCESS":
                                                Logger2.d(TAG, ftpClientManager.host + "  上传成功");
                                                status = 2;
                                                break;
                                            case "FTP_UPLOAD_FAIL":
                                                Logger2.d(TAG, ftpClientManager.host + "  上传失败");
                                                status = 3;
                                                break;
                                            default:
                                                break;
                                        }
                                        // The serial is found by passing each deviceAddresses
                                        // entry to KeyValueResultSetter along with this FTP
                                        // manager and the holder; if the holder keeps its initial
                                        // value, no device matches and only the list refresh
                                        // happens.
                                        AtomicReference<String> sn = new AtomicReference<>("");
                                        SelteMexClientManager.getInstance().deviceAddresses.forEach(new KeyValueResultSetter(ftpClientManager, sn));
                                        Logger2.d(TAG, ftpClientManager.host + ";sn=" + sn.get());
                                        // Copied because status is reassigned in the switch and so
                                        // cannot be captured by the Runnable.
                                        final int finalStatus = status;
                                        // Only the first device with the recovered serial is
                                        // updated, and uploadSize is stored as its progress; the
                                        // log treats that value as a percentage.
                                        for (LanClusterDeviceDb device : devices) {
                                            if (device.getSnCode().equals(sn.get())) {
                                                device.upgradeStatus = status;
                                                device.upgradeProgress = (int) uploadSize;
                                                break;
                                            }
                                        }
                                        // The refresh and the next step run on the main thread; a
                                        // step ending in 2 or 3 starts the next device, which
                                        // skips this one because it is no longer pending.
                                        BaseApplication.mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                                if (finalStatus == 2 || finalStatus == 3) {
                                                    //上传失败或者成功,上传下一个
                                                    upgradeNextDevice();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                            }
                        });
            }
        }catch (Exception e){
            // Exceptions from the address lookup or from setting up the subscription are only
            // printed; errors raised inside the io subscription do not reach this block.
            e.printStackTrace();
        }
    }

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
        return R.layout.activity_seltemex_upgrade_device;
    }

    @Override
    public void initData(Bundle bundle) {
        // The device list arrives as JSON and the firmware path as a plain string; a null or empty
        // JSON leaves devices as the empty list and the adapter empty.
        deviceListJson = getIntent().getStringExtra("ACTIVITY_START_PARAM");
        filePath = getIntent().getStringExtra("ACTIVITY_START_PARAM_TWO");
        fileNameText.setText(filePath);
        if (deviceListJson != null && deviceListJson.length() > 0) {
            devices = CommonUtils.findLanClusterDevices(deviceListJson);
            adapter.setNewData(devices);
        }
    }

    @Override
    public void initEvent() {
        // The adapter starts empty and shows the no-device layout until initData supplies data.
        adapter = new GroupUpgradeDeviceAdapter();
        deviceRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) deviceRecycler.getParent());
        deviceRecycler.setAdapter(adapter);
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all rebuilds the selection from scratch: when checked it adds every
                // serial, and when unchecked it leaves the list empty.
                selectedSnCodes.clear();
                final int size = devices.size();
                for (int i = 0; i < size; i++) {
                    devices.get(i).isChecked = selectAllCheckBox.isChecked();
                    if (selectAllCheckBox.isChecked()) {
                        selectedSnCodes.add(devices.get(i).getSnCode());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        sendButton.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger2.d(TAG, "setOnItemClickListener=" + position);
                // Position is used directly as an index into devices, so adapter rows must stay in
                // the same order as this list; the contains checks keep serials unique in
                // selectedSnCodes.
                devices.get(position).isChecked = !devices.get(position).isChecked;
                if (devices.get(position).isChecked) {
                    if (!selectedSnCodes.contains(devices.get(position).getSnCode())) {
                        selectedSnCodes.add(devices.get(position).getSnCode());
                    }
                } else {
                    if (selectedSnCodes.contains(devices.get(position).getSnCode())) {
                        selectedSnCodes.remove(devices.get(position).getSnCode());
                    }
                }
                GroupUpgradeDeviceActivity.this.adapter.notifyItemChanged(position);
                // Select-all is set first and then cleared if any device is unchecked, so it shows
                // whether every device is checked; with an empty list it ends up checked.
                selectAllCheckBox.setChecked(true);
                for (LanClusterDeviceDb device : devices) {
                    if (!device.isChecked) {
                        selectAllCheckBox.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalTitle(CommonUtils.getString2(R.string.detail_manager_firmware_update), -1);
        setOnClickToolbalBack(v -> finish());
        fileNameText = (TextView) findViewById(R.id.txt_filename);
        sendButton = (Button) findViewById(R.id.btn_send);
        selectAllCheckBox = (CheckBox) findViewById(R.id.ckb_choice);
        deviceRecycler = (RecyclerView) findViewById(R.id.recycler);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            // Only selectedSnCodes is consulted here, while the queue later reads isChecked, so
            // the two must agree.
            if (selectedSnCodes.size() == 0) {
                ToastUtils.show(getBaseContext(), CommonUtils.getString2(R.string.seltemex_device_upgrade_select_tip));
                return;
            }
            //判断下版本,选过来的file必须以update开头,后面的版本要大于当前版本
            boolean checkout = false;
            // An empty filePath skips every check with no toast, and checkout stays false, so the
            // click does nothing.
            if(!TextUtils.isEmpty(filePath)){
                if(filePath.contains(".")||filePath.contains("/")){
                    // Takes the name after the last slash; with no slash, lastIndexOf gives -1 and
                    // the whole path is used.
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    if (!TextUtils.isEmpty(fileName)) {
                        Logger2.d(TAG, "fileName =" + fileName);
                        if (fileName.startsWith("update")) {
                            if(fileName.contains(".")){
                                int lastIndex= fileName.lastIndexOf(".");
                                // A dot at index 16 or later keeps both substrings in range.
                                // Example: in update000100000200.bin the dot is at 18, giving
                                // 000100 and 000200, and 100 < 200 passes.
                                if(lastIndex>=16){
                                    String secondStManWar = fileName.substring(lastIndex - 6, lastIndex);
                                    String oneStMinWar = fileName.substring(lastIndex - 12, lastIndex - 6);
                                    Logger2.d(TAG, "onePos=" + oneStMinWar + ";twoPos=" + secondStManWar);
                                    try {
                                        firstVersionNumber = Integer.valueOf(oneStMinWar);
                                        secondVersionNumber = Integer.valueOf(secondStManWar);
                                        if(firstVersionNumber<secondVersionNumber){
                                            checkout = true;
                                        }else{
                                            ToastUtils.show(this, CommonUtils.getString2(R.string.system_update_last_bigger_current));
                                        }
                                    }catch (NumberFormatException e){
                                        ToastUtils.show(this, CommonUtils.getString2(R.string.update_file_name_not_number));
                                    }
                                }else{
                                    ToastUtils.show(this, CommonUtils.getString2(R.string.system_update_name_form));
                                }
                            }else{
                                Logger2.d(TAG, "!fileName.concheckAndUpgradetains0");
                                ToastUtils.show(this, CommonUtils.getString2(R.string.system_update_name_form));
                            }
                        }else{
                            Logger2.d(TAG, "file name not startswith update3");
                            ToastUtils.show(this, CommonUtils.getString2(R.string.system_update_name_form));
                        }
                    }else{
                        Logger2.d(TAG, "filePath is Empty");
                        ToastUtils.show(this, CommonUtils.getString2(R.string.system_update_name_form));
                    }
                }else{
                    Logger2.d(TAG, "not contains . / ");
                    ToastUtils.show(this, CommonUtils.getString2(R.string.system_update_name_form));
                }
            }
            if(!checkout){
                //格式检查不通过,不支持升级
                return;
            }
            // UpgradeVersionChecker runs on each selected serial with this activity and a flag
            // that starts true; if the flag ends false, the upgrade is blocked.
            AtomicBoolean ab = new AtomicBoolean(true);
            Logger2.d(TAG, "onePosInt=" + firstVersionNumber);
            Logger2.d(TAG, "selectDeviceSNList=" + selectedSnCodes.toString());
            selectedSnCodes.forEach(new UpgradeVersionChecker(this,ab));
            if (!ab.get()) {
                //设备版本检查不通过,不支持升级
                ToastUtils.show(getBaseContext(), CommonUtils.getString2(R.string.seltemex_device_upgrade_error));
                return;
            }
            // The button stays disabled while the queue runs; upgradeNextDevice re-enables it once
            // no pending device is left.
            sendButton.setText(CommonUtils.getString2(R.string.seltemex_device_upgradeing));
            sendButton.setEnabled(false);
            upgradeNextDevice();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //允许点击外部区域关闭;
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }
}
