/*
 * Turns a loaded group-info reply into the rows of the group device list fragment. On code 200
 * with data, each member becomes a DeviceInfoBean, taken from splices for group type 2 and from
 * devices otherwise. It then sends two messages for the group and refills the adapter in place.
 * Any other outcome shows a pull-down failure toast.
 */
package app.device.groupcombin;

import android.os.Handler;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.bean.GroupDeviceItemBean;
import com.belroria.ifan.module.bean.GroupInfoBean;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDeviceListFragment;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceListGroupManagerAdapter;

import app.util.CommonUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceListUpdater {
    public final DeviceGroupDeviceListFragment fragment;

    public GroupDeviceListUpdater(DeviceGroupDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    public void onGroupInfoLoaded(int code, GroupInfoBean data) {
        if (code == 200 && data != null ){
            /**更新成员*/
            List<DeviceInfoBean> datas = new ArrayList<>();
            // Type 2 groups use each splice's getId() as the row id, while other groups use each
            // device's getDeviceId().
            if (fragment.groupItem.getType() == 2){
                for (GroupDeviceItemBean item : data.getSplices()) {
                    DeviceInfoBean deviceInfoBean = new DeviceInfoBean(item.getId(), item.getName(), null, item.getIsHost());
                    deviceInfoBean.setModelName(item.getModelName());
                    datas.add(deviceInfoBean);
                }

            }else {
                for (GroupDeviceItemBean item : data.getDevices()) {
                    DeviceInfoBean deviceInfoBean = new DeviceInfoBean(item.getDeviceId(), item.getName(), null, item.getIsHost());
                    deviceInfoBean.setModelName(item.getModelName());
                    datas.add(deviceInfoBean);
                }
            }
            // Codes 400 and 429 go first with extend "add", and codes 300 and 307 follow 800 ms
            // later. The Handler created here binds to the calling thread's Looper, so this must
            // run on a thread that has one.
            CommonUtils.sendMessageWithExtend(400,429,fragment.groupItem.getId(),0,6, "add");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                   CommonUtils.sendMessage(300,307,fragment.groupItem.getId(),0,6);
                }
            }, 800);

            DeviceListGroupManagerAdapter adapter = fragment.adapter;
            // datas is a new local list, so it never equals adapter.mData. The adapter keeps its
            // own list instance and only its contents are replaced.
            if (datas != adapter.mData){
                adapter.mData.clear();
                adapter.mData.addAll(datas);
            }

            // The adapter is told to redraw after its list contents are replaced in place.
            adapter.notifyDataSetChanged();

        }else {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.pull_down_data_fail));
        }
    }
}
