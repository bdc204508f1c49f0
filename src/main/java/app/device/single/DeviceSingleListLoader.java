/*
 * Loads a page of devices for SingleFragment and applies it to the adapter. loadList posts the
 * list bean as JSON with no dialog provider. On code 200, page 1 replaces the adapter data, later
 * pages are appended, and each device on the page gets a background status query through
 * DeviceStatusTask. On an error or any other code, the spinner stops and load-more is marked
 * complete.
 */
package app.device.single;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.ifan.module.device.devicesingle.SingleFragment;
import com.belroria.ifan.module.main.MainDeviceInfoListbean;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.util.CommonUtils;

import java.util.List;

public class DeviceSingleListLoader {
    public final SingleDevicePresenter host;
    public DeviceSingleListLoader(SingleDevicePresenter host) {
        this.host=host;
    }

    public void loadList(DeviceSingleListBean listBean){
        String url= "/fan-api/api/device/list";
        HttpRequest2 request= new HttpRequest2(url);
        request.body= GsonUtils.toJson(listBean);
        HttpCallback<String> deviceListCallBack = new HttpCallback<String>(null, false, false){
            @Override
            public void onError(ApiException e) {
                dismissDialog();
                SingleFragment view = (SingleFragment) host.getView();
                view.swipeRefreshLayout.setRefreshing(false);
                view.adapter.loadMoreComplete();
            }

            public void onSuccess(String response){
                MainDeviceInfoListbean resultBean= GsonUtils.fromJson(response, MainDeviceInfoListbean.class);
                // handleErrorCode runs for every parsed reply, whatever its code, before the view
                // is touched.
                host.handleErrorCode(resultBean.getCode());
                Logger2.d("BasePresenter",resultBean.toString());

                SingleFragment view = (SingleFragment) host.getView();
                List<MainDeviceInfobean> list = resultBean.getData();
                int code = resultBean.getCode();
                // The page is read from the shared listBean when the reply arrives. Page 1 means
                // replace, and any other value means append.
                int page = listBean.getPage();
                view.swipeRefreshLayout.setRefreshing(false);
                if(code==200){
                    if(null!=view.adapter&&list!=null){
                        if(page==1){
                            // When the reply list is the adapter's own list, clearing it would
                            // empty both. In that case the copy is skipped and only a redraw is
                            // requested.
                            if(list!=view.adapter.mData) {
                                view.adapter.mData.clear();
                                view.adapter.mData.addAll(list);
                            }
                            view.adapter.notifyDataSetChanged();
                        }else{
                            view.adapter.addData(list);
                        }
                        DeviceStatusTask action =new DeviceStatusTask(view,null,list);
                        synchronized (view) {
                            if (list.size() != 0) {// query the status of every loaded device in the background
                                CommonUtils.subscribeAsync(action);
                            }
                        }

                        // A page shorter than 20 is taken as the last one: for example, 13 devices
                        // end load-more, while exactly 20 keep it enabled.
                        if (list.size() < 20) {
                            view.adapter.loadMoreEnd(false);
                        } else {

                            view.adapter.loadMoreComplete();
                            view.adapter.setEnableLoadMore( true);
                        }
                    }

                }else{
                    view.adapter.loadMoreComplete();
                }
            }
        };
        request.execute(deviceListCallBack);
    }
}
