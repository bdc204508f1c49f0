/*
 * Shows the media files passed in through the intent as a checkable list and keeps the select-all
 * box and delete button in step with each file's checked flag. After the user confirms, it sends a
 * removal to the owning device and drops the checked files from the list. initView must run before
 * initData and initEvent, because both use the views it looks up. A non-empty deviceKey sends
 * deletion through the device lookup and the per-serial cache; otherwise lanClusterKey is used
 * with the LAN cluster lookup and the per-IP cache.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.device.status.SelteMexClientManager;
import app.seltemex.alert.ItemCallback;
import app.ui.fanwalls.listeners.DeviceDbDeleteConsumer;
import app.ui.fanwalls.listeners.LanDeviceDeleteConsumer;
import app.ui.fanwalls.listeners.LocalMediaItemClickListener;
import app.ui.fanwalls.listeners.PrimaryPlayFileRemoveConsumer;
import app.ui.fanwalls.listeners.SecondaryPlayFileRemoveConsumer;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneMeidiaOperaAdapter;
import com.belroria.library.common.baseadapter.callback.ItemDragAndSwipeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SelteMexLocalMediaEditActivity extends BaseView {

	public RecyclerView mediaRecycler;

	public CheckBox selectAllBox;
	public TextView choiceTipView;
	public TextView deleteView;

	public FspAlertView alertView;

	/**
	 * Copy of mediaFiles taken when deletion is confirmed, so the removal loops walk a stable list
	 * while items are taken out of mediaFiles.
	 */
	public List<PlayFileInfoDb> snapshotFiles;

	public List<PlayFileInfoDb> mediaFiles = null;

	public int pendingIndex = -1;

	public int pendingPosition = -1;

	/**
	 * The checked files collected from the snapshot; rebuilt from scratch on each confirmed
	 * deletion.
	 */
	public List<PlayFileInfoDb> selectedFiles = null;

	/**
	 * When this is non-empty, deletion takes the device path; getStringExtra can replace the empty
	 * default with null, which the delete handler also treats as absent.
	 */
	public String deviceKey = "";

	public String lanClusterKey = "";

	public static final int defaultFlag = 0;

	public StandAloneMeidiaOperaAdapter mediaAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_media_operate;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		deviceKey = getIntent().getStringExtra("ACTIVITY_START_PARAM_TWO");
		lanClusterKey = getIntent().getStringExtra("ACTIVITY_START_PARAM_THREE");
		// Unchecked cast: the extra is assumed to be a serialized list of PlayFileInfoDb.
		List<PlayFileInfoDb> startFiles = (List<PlayFileInfoDb>) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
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
		setToolbalTitle(CommonUtils.getString2(R.string.device_media_oprate_title), defaultFlag);
		mediaAdapter = new StandAloneMeidiaOperaAdapter();
		ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mediaAdapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
		// Attaches drag and swipe handling, driven by a callback bound to the same adapter, to the
		// list.
		itemTouchHelper.attachToRecyclerView(mediaRecycler);
		mediaAdapter.openLoadAnimation(3);
		mediaAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) (mediaRecycler.getParent()));
		ViewHelper.setupRecyclerView(mediaRecycler);
		mediaRecycler.setAdapter(mediaAdapter);
		mediaAdapter.setOnItemClickListener(new LocalMediaItemClickListener(this));
		// The files are copied only when at least one was passed; mediaFiles is created lazily
		// here.
		if (startFiles != null && startFiles.size() >= 1) {
			if (mediaFiles == null) {
				mediaFiles = new ArrayList<>();
			}
			// The adapter is then given mediaFiles itself, so later removals from this list are
			// what setNewData redraws.
			mediaFiles.addAll(startFiles);
			mediaAdapter.setNewData(mediaFiles);
			// Sets the initial box and button state from the flags the files arrived with.
			refreshCheckState(mediaFiles);
		}
		// By the time the click arrives the CheckBox has already toggled, so its new state is
		// copied to every file and to the delete button.
		selectAllBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < mediaFiles.size(); i++) {
					mediaFiles.get(i).setChecked(selectAllBox.isChecked());
				}
				deleteView.setEnabled(selectAllBox.isChecked());
				mediaAdapter.notifyDataSetChanged();
			}
		});
		choiceTipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click on the tip label does not toggle the box by itself, so it is flipped
				// here before the same propagation runs.
				selectAllBox.setChecked(!selectAllBox.isChecked());
				for (int i = 0; i < mediaFiles.size(); i++) {
					mediaFiles.get(i).setChecked(selectAllBox.isChecked());
				}
				deleteView.setEnabled(selectAllBox.isChecked());
				mediaAdapter.notifyDataSetChanged();
			}
		});
	}


	/**
	 * Starts from "all checked, nothing to delete"; any unchecked file clears the box and any
	 * checked file enables delete. Example: flags true, false, true give an unchecked box and an
	 * enabled button; an empty list leaves the box checked and delete disabled.
	 */
	public final void refreshCheckState(List<PlayFileInfoDb> mediaFileDbs) {
		deleteView.setEnabled(false);
		selectAllBox.setChecked(true);
		for (PlayFileInfoDb db : mediaFileDbs) {
			if (!db.isChecked()) {
				selectAllBox.setChecked(false);
			}
			if (db.isChecked()) {
				deleteView.setEnabled(true);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// 0 means no enter animation for the next screen; this screen fades out with the exitalpha
		// animation.
		overridePendingTransition(defaultFlag, R.anim.exitalpha);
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
	public void initEvent() {
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any earlier dialog is dismissed and dropped, so each click builds a fresh one
				// and the null check below always passes.
				if (alertView != null) {
					alertView.dismiss();
					alertView = null;
				}
				if (alertView == null) {
					alertView = new FspAlertView(CommonUtils.getString2(R.string.media_oprate_del_or_no), null, CommonUtils.getString2(R.string.cancle), new String[]{CommonUtils.getString2(R.string.delete)}, null, SelteMexLocalMediaEditActivity.this, FspAlertView.Style.Alert, new ItemCallback() {
						@Override
						public void onItemAction(Object o, int position) {
							// Index 0 of the action array passed above is the lone delete entry;
							// only that choice starts the removal.
							if (position == 0) {
								if (snapshotFiles == null) {
									snapshotFiles = new ArrayList<>();
								}
								snapshotFiles.clear();
								if (selectedFiles == null) {
									selectedFiles = new ArrayList<>();
								}
								selectedFiles.clear();
								// The snapshot shares its PlayFileInfoDb references with
								// mediaFiles, which lets the removal below drop them by identity.
								snapshotFiles.addAll(mediaFiles);
								boolean finalAllDelete = false;
								for (int i = 0; i < snapshotFiles.size(); i++) {
									if (snapshotFiles.get(i).isChecked()) {
										selectedFiles.add(snapshotFiles.get(i));
									}
								}
								// Every file is checked: 4 of 4 gives true and 1 of 4 gives false.
								// An empty list also gives true, since 0 equals 0.
								if (selectedFiles.size() == snapshotFiles.size()) {
									finalAllDelete = true;
								}

								if (deviceKey != null && deviceKey.length() > 0) {
									List<DeviceDb> findDevices = CommonUtils.findDevices(deviceKey);
									// The consumer receives this reference, and afterwards it is
									// read as the device to notify; if it stays null, no removal
									// message is sent.
									AtomicReference<DeviceDb> hostDevice = new AtomicReference<>();
									if (findDevices != null && findDevices.size() > 0) {
										Log.i(TAG, "finalAllDelete" + finalAllDelete);
										findDevices.forEach(new DeviceDbDeleteConsumer(SelteMexLocalMediaEditActivity.this, hostDevice, finalAllDelete));
										if (hostDevice.get() != null) {
											if (finalAllDelete) {
												// A full deletion sends one delete-all command for
												// the serial code; a partial one sends the selected
												// list.
												SelteMexClientManager.getInstance().deleteAllMedia(hostDevice.get().getSnCode());
											} else {
												SelteMexClientManager.getInstance().sendMediaRemoval(hostDevice.get().getSnCode(), selectedFiles);
											}
											Log.i(TAG, ViewHelper.newBuilder("finalAllDelete  hostDevice").append(hostDevice.get().getSnCode()).toString());
										}
										selectedFiles.forEach(new SecondaryPlayFileRemoveConsumer(SelteMexLocalMediaEditActivity.this));
									}
									// Files are matched by file id, and the matching snapshot
									// object is removed from mediaFiles. This runs even when no
									// device was found.
									for (PlayFileInfoDb item : selectedFiles) {
										for (PlayFileInfoDb snapshot : snapshotFiles) {
											if (snapshot.getFileId().equals(item.getFileId())) {
												mediaFiles.remove(snapshot);
											}
										}
									}
									// Drops the manager's cached file list for this device key.
									SelteMexClientManager.getInstance().fileListsBySn.remove(deviceKey);
								} else {
									// LAN cluster path: the same steps, using the cluster lookup,
									// the primary remove consumer and the per-IP cache.
									List<LanClusterDeviceDb> findDevices = CommonUtils.findLanClusterDevices(lanClusterKey);
									AtomicReference<LanClusterDeviceDb> hostDevice = new AtomicReference<>();
									if (findDevices != null && findDevices.size() > 0) {
										Log.i(TAG, "finalAllDelete" + finalAllDelete);
										findDevices.forEach(new LanDeviceDeleteConsumer(SelteMexLocalMediaEditActivity.this, hostDevice, finalAllDelete));
										if (hostDevice.get() != null) {
											if (finalAllDelete) {
												SelteMexClientManager.getInstance().deleteAllMedia(hostDevice.get().getSnCode());
											} else {
												SelteMexClientManager.getInstance().sendMediaRemoval(hostDevice.get().getSnCode(), selectedFiles);
											}
											Log.i(TAG, ViewHelper.newBuilder("finalAllDelete  hostDevice").append(hostDevice.get().getSnCode()).toString());
										}
										selectedFiles.forEach(new PrimaryPlayFileRemoveConsumer(SelteMexLocalMediaEditActivity.this));
									}
									for (PlayFileInfoDb item : selectedFiles) {
										for (PlayFileInfoDb snapshot : snapshotFiles) {
											if (snapshot.getFileId().equals(item.getFileId())) {
												mediaFiles.remove(snapshot);
											}
										}
									}
									SelteMexClientManager.getInstance().fileListsByIp.remove(lanClusterKey);
								}
								// Redraws the list from mediaFiles after the removals.
								mediaAdapter.setNewData(mediaFiles);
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
	public void initView() {
		mediaRecycler = findViewById(R.id.recycler);
		mediaRecycler.setLayoutManager(new LinearLayoutManager(this));
		selectAllBox = findViewById(R.id.ckb_meida_item_choice);
		choiceTipView = findViewById(R.id.tv_detail_media_choice_tip);
		deleteView = findViewById(R.id.tv_detail_media_delete);
		LinearLayout bottomLayout = findViewById(R.id.llyt_bottom);
	}
}
