/*
 * Decides from the server's version-check reply whether the update-check library should offer an
 * update. A reply that is empty, does not parse, or has a code other than 200 yields null. With
 * valid data, the app's version code is compared with the server's, and only a strictly greater
 * server code produces UIData through MineAboutActivity.createUIData. When the version data is
 * missing or not newer, a latest-version toast is shown instead.
 */
package app.mine.profile;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DownInfoBean;
import com.belroria.ifan.module.bean.DownResultBean;
import com.belroria.ifan.module.mine.MineAboutActivity;
import com.belroria.library.checkupdate.v2.builder.DownloadBuilder;
import com.belroria.library.checkupdate.v2.builder.UIData;
import com.belroria.library.checkupdate.v2.callback.RequestVersionListener;
import com.belroria.library.utils.SystemUtil;

import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;

public class VersionRequestListener implements RequestVersionListener
{
    public final MineAboutActivity activity;

    public VersionRequestListener(MineAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestVersionFailure(String result) {
        // Only non-empty failure text is logged, and nothing is shown to the user.
        if(!TextUtils.isEmpty(result)) {
            Logger2.d("MineAboutActivity", "result=" + result);
        }
    }

    @Nullable
    @Override
    public UIData onRequestVersionSuccess(final DownloadBuilder downloadBuilder, String result) {
        if(!TextUtils.isEmpty(result)) {
            Logger2.d("MineAboutActivity", "update.result=" + result);

            try {
                DownResultBean downResultBean = GsonUtils.fromJson(result, DownResultBean.class);
                // A null bean or a non-200 code returns null without a toast, unlike the cases
                // below.
                if(downResultBean == null || downResultBean.getCode() != 200) {
                    Logger2.d("MineAboutActivity", "downResultBean == null");
                    return null;
                }

                final DownInfoBean downInfoBean = downResultBean.getData();
                if(downInfoBean != null) {
                    int currentVersionCode = SystemUtil.getVersionCode(activity);
                    Logger2.d("MineAboutActivity", "appVersionCode=" + currentVersionCode + ";serverVersionCode=" + downInfoBean.getVersionCode());
                    // Equal codes count as up to date. App 15 against server 15 gives the
                    // latest-version toast and null, while server 16 builds the dialog data.
                    if(currentVersionCode >= downInfoBean.getVersionCode()) {
                        ToastUtils.show(activity, CommonUtils.getString2(R.string.latest_version));
                        return null;
                    }

                    return MineAboutActivity.createUIData(activity, downInfoBean);
                } else {
                    Logger2.d("MineAboutActivity", "downInfoBean == null");
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.latest_version));
                    return null;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for an empty result or after an exception.
        return null;
    }
}
