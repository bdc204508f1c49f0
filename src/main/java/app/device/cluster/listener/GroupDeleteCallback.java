/*
 * HTTP callback for deleting the group row at a given list position. On a 200 reply it notifies
 * each device of a type-1 group and then removes the row from the adapter. Each device first gets
 * a 400/429 "delete" message and, 800 ms later, a 300/307 message. It uses the presenter held by
 * the GroupListLoader it is given to parse the reply and reach the GroupFragment, which it wraps
 * in a GroupListRenderer.
 */
package app.device.cluster.listener;

import android.os.Handler;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.main.GroupItemBean;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.List;

import app.util.CommonUtils;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.ToastUtils;

public class GroupDeleteCallback extends HttpCallback<String> {
    public final GroupListLoader loader;
    public final int position;
    public final long requestId;

    public GroupDeleteCallback(GroupListLoader loader, DialogProvider dialog, boolean showDialog, boolean showErrorToast,
                               int position, long requestId) {
        super(dialog, showDialog, showErrorToast);
        this.loader = loader;
        this.position = position;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(String s) {
        // The reply is parsed into the generic ApiResult only to read its code. A null result
        // falls into the failure branch.
        ApiResult apiResult = loader.presenter.parseResponse(s, ApiResult.class);
        GroupFragment fragment = (GroupFragment) loader.presenter.getView();
        GroupListRenderer renderer = new GroupListRenderer(fragment);
        // Only code 200 removes the row. Any other code or an empty reply shows a delete-failure
        // toast and leaves the list as it is.
        if (apiResult != null && apiResult.getCode() == 200) {
            // The bound is checked on dataList but the item is read from adapter.mData, so both must
            // hold the same rows.
            if (renderer.fragment.dataList != null && renderer.fragment.dataList.size() > position) {
                GroupItemBean item = ((GroupItemBean) renderer.fragment.adapter.mData.get(position));
                if (item != null && item.getType() == 1) {
                    List<MainDeviceInfobean> devices = item.getDevices();
                    if (devices != null && !devices.isEmpty()) {
                        for (MainDeviceInfobean device : devices) {
                            CommonUtils.sendMessageWithExtend(400, 429, device.getDeviceId(), 0, 1, "delete");
                            // Each device gets a fresh Handler and its own 800 ms delay, so with
                            // several devices all the follow-up messages arrive close together.
                            new Handler().postDelayed(new DeviceDelayedNotifier(renderer, device), 800);
                        }
                    }
                }
                // The row is removed even when the item is not type 1 or has no devices. Only the
                // bounds check guards it.
                renderer.fragment.adapter.remove(position);
            }
        } else {
            ToastUtils.show(renderer.fragment.getActivity(), CommonUtils.getString2(R.string.group_del_fail));
        }
    }

    @Override
    public void onError(ApiException e) {
        // Here a failed request only closes the dialog, and the row stays in the list.
        dismissDialog();
    }
}
