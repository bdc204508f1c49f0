/*
 * Lets the user tick devices of a group and remove the ticked ones from it. The device list and
 * the group arrive in the launch intent and are shown by GroupDeviceListEditAdapter. Row taps, the
 * select-all checkbox and its label all flip the checked flag on the same DeviceInfoBean objects,
 * and refreshSelectState keeps the checkbox and the delete button in step with those flags. Delete
 * asks for confirmation, then posts the checked ids to the cluster delete-devices endpoint with a
 * callback that gets the same ids. A pull to refresh reloads the group's cluster info through a
 * loader.
 */
package com.belroria.ifan.ui.activitys.groups;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.group.device.DeviceListEditResultCallback;
import app.group.device.GroupDeviceInfoLoader;
import app.group.device.GroupDeviceListEditPresenter;
import app.groups.handlers.GroupDeviceListEditHandler;
import app.helper.ViewHelper;
import app.log.Logger2;
import app.http.request.HttpRequest;
import app.util.CommonUtils;
import app.util2.GsonUtils;

import com.belroria.ifan.adapters.groups.GroupDeviceListEditAdapter;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.beans.groups.GroupDeiveceListEditDeleteBean;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.main.GroupItemBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceListEditActivity extends
		BaseView<GroupDeviceListEditPresenter, Object> {

	public static final int defaultFlag = 0;

	public SwipeRefreshLayout swipeRefreshLayout;
	public RecyclerView recyclerView;
	public GroupDeviceListEditAdapter listAdapter;
	/**
	 * Shared by the adapter and every handler here; the checked flags live on its beans, so there
	 * is no separate selection set.
	 */
	public List<DeviceInfoBean> deviceList = null;
	public GroupItemBean groupItem;

	public CheckBox selectAllCheckBox;
	public TextView choiceTipTextView;
	public TextView deleteTextView;
	/**
	 * Holds the open confirmation dialog, if any; each delete tap dismisses it before building a
	 * new one.
	 */
	public FspAlertView alertView;

	/**
	 * Relies on initView having created listAdapter and found the checkbox, its label and the
	 * delete button.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		// Unchecked cast; a missing extra gives null, which is replaced below by an empty list so
		// the loops never see null.
		this.deviceList = (List<DeviceInfoBean>) this.getIntent()
				.getSerializableExtra("ACTIVITY_START_PARAM");
		this.groupItem = (GroupItemBean) this.getIntent()
				.getSerializableExtra("ACTIVITY_START_PARAM_TWO");
		setToolbarByType(1);
		setToolbalBackVis(true);
		setToolbalMenuVis(false);
		setToolbalMoreVis(false);
		setOnClickToolbalBack(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		setToolbalTitle(CommonUtils.getString2(R.string.device_edit_list),
				0);

		if (this.deviceList == null) {
			this.deviceList = new ArrayList<DeviceInfoBean>();
		}
		// Adapter and activity now share this list, so flag changes made through deviceList show
		// after a notify call.
		this.listAdapter.setNewData(this.deviceList);

		// refresh select-all and delete button state
		refreshSelectState();

		// Copies the checkbox's new state to every device, and the delete button follows it.
		// Example: three devices, checkbox clicked to checked, so all three are checked and delete
		// is enabled.
		this.selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger2.d(TAG, "ckb_meida_item_choice:"
						+ selectAllCheckBox.isChecked());

				for (int i = 0; i < deviceList.size(); i++) {
					deviceList.get(i).setChecked(selectAllCheckBox.isChecked());
				}

				deleteTextView.setEnabled(selectAllCheckBox.isChecked());
				listAdapter.notifyDataSetChanged();
			}
		});

		// Toggles the checkbox itself first, then applies the same copy as a direct checkbox
		// click, so tapping the label and tapping the box behave alike.
		this.choiceTipTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
				Logger2.d(TAG, "ckb_meida_item_choice:"
						+ selectAllCheckBox.isChecked());

				for (int i = 0; i < deviceList.size(); i++) {
					deviceList.get(i).setChecked(selectAllCheckBox.isChecked());
				}

				deleteTextView.setEnabled(selectAllCheckBox.isChecked());
				listAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initView() {
		this.swipeRefreshLayout = (SwipeRefreshLayout) this
				.findViewById(R.id.swipeLayout);
		this.swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		// The spinner stays on until initEvent clears it.
		this.swipeRefreshLayout.setRefreshing(true);
		this.swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
		this.recyclerView = (RecyclerView) this
				.findViewById(R.id.recycler);
		this.recyclerView
				.setLayoutManager(new LinearLayoutManager(this));

		this.selectAllCheckBox = (CheckBox) this
				.findViewById(R.id.ckb_meida_item_choice);
		this.choiceTipTextView = (TextView) this
				.findViewById(R.id.tv_detail_media_choice_tip);
		this.deleteTextView = (TextView) this
				.findViewById(R.id.tv_detail_media_delete);

		// Built here rather than in initData, because initData needs it for setNewData.
		this.listAdapter = new GroupDeviceListEditAdapter(this);
		this.listAdapter.setEmptyView(R.layout.layout_no_device,
				(ViewGroup) this.recyclerView.getParent());
		this.recyclerView.setAdapter(this.listAdapter);

	}

	@Override
	public GroupDeviceListEditPresenter getPresenter() {
		// A new presenter is bound on each call, and both the refresh and the delete path call it.
		GroupDeviceListEditPresenter presenter = new GroupDeviceListEditPresenter();
		presenter.bindView(this);
		return presenter;
	}

	@Override
	public Object getContract() {
		return new GroupDeviceListEditHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, including the toolbar back button, ends with the exitalpha animation
		// instead of the default transition.
		overridePendingTransition(0, R.anim.exitalpha);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_group_device_list_edit;
	}

	@Override
	public void initEvent() {
		// Clears the spinner that initView turned on.
		this.swipeRefreshLayout.setRefreshing(false);
		this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Load-more is disabled so paging cannot overlap the reload.
				listAdapter.setEnableLoadMore(false);
				swipeRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						Logger2.d(TAG,
								"swipeLayout.onRefresh.postDelayed");

						// Runs 300 ms after the pull; it reloads the cluster by group id, and the
						// spinner is hidden right after that call returns.
						GroupDeviceInfoLoader dataLoader = new GroupDeviceInfoLoader(
								getPresenter());

						// 初始化数据
						dataLoader.loadClusterInfo(groupItem.getId());

						// 将下拉进度收起来
						swipeRefreshLayout.setRefreshing(false);
					}
				}, 300);
			}
		});

		this.listAdapter
				.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter,
								  View view, int position) {
						ViewHelper.logValue("position=", position, TAG);

						// The position indexes deviceList directly because the adapter was given
						// that same list; the row is redrawn, then the controls are recomputed.
						deviceList.get(position).setChecked(
								!deviceList.get(position).isChecked());

						Logger2.d(TAG, "改变后的值"
								+ deviceList.get(position).isChecked());

						listAdapter.notifyItemChanged(position);

						refreshSelectState();
					}
				});

		this.deleteTextView
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Any open dialog is dismissed and dropped, so each tap shows a freshly
						// built one.
						if (alertView != null) {
							alertView.dismiss();
							alertView = null;
						}

						if (alertView == null) {
							alertView = new FspAlertView(
									CommonUtils.getString2(R.string.single_delete_device_tip),
									null, CommonUtils.getString2(R.string.cancle),
									new String[] { CommonUtils.getString2(
											R.string.delete)
									},
									null,
									GroupDeviceListEditActivity.this,
									FspAlertView.Style.Alert,
									new ItemCallback() {
										@Override
										public void onItemAction(Object o,
																 int position) {
											// Only a callback with position 0 deletes; other
											// positions leave the list untouched.
											if (position == 0) {
												ArrayList<Long> ids = new ArrayList<Long>();

												// Collects ids in list order; when none are checked,
												// no request is sent. Example: devices A, B, C with
												// B and C checked give ids [B, C].
												for (int i = 0; i < deviceList.size(); i++) {
													if (deviceList.get(i)
															.isChecked()) {
														ids.add(deviceList
																.get(i)
																.getDeviceId());
													}
												}
												if (ids.size() > 0) {
													GroupDeviceInfoLoader dataLoader = new GroupDeviceInfoLoader(
															getPresenter());
													// remove the checked devices from the group
													long groupId = groupItem.getId();
													// The body is the JSON of the group id, the ids and
													// the constant 1. The callback gets the loader, a
													// dialog factory over the loader's presenter, two
													// true flags and the same ids.
													HttpRequest request = new HttpRequest(
															"/fan-api/api/device/cluster/del/devices");
													request.body = GsonUtils.toJson(
															new GroupDeiveceListEditDeleteBean(groupId, ids, 1));
													ActivityDialogFactory presenterCallback = new ActivityDialogFactory(
															dataLoader.presenter);
													request.execute(new DeviceListEditResultCallback(dataLoader,
															presenterCallback, true, true, ids));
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
	 * Starts from a checked box and a disabled button, then corrects both in one pass. The box
	 * stays checked only if every device is checked, and delete is enabled if at least one is.
	 * Example: three devices with one checked give an unchecked box and enabled delete; an empty
	 * list gives a checked box and disabled delete.
	 */
	public final void refreshSelectState() {
		this.deleteTextView.setEnabled(false);

		this.selectAllCheckBox.setChecked(true);

		for (DeviceInfoBean infoBean : deviceList) {
			if (!infoBean.isChecked()) {
				this.selectAllCheckBox.setChecked(false);
			}

			if(infoBean.isChecked()){
				this.deleteTextView.setEnabled(true);
			}
		}
	}
}
