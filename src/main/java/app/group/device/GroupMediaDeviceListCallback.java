/*
 * Handles the reply for one page of devices on the group media detail screen and updates the
 * screen's device adapter directly. A Gson-parsed reply has its code passed to the presenter. Its
 * data, if present, is marked 200 and either replaces the list on page 1 or is appended. The
 * view's page counter then advances and the refresh spinner stops. A short page turns load-more
 * off. On a transport error, an empty result marked 500 is built and the fetch-failure toast is
 * shown.
 */
package app.group.device;

import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.beans.devices.DeviceRecordBean;
import com.belroria.ifan.beans.groups.GroupMediaDetailDevicesRequestBean;
import com.belroria.ifan.beans.groups.GroupMediaDeviceListBean;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.groups.GroupMediaDetailActivity;

public class GroupMediaDeviceListCallback extends HttpCallback<String> {

    public final GroupMediaDetailHolder holder;
    public final GroupMediaDetailDevicesRequestBean request;

    public GroupMediaDeviceListCallback(GroupMediaDetailHolder holder, DialogProvider dialogProvider, boolean showDialog, boolean showError, GroupMediaDetailDevicesRequestBean request) {
        super(null, showDialog, showError);
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void onSuccess(String obj) {
        String s = (String) obj;
        GroupMediaDeviceListBean deviceListBean = GsonUtils.fromJson(
                s, GroupMediaDeviceListBean.class);
        if (deviceListBean != null) {
            // handleErrorCode runs before the data check, so it sees the code even when the data
            // is missing.
            this.holder.presenter.handleErrorCode(deviceListBean.getCode());
            DeviceRecordBean result = deviceListBean.getData();
            // Without data the method returns before any view update, so setRefreshing(false) is
            // not called on this path.
            if (result == null) {
                return;
            }
            result.setCode(200);
            GroupMediaDetailActivity view = holder.presenter.getView();
            int page = this.request.getPage();
            Logger2.d("GroupDeviceDetailActivity", String.valueOf(result.getCode()));
            if (result.getCode() == 500) {
                ToastUtils.show(view, CommonUtils.getString2(R.string.device_detail_get_media_fail));
            } else {
                // Page 1 replaces the adapter's data; any later page is appended to it.
                if (page == 1) {
                    view.deviceAdapter.replaceData(result.getRecords());
                } else {
                    view.deviceAdapter.addData(result.getRecords());
                }
                // view.page is the screen's own counter, advanced after each page is applied.
                view.page++;
                view.refreshLayout.setRefreshing(false);
                // Example: with pageSize 10, a page of 7 records ends load-more, while 10 records
                // keeps it enabled and marks this load complete.
                if (result.getRecords().size() < view.pageSize) {
                    view.deviceAdapter.setEnableLoadMore(false);
                    view.deviceAdapter.loadMoreEnd(true);
                } else {
                    view.deviceAdapter.setEnableLoadMore(true);
                    view.deviceAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onError(ApiException apiException) {
        dismissDialog();
        DeviceRecordBean result = new DeviceRecordBean();
        result.setCode(500);
        GroupMediaDetailActivity view = holder.presenter.getView();
        int page = this.request.getPage();
        Logger2.d("GroupDeviceDetailActivity", String.valueOf(result.getCode()));
        if (result.getCode() == 500) {
            ToastUtils.show(view, CommonUtils.getString2(R.string.device_detail_get_media_fail));
        } else {
            if (page == 1) {
                view.deviceAdapter.replaceData(result.getRecords());
            } else {
                view.deviceAdapter.addData(result.getRecords());
            }

            view.page++;
            view.refreshLayout.setRefreshing(false);

            if (result.getRecords().size() < view.pageSize) {
                view.deviceAdapter.setEnableLoadMore(false);
                view.deviceAdapter.loadMoreEnd(true);
            } else {
                view.deviceAdapter.setEnableLoadMore(true);
                view.deviceAdapter.loadMoreComplete();
            }
        }
    }
}
