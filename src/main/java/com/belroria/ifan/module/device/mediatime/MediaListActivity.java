/*
 * Shows the media of one device with a checkbox on each row and returns the items the user
 * checked. initData reads the start extras and picks an endpoint from the media type. It then
 * posts a first-page request whose result goes through MediaListHolder and MediaListCallback. The
 * select-all checkbox and the tip text beside it both copy one checked state onto every row. The
 * confirm button opens an alert, and choosing its only button posts the checked items as
 * MessageEvent 241 and closes the activity.
 */
package com.belroria.ifan.module.device.mediatime;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.log.Logger2;
import app.base.BaseViewPresenter;
import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.device.mediatime.MediaListCallback;
import app.device.mediatime.MediaListItemClickListener;
import app.device.mediatime.MediaListHolder;
import app.device.mediatime.MediaListPresenter;
import app.device.mediatime.MediaListResultHandler;
import app.http.request.HttpRequest2;
import message.MessageEvent;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import org.greenrobot.eventbus.EventBus;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceMediaListRequestBean;
import com.belroria.ifan.module.bean.MediaInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MediaListActivity extends BaseView {
    /**
     * An empty list that is handed to the adapter in initData before the request returns.
     */
    public List<MediaInfoBean> mediaList = null;
    /**
     * Rebuilt on each confirm from the checked rows and posted with event 241. The same list
     * object is cleared if confirm runs again.
     */
    public List<MediaInfoBean> checkedMedia = null;
    /**
     * A copy of the adapter's rows taken when the user confirms. It is scanned to find the checked
     * items.
     */
    public List<MediaInfoBean> selectedMedia;
    /**
     * Defaults to 1, then is overwritten with mediaTimeDivRequest.getType(). The switch in
     * initData uses it to choose the list endpoint.
     */
    public int mediaType = 1;
    public RecyclerView recyclerView;
    public CheckBox selectAllCheckBox;
    public TextView choiceTipView;
    public TextView deleteView;
    private static final int INITIAL_VALUE = 0;
    public FspAlertView alertView;
    
    public MediaListAdapter adapter;
    public MediaTimeDivRequestBean mediaTimeDivRequest;
    public DeviceMediaListRequestBean deviceMediaListRequest;
    public List<MediaInfoBean> inputMedia ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_operate;
    }

    @Override
    public Object getContract() {
        return new MediaListResultHandler(this);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        BaseViewPresenter baseViewPresenter = new MediaListPresenter();
        baseViewPresenter.bindView(this);
        return baseViewPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are read as Serializable. mediaTimeDivRequest is used right away for its
        // type and device id, so the second extra must be present.
        inputMedia = (List<MediaInfoBean>)getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        mediaTimeDivRequest = (MediaTimeDivRequestBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM_TWO");
        mediaType = mediaTimeDivRequest.getType();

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
        setToolbalTitle(CommonUtils.getString2(R.string.device_media_oprate_title),INITIAL_VALUE);

        adapter = new MediaListAdapter();
        adapter.openLoadAnimation(3);
        // Uses recyclerView's parent, so initView must have assigned recyclerView before this
        // runs.
        adapter.setEmptyView(R.layout.layout_no_device,(ViewGroup) recyclerView.getParent());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaListItemClickListener(this));

        mediaList = new ArrayList<>();
        adapter.setNewData(mediaList);

        // The list is still empty here, so this unchecks the select-all box.
        updateSelectAllState(mediaList);

        // Copies the checkbox's new state onto every item in adapter.mData and redraws.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.d(TAG,"ckb_meida_item_choice:"+selectAllCheckBox.isChecked());
                for(int i = 0;i<adapter.mData.size();i++){
                    ((MediaInfoBean) adapter.mData.get(i)).setChecked(selectAllCheckBox.isChecked());
                }
                adapter.notifyDataSetChanged();
            }
        });

        choiceTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the checkbox in code does not fire its OnClickListener. That is why the
                // loop that copies the state onto every row is repeated here after the toggle.
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());

                Logger2.d(TAG,"ckb_meida_item_choice:"+selectAllCheckBox.isChecked());
                for(int i = 0;i<adapter.mData.size();i++){
                    ((MediaInfoBean) adapter.mData.get(i)).setChecked(selectAllCheckBox.isChecked());
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Asks for page 1 with up to 200 items, an empty search, the device from the start
        // request, and the user id stored in shared preferences (0 if none is stored).
        deviceMediaListRequest = new DeviceMediaListRequestBean();
        deviceMediaListRequest.setPage(1);
        deviceMediaListRequest.setSearch("");
        deviceMediaListRequest.setSize(200);
        deviceMediaListRequest.setDeviceId(mediaTimeDivRequest.getDeviceId());
        deviceMediaListRequest.setUserId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID",0L));
        // getPresenter builds a new MediaListPresenter each time it is called. The holder and the
        // dialog factory share the presenter that is made here.
        MediaListHolder loader = new MediaListHolder((MediaListPresenter) getPresenter());
        if (deviceMediaListRequest != null) {
            // Each media type has its own list endpoint
            String url = null;
            // Types 1 and 4 use the device media path, 2 and 7 the splice path, and 3, 5 and 8 the
            // cluster path. For example, type 5 goes to the cluster path. Any other type, such as
            // 6, leaves url null when HttpRequest2 is built.
            switch (mediaType) {
                case 1:
                case 4:
                    url = "/fan-api/api/device/media";
                    break;
                case 2:
                case 7:
                    url = "/fan-api/api/device/splice/media";
                    break;
                case 3:
                case 5:
                case 8:
                    url = "/fan-api/api/device/cluster/media";
                    break;
                default:
                    break;
            }
            HttpRequest2 httpRequest = new HttpRequest2(url);
            // The request is sent as a JSON body made by Gson from the request bean.
            httpRequest.body = GsonUtils.toJson(deviceMediaListRequest);
            ActivityDialogFactory requestCallback = new ActivityDialogFactory(loader.presenter);
            httpRequest.execute(new MediaListCallback(loader, requestCallback, true, true));
        }
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //选择框
        selectAllCheckBox = (CheckBox) findViewById(R.id.ckb_meida_item_choice);
        choiceTipView = (TextView) findViewById(R.id.tv_detail_media_choice_tip);
        deleteView = (TextView)findViewById(R.id.tv_detail_media_delete);
        LinearLayout llytBottom = (LinearLayout)findViewById(R.id.llyt_bottom);
        // The bottom action text gets the generic "sure" label.
        deleteView.setText(CommonUtils.getString2(R.string.sure_text));
    }

    /**
     * Checks the select-all box only when the list is non-empty and every item is checked. For
     * example, [checked, unchecked] first sets true and then false. The loop does not stop early,
     * but once false it stays false. A null or empty list unchecks it.
     */
    public final void updateSelectAllState(List<MediaInfoBean> mediaBeans) {
        if(mediaBeans == null || mediaBeans.isEmpty()){
            selectAllCheckBox.setChecked(false);
            return;
        }

        selectAllCheckBox.setChecked(true);
        for(MediaInfoBean bean :mediaBeans){
            if(!bean.isChecked()){
                selectAllCheckBox.setChecked(false);
            }
        }
    }

    @Override
    public void initEvent() {
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any earlier alert is dismissed and dropped first, so each click builds a fresh
                // dialog and the null check below always passes.
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }
                if (alertView == null) {
                    alertView = new FspAlertView(CommonUtils.getString2(R.string.device_list_sure_choice_tip), null
                            , CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)},
                            null, MediaListActivity.this, FspAlertView.Style.Alert, new ItemCallback() {
                        @Override
                        public void onItemAction(Object o, int position) {
                            // The button array has one entry, "sure", so position 0 is the confirm
                            // action. The "no" text is passed separately as the cancel label.
                            if (position==0) {
                                if (selectedMedia == null) {
                                    selectedMedia = new ArrayList<>();
                                }
                                selectedMedia.clear();
                                if (checkedMedia == null) {
                                    checkedMedia = new ArrayList<>();
                                }
                                checkedMedia.clear();

                                List<Long> tempMediaIds = new ArrayList<>();
                                // Copies all adapter rows, then keeps the checked ones in adapter
                                // order. For example, rows A(checked), B, C(checked) give [A, C].
                                selectedMedia.addAll(adapter.mData);
                                for (int i = 0;i< selectedMedia.size();i++){
                                    if(selectedMedia.get(i).isChecked()){
                                        checkedMedia.add(selectedMedia.get(i));
                                        tempMediaIds.add(selectedMedia.get(i).getId());
                                    }
                                }

                                // Subscribers receive this activity's checkedMedia list itself.
                                // The activity finishes right after posting it.
                                EventBus.getDefault().post(new MessageEvent<>(241,checkedMedia));
                                finish();

                            }
                        }
                    });
                    // The dialog can be closed without choosing, which leaves the checked state as
                    // it is.
                    alertView.setCancelable(true);
                }
                alertView.show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation (0). The closing screen uses the exitalpha animation.
        overridePendingTransition(0,R.anim.exitalpha);
    }
}
