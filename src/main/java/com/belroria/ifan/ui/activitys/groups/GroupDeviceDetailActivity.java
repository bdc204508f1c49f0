/*
 * Shows the media list of one device inside a group, with live download or upload progress on each
 * row. Setup reads the group and the device from the launch intent and titles the screen with the
 * device name. It then wires the adapter, refresh, load-more and item-click handlers and runs a
 * first refresh. Each refresh asks a loader, backed by a newly built presenter, for the first page
 * of media. While the screen is resumed it listens on the default EventBus and patches the
 * progress of matching rows in place.
 */
package com.belroria.ifan.ui.activitys.groups;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.group.device.GroupDeviceDetailPresenter;
import app.group.device.GroupDeviceMediaLoader;
import app.groups.handlers.GroupDeviceDetailItemClickListener;
import app.groups.handlers.GroupDeviceDetailLoadMoreListener;
import app.groups.handlers.GroupDeviceDetailMediaHandler;
import app.helper.ViewHelper;
import app.log.Logger2;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.common.eventbus.DeviceMediaProgessBean;
import com.belroria.ifan.common.eventbus.DeviceMediaUploadProgessBean;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.NetDeviceDetailMediaAdapter;
import com.belroria.ifan.module.main.GroupItemBean;

import java.util.ArrayList;
import java.util.List;

import message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDeviceDetailActivity extends
		BaseView<GroupDeviceDetailPresenter, Object> implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Shows the media count; initData seeds it with 0.
	 */
	public TextView deviceMediaNumTextView;
	public DeviceInfoBean deviceInfo;
	public GroupItemBean groupItem;

	public SwipeRefreshLayout swipeRefreshLayout;
	public RecyclerView recyclerView;
	public NetDeviceDetailMediaAdapter mediaAdapter;
	/**
	 * Handed to the adapter in initData, so the adapter's mData starts out as this same list
	 * object.
	 */
	public List<MediaInfoBean> mediaList = new ArrayList<MediaInfoBean>();

	/**
	 * Paging state; pageSize also sets how many items each refresh asks for.
	 */
	public int pageIndex = 1;
	public int pageSize = 20;

	/**
	 * Last progress bean accepted for this device; each 207 event that passes the type check
	 * overwrites it.
	 */
	public DeviceMediaProgessBean mediaProgress = null;

	public static final int defaultFlag = 0;

	/**
	 * Relies on initView having bound recyclerView, swipeRefreshLayout and deviceMediaNumTextView,
	 * and on the intent carrying a device, which the title line dereferences.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		groupItem = (GroupItemBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
		deviceInfo = (DeviceInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM_TWO");

		setToolbalTitle(CommonUtils.getFormattedString(R.string.group_device_medias_belongs, deviceInfo.getName()), -1);

		this.deviceMediaNumTextView.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, 0));
		this.mediaAdapter = new NetDeviceDetailMediaAdapter();

		Logger2.d("GroupDeviceDetailActivity", "deviceItemBean.getModelName()=" + deviceInfo.getModelName());
		Logger2.d("GroupDeviceDetailActivity", "deviceItemBean.getModelName()=" + deviceInfo.getModelName().equals(Constant.iFanDeviceName.iFAN2.toString()));

		// Per-row download progress is turned on only when the model name is exactly the iFAN2
		// name; any other model leaves it off.
		if (deviceInfo.getModelName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
			mediaAdapter.showDownloadProgress = true;
		} else {
			mediaAdapter.showDownloadProgress = false;
		}

		this.mediaAdapter.openLoadAnimation(3);

		// The empty view is attached to the RecyclerView's parent, so the RecyclerView must
		// already be found.
		this.mediaAdapter.setEmptyView(R.layout.layout_no_device,
				(ViewGroup) this.recyclerView.getParent());

		ViewHelper.setupRecyclerView(this.recyclerView);
		this.recyclerView.setAdapter(this.mediaAdapter);

		mediaAdapter.setOnItemClickListener(new GroupDeviceDetailItemClickListener(this));

		// The spinner started in initView is cleared here; the first load below is started by
		// calling onRefresh directly, not by a swipe.
		this.swipeRefreshLayout.setRefreshing(false);
		this.swipeRefreshLayout.setOnRefreshListener(this);

		mediaAdapter.setOnLoadMoreListener(new GroupDeviceDetailLoadMoreListener(this), recyclerView);
		// From here on the progress handlers read mediaAdapter.mData rather than this field.
		mediaAdapter.setNewData(mediaList);

		this.onRefresh();
	}

	@Override
	public void initView() {
		setToolbarByType(3);
		setToolbalMenuVis(false);
		setOnClickToolbalBack(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		this.swipeRefreshLayout = (SwipeRefreshLayout) this
				.findViewById(R.id.swipeLayout);
		this.swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		// Shown at once so the screen shows activity until initData clears it.
		this.swipeRefreshLayout.setRefreshing(true);
		this.swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
		this.recyclerView = (RecyclerView) this
				.findViewById(R.id.recycler);
		this.recyclerView
				.setLayoutManager(new LinearLayoutManager(this));
		this.deviceMediaNumTextView = (TextView) this
				.findViewById(R.id.device_media_num);
	}

	@Override
	public GroupDeviceDetailPresenter getPresenter() {
		// Each call builds and binds a new presenter, and onRefresh calls this on every refresh,
		// so each load gets its own presenter.
		GroupDeviceDetailPresenter presenter = new GroupDeviceDetailPresenter();
		presenter.bindView(this);
		return presenter;
	}

	@Override
	public Object getContract() {
		return new GroupDeviceDetailMediaHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so it is already in effect when base setup runs.
		setFinishOnTouchOutside(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_group_device_detail;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onResume; the guard covers an activity that is destroyed
		// without being registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveMsg(MessageEvent event) {
		Logger2.d("GroupDeviceDetailActivity", "onReceiveMsg=" + event.toString());
		synchronized (this) {
			switch (event.eventType) {
				// The bean must be a DeviceMediaProgessBean for this screen's device. Every row
				// whose URL equals the bean's media id gets the new progress and is redrawn, and
				// duplicates are all updated because the loop never breaks. Example: progress 40
				// matching the row at index 2 updates only that row and calls
				// notifyItemChanged(2).
				case 207:
					if (event.bean != null
							&& event.bean instanceof DeviceMediaProgessBean) {
						if (mediaAdapter != null) {
							this.mediaProgress = (DeviceMediaProgessBean) event.bean;
							if (this.mediaProgress.getDeviceId() == this.deviceInfo.getDeviceId()) {
								List<MediaInfoBean> list = mediaAdapter.mData;
								if (list != null && list.size() != 0) {
									for (int i = 0; i < list.size(); i++) {
										Logger2.d("GroupDeviceDetailActivity", "url."
												+ list.get(i).getUrl()
												+ ";getMediaId."
												+ this.mediaProgress.getMediaId());
										if (list.get(i)
												.getUrl()
												.equals(this.mediaProgress.getMediaId())) {
											((MediaInfoBean) mediaAdapter.mData
													.get(i))
													.setDownloadProcess(mediaProgress.getProgress());
											mediaAdapter.notifyItemChanged(i);
										}
									}
								}
							}
						}
					}
					break;
				case 251:
					if (event.bean != null
							&& event.bean instanceof DeviceMediaUploadProgessBean) {
						if (mediaAdapter != null) {
							DeviceMediaUploadProgessBean deviceUploadProgressBean = (DeviceMediaUploadProgessBean)
									event.bean;
							// Narrower than the 207 case: the flag must be 6, and both the cluster
							// and the device must match this screen's group and device.
							if ((deviceUploadProgressBean.getFlag() == 6) &&
									(deviceUploadProgressBean.getCluster() == groupItem.getId())&&
									(deviceUploadProgressBean.getDeviceId() == deviceInfo.getDeviceId())) {
								List<MediaInfoBean> list = mediaAdapter.mData;
								if (list != null && list.size() != 0) {
									for (int i = 0; i < list.size(); i++) {
										Logger2.d("GroupDeviceDetailActivity", "url."
												+ list.get(i).getUrl()+ ";getMediaId."
												+ deviceUploadProgressBean.getMediaId());
										if (list.get(i).getUrl().equals(deviceUploadProgressBean.getMediaId())) {
											((MediaInfoBean) mediaAdapter.mData.get(i)).setDownloadProcess(deviceUploadProgressBean.getProgress());
											mediaAdapter.notifyItemChanged(i);
										}
									}
								}
							}
						}
					}

					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The check stops a second registration on later resumes, which EventBus would reject for
		// the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void onRefresh() {
		// Load-more is switched off so a paging request cannot run alongside the refresh.
		mediaAdapter.setEnableLoadMore(false);
		// The load is posted 300 ms later through the layout's handler.
		this.swipeRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				GroupDeviceMediaLoader dataLoader = new GroupDeviceMediaLoader(getPresenter());
				// Always asks for page 1 of this group and device; the spinner is hidden right
				// after this call returns.
				dataLoader.loadMediaList(groupItem.getId(),
						deviceInfo.getDeviceId(),
						1, pageSize);
				// 将下拉进度收起来
				swipeRefreshLayout.setRefreshing(false);
			}
		}, 300);
	}

}
