/*
 * Runs the screen that sends a firmware or system update file to the device. The device info
 * arrives in the start intent, and its type picks the title, the allowed file endings and the name
 * rule: type 1 wants a name ending in "top.bin", and other types go through inspection(), which
 * compares version digits in the name with the device version. The last chosen path is kept in
 * shared preferences and restored on the next visit. Sending runs on an io thread: it connects the
 * FTP client, then uploads to "/upgradeFile", and reports progress through UploadProgressListener.
 * While uploading is set, back and the toolbar back open a give-up dialog instead of closing.
 */
package com.belroria.ifan.module.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.helper.ViewHelper;
import ftp.client.FtpClientManager;
import app.base.BaseViewPresenter;
import app.ui.device.setup.UploadProgressListener;
import app.ui.device.setup.FinishOnResultObserver;
import app.ui.device.setup.UploadDisconnectSubscriber;
import app.config.HostConfig;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.util.CommonUtils;
import app.log.Logger2;
import filepick.LFilePickerBuilder;
import app.seltemex.alert.ItemCallback;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * description：设备系统更新
 */
public class SystemUpgradeActivity extends BaseView implements View.OnClickListener {

    /**
     * Index compared with the picked dialog button and with the first entry of the picker result
     * list.
     */
    public static final int zero = 0x0;

    /**
     * Read from the start intent in initData; onClick and inspection read its type and version, so
     * they expect it to be set.
     */
    public DeviceInfoBean deviceInfo = null;



    public TextView tvUploadingTip;
    public SeekBar seekBarUpload;
    public TextView tvToUpgrade;
    public TextView tvToUpgradeSend;
    public TextView tvTip;


    // 设备上传到服务器 管理 对象
    public FtpClientManager client = null;
    /**
     * Only one give-up dialog is kept; onKeyDown checks it to close an open dialog before anything
     * else.
     */
    public FspAlertView alertView;
    /**
     * Holds the chosen update file path; restored from preferences as "" when none was saved,
     * which the send button treats as no choice.
     */
    public String filePath = null;
    /**
     * Read by the send button to refuse a second send while the value is strictly between 0 and
     * 100; this class only sets it to 0, and the fields are public, so the listener classes given
     * this activity can reach them.
     */
    public long uploadProgress = 0;
    /**
     * When true, back and toolbar back ask before leaving; this class never sets it itself.
     */
    public boolean uploading = false;
    /**
     * Keeps the subscription to the upload chain started by the send button.
     */
    public Disposable disposable = null;
    public StringBuffer buffer = null;


    /**
     * 连接升级服务器
     */
    public final void connectUploadServer() {
        // A connect or open failure is only printed here, so the caller's uploadFile call still
        // runs and any error it raises lands in the caller's catch.
        try {
            // The client is taken from FtpClientManager.getInstance() on first use and then
            // reused; a later call reconnects only if isConnected() is false.
            if (null == client) {
                client = FtpClientManager.getInstance();
                String deviceIp = HostConfig
                        .getHost(BaseApplication.getInstance());
                // Host comes from HostConfig for the application; the port and login are fixed.
                client.connect(deviceIp, 2425, "admin", "admin");
                client.open();
            } else {
                if (!client.isConnected()) {
                    String deviceIp = HostConfig
                            .getHost(BaseApplication.getInstance());
                    client.connect(deviceIp, 2425, "admin", "admin");
                    client.open();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public final void showGiveUpDialog() {
        // Any dialog already shown is closed and dropped, so each call builds a new one and the
        // null check below always passes.
        if (null != alertView) {
            alertView.dismiss();
            alertView = null;
        }
        if (alertView == null) {
            alertView = new FspAlertView(CommonUtils.getString2(R.string.break_off_upload_sure_give_up), null, CommonUtils.getString2(R.string.cancle),
                    new String[]{CommonUtils.getString2(R.string.give_up)},
                    null, this, FspAlertView.Style.Alert, new ItemCallback() {
                @Override
                public void onItemAction(Object o, int position) {
                    // Only the give-up choice at index zero acts; the cancel button leaves the
                    // upload running.
                    if (position == zero) {
                        // 放弃中断更新
                        Observable.create(new UploadDisconnectSubscriber(SystemUpgradeActivity.this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FinishOnResultObserver(SystemUpgradeActivity.this));
                    }
                }
            });
            alertView.setCancelable(true);
        }
        alertView.show();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without this extra the method returns before the toolbar and tip are set up.
        deviceInfo = (DeviceInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        if (null == deviceInfo) {
            return;
        }
        // 设置公共的 toolbar
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);

        DeviceInfoBean bean = deviceInfo;
        // Type 1 is titled as firmware; every other type is titled as a system update.
        if (bean.getType() == 1) {
            setToolbalTitle(CommonUtils.getString2(R.string.firmware_upgrade), -1);
        } else {
            setToolbalTitle(CommonUtils.getString2(R.string.device_system_update), -1);
        }
        initExtra();
        // Restores the last picked path so the user can send again without picking; the default ""
        // means no file yet.
        filePath = SpUtils.getInstance().prefs.getString("SharedPrefe_SystemUpdate", "");
        ViewHelper.appendAndLog(ViewHelper.newBuilder(";remotePath="), filePath, "SystemUpgradeActivity");
        tvTip.setText(CommonUtils.getFormattedString(R.string.your_choice_file_path, filePath));
    }

    public final void initExtra() {

    }

    @Override
    public void initEvent() {
        tvToUpgrade.setOnClickListener(this);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!uploading) {
                    finish();
                } else {
                    showGiveUpDialog();
                }
            }
        });
        tvToUpgradeSend.setOnClickListener(this);
    }


    @Override
    public void initView() {
        setToolbarByType(1);
        tvUploadingTip = (TextView) findViewById(R.id.tv_uploading_tip);
        seekBarUpload = (SeekBar) findViewById(R.id.seekBar_upload);
        tvToUpgrade = (TextView) findViewById(R.id.tv_to_upgrade);
        tvToUpgradeSend = (TextView) findViewById(R.id.tv_to_upgrade_send);
        tvTip = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        BaseViewPresenter presenter = null;
        return presenter;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stand_alone_upgrade;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // 1000 is the request code given to the file picker in onClick.
                    case 1000:
                        // 文件选择
                        List<String> list = data.getStringArrayListExtra("paths");
                        if (null != list && !list.isEmpty()) {
                            // Only the first path is used, which matches the picker being set to
                            // one file.
                            String path = filePath = list.get(zero);
                            tvTip.setText(CommonUtils.getFormattedString(R.string.your_choice_file_path, path));
                            // Only a non-empty path is saved, so an empty result never replaces
                            // the stored choice.
                            if (!TextUtils.isEmpty(filePath)) {
                                ViewHelper.putString(SpUtils.getInstance().prefs, "SharedPrefe_SystemUpdate", filePath);
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_upgrade:
                String[] fileTypes;
                // Type 1 limits the picker to ".bin"; other types to ".zip" or ".rar".
                if (deviceInfo.getType() == 1) {
                    fileTypes = new String[]{".bin"};
                } else {
                    fileTypes = new String[]{".zip", ".rar"};
                }
                // 文件选择
                LFilePickerBuilder picker = new LFilePickerBuilder();
                picker.activity = this;
                picker.requestCode = 1000;
                picker.multiSelect = false;
                picker.maxCount = 1;
                picker.emptyTip = CommonUtils.getString2(R.string.at_least_one);
                picker.fileTypes = fileTypes;
                picker.start();
                break;

            case R.id.tv_to_upgrade_send:
                // Checks run in order: a path is set, the name fits the device type, and no upload
                // is in progress; the first to fail shows a toast and stops.
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.show(this, CommonUtils.getString2(R.string.choice_path_not_null));
                    return;
                }
                if (deviceInfo.getType() == 1) {
                    // Firmware files only need the "top.bin" ending; the update name check below
                    // is for system update files.
                    if(!filePath.endsWith("top.bin")){
                        ToastUtils.show(this,CommonUtils.getString2(R.string.file_name_must_top_bin));
                        return;
                    }
                }
                //检查文件名称是否匹配
                else if (!inspection(filePath))
                {
                    return;
                }
                // Blocks a new send only while progress is partway; at 0 or 100 a new send may
                // start.
                if (uploadProgress > 0 && uploadProgress < 100) {
                    ToastUtils.show(this, CommonUtils.getString2(R.string.uploading));
                    return;
                }
                // The body emits nothing, so the consumer has nothing to handle; subscribing only
                // starts the upload on an io thread.
                disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                        // The path and file are checked again inside the task, when it runs: a
                        // missing file or a directory stops the upload with a toast.
                        String fPath = filePath;
                        if (TextUtils.isEmpty(fPath)) {
                            ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.choice_path_not_null));
                            return;
                        }
                        File file = new File(fPath);
                        if (!file.exists() || file.isDirectory()) {
                            ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.choice_file_note_exit));
                            return;
                        }
                        Logger2.d("SystemUpgradeActivity", file.getAbsolutePath());
                        try {
                            // Connects first, then sends the file to "/upgradeFile". An exception
                            // is printed and shown as a failed transfer.
                            connectUploadServer();
                            client.uploadFile(file, "/upgradeFile", new UploadProgressListener(SystemUpgradeActivity.this));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A failure reaches the same listener as a normal upload, with
                            // "FTP_UPLOAD_FAIL" and zero values.
                            new UploadProgressListener(SystemUpgradeActivity.this).onProgress("FTP_UPLOAD_FAIL", 0, 0);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 检查所选 update 文件名的格式与版本号
     * @param path 文件名路径
     * @return 文件名符合要求时为 true
     */
    private boolean inspection(String path)
    {
        // Takes a full path, checks the file name part and its two version fields, and shows a
        // toast for each reason it returns false.
        Logger2.d("SystemUpgradeActivity","checkAndUpgrade");
        if (TextUtils.isEmpty(path)){
            return false;
        }
        Logger2.d("SystemUpgradeActivity","checkAndUpgrade.fileName="+path);
        // Rejects only a path with neither a dot nor a slash; a path with either goes on.
        if (!path.contains(".") && !path.contains("/"))
        {
            Logger2.d("SystemUpgradeActivity","not contains . / ");
            ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.system_update_name_form));
            return false;
        }

        //获取文件名
        String  filePath = path.substring(path.lastIndexOf("/")+1);

        if (TextUtils.isEmpty(filePath))
        {
            Logger2.d("SystemUpgradeActivity","filePath is Empty");
            ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.system_update_name_form));

            return false;
        }else{
            Logger2.d("SystemUpgradeActivity","fileName ="+filePath);
            if (!filePath.startsWith("update"))
            {

                Logger2.d("SystemUpgradeActivity","file name not startswith update3");
                ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.system_update_name_form));

                return false;
            }

            if (!filePath.contains("."))
            {
                Logger2.d("SystemUpgradeActivity","!fileName.concheckAndUpgradetains0");
                ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.system_update_name_form));

                return false;
            }
            //去掉后缀名, 末尾两段各 6 位为版本号
            String subStr = filePath.substring(0,filePath.lastIndexOf("."));

            // The two 6-character slices below reach 12 characters back, so a shorter stem could
            // not hold both.
            if (subStr.length() < 16){
                ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.system_update_name_form));
                return false;
            }


            // For the example, twoPos is "100300", the last six characters, and onePos is
            // "100200", the six before them.
            String twoPos = subStr.substring(subStr.length()-6);
            String onePos = subStr.substring(subStr.length()-12,subStr.length()-6);
            Logger2.d("SystemUpgradeActivity","onePos="+onePos+";twoPos="+twoPos+";version="+deviceInfo.getVersion());
            int onePosNumber = 0;
            int twoPosNumber = 0;
            try {
                // Both slices must parse as int; otherwise the "not a number" toast is shown and
                // false is returned.
                onePosNumber = Integer.valueOf(onePos);
                twoPosNumber = Integer.valueOf(twoPos);
            }catch (NumberFormatException e){
                ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.update_file_name_not_number));
                return false;
            }
            // The first number must equal the device's current version, and the second must be
            // greater: 100200 against version 100200 and 100300 passes, while a second number of
            // 100200 or less is rejected.
            if (onePosNumber != deviceInfo.getVersion())
            {
                ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.system_update_version_not_the_same));
                return false;
            }else{
                if (onePosNumber>=twoPosNumber)
                {
                    ToastUtils.show(SystemUpgradeActivity.this, CommonUtils.getString2(R.string.system_update_last_bigger_current));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open dialog first and stops there, so a second press is needed to go
            // further.
            if (null != alertView && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
            // During an upload, back asks before giving up instead of closing the screen.
            if (uploading) {
                // 显示确定放弃的 dialog
                showGiveUpDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
