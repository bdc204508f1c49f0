/*
 * Hosts a three-page pager (media, device info, device manager) for a device opened in stand-alone
 * mode, with a tab bar above it. initData builds the three fragments around one shared
 * DeviceInfoBean, binds StandAloneService and sets a preference flag that forces a password
 * prompt. onResume registers this activity on EventBus. Event type 4 sets the toolbar title and,
 * while the flag is still true, shows a password dialog; a confirmed password is sent through
 * CommunicationManager and saved. Event type 210 then either clears the saved password and prompts
 * again, or clears the flag and closes the dialog. finish and onDestroy both release the binding,
 * the EventBus registration and the network receiver, and null the fields so the later call skips
 * what is already released.
 */
package com.belroria.ifan.module.point;

import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.dialog.InputDialog;
import app.main.core.module.standalone.DevicePageChangeListener;
import app.standalone.DevicePageListener;
import app.base.BaseViewPresenter;
import app.base.TextItem;
import app.rx.observer.RxObserver;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import im.websocket.CommunicationManager;
import message.MessageEvent;

import com.flyco.tablayout.CommonTabLayout;
import tab.listener.TabEntity;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.broadcast.NetworkConnectChangedReceiver;
import com.belroria.ifan.common.view.CustomScrollViewPager;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DevicePagerAdapter;
import com.belroria.ifan.service.StandAloneService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StandAloneDeviceActivity extends BaseView
{
	public static final int initialCode = 0;
	public CustomScrollViewPager viewPager;
	public CommonTabLayout tabLayout;
	public ArrayList<TabEntity> tabEntities = new ArrayList<>();
	public String[] tabTitles = null;
	/**
	 * Order matters: index 0 is the media page, 1 the info page and 2 the manager page, and
	 * onKeyDown reads indices 0 and 2 directly. Null until initData runs.
	 */
	public List<BaseFragmentView> fragments;

	// fragments
	public StandAloneMediaFragment mediaFragment;
	public StandAloneDeviceInfoFragment deviceInfoFragment;
	public StandAloneDeviceManagerFragment deviceManagerFragment;
	/**
	 * Registered in initEvent; released and nulled in finish or onDestroy, whichever runs first.
	 */
	public NetworkConnectChangedReceiver networkReceiver = null;

	/**
	 * The dialog currently or last shown; set to null after a successful password reply so the
	 * next prompt builds a fresh dialog.
	 */
	public InputDialog passwordDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_device_detail;
	}

	@Override
	public void initView()
	{
		viewPager = (CustomScrollViewPager) findViewById(R.id.viewpager);
		tabLayout = (CommonTabLayout) findViewById(R.id.tablay);
	}

	/**
	 * Returns early if a dialog is already on screen, so repeated type 4 or failed 210 events
	 * never stack dialogs. Cancelling or pressing back closes the whole activity, so this page
	 * cannot be used while the prompt is dismissed without a password.
	 */
	public final void showPasswordDialog()
	{
		if (passwordDialog != null && passwordDialog.dialog != null && passwordDialog.dialog.isShowing())
		{
			return;
		}

		passwordDialog = new InputDialog();

		// Pre-fills the last saved password, or an empty field when none has been saved.
		passwordDialog.show(this, CommonUtils.getString2(R.string.device_password), SpUtils.getInstance().prefs.getString("SharedPrefe_StandAlonePassword", ""));

		passwordDialog.setOnKeyListener(new Dialog.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				// Back on the dialog dismisses it and finishes the activity rather than just
				// closing the prompt.
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{  // 监控/拦截/屏蔽返回键
					dialog.dismiss();
					StandAloneDeviceActivity.this.finish();
					return true;
				}
				return false;
			}
		});

		passwordDialog.setOnButtonClickListener(new InputDialog.InputDialogListener()
		{
			@Override
			public void onConfirm(String password)
			{
				if (TextUtils.isEmpty(password))
				{
					ToastUtils.show(StandAloneDeviceActivity.this, CommonUtils.getString2(R.string.password_not_null));
					return;
				}

				// Example: "12345" has length 5, so a toast is shown and nothing is sent; "123456"
				// passes.
				if (password.length() < 6)
				{
					ToastUtils.show(StandAloneDeviceActivity.this, CommonUtils.getString2(R.string.device_password_min_text));
					return;
				}

				CommunicationManager.getInstance().sendTextMessage(400, 422, password);
				// Saved before the device answers; a type 210 event with an empty message blanks
				// it again.
				SpUtils.getInstance().prefs.edit().putString("SharedPrefe_StandAlonePassword", password).apply();
			}

			@Override
			public void onCancel()
			{
				passwordDialog.dismiss();
				StandAloneDeviceActivity.this.finish();
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		// Reset to true on every entry, so the first type 4 event of each visit prompts for the
		// password until a type 210 success clears it.
		SpUtils.getInstance().prefs.edit().putBoolean("POINT_FIRST_IN_STAND_ALONE", true).apply();

		// Falls back to a placeholder bean when the intent carries no extra, so the fragments
		// never receive null.
		DeviceInfoBean deviceInfo = (DeviceInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfoBean(100L, "DeviceInfoBean");
		}

		setToolbarByType(3);
		setToolbalTitle(CommonUtils.getString2(R.string.single_machine_version_title), 0);
		setToolbalBackVis(true);
		setToolbalMenuVis(false);
		setToolbalMoreVis(false);

		setOnClickToolbalBack(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				StandAloneDeviceActivity.this.finish();
			}
		});
		// 初始化数据
		tabTitles = new String[]{getString(R.string.device_detail_tab_media), getString(R.string.device_detail_tab_info), getString(R.string.device_detail_tab_manager)};

		fragments = new ArrayList<>();
		Bundle bundle = new Bundle();
		bundle.putSerializable("FRAGMENT_START_PARAM", deviceInfo);

		mediaFragment = new StandAloneMediaFragment();
		deviceInfoFragment = new StandAloneDeviceInfoFragment();
		deviceManagerFragment = new StandAloneDeviceManagerFragment();

		// All three fragments hold the same bean instance.
		mediaFragment.deviceInfo = deviceInfo;
		deviceInfoFragment.deviceInfo = deviceInfo;
		deviceManagerFragment.deviceInfo = deviceInfo;

		fragments.add(mediaFragment);
		fragments.add(deviceInfoFragment);
		fragments.add(deviceManagerFragment);

		// One text tab per title, giving three tabs to match the three fragments.
		for (int i = 0; i < tabTitles.length; i++)
		{
			tabEntities.add(new TextItem(tabTitles[i], 0, 0));
		}

		viewPager.setAdapter(new DevicePagerAdapter(getSupportFragmentManager(), tabTitles, fragments));

		tabLayout.setTabData(tabEntities);
		tabLayout.setOnTabSelectListener(new DevicePageListener(this));
		viewPager.addOnPageChangeListener(new DevicePageChangeListener(this));

		// 3 + 1 = 4 offscreen pages, more than the two neighbours that exist, so no page is torn
		// down while swiping.
		viewPager.setOffscreenPageLimit(fragments.size() + 1);
		viewPager.setCurrentItem(0);

		Intent i = new Intent(StandAloneDeviceActivity.this, StandAloneService.class);
		// BIND_AUTO_CREATE creates the service if it is not running; the binding lasts until
		// finish or onDestroy unbinds it.
		bindService(i, serviceConnection, Service.BIND_AUTO_CREATE);

		Observable.timer(100L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread()).
				subscribeWith(new RxObserver<Long>()
				{
				});
	}

	@Override
	public Object getContract()
	{
		return null;
	}

	@Override
	public BaseViewPresenter getPresenter()
	{
		return null;
	}

	@Override
	public void initEvent()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkConnectChangedReceiver();
		registerReceiver(networkReceiver, intentFilter);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first closes an open alert on the media or manager page and consumes the key; only
		// when neither is showing does the default back handling run. The fragments null check
		// covers a key press before initData.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (fragments != null && fragments.get(0) instanceof StandAloneMediaFragment)
			{
				StandAloneMediaFragment mediaFragment = (StandAloneMediaFragment) fragments.get(0);
				if (mediaFragment.alertView != null && mediaFragment.alertView.isShowing())
				{
					mediaFragment.alertView.dismiss();
					return true;
				}
			}
			if (fragments != null && fragments.get(2) instanceof StandAloneDeviceManagerFragment)
			{
				StandAloneDeviceManagerFragment fragment = (StandAloneDeviceManagerFragment) fragments.get(2);
				if (fragment.alertView != null && fragment.alertView.isShowing())
				{
					fragment.alertView.dismiss();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The cast requires StandAloneService to return a StandAloneBinder from onBind.
	 */
	public ServiceConnection serviceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			StandAloneService.StandAloneBinder binder = (StandAloneService.StandAloneBinder) service;
			StandAloneService standAloneService = binder.getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{

		}
	};

	@Override
	public void finish()
	{
		// Nulling after unbinding keeps onDestroy from unbinding the same connection again, which
		// Android rejects with an exception.
		if (serviceConnection != null)
		{
			unbindService(serviceConnection);
			serviceConnection = null;
		}

		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}

		if (networkReceiver != null)
		{
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}

		super.finish();
	}

	@Override
	public void onDestroy()
	{
		if (serviceConnection != null)
		{
			unbindService(serviceConnection);
			serviceConnection = null;
		}

		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}

		if (networkReceiver != null)
		{
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}

		super.onDestroy();
	}

	/**
	 * Delivered on the main thread, so toolbar and dialog calls are made directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveMsg(MessageEvent event)
	{
		// An empty type 4 message is ignored completely, including the password prompt. "AAA"
		// selects the online title; any other text selects the default title.
		if (4 == event.eventType)
		{
			if (TextUtils.isEmpty(event.message))
			{
				return;
			}

			if (event.message.equals("AAA"))
			{
				setToolbalTitle(CommonUtils.getString2(R.string.single_machine_version_title_online), 0);
			}
			else
			{
				setToolbalTitle(CommonUtils.getString2(R.string.single_machine_version_title), 0);
			}

			// Defaults to true when the key is missing.
			if (SpUtils.getInstance().prefs.getBoolean("POINT_FIRST_IN_STAND_ALONE", true))
			{
				showPasswordDialog();
			}
		}
		else if(210 == event.eventType)
		{
			// An empty type 210 message counts as a rejected password: the saved value is cleared
			// so the dialog opens empty.
			if (TextUtils.isEmpty(event.message))
			{
				ToastUtils.show(this,CommonUtils.getString2(R.string.device_password_error));

				SpUtils.getInstance().prefs.edit().putString("SharedPrefe_StandAlonePassword", "").apply();
				showPasswordDialog();
			}
			else
			{
				ToastUtils.show(this,CommonUtils.getString2(R.string.device_password_success));

				// Clearing the flag stops later type 4 events in this visit from prompting again.
				SpUtils.getInstance().prefs.edit().putBoolean("POINT_FIRST_IN_STAND_ALONE", false).apply();
				if (passwordDialog != null)
				{
					passwordDialog.dismiss();
					passwordDialog = null;
				}
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Guarded because EventBus throws when the same subscriber registers twice, and onResume
		// runs on every return to the screen.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
	}
}
