/*
 * Lets the user check, drag-reorder and delete media items that were passed in the start intent as
 * a serialized list, along with an int mode that defaults to 1. initData copies a non-empty list
 * into mediaList, gives it to the adapter with drag enabled on a handle view, and calls
 * updateCheckState to sync the select-all box and the delete button. The select-all box and its
 * tip text set every item's checked state to match the box. Delete opens a confirmation alert;
 * confirming collects the ids of the checked items and, only in mode 1, sends them as a
 * MediaProto.Media body over CommunicationManager. If the send succeeds, the matching items are
 * removed and the activity finishes, and initData relies on initView having bound the views first.
 */
package com.belroria.ifan.module.point;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewPresenter;
import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;
import app.standalone.MediaCheckClickListener;
import app.standalone.MediaDragListener;
import app.standalone.MediaOperateHolder;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.MediaProto;
import com.belroria.library.common.baseadapter.callback.ItemDragAndSwipeCallback;

import im.websocket.CommunicationManager;

import java.util.ArrayList;
import java.util.List;

public class StandAloneMediaOprateActivity extends BaseView {
    public static final int DEFAULT_CODE = 0;
    public RecyclerView recyclerView;
    public CheckBox allChoiceBox;
    public TextView choiceTipView;
    public TextView deleteView;

    public StandAloneMeidiaOperaAdapter adapter;

    /**
     * Created only when the intent carries a non-empty list. Otherwise it stays null, and the
     * select-all handlers dereference it.
     */
    public List<PlayFileInfoDb> mediaList = null;
    public int firstIndex = -1;
    public int lastIndex = -1;
    /**
     * Read from ACTIVITY_START_PARAM_TWO with a default of 1. The delete confirmation sends ids
     * only when this is 1.
     */
    public int mode = 1;
    /**
     * Rebuilt on each delete confirmation from the items checked at that moment.
     */
    public List<String> mediaIds = null;
    public FspAlertView alertView;
    /**
     * A copy of the whole of mediaList taken at confirmation, including unchecked items. It is
     * iterated while entries are removed from mediaList itself.
     */
    public List<PlayFileInfoDb> selectedFiles;

    @Override
    public Object getContract() {
        return new MediaOperateHolder(this);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_operate;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra must be a serialized List of PlayFileInfoDb. Any other type fails with a
        // ClassCastException on first use.
        List<PlayFileInfoDb> mediaList = (List<PlayFileInfoDb>)intent.getSerializableExtra("ACTIVITY_START_PARAM");
        this.mode = intent.getIntExtra("ACTIVITY_START_PARAM_TWO", 1);
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StandAloneMediaOprateActivity.this.finish();
            }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.device_media_oprate_title), 0);

        MediaDragListener dragListener = new MediaDragListener(this);
        adapter = new StandAloneMeidiaOperaAdapter();
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        // Dragging goes through this ItemTouchHelper and begins from the item's iv_media_item_set
        // view. Drag state changes reach MediaDragListener.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(helper, R.id.iv_media_item_set, true);
        adapter.setOnItemDragListener(dragListener);/// 设置OnItemDragListener监听，即可监听Item的拖拽状态
        adapter.openLoadAnimation(3);
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup)recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaCheckClickListener(this));

        // An empty or missing list skips the copy and the updateCheckState call, so the empty view
        // stays and the delete button keeps its layout default.
        if (null != mediaList && mediaList.size() >= 1) {
            if (null == this.mediaList) {
                this.mediaList = new ArrayList<>();
            }
            this.mediaList.addAll(mediaList);
            adapter.setNewData(this.mediaList);
            updateCheckState(this.mediaList);
        }

        allChoiceBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the box's new state to every item, and enables delete exactly when the
                // box is checked.
                for (int i = 0; i < StandAloneMediaOprateActivity.this.mediaList.size(); i++) {
                    StandAloneMediaOprateActivity.this.mediaList.get(i).setChecked(allChoiceBox.isChecked());
                }
                deleteView.setEnabled(allChoiceBox.isChecked());
                adapter.notifyDataSetChanged();
            }
        });

        choiceTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tip text toggles the box first and then applies the same rule as
                // the box itself.
                allChoiceBox.setChecked(!allChoiceBox.isChecked());
                for (int i = 0; i < StandAloneMediaOprateActivity.this.mediaList.size(); i++) {
                    StandAloneMediaOprateActivity.this.mediaList.get(i).setChecked(allChoiceBox.isChecked());
                }
                deleteView.setEnabled(allChoiceBox.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        allChoiceBox = (CheckBox) findViewById(R.id.ckb_meida_item_choice);
        choiceTipView = (TextView) findViewById(R.id.tv_detail_media_choice_tip);
        deleteView = (TextView) findViewById(R.id.tv_detail_media_delete);
        LinearLayout llytBottom = (LinearLayout) findViewById(R.id.llyt_bottom);
    }

    @Override
    public void initEvent() {
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != alertView) {
                    alertView.dismiss();
                    alertView = null;
                }

                if (null == alertView) {
                    // A confirmation alert with a cancel button and one delete button at position
                    // 0. Only that position triggers deletion.
                    alertView = new FspAlertView(CommonUtils.getString2(R.string.media_oprate_del_or_no), null, CommonUtils.getString2(R.string.cancle), new String[]{CommonUtils.getString2(R.string.delete)}, null, StandAloneMediaOprateActivity.this, FspAlertView.Style.Alert, new ItemCallback() {
                        @Override
                        public void onItemAction(Object o, int position) {
                            if (position == 0) {
                                if (null == selectedFiles) {
                                    selectedFiles = new ArrayList<>();
                                }
                                selectedFiles.clear();
                                if (null == mediaIds) {
                                    mediaIds = new ArrayList<>();
                                }
                                mediaIds.clear();

                                selectedFiles.addAll(mediaList);
                                for (int i = 0; i < selectedFiles.size(); i++) {
                                    if (selectedFiles.get(i).isChecked()) {
                                        mediaIds.add(selectedFiles.get(i).getFileId());
                                    }
                                }
                                // In any mode other than 1, the ids are collected but nothing is
                                // sent and the list is left unchanged.
                                if (mode == 1) {
                                    MediaProto.Media.Builder builder = MediaProto.Media.newBuilder();
                                    builder.addAllMeidaIdList(mediaIds);
                                    boolean ok = CommunicationManager.getInstance().sendBodyMessage(300, 302, builder.build().toByteString());
                                    // Items are removed and the activity finishes only when
                                    // sendBodyMessage returns true. A false result leaves the
                                    // screen as it was.
                                    if (ok) {
                                        // Removes every item whose file id equals a checked id.
                                        // For example, with ids [a] and files a, b and a, both a
                                        // entries are removed.
                                        for (String media : mediaIds) {
                                            for (PlayFileInfoDb fileInfoDb : selectedFiles) {
                                                if (fileInfoDb.getFileId().equals(media)) {
                                                    mediaList.remove(fileInfoDb);
                                                }
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        finish();
                                    }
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * The box ends checked only if every item is checked, and delete is enabled if at least one
     * item is. An empty list leaves the box checked and delete disabled.
     */
    public final void updateCheckState(List<PlayFileInfoDb> fileInfoDbs) {
        deleteView.setEnabled(false);
        allChoiceBox.setChecked(true);
        for (PlayFileInfoDb fileInfoDb : fileInfoDbs) {
            if (!fileInfoDb.isChecked()) {
                allChoiceBox.setChecked(false);
            }
            if (fileInfoDb.isChecked()) {
                deleteView.setEnabled(true);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation for every finish, including the toolbar back button and a
        // successful delete.
        overridePendingTransition(0, R.anim.exitalpha);
    }


}
