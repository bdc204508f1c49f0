/*
 * Lets the user tick media files of a device and delete them from it over FTP. The file list
 * arrives as an Intent extra along with either a DeviceDb or a LanClusterDeviceDb. initData copies
 * the list into mediaFiles, which the adapter shows; the checked flags on each PlayFileInfoDb
 * drive the select-all box and the delete button through refreshCheckState and the two select-all
 * listeners. Confirming a delete starts one FTP DELE per checked file on the IO scheduler and,
 * without waiting for them, removes those files from mediaFiles and redisplays the list. initView
 * must run before initData and initEvent, which both use the views it looks up.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.device.status.SelteMexClientManager;
import app.ui.fanwalls.listeners.LocalDeviceItemClickListener;
import ftp.client.SelteMexFtpManager;
import app.seltemex.alert.ItemCallback;
import app.log.Logger2;
import app.util.FtpReplyChecker;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneMeidiaOperaAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPCmd;

/**
 * 媒体文件编辑
 */
public class SelteMexLocalDeviceMediaEditActivity extends  BaseView {

    public static final int defaultCode = 0;
    /**
     * Stays null until initData receives a non-empty list; the select-all listeners and the delete
     * confirmation all work on this list.
     */
    public List<PlayFileInfoDb> mediaFiles = null;
    public StandAloneMeidiaOperaAdapter adapter;
    public RecyclerView recyclerView;
    public TextView deleteView;
    public CheckBox selectAllCheckBox;
    public TextView choiceTipView;

    /**
     * Set when the screen is opened for a single device; it is checked before lanClusterDeviceDb
     * when choosing the FTP host and directory, so it wins if both are set.
     */
    public DeviceDb deviceDb;
    public LanClusterDeviceDb lanClusterDeviceDb; // 集群
    /**
     * Snapshot of mediaFiles taken at each delete confirmation; each background deletion takes
     * its file name from it by index before it is scheduled.
     */
    public List<PlayFileInfoDb> selectedFiles;

    /**
     * Current confirm dialog; every delete click replaces it with a newly built one.
     */
    public FspAlertView alertView;
    /**
     * Files that were ticked at the last delete confirmation, rebuilt each time; they decide which
     * entries leave mediaFiles.
     */
    public List<PlayFileInfoDb> checkedFiles = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_operate;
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
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectAllCheckBox = (CheckBox) findViewById(R.id.ckb_meida_item_choice);
        choiceTipView = (TextView) findViewById(R.id.tv_detail_media_choice_tip);
        deleteView = (TextView) findViewById(R.id.tv_detail_media_delete);
        LinearLayout llyt_bottom = (LinearLayout) findViewById(R.id.llyt_bottom);
    }



    /**
     * Enables delete if at least one file is ticked, and leaves select-all checked only if every
     * file is ticked. Example: three files with one ticked give select-all unchecked and delete
     * enabled. An empty list gives select-all checked and delete disabled.
     */
    public final void refreshCheckState(List<PlayFileInfoDb> viewHolder) {
        deleteView.setEnabled(false);
        selectAllCheckBox.setChecked(true); //默认全选
        for (PlayFileInfoDb info : viewHolder){
            if (!info.isChecked()){
                selectAllCheckBox.setChecked(false);
            }

            if (info.isChecked()) {
                deleteView.setEnabled(true);
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The extras hold the single device, the cluster device and the file list; either device
        // extra may be absent.
        deviceDb = (DeviceDb) getIntent().getSerializableExtra("ACTIVITY_START_PARAM_TWO");
        lanClusterDeviceDb = (LanClusterDeviceDb) getIntent().getSerializableExtra("ACTIVITY_START_PARAM_THREE");
        List<PlayFileInfoDb> temp = (List<PlayFileInfoDb>) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.device_media_oprate_title), 0);

        adapter = new StandAloneMeidiaOperaAdapter();
        adapter.openLoadAnimation(3);

        adapter.setEmptyView(R.layout.layout_no_device,(ViewGroup)recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LocalDeviceItemClickListener(this));

        // An absent or empty list leaves mediaFiles null and sets no data on the adapter.
        if (temp != null && temp.size() >= 1) {
            if (mediaFiles == null) {
                mediaFiles = new ArrayList<>();
            }
            mediaFiles.addAll(temp);
            adapter.setNewData(mediaFiles);

            refreshCheckState(mediaFiles);
        }
        // The click has already toggled the box, so its new state is copied to every file and to
        // the delete button.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mediaFiles.size(); i ++) {
                    mediaFiles.get(i).setChecked(selectAllCheckBox.isChecked());
                }
                deleteView.setEnabled(selectAllCheckBox.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        choiceTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip text toggles the box itself first, then spreads the new state the same
                // way a direct click on the box does.
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                for (int i = 0; i < mediaFiles.size(); i ++) {
                    mediaFiles.get(i).setChecked(selectAllCheckBox.isChecked());
                }
                deleteView.setEnabled(selectAllCheckBox.isChecked());
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initEvent() {

        //删除
        deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any dialog from an earlier click is dismissed and dropped, so each click builds
                // and shows a fresh confirmation.
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }

                if (alertView == null) {

                    alertView = new FspAlertView(CommonUtils.getString2(R.string.media_oprate_del_or_no), null, CommonUtils.getString2(R.string.cancle),
                            new String[]{CommonUtils.getString2(R.string.delete)}, null, SelteMexLocalDeviceMediaEditActivity.this, FspAlertView.Style.Alert, new ItemCallback() {
                        @Override
                        public void onItemAction(Object alert, int position) {

                            // Position 0 is the only entry in the button array, the Delete button.
                            if (position == 0) {
                                //删除列表依次处理
                                if (selectedFiles == null) {
                                    selectedFiles = new ArrayList<>();
                                }
                                selectedFiles.clear();

                                if (checkedFiles == null) {
                                    checkedFiles = new ArrayList<>();
                                }
                                checkedFiles.clear();

                                // Snapshot of the current list; the loop below indexes into this
                                // copy rather than into mediaFiles.
                                selectedFiles.addAll(mediaFiles);

                                for (int i = 0; i < selectedFiles.size(); i ++){
                                    if (selectedFiles.get(i).isChecked()) {
                                        checkedFiles.add(selectedFiles.get(i));
                                        final int fileIndex = i;
                                        // The name is read here on the UI thread, so the
                                        // background task uses only this string and does not read
                                        // the lists that change right after scheduling.
                                        final String filename = selectedFiles.get(fileIndex).getFileName();
                                        Observable.create(new ObservableOnSubscribe<Integer>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<Integer> emitter) {
                                                    String remotePath;
                                                    String snCode = "";
                                                    // The FTP host comes from the device serial; the
                                                    // working directory is "videowall" for a single
                                                    // device and "lan_cluster" for a cluster. Neither
                                                    // device gives an empty serial and an empty
                                                    // directory.
                                                    if (deviceDb != null) {
                                                        snCode = deviceDb.getSnCode();
                                                        remotePath = "videowall";
                                                    } else if (lanClusterDeviceDb != null) {
                                                        snCode = lanClusterDeviceDb.getSnCode();
                                                        remotePath = "lan_cluster";
                                                    } else {
                                                        remotePath = "";
                                                    }
                                                    String host = SelteMexClientManager.getInstance().getDeviceAddress(snCode);
                                                    SelteMexFtpManager ftpManager = new SelteMexFtpManager();

                                                    // Connect, change directory and DELE share one try.
                                                    // An IOException at any step skips the rest and is
                                                    // printed, and the finally block still disconnects.
                                                    // The DELE result is only logged and never reaches
                                                    // the UI.
                                                    try {
                                                        ftpManager.connect(host);
                                                        Logger2.d("SelteMexFtpClientManager", "host=" + host
                                                                + " remotePath=" + remotePath + " filename=" + filename);
                                                        ftpManager.ftpClient.changeWorkingDirectory(remotePath);
                                                        Logger2.d("SelteMexFtpClientManager",
                                                                "deleteFile=" + FtpReplyChecker.isSuccessReply(
                                                                        ftpManager.ftpClient.sendCommand(FTPCmd.DELE.name(), filename)));
                                                    } catch (IOException ioe) {
                                                        ioe.printStackTrace();
                                                    } finally {
                                                        try {
                                                            ftpManager.disconnect();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                            }
                                        })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(Schedulers.io())
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer integer) throws Exception {
                                                    }
                                                });
                                    }
                                }

                                // Removal matches by file name, so every entry sharing a ticked
                                // file's name goes, even if unticked. Example: a (ticked), b, a
                                // (unticked) leaves only b.
                                for (PlayFileInfoDb info : checkedFiles) {
                                    for (PlayFileInfoDb selectInfo : selectedFiles) {
                                        if (selectInfo.getFileName().equals(info.getFileName())) {
                                            mediaFiles.remove(selectInfo);
                                        }
                                    }
                                }
                                // The list refreshes at once, before the FTP deletions have
                                // necessarily finished, so a file whose deletion fails still
                                // disappears here.
                                adapter.setNewData(mediaFiles);


                            }
                        }
                    });
                    alertView.setCancelable(true);
                }
                alertView.show();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() to use no enter animation and the exitalpha exit animation
        // for the closing transition.
        overridePendingTransition(0, R.anim.exitalpha);
    }

}
