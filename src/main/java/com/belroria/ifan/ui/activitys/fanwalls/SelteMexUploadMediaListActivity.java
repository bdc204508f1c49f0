/*
 * Lists every media upload held by MediaUploadManager, not only those of the wall whose fanId
 * opened it, and keeps the list current from EventBus events. The adapter is created in initEvent
 * and filled in initData. Events 257 and 259 redraw the list, 265 reloads it and 266 opens a
 * single alert.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.device.status.MediaUploadManager;
import app.seltemex.alert.ItemCallback;
import message.MessageEvent;

import com.belroria.ifan.adapters.fanwalls.SelteMexLocalMediaUpgradeAdapter;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SelteMexUploadMediaListActivity extends BaseView {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recycler;
    public String fanId = "";
    public SelteMexLocalMediaUpgradeAdapter adapter;
    /**
     * The wall's devices, loaded in initData.
     */
    public List<DeviceDb> deviceList;
    /**
     * The alert from event 266, or null when none is showing.
     */
    public FspAlertView alertView;

    public SelteMexUploadMediaListActivity() {
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seltemex_upload_media_list;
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
    public void initData(Bundle savedInstanceState) {
        // Here the wall id comes under the key ACTIVITY_START_PARAM, not under the second key used
        // by the upload activity.
        fanId = getIntent().getStringExtra("ACTIVITY_START_PARAM");
        CommonUtils.findBoxRatio(fanId);
        deviceList = CommonUtils.findDevices(fanId);

        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setToolbalTitle(CommonUtils.getString2(R.string.seltemex_upload_list), -1);
        setOnClickToolbalBack(v -> {
            finish();
        });

        // Shows the manager's whole list; the adapter is built in initEvent, which must already
        // have run.
        adapter.setNewData(MediaUploadManager.getInstance().mediaList);
    }

    @Override
    public void initView() {
        recycler = findViewById(R.id.recycler);
    }

    @Override
    public void initEvent() {
        adapter = new SelteMexLocalMediaUpgradeAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recycler.getParent());
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stays registered while paused and is unregistered only in onDestroy; the check avoids a
        // second register, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent message) {
        if (message == null) return;
        Log.i(TAG, "message.getEventType()=" + message.eventType);

        switch (message.eventType) {
            case 257:
            case 259:
                adapter.notifyDataSetChanged();
                break;

            case 265:
                // Unlike the upload screen, there is no fanId filter: the manager's full list is
                // shown again.
                adapter.setNewData(MediaUploadManager.getInstance().mediaList);
                break;

            case 266:
                // One alert at a time: later 266 events are ignored until its buttons close it.
                if (alertView == null) {
                    FspAlertView mFspAlertView = new FspAlertView(CommonUtils.getString2(R.string.seltemex_upload_tip), null, CommonUtils.getString2(R.string.cancle),
                            new String[]{CommonUtils.getString2(R.string.sure_text)}, null, this, FspAlertView.Style.Alert, new ItemCallback() {
                        @Override
                        public void onItemAction(Object o, int i) {
                            // Index 0 dismisses the view itself; every callback clears the field
                            // so the next 266 can show a new alert.
                            if (i == 0) {
                                alertView.dismiss();
                            }
                            alertView = null;
                        }
                    });
                    mFspAlertView.setCancelable(true);
                    alertView = mFspAlertView;

                    mFspAlertView.show();
                }
                break;
        }
    }
}
