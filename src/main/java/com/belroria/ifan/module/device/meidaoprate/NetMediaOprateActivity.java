/*
 * Lets the user check, drag-reorder and delete media items of a device, starting from a list
 * passed in the start intent. initView finds the widgets that initData then wires: the draggable
 * adapter, the two select-all toggles and the initial list copied into mediaList. Each item's
 * checked flag lives on its MediaInfoBean, so the adapter, the select-all handlers,
 * updateSelection and the delete handler all read the same objects. A confirmed delete posts the
 * checked ids as JSON to an endpoint chosen by deviceType.
 */
package com.belroria.ifan.module.device.meidaoprate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ViewHelper;
import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import device.netmedia.operate.ActivityHolder;
import device.netmedia.operate.CheckItemClickListener;
import device.netmedia.operate.DeleteMediaCallback;
import device.netmedia.operate.MediaDragListener;
import device.netmedia.operate.NetMediaOpratePresenter;
import device.netmedia.operate.SortMediaModel;
import app.log.Logger2;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.upload.UploadDelMediaBean;
import com.belroria.library.common.baseadapter.callback.ItemDragAndSwipeCallback;

import java.util.ArrayList;
import java.util.List;

public class NetMediaOprateActivity extends BaseView<NetMediaOpratePresenter, Object> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created only in initData, and only when the intent brings at least one item, so it stays
     * null otherwise.
     */
    public List<MediaInfoBean> mediaList = null;

    public CheckBox selectAllCheckBox;

    public TextView choiceTipView;
    public TextView deleteView;

    public RecyclerView recyclerView;
    public NetMeidiaOperaAdapter adapter;
    /**
     * Start and end positions of a drag, with -1 meaning not set; dragMediaId stays 0 until set.
     */
    public int fromPosition = -1;
    public long dragMediaId = 0;
    public int toPosition = -1;
    public List<String> mediaPaths;
    public int deviceType = 1;
    /**
     * Scratch lists rebuilt on each confirmed delete: mediaCopy snapshots mediaList and
     * selectedMedia gathers its checked items.
     */
    public List<MediaInfoBean> mediaCopy;
    public List<MediaInfoBean> selectedMedia = null;
    public long extraId = 0;



    public FspAlertView alertView;

    /**
     * Builds and binds a new presenter on each call; the delete handler calls this too, so its
     * model gets a fresh instance.
     */
    @Override
    public NetMediaOpratePresenter getPresenter() {
        NetMediaOpratePresenter presenter = new NetMediaOpratePresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Object getContract() {
        return new ActivityHolder(this);
    }

    @Override
    public void initData(Bundle mBundle) {
        // The list, device type (default 2) and extra id come from intent extras; the cast is
        // unchecked, so the first extra must hold MediaInfoBean items.
        List<MediaInfoBean> infoBeans = (List<MediaInfoBean>) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        deviceType = getIntent().getIntExtra("ACTIVITY_START_PARAM_TWO", 2);
        extraId = getIntent().getLongExtra("ACTIVITY_START_PARAM_THREE", 0);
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
        setToolbalTitle(CommonUtils.getString2(R.string.device_media_oprate_title),
                0);
        MediaDragListener listener = new MediaDragListener(this);
        adapter = new NetMeidiaOperaAdapter();
        // The touch helper attaches to recyclerView, which initView has to have found before this
        // runs.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // 开启拖拽
        adapter.enableDragItem(itemTouchHelper, R.id.iv_media_item_set, true);
        adapter.setOnItemDragListener(listener);
        adapter.openLoadAnimation(3);
        // The empty view goes into the RecyclerView's parent and shows while the adapter holds no
        // items.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CheckItemClickListener(this));
        // After loading, updateSelection syncs the select-all box and delete button with flags
        // already set on the incoming beans.
        if (infoBeans != null && infoBeans.size() >= 1) {
            if (mediaList == null) {
                mediaList = new ArrayList<>();
            }
            mediaList.addAll(infoBeans);
            adapter.setNewData(mediaList);
            updateSelection(mediaList);
        }


        // Copies the box's new state onto every item, and enables delete exactly when the box ends
        // up checked.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.d(TAG, "ckb_meida_item_choice:" + selectAllCheckBox.isChecked());

                for (int i = 0; i < mediaList.size(); i++) {
                    mediaList.get(i).setChecked(selectAllCheckBox.isChecked());
                }
                deleteView.setEnabled(selectAllCheckBox.isChecked());
                adapter.notifyDataSetChanged();

            }
        });

        choiceTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tip text flips the box in code and then does the same work as a
                // direct box click.
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                Logger2.d(TAG, "ckb_meida_item_choice:" + selectAllCheckBox.isChecked());

                for (int i = 0; i < mediaList.size(); i++) {
                    mediaList.get(i).setChecked(selectAllCheckBox.isChecked());
                }
                deleteView.setEnabled(selectAllCheckBox.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initEvent() {

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any earlier alert is dismissed and dropped, so each tap builds a fresh dialog
                // and the null check below then holds.
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }
                if (alertView == null) {
                    alertView = new FspAlertView(CommonUtils.getString2(R.string.media_oprate_del_or_no), null, CommonUtils.getString2(R.string.cancle), new String[]{CommonUtils.getString2(R.string.delete)}, null, NetMediaOprateActivity.this, FspAlertView.Style.Alert, new ItemCallback() {
                        @Override
                        public void onItemAction(Object o, int position) {
                            // Position 0 is the single action button, Delete; cancelling sends
                            // nothing.
                            if (position == 0) {
                                if (mediaCopy == null) {
                                    mediaCopy = new ArrayList<>();
                                }
                                mediaCopy.clear();

                                if (selectedMedia == null) {
                                    selectedMedia = new ArrayList<>();
                                }
                                selectedMedia.clear();

                                ArrayList<Long> contentID = new ArrayList<>();
                                // Walks a snapshot of mediaList; for example, items with ids 5, 7
                                // and 9 where 7 and 9 are checked give two entries in
                                // selectedMedia and contentID [7, 9].
                                mediaCopy.addAll(mediaList);
                                for (int i = 0; i < mediaCopy.size(); i++) {
                                    if (mediaCopy.get(i).isChecked()) {
                                        selectedMedia.add(mediaCopy.get(i));
                                        contentID.add(mediaCopy.get(i).getId());
                                    }
                                }

                                // No request is made when no item is checked.
                                if (selectedMedia.size() > 0) {
                                    SortMediaModel contract = new SortMediaModel(getPresenter());
                                    // The device id is read from the first checked item alone, so
                                    // the checked items are treated as belonging to one device.
                                    long deviceId = selectedMedia.get(0).getDeviceId();
                                    int deviceType = NetMediaOprateActivity.this.deviceType;
                                    String deleteUrl = null;
                                    // Types 2, 3 and 4 select the plain, splice and cluster delete
                                    // endpoints.
                                    switch (deviceType) {

                                        case 2:
                                            deleteUrl = "/fan-api/api/device/media/del";
                                            break;
                                        case 3:
                                            deleteUrl = "/fan-api/api/device/splice/media/del";
                                            break;
                                        case 4:
                                            deleteUrl = "/fan-api/api/device/cluster/media/del";
                                            break;

                                    }

                                    UploadDelMediaBean delMediaBean = new UploadDelMediaBean();
                                    delMediaBean.setId(deviceId);
                                    delMediaBean.setMediaIds(contentID);


                                    HttpRequest2 request = new HttpRequest2(deleteUrl);
                                    // The body is the bean serialized by Gson, carrying the device
                                    // id and the list of media ids.
                                    request.body = GsonUtils.toJson(delMediaBean);
                                    ActivityDialogFactory action = new ActivityDialogFactory(contract.presenter);
                                    request.execute(new DeleteMediaCallback(contract, action, true, true));
                                }
                            }
                        }
                    });
                    alertView.setCancelable(true);
                }
                alertView.show();
            }
        });
    }

    /**
     * Select-all stays checked only if every item is checked, and delete is enabled once any item
     * is checked; for example, flags [true, false] give an unchecked box and an enabled delete. An
     * empty list leaves the box checked and delete disabled.
     */
    public final void updateSelection(List<MediaInfoBean> list) {
        deleteView.setEnabled(false);
        selectAllCheckBox.setChecked(true);
        for (MediaInfoBean media : list) {
            if (!media.isChecked()) {
                selectAllCheckBox.setChecked(false);
            }
            if (media.isChecked()) {
                deleteView.setEnabled(true);
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        // No enter animation is used; the closing screen plays exitalpha.
        overridePendingTransition(0, R.anim.exitalpha);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_operate;
    }

    @Override
    public void initView() {

        // initData installs listeners and the adapter on these views, so they must be looked up
        // first.
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.selectAllCheckBox = ((CheckBox) this.findViewById(R.id.ckb_meida_item_choice));
        this.choiceTipView = ((TextView) this.findViewById(R.id.tv_detail_media_choice_tip));
        this.deleteView = ((TextView) this.findViewById(R.id.tv_detail_media_delete));
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.llyt_bottom);

    }
}
