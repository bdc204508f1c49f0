/*
 * Loads one group's cluster info by id and passes the outcome to GroupDeviceListUpdater for the
 * list fragment. Every path ends in onGroupInfoLoaded. A failed request or an unparsable reply is
 * reported as code 500 with null data, which the updater turns into its failure toast. A parsed
 * reply passes its own code and data.
 */
package app.device.groupcombin;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.bean.GroupInfoBean;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDeviceListFragment;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.base.PresenterDialogFactory;

/**
 * 设备列表信息
 */
public class GroupInfoPresenter {
    /**
     * Supplies the dialog factory and the view, which must be a DeviceGroupDeviceListFragment
     * because every callback path casts it to that type.
     */
    public final DeviceGroupPresenter view;

    public GroupInfoPresenter(DeviceGroupPresenter view) {
        this.view = view;
    }

    /**
     * 请求获取单个分组设备信息
     */
    public void loadClusterInfo(long id) {
        /**获取集群下信息*/
        HttpRequest request = new HttpRequest("/fan-api/api/device/cluster/info");
        // AddGroupCallback calls this method with groupItem's id after a successful add.
        request.params.put("id", String.valueOf(id));
        request.execute(
                new HttpCallback<String>(new PresenterDialogFactory(view), true, true) {

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        DeviceGroupDeviceListFragment view2 = (DeviceGroupDeviceListFragment) GroupInfoPresenter.this.view.getView();
                        new GroupDeviceListUpdater(view2).onGroupInfoLoaded(500,null);
                    }

                    @Override
                    public void onSuccess(String data) {
                        ApiResult<GroupInfoBean> result = view.parseResponse( data, GroupInfoBean.class);
                        // A null parse result is mapped to 500 so the updater never reads a
                        // missing result.
                        if (result == null){
                            DeviceGroupDeviceListFragment view2 = (DeviceGroupDeviceListFragment) GroupInfoPresenter.this.view.getView();
                            new GroupDeviceListUpdater(view2).onGroupInfoLoaded( 500,null);
                        }else {
                            DeviceGroupDeviceListFragment view2 = (DeviceGroupDeviceListFragment) GroupInfoPresenter.this.view.getView();
                            new GroupDeviceListUpdater(view2).onGroupInfoLoaded( result.getCode(),result.getData());
                        }
                    }
                });
    }

}
