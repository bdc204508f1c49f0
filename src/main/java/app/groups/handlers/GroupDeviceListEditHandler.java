/*
 * Reacts to two results in the group device list edit screen. After a successful delete it reloads
 * the group's cluster info, sends a delete message for each id with a delayed follow-up, posts
 * event 253 and shows a toast. When group info arrives it builds DeviceInfoBean rows from splices
 * or devices, depending on group type, and refills the list adapter in place.
 */
package app.groups.handlers;

import android.os.Handler;
import org.greenrobot.eventbus.EventBus;

import app.group.device.GroupDeviceInfoLoader;
import app.group.device.GroupDeviceListEditPresenter;
import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import com.belroria.ifan.adapters.groups.GroupDeviceListEditAdapter;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.bean.GroupDeviceItemBean;
import com.belroria.ifan.module.bean.GroupInfoBean;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceListEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Handles callbacks for delete and group info refresh in the device list edit screen.</p>
 */
public class GroupDeviceListEditHandler {

    public final GroupDeviceListEditActivity activity;

    public GroupDeviceListEditHandler(GroupDeviceListEditActivity activity) {
        this.activity = activity;
    }

    /** Called with the result of deleting devices. */
    public void onDeleteResult(int code, List ids) {
        // Only code 200 counts as success; any other code just shows the failure toast and leaves
        // the list untouched.
        if (code == 200) {
            GroupDeviceListEditPresenter presenter = activity.getPresenter();
            GroupDeviceInfoLoader loader = new GroupDeviceInfoLoader(presenter);
            loader.loadClusterInfo(activity.groupItem.getId());
            for (int idx = 0; idx < ids.size(); idx++) {
                // Each element of ids must be a Long. For each id the code sends an immediate 429
                // message with "delete", then a 307 message for the same id 800 ms later.
                long id = (Long) ids.get(idx);
                CommonUtils.sendMessageWithExtend(400, 429, id, 0, 1, "delete");
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.sendMessage(300, 307, id, 0, 1);
                    }
                }, 800);
            }
            ViewHelper.postEvent(253, EventBus.getDefault());
            ToastUtils.show(activity, CommonUtils.getString2(R.string.language_del_success));
        } else {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.language_del_fail));
        }
    }

    /** Called with freshly loaded group info; refreshes the adapter. */
    public void onGroupInfoLoaded(int code, GroupInfoBean info) {
        if (code != 200 || info == null) {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.pull_down_data_fail));
            return;
        }

        List<DeviceInfoBean> mDeviceInfos = new ArrayList<DeviceInfoBean>();
        // Type 2 groups list splices, whose rows carry no serial number; other types list devices
        // with their serial numbers.
        if (activity.groupItem.getType() == 2) {
            for (GroupDeviceItemBean splice : info.getSplices()) {
                DeviceInfoBean bean = new DeviceInfoBean(splice.getId(), splice.getName(), null, splice.getIsHost());
                mDeviceInfos.add(bean);
            }
        } else {
            for (GroupDeviceItemBean device : info.getDevices()) {
                DeviceInfoBean bean = new DeviceInfoBean(device.getDeviceId(), device.getName(), device.getSnCode(), device.getIsHost());
                mDeviceInfos.add(bean);
            }
        }

        CommonUtils.sendMessageWithExtend(400, 429, activity.groupItem.getId(), 0, 6, "add");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.sendMessage(300, 307, activity.groupItem.getId(), 0, 6);
            }
        }, 800);

        GroupDeviceListEditAdapter listAdapter = activity.listAdapter;
        // mDeviceInfos is always a fresh list, so this check always passes. The adapter's own list
        // is cleared and refilled rather than swapped, and an empty result empties the list.
        if (mDeviceInfos != listAdapter.mData) {
            listAdapter.mData.clear();
            listAdapter.mData.addAll(mDeviceInfos);
        }
        listAdapter.notifyDataSetChanged();
    }
}
