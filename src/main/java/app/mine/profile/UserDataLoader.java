/*
 * Fetches the profile screen's data from two endpoints and writes it into the fragment's views:
 * loadUserCenter gets follow and fan counts, and loadUserInfo gets the nickname and avatar. Both
 * parse through the shared MineFragmentPresenter and take the fragment from its getView, so the
 * presenter must be bound before either reply arrives. Both callbacks are created with no dialog
 * provider and both alert flags off, and on error they only call dismissDialog. The two requests
 * are independent and may complete in either order.
 */
package app.mine.profile;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.MineFragment;
import com.belroria.ifan.module.mine.UserCenterBean;
import com.belroria.ifan.module.mine.UserInfoBean;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;

public class UserDataLoader
{
    /**
     * Parses replies and gives access to the fragment whose views are filled.
     */
    public final MineFragmentPresenter presenter;

    public UserDataLoader(MineFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadUserCenter() {
        HttpRequest request = new HttpRequest("/fan-api/api/user/center");
        HttpCallback callback = new HttpCallback<String>(null, false, false) {
            @Override
            public void onSuccess(String model) {
                ApiResult result = presenter.parseResponse(model, UserCenterBean.class);
                // When the reply does not parse, a toast with fixed text is shown and the method
                // returns before the refresh indicator or load-more state is touched.
                if(result == null) {
                    ToastUtils.show(BaseApplication.getInstance(), "请求数据失败");
                    return;
                }

                MineFragment view = presenter.getView();
                UserCenterBean data = (UserCenterBean) result.getData();
                int code = result.getCode();
                // Any parsed reply, whatever its code, stops the pull-to-refresh spinner and marks
                // the adapter's load-more as complete, ended and disabled.
                view.swipeLayout.setRefreshing(false);
                view.adapter.loadMoreComplete();
                view.adapter.loadMoreEnd(true);
                view.adapter.setEnableLoadMore(false);
                // A non-200 code shows the generic request-failure toast. A 200 reply with null
                // data changes no text.
                if(code != 200) {
                    ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.http_request_fail));
                } else if(data != null) {
                    // Each count is inserted into its format string; for example, a follow count
                    // of 12 fills the follow label's placeholder with 12.
                    view.freeText.setText(CommonUtils.getFormattedString(R.string.mine_follow_media_num, data.getFollow()));
                    view.originalText.setText(CommonUtils.getFormattedString(R.string.mine_fan_media_num, data.getFan()));
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
            }
        };
        request.execute(callback);
    }

    public void loadUserInfo() {
        HttpRequest request = new HttpRequest("/fan-api/api/user/info");
        HttpCallback callback = new HttpCallback<String>(null, false, false) {
            @Override
            public void onSuccess(String model) {
                ApiResult result = presenter.parseResponse(model, UserInfoBean.class);
                // Here a null or non-200 reply is ignored without a toast, and this method never
                // calls setRefreshing.
                if (result != null && result.getCode() == 200) {
                    MineFragment view = presenter.getView();
                    UserInfoBean data = (UserInfoBean) result.getData();
                    view.adapter.loadMoreComplete();
                    view.adapter.loadMoreEnd(true);
                    view.adapter.setEnableLoadMore(false);
                    if(data != null) {
                        // The bean replaces the fragment's userInfo before the views are filled
                        // from it.
                        view.userInfo = data;
                        if(!TextUtils.isEmpty(data.getNickName())) {
                            view.nameText.setText(view.userInfo.getNickName());
                            // Only a non-empty nickname is written to shared preferences. An empty
                            // one clears the label and leaves the stored value as it was.
                            SpUtils.getInstance().putString("SHAREDPREFE_MINE_INFO_NICKNAME", view.userInfo.getNickName());
                        } else {
                            view.nameText.setText("");
                        }

                        GlideImageView headImage = view.headImage;
                        // Disk caching is switched off on the image request before the load, so
                        // the avatar is neither read from nor written to Glide's disk cache.
                        headImage.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.NONE);
                        headImage.load(view.userInfo.getAvatar(), R.mipmap.ic_user, null);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
            }
        };
        request.execute(callback);
    }
}
