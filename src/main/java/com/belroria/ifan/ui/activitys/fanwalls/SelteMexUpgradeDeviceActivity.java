/*
 * Lets the user pick devices from a list and upload one firmware file to them over FTP, one device
 * after another. initData fills the shared devices list from the intent. The select-all box and
 * item clicks keep each device's isChecked flag and selectedSnList in step. The send button checks
 * the file name, parses two six-character version numbers from it and runs a check on each
 * selected device before starting. upgradeNextDevice then picks the next device, marks it, uploads
 * on an RxJava io thread and, from the progress callback, posts back to the main thread, calling
 * itself again once that device reaches success or failure until none is left.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ViewHelper;
import ftp.client.callback.FtpProgressCallback;
import app.ui.fanwalls.listeners.MatchKeyConsumer;
import app.ui.fanwalls.listeners.UpgradingDeviceFinder;
import app.ui.fanwalls.listeners.UpgradeStatusUpdater;
import app.ui.fanwalls.listeners.DeviceVersionChecker;
import app.log.Logger2;

import com.belroria.ifan.adapters.fanwalls.SelteMexUpgradeDeviceAdapter;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.util.CommonUtils;
import app.util2.ToastUtils;
import app.base.BaseViewPresenter;
import app.device.status.SelteMexClientManager;
import ftp.client.FtpClientManager;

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

/**
 * Implements View.OnClickListener only for the send button, which is registered in initEvent.
 */
public class SelteMexUpgradeDeviceActivity extends BaseView implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public TextView fileNameView;
    public RecyclerView deviceRecyclerView;
    public Button sendButton;
    public CheckBox selectAllCheckBox;
    /**
     * Shared by the adapter, the selection listeners and the upload callback; each entry carries
     * isChecked, upgradeStatus and upgradeProgress, and the adapter is refreshed to show them.
     */
    public List<DeviceDb> devices = new ArrayList<>();
    public String deviceListParam;
    public String filePath;
    /**
     * SN codes of checked devices; the item listener adds a code only when absent, and the send
     * button refuses to start while the list is empty.
     */
    public List<String> selectedSnList = new ArrayList<>();
    /**
     * Both versions are set by the send button from the twelve characters before the file name's
     * last dot: the first six give majorVersion, the next six minorVersion.
     */
    public int majorVersion = 0;
    public int minorVersion = 0;
    public SelteMexUpgradeDeviceAdapter deviceAdapter;

    @Override
    public int getLayoutId() { return R.layout.activity_seltemex_upgrade_device; }

    @Override
    public BaseViewPresenter getPresenter() { return null; }

    @Override
    public Object getContract() { return null; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that a touch outside the window closes it from the
        // start.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalTitle(CommonUtils.getString2(R.string.detail_manager_firmware_update), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fileNameView = findViewById(R.id.txt_filename);
        sendButton = findViewById(R.id.btn_send);
        selectAllCheckBox = findViewById(R.id.ckb_choice);
        deviceRecyclerView = findViewById(R.id.recycler);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first extra is the device list string handed to CommonUtils.findDevices, the second
        // the firmware file path, which fileNameView shows in full.
        deviceListParam = this.getIntent().getStringExtra("ACTIVITY_START_PARAM");
        filePath = this.getIntent().getStringExtra("ACTIVITY_START_PARAM_TWO");
        fileNameView.setText(filePath);
        // With a null or empty device parameter the list stays empty and the adapter shows the
        // no-device layout set in initEvent.
        if (deviceListParam != null && deviceListParam.length() > 0) {
            devices = CommonUtils.findDevices(deviceListParam);
            deviceAdapter.setNewData(devices);
        }
    }

    @Override
    public void initEvent() {
        deviceAdapter = new SelteMexUpgradeDeviceAdapter();
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is inflated into the RecyclerView's parent, so it appears whenever the
        // adapter has no data.
        deviceAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) deviceRecyclerView.getParent());

        deviceRecyclerView.setAdapter(deviceAdapter);

        // 全选
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the selection from scratch: checking adds every device's SN, unchecking
                // leaves the list empty, and every isChecked flag follows the box.
                selectedSnList.clear();
                for (int i =0; i < devices.size(); i++) {
                    devices.get(i).isChecked = selectAllCheckBox.isChecked();
                    if (selectAllCheckBox.isChecked()) {
                        selectedSnList.add(devices.get(i).getSnCode());
                    }
                }
                deviceAdapter.notifyDataSetChanged();
            }
        });

        sendButton.setOnClickListener(this);

        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViewHelper.logValue("setOnItemClickListener=", position, "SelteMexUpgradeDeviceActivity");
                // Toggles one device and mirrors the change in selectedSnList, adding only when
                // absent so that an SN appears at most once.
                devices.get(position).isChecked = !devices.get(position).isChecked;
                if (devices.get(position).isChecked) {
                    //增加选中
                    if(!selectedSnList.contains(devices.get(position).getSnCode())){
                        selectedSnList.add(devices.get(position).getSnCode());
                    }
                }else {
                    if(selectedSnList.contains(devices.get(position).getSnCode())){
                        selectedSnList.remove(devices.get(position).getSnCode());
                    }
                }
                deviceAdapter.notifyItemChanged(position);

                // The select-all box ends up checked only if every device is checked; any
                // unchecked device turns it off.
                selectAllCheckBox.setChecked(true);
                for (DeviceDb device : devices) {
                    if (!device.isChecked) {
                        selectAllCheckBox.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                if (selectedSnList.size() == 0) {
                    ToastUtils.show(getBaseContext(), CommonUtils.getString2(R.string.seltemex_device_upgrade_select_tip));
                    return;
                }

                // 检查固件兼容性
                boolean isUpgradeCompatible = false;
                // An empty path leaves isUpgradeCompatible false, so the method returns below
                // without a toast.
                if(!TextUtils.isEmpty(filePath)) {
                    if (!filePath.contains(".") && !filePath.contains("/")) {
                        Logger2.d("SelteMexUpgradeDeviceActivity",  "not contains . / ");
                        ToastUtils.show(SelteMexUpgradeDeviceActivity.this, CommonUtils.getString2(R.string.system_update_name_form));
                    }else {
                        // Takes the text after the last slash; with no slash, lastIndexOf gives -1
                        // and the whole path is kept.
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        if (TextUtils.isEmpty(fileName)) {
                            Logger2.d("SelteMexUpgradeDeviceActivity", "filePath is Empty");
                            ToastUtils.show(SelteMexUpgradeDeviceActivity.this, CommonUtils.getString2(R.string.system_update_name_form));
                        }else {
                            Logger2.d("SelteMexUpgradeDeviceActivity", "fileName =" + fileName);
                            if (!fileName.startsWith("update")) {
                                Logger2.d("SelteMexUpgradeDeviceActivity", "file name not startswith update3");
                                ToastUtils.show(SelteMexUpgradeDeviceActivity.this, CommonUtils.getString2(R.string.system_update_name_form));
                            }else if (!fileName.contains(".")) {
                                Logger2.d("SelteMexUpgradeDeviceActivity", "!fileName.concheckAndUpgradetains0");
                                ToastUtils.show(SelteMexUpgradeDeviceActivity.this, CommonUtils.getString2(R.string.system_update_name_form));
                            }else {
                                // A checkPos of at least 16 keeps both six-character substrings
                                // inside the name. Example: in update_000102000200.bin the dot is
                                // at 19, so onePos is 000102 (102) and twoPos is 000200 (200).
                                int checkPos = fileName.lastIndexOf(".");
                                if (checkPos < 16) {
                                    ToastUtils.show(SelteMexUpgradeDeviceActivity.this, CommonUtils.getString2(R.string.system_update_name_form));
                                }else {
                                    String twoPos = fileName.substring(checkPos - 6, checkPos);
                                    String onePos = fileName.substring(checkPos - 12, checkPos - 6);
                                    Logger2.d("SelteMexUpgradeDeviceActivity", "onePos=" +onePos + ";twoPos=" +twoPos);
                                    try {
                                        majorVersion = Integer.valueOf(onePos);
                                        minorVersion = Integer.valueOf(twoPos);
                                    }catch (NumberFormatException ex) {
                                        ToastUtils.show(SelteMexUpgradeDeviceActivity.this, CommonUtils.getString2(R.string.update_file_name_not_number));
                                        // break leaves the whole switch, so nothing after the
                                        // parse runs and no upload starts.
                                        break;
                                    }

                                    // Only a name whose first number is smaller than its second
                                    // passes; in the example, 102 < 200 does.
                                    if (majorVersion < minorVersion) {
                                        isUpgradeCompatible = true;
                                    }else {
                                        ToastUtils.show(SelteMexUpgradeDeviceActivity.this, CommonUtils.getString2(R.string.system_update_last_bigger_current));
                                    }
                                }

                            }
                        }
                    }
                }

                if (!isUpgradeCompatible) {
                    return;
                }

                // 检查所选设备与固件的兼容性
                AtomicBoolean isDeviceCompatible = new AtomicBoolean(true);

                Logger2.d("SelteMexUpgradeDeviceActivity", ViewHelper.newBuilder("onePosInt=").append(majorVersion).toString());
                Logger2.d("SelteMexUpgradeDeviceActivity", "selectDeviceSNList=" +selectedSnList.toString() );

                // 寻找所有已选择的设备msg
                selectedSnList.forEach(new DeviceVersionChecker(this, isDeviceCompatible));

                if (!isDeviceCompatible.get()) {
                    ToastUtils.show(getBaseContext(), CommonUtils.getString2(R.string.seltemex_device_upgrade_error));
                    return;
                }

                // The button stays disabled while the chain runs and is re-enabled only when
                // upgradeNextDevice finds no device left.
                sendButton.setText(CommonUtils.getString2(R.string.seltemex_device_upgradeing));
                sendButton.setEnabled(false);
                upgradeNextDevice();
                break;
        }
    }

    /**
     * 升级下一个设备
     */
    public void upgradeNextDevice() {

        // The file is checked on each call, so the chain stops with a toast if the file is gone or
        // is a directory when the next device comes up.
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            ToastUtils.show(SelteMexUpgradeDeviceActivity.this, CommonUtils.getString2(R.string.choice_file_note_exit));
            return;
        }

        // UpgradingDeviceFinder fills this reference with the device to handle next; null ends the
        // chain, and the else branch resets the button.
        AtomicReference<DeviceDb> nextUpgradeDevice = new AtomicReference<>();
        devices.forEach(new UpgradingDeviceFinder(this, nextUpgradeDevice));
        if (nextUpgradeDevice.get() != null) {
            Logger2.d("SelteMexUpgradeDeviceActivity", ViewHelper.newBuilder("查找下一个带上穿设备=").append(nextUpgradeDevice.get().getSnCode()).toString());
            try {
                String deviceAddress = SelteMexClientManager.getInstance().getDeviceAddress(nextUpgradeDevice.get().getSnCode());
                // A device with no known address gets status 3, the same value a failed upload
                // gets, and is skipped; otherwise it gets 1 while its upload runs.
                int upgradeCurrentStatus = (deviceAddress == null || deviceAddress.isEmpty()) ? 3 : 1;
                // UpgradeStatusUpdater receives the chosen device and status and is run over the
                // whole list before the adapter is refreshed.
                devices.forEach(new UpgradeStatusUpdater(nextUpgradeDevice, upgradeCurrentStatus));
                deviceAdapter.notifyDataSetChanged();

                // 这里没有找到地址，所以跳过，进行下一个
                if (upgradeCurrentStatus == 3) {
                    // Moves on at once without FTP; each skipped device adds one level of
                    // recursion.
                    upgradeNextDevice();
                }else {
                    // 开始上传文件
                    Logger2.d("SelteMexUpgradeDeviceActivity", nextUpgradeDevice.get().getSnCode() + "  开始准备上传");

                    // The upload runs inside subscribe on an io thread; the Observable emits
                    // nothing, so progress reaches the UI only through the callback below.
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            FtpClientManager ftpClientManager = FtpClientManager.getInstance();
                            // Connects to the device's own address on port 2425, then stores the
                            // file remotely under the name upgradeFile.
                            ftpClientManager.setConnectionInfo(deviceAddress, 2425, "admin", "admin");
                            ftpClientManager.connect();
                            ftpClientManager.uploadFile(file, "upgradeFile", new FtpProgressCallback() {
                                @Override
                                public void onProgress(String progressType, long curPercentage, long extra) {

                                    StringBuilder builder = new StringBuilder();
                                    ViewHelper.appendAll(builder, ftpClientManager.host, ";currentStep=", progressType, ";percentage=");
                                    Logger2.d("SelteMexUpgradeDeviceActivity", builder.append(curPercentage).toString());
                                    // Status stays 1 (uploading) for loading and any unlisted
                                    // progress type; both success types give 2 and both failure
                                    // types give 3.
                                    int status = 1;
                                    switch (progressType) {

                                        case "FTP_CONNECT_FAIL":
                                            Logger2.d("SelteMexUpgradeDeviceActivity", ftpClientManager.host + "  上传失败");
                                            status = 3;
                                            break;
                                        case "FTP_DISCONNECT_SUCCESS":
                                        case "FTP_UPLOAD_SUCCESS":
                                            Logger2.d("SelteMexUpgradeDeviceActivity", ftpClientManager.host + "  上传成功");
                                            status = 2;
                                            break;
                                        case "FTP_UPLOAD_FAIL":
                                            Logger2.d("SelteMexUpgradeDeviceActivity", ftpClientManager.host + "  上传失败");
                                            status = 3;
                                            break;
                                        case "FTP_UPLOAD_LOADING":
                                            ViewHelper.appendAndLog(new StringBuilder().append(ftpClientManager.host).append("  上传中").append(curPercentage), "%", "SelteMexUpgradeDeviceActivity");
                                            break;
                                    }

                                    // The device is found again by matching the FTP manager
                                    // against the client manager's address map through
                                    // MatchKeyConsumer, not through nextUpgradeDevice; if no SN
                                    // matches, no device is updated, but the refresh and chaining
                                    // below still run.
                                    AtomicReference<String> curSN = new AtomicReference<>("");
                                    SelteMexClientManager.getInstance().deviceAddresses.forEach(new MatchKeyConsumer(ftpClientManager, curSN));
                                    ViewHelper.appendAndLog(new StringBuilder().append(ftpClientManager.host).append(";sn="), curSN.get(), "SelteMexUpgradeDeviceActivity");
                                    for (DeviceDb device : devices) {
                                        if (device.getSnCode().equals(curSN.get())) {
                                            device.upgradeStatus = status;
                                            // The long percentage is cast to int for the adapter's
                                            // progress field.
                                            device.upgradeProgress = (int) curPercentage;
                                            break;
                                        }
                                    }

                                    int finalStatus = status;
                                    // Posted to the main thread so that the adapter refresh and
                                    // the next upgradeNextDevice call run there, whatever thread
                                    // the callback arrives on; only statuses 2 and 3 start the
                                    // next device, so uploads run one at a time.
                                    BaseApplication.mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            deviceAdapter.notifyDataSetChanged();
                                            // 上传成功或失败
                                            if (finalStatus == 2 || finalStatus == 3) {
                                                // 只有在当前设备已经ftp连接失败或上传成功了，才进行下一个设备上传
                                                upgradeNextDevice();
                                            }
                                        }
                                    });

                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // progress is handled by the upload callback
                        }
                    });

                }
            }catch(Exception ex) {
                // An exception in the address lookup or in setting up the upload is only printed,
                // and no further device is started from this call.
                ex.printStackTrace();
            }
        }else {
            BaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reached when the finder returns no device: the button gets its idle label
                    // back and can start a new run.
                    sendButton.setText(CommonUtils.getString2(R.string.seltemex_device_now_upgrade));
                    sendButton.setEnabled(true);
                    Logger2.d("SelteMexUpgradeDeviceActivity", "没有设备了.");
                }
            });
        }
    }
}
