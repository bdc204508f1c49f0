/*
 * Lists spliced device combinations in a two-column grid with search and pull-to-refresh, and lets
 * the user open or delete an entry. initView builds the DeviceCombinAdapter and shuts off
 * load-more, initEvent attaches tap and long-press handlers, and initData wires refresh and search
 * and triggers the first fetch through DeviceSpliceListRequester. Deletion runs through
 * showDeleteDialog, reached from a long-press or a bus event. Local entries have their stored
 * records cleared and the list is reloaded; remote entries get a server request whose reply is
 * handled by UntieDeviceCallback. dataList and listBean are shared by the dialog, the fetch code
 * and the event handler.
 */
package com.belroria.ifan.module.device.devicecombin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import message.MessageEvent;
import app.util2.SpUtils;
import app.log.Logger2;
import app.http.request.HttpRequest;
import app.seltemex.alert.ItemCallback;
import device.combin.presenter.CombinLoadMoreListener;
import device.combin.presenter.CombinPresenter;
import device.combin.presenter.CombinRefreshListener;
import app.device.cluster.listener.GroupSearchWatcher;
import device.combin.presenter.DeviceSpliceListRequester;
import device.combin.presenter.FanDeviceUnbindConsumer;
import device.combin.presenter.UntieDeviceCallback;
import app.base.PresenterDialogFactory;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceUpdateNameBean;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.ifan.module.main.MainDeviceInfobean;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDetailActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class CombinFragment extends BaseFragmentView<CombinPresenter, Object> {

    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public EditText searchEdit;
    public DeviceCombinAdapter adapter;
    public List<MainDeviceInfobean> dataList = null;
    public FspAlertView alertView;
    /**
     * Paging and search parameters: created lazily and edited in place, but replaced by a fresh
     * instance after a local delete.
     */
    public DeviceSingleListBean listBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_separate;
    }

    @Override
    public void initEvent() {
        // Relies on initView having created the adapter before initEvent runs.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's own data and tags it with source 3 before
                // passing it on.
                MainDeviceInfobean item = (MainDeviceInfobean) adapter.mData.get(position);
                item.setSourceFrom(3);
                // Both activities read the same extra key but expect different types: local
                // entries pass only the fan id string, remote entries the whole bean.
                if (item.getIsLocal()) {
                    Context activity = getActivity();
                    String fanId = item.getFanId();
                    Intent intent = new Intent(activity, SelteMexLocalDetailActivity.class);
                    intent.putExtra("ACTIVITY_START_PARAM", fanId);
                    activity.startActivity(intent);
                } else {
                    Context activity = getActivity();
                    Intent intent = new Intent(activity, DeviceSingleDetailActivity.class);
                    intent.putExtra("ACTIVITY_START_PARAM", item);
                    activity.startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long-press, so it is not also treated as a plain
                // click.
                showDeleteDialog(position);
                return true;
            }
        });
    }

    /**
     * position indexes dataList as it stands when the user confirms, not when the dialog opened.
     */
    public final void showDeleteDialog(int position) {
        // Any open dialog is dismissed and dropped, so each call builds a new dialog whose
        // callback captures the current position.
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
        }
        if (alertView == null) {
            alertView = new FspAlertView(CommonUtils.getString2(R.string.combin_del_tip),
                    null, CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)},
                    null, getContext(), FspAlertView.Style.Alert, new ItemCallback() {
                @Override
                public void onItemAction(Object o, int position2) {
                    // 0 is the first and only entry of the button array, the one labelled with the
                    // sure string; any other value does nothing.
                    if (position2 == 0) {
                        Logger2.d(tag, "mAdapterPosition=" + position);
                        MainDeviceInfobean infobean = dataList.get(position);
                        if (infobean.getIsLocal()) {
                            // The stored user id defaults to -1 when it is absent.
                            long userId = SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L);
                            // Member devices are unbound one by one only when the entry's id
                            // equals the stored user id; the local records are removed in every
                            // case.
                            if (infobean.getId() == userId) {
                                List deviceList = CommonUtils.findDevices(infobean.getFanId());
                                deviceList.forEach(new FanDeviceUnbindConsumer(infobean));
                            }
                            // Removes the device records and the BoxRatioDb rows for this fan id;
                            // the fan id is passed to the LitePal condition as a bound argument.
                            CommonUtils.deleteDeviceByFanId(infobean.getFanId());
                            LitePal.deleteAll(BoxRatioDb.class, "FanID =?", infobean.getFanId());

                            // 重新加载最新数据
                            listBean = new DeviceSingleListBean();
                            // A fresh listBean replaces the old one, so any earlier search term is
                            // dropped and page 1 with size 20 is requested.
                            listBean.setPage(1);
                            listBean.setSearch("");
                            listBean.setSize(20);
                            CombinPresenter combinPresenter = createPresenter();
                            DeviceSpliceListRequester spliceListRequester = new DeviceSpliceListRequester(combinPresenter);
                            spliceListRequester.loadSpliceList(listBean);
                        } else {
                            // Remote entries are deleted on the server by id, e.g. id 42 goes to
                            // /fan-api/api/device/splice/del/42. UntieDeviceCallback gets the
                            // requester, a dialog factory for the same presenter and the row
                            // position, to act on the reply.
                            CombinPresenter combinPresenter = createPresenter();
                            DeviceSpliceListRequester spliceListRequester = new DeviceSpliceListRequester(combinPresenter);
                            long id = infobean.getId();
                            HttpRequest request = new HttpRequest("/fan-api/api/device/splice/del/" + id);
                            PresenterDialogFactory dialogFactory = new PresenterDialogFactory(spliceListRequester.presenter);
                            request.execute(new UntieDeviceCallback(spliceListRequester, dialogFactory, true, true, position));
                        }
                    }
                }
            });
            alertView.setCancelable(true);
        }
        alertView.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stops the spinner that initView started.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new CombinRefreshListener(this));

        // The listener is attached even though initView turned load-more off.
        adapter.setOnLoadMoreListener(new CombinLoadMoreListener(this), recyclerView);
        // The empty list is handed to the adapter before the first fetch, so the grid starts empty
        // rather than without data.
        dataList = new ArrayList<>();
        adapter.setNewData(dataList);

        loadData("");

        // Reuses GroupSearchWatcher; each text change calls loadData with the new text.
        searchEdit.addTextChangedListener(new GroupSearchWatcher(this::loadData));
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        adapter = new DeviceCombinAdapter();
        adapter.openLoadAnimation(3);
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // Load-more is marked complete, ended and disabled before any data arrives.
        adapter.loadMoreComplete();
        adapter.loadMoreEnd(true);
        adapter.setEnableLoadMore(false);

        // Must be assigned here because initData adds the text watcher to it.
        searchEdit = rootView.findViewById(R.id.edit_search);
    }

    /**
     * Synchronized so callers cannot interleave edits of listBean. It trims the query, forces page
     * 1 and size 20, and drops the call if the adapter is not built yet. editableStr must not be
     * null.
     */
    public final synchronized void loadData(String editableStr) {
        Logger2.d(tag, "editableStr=" + editableStr);
        if (adapter == null) {
            return;
        }
        if (listBean == null) {
            listBean = new DeviceSingleListBean();
        }
        listBean.setPage(1);
        listBean.setSearch(editableStr.toString().trim());
        listBean.setSize(20);

        CombinPresenter combinPresenter = createPresenter();
        new DeviceSpliceListRequester(combinPresenter).loadSpliceList(listBean);
    }

    @Override
    public CombinPresenter createPresenter() {
        CombinPresenter phonePresenter = new CombinPresenter();
        phonePresenter.bindView(this);
        return phonePresenter;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView runs the base teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent msgEvent) {
        if (msgEvent == null) {
            return;
        }
        switch (msgEvent.eventType) {
            case 7:
                // The message carries the row index as text; a non-numeric value makes
                // Integer.valueOf throw NumberFormatException.
                int position = Integer.valueOf(msgEvent.message);
                showDeleteDialog(position);
                break;
            case 14:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // 继续向下执行，再刷新一次
            case 259:
            case 262:
            // These codes only redraw the rows already loaded.
            case 257:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 227:
                // Each early return in this case also skips the closing log line.
                if (msgEvent.bean == null) {
                    return;
                }
                if (!(msgEvent.bean instanceof DeviceUpdateNameBean)) {
                    return;
                }
                if (TextUtils.isEmpty(((DeviceUpdateNameBean) msgEvent.bean).getName())) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                if (adapter.mData == null) {
                    return;
                }
                if (dataList == null) {
                    return;
                }
                // Only the first row with a matching id is renamed and redrawn. The loop edits
                // dataList but notifies index i in the adapter, so dataList must order its rows
                // the same way as the adapter's data.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getId() == ((DeviceUpdateNameBean) msgEvent.bean).getId()) {
                        dataList.get(i).setName(((DeviceUpdateNameBean) msgEvent.bean).getName());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case 602:
                // Rebuilds the first unfiltered page the way loadData("") does, but without
                // checking that the adapter exists.
                if (listBean == null) {
                    listBean = new DeviceSingleListBean();
                }
                listBean.setPage(1);
                listBean.setSearch("");
                listBean.setSize(20);
                CombinPresenter combinPresenter = createPresenter();
                (new DeviceSpliceListRequester(combinPresenter)).loadSpliceList(listBean);
                break;
            default:
                break;
        }
        // Reached for every event except the early returns of code 227.
        Logger2.d(tag, "onReceiveMsg: " + msgEvent.eventType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
