/*
 * Shows device status fields (serial, Wi-Fi name, picture and video counts, storage, Wi-Fi
 * strength, version) in a header view placed above a list whose pull-to-refresh is disabled.
 * initData inflates the header, sends a request through CommunicationManager and fills the fields
 * from the first stored PointDeviceStatuInfoDb row, so cached values appear at once. Later type 1
 * EventBus messages carrying a DeviceStatuPro.DeviceStatu overwrite the same fields. initView must
 * run before initData, which uses recyclerView and adapter, and deviceInfo is set by the hosting
 * activity. Registration on EventBus happens in onResume and is undone in onDestroyView.
 */
package com.belroria.ifan.module.point;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragmentPresenter;
import app.log.Logger2;
import im.websocket.CommunicationManager;
import message.MessageEvent;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;
import com.belroria.library.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class StandAloneDeviceInfoFragment extends BaseFragmentView
{
	public RecyclerView recyclerView;
	public SwipeRefreshLayout refreshLayout;
	public DeviceCommonAdapter adapter;
	public DeviceInfoBean deviceInfo;

	/**
	 * Null until initData inflates the header; both fill paths treat a null wifiItem as a header
	 * that is not built yet.
	 */
	public InfoItemView snItem,wifiItem,picItem,videoItem,spaceItem,wifiSizeItem,versionItem;

	@Override
	public BaseFragmentPresenter createPresenter()
	{
		return null;
	}
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_device_info;
	}

	@Override
	public void initView(View root)
	{
		recyclerView = (RecyclerView) root.findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeLayout);

		refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		refreshLayout.setRefreshing(false);
		//设置进度view的大小，默认为LARGE
		refreshLayout.setSize(0);

		adapter = new DeviceCommonAdapter();

		recyclerView.setAdapter(adapter);

		recyclerView.addOnItemTouchListener(new OnItemClickListener()
		{
			@Override
			public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, final int postion)
			{

			}
		});

		refreshLayout.setRefreshing(false);
		// Disabled so a pull gesture on the list does nothing.
		refreshLayout.setEnabled(false);
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		if (deviceInfo != null)
		{
			Logger2.d(tag,deviceInfo.toString());
		}

		// The parent supplies layout params, but the view is not attached here because the adapter
		// adds it as header at index 0.
		ViewGroup parent = (ViewGroup) recyclerView.getParent();
		View itemView = getLayoutInflater().inflate(R.layout.layout_device_detail_info_head, parent, false);

		snItem = itemView.findViewById(R.id.detail_info_sn);
		wifiItem = itemView.findViewById(R.id.detail_info_wifi);
		// Shown until a stored row or a type 1 event replaces it.
		wifiItem.setContentStr("ifan/2.4G,99,99");
		picItem = itemView.findViewById(R.id.detail_info_pic);
		videoItem = itemView.findViewById(R.id.detail_info_video);
		spaceItem = itemView.findViewById(R.id.detail_info_space);
		wifiSizeItem = itemView.findViewById(R.id.detail_info_wifi_size);
		versionItem = itemView.findViewById(R.id.detail_info_version);
		adapter.addHeaderView(itemView, 0);

		CommunicationManager.getInstance().sendSignalMessage(400, 420);

		String sn = (deviceInfo != null) ? deviceInfo.getSnCode() : null;
		// Returns null when the table is empty, which leaves the header at its initial values.
		PointDeviceStatuInfoDb statuInfo = LitePal.findFirst(PointDeviceStatuInfoDb.class);
		Logger2.d(tag, "setViewFullData=" + ((statuInfo != null) ? statuInfo.toString() : ""));
		if (statuInfo != null && wifiItem != null)
		{
			snItem.setContentStr(statuInfo.getDeviceSn());
			wifiItem.setContentStr(statuInfo.getWifiName());
			picItem.setContentStr(String.valueOf(statuInfo.getPicNum()));
			videoItem.setContentStr(String.valueOf(statuInfo.getVideoNum()));
			spaceItem.setContentStr(SystemUtil.setShowTotalSd(statuInfo.getSdcardTotol()));
			wifiSizeItem.setContentStr(String.valueOf(statuInfo.getWifiStrength()));
			versionItem.setContentStr(String.valueOf(statuInfo.getVersion()));
		}
	}

	@Override
	public void initEvent()
	{
	}

	@Override
	public void onDestroyView()
	{
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}

		super.onDestroyView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveMsg(MessageEvent event)
	{
		// The instanceof test already rejects a null bean.
		if (1 == event.eventType && event.bean != null && event.bean instanceof DeviceStatuPro.DeviceStatu)
		{
			DeviceStatuPro.DeviceStatu statuInfo = (DeviceStatuPro.DeviceStatu) event.bean;

			if (statuInfo != null && wifiItem != null)
			{
				snItem.setContentStr(statuInfo.getDeviceSn());
				wifiItem.setContentStr(statuInfo.getWifiName());
				picItem.setContentStr(String.valueOf(statuInfo.getPicNum()));
				videoItem.setContentStr(String.valueOf(statuInfo.getVideoNum()));
				spaceItem.setContentStr(SystemUtil.setShowTotalSd(statuInfo.getSdcardTotol()));
				wifiSizeItem.setContentStr(String.valueOf(statuInfo.getWifiStrength()));
				versionItem.setContentStr(String.valueOf(statuInfo.getVersion()));
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Guarded because EventBus throws on a second registration of the same subscriber, and
		// onResume runs on every return.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
	}
}
