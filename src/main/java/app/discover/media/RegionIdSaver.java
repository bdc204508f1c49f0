/*
 * Callback for a region lookup that saves the returned region id under
 * SHAREDPREFE_COUNTRY_REGIONID. DiscoveryRefreshCallback reads that key when a pull-down refresh
 * resets the request. Parsing goes through the DiscoveryContext held by the given MediaTypeLoader.
 */
package app.discover.media;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.SpUtils;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.library.checkupdate.v2.bean.GetAreamarkBean;

public class RegionIdSaver extends HttpCallback<String> {

    public final MediaTypeLoader mediaTypeLoader;

    public RegionIdSaver(MediaTypeLoader mediaTypeLoader, DialogProvider dialogProvider, boolean isShowLoading, boolean isShowErrorMsg) {
        super((DialogProvider) null, isShowLoading, isShowErrorMsg);
        this.mediaTypeLoader = mediaTypeLoader;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            DiscoveryContext discoveryContext = this.mediaTypeLoader.presenter;
            ApiResult data = discoveryContext.parseResponse(result, GetAreamarkBean.class);
            // Anything short of a 200 reply with a non-empty region id leaves the stored value
            // untouched.
            if (data == null || data.getCode() != 200 || data.getData() == null || TextUtils.isEmpty(((GetAreamarkBean) data.getData()).getRegionId())) {
                return;
            }
            SpUtils instance = SpUtils.getInstance();
            String regionId = ((GetAreamarkBean) data.getData()).getRegionId();
            SharedPreferences prefs = instance.prefs;
            String key = "SHAREDPREFE_COUNTRY_REGIONID";
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read here sees the new region.
            prefs.edit().putString(key, regionId).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
