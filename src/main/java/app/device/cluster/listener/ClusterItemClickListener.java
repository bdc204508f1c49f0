/*
 * Deletes a device cluster when its list item reports action 0. A local cluster is removed from
 * the LitePal tables, from the in-memory member map and from the displayed list. If its id matches
 * the stored user id, the member serial numbers are also sent over UDP a second later. A server
 * cluster is deleted through an HTTP request, and the list is updated by GroupDeleteCallback once
 * the server answers.
 */
package app.device.cluster.listener;

import android.os.Handler;

import app.base.PresenterDialogFactory;
import app.device.status.SelteMexClientManager;
import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;
import app.http.request.HttpRequest;
import app.lan.udp.UdpManager;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.SpUtils;

import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.main.GroupItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

public class ClusterItemClickListener implements ItemCallback {
    public final GroupFragment fragment;
    /**
     * Index into fragment.dataList, fixed at construction; it must still point at the same item
     * when the action arrives.
     */
    public final int position;

    public ClusterItemClickListener(GroupFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onItemAction(Object source, int action) {
        // Any action other than 0 is ignored.
        if (action != 0) return;
        Logger2.d(fragment.tag, ViewHelper.newBuilder("mAdapterPosition=").append(position).toString());
        GroupItemBean bean = fragment.dataList.get(position);
        if (bean.getIsLocal()) {
            // The UDP notice is only sent when the bean's id equals the stored user id; -1 is read
            // when no user id is stored.
            if (bean.getId() == SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L)) {
                final List<String> sns = new ArrayList<>();
                List<LanClusterDeviceDb> devices = CommonUtils.findLanClusterDevices(bean.getLanId());
                // The member devices are read before the rows are deleted below, so sns is filled
                // while they still exist; the delayed runnable reads the same list.
                devices.forEach(new LanDeviceSnCollector(this, sns));
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; the send happens 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UdpManager.getInstance().sendLanInfo(sns, 1005);
                    }
                }, 1000L);
            }
            // Device rows and the cluster row are both matched by LanID, so every row of this
            // cluster goes.
            LitePal.deleteAll(LanClusterDeviceDb.class, "LanID =?", bean.getLanId());
            LitePal.deleteAll(LanClusterDb.class, "LanID =?", bean.getLanId());
            SelteMexClientManager.getInstance().lanClusterMembers.remove(bean.getLanId());
            // Reloads with an empty search string so the deleted cluster drops out of the list.
            fragment.loadData("");
        } else {
            GroupPresenter presenter = fragment.createPresenter();
            GroupListLoader loader = new GroupListLoader(presenter);
            long groupId = fragment.dataList.get(position).getId();
            int pos = position;
            String url = ViewHelper.concat("/fan-api/api/device/cluster/del/", groupId);
            HttpRequest request = new HttpRequest(url);
            GroupPresenter loaderPresenter = loader.presenter;
            Objects.requireNonNull(loaderPresenter);
            PresenterDialogFactory dialogFactory = new PresenterDialogFactory(loaderPresenter);
            // The position and group id go to the callback so it can update the list after the
            // server answers.
            GroupDeleteCallback callback = new GroupDeleteCallback(loader, dialogFactory, true, true, pos, groupId);
            request.execute(callback);
        }
    }
}
