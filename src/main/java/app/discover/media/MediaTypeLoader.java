/*
 * Fetches the media type list for DiscoveryNewFragment through DiscoveryContext. A 200 reply with
 * a non-empty list is cached raw in preferences under SHAREDPREFE_MEDIA_TYPE. If the fragment is
 * attached and has no pager adapter yet, that list is also used to build its tabs. Replies that
 * parse to nothing or to an empty list only write a debug log.
 */
package app.discover.media;

import android.text.TextUtils;

import app.base.PresenterDialogFactory;
import app.helper.ViewHelper;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.log.Logger2;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.module.discover.DiscoveryNewFragment;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;

public class MediaTypeLoader {

    public final DiscoveryContext presenter;

    public MediaTypeLoader(DiscoveryContext presenter) {
        this.presenter = presenter;
    }

    public void loadMediaTypes() {
        HttpRequest request = new HttpRequest("/fan-api/api/media/mediatype");
        // Unlike the category request in DiscoveryFeedLoader, this one shows a loading dialog and
        // error messages.
        HttpCallback<String> callback = new HttpCallback<String>(new PresenterDialogFactory(this.presenter), true, true) {
            @Override
            public void onError(ApiException e) {
                dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                UploadCategorytResultBean modetResult = GsonUtils.fromJson(result, UploadCategorytResultBean.class);
                if (modetResult != null && modetResult.getCode() == 200 && modetResult.getData() != null && modetResult.getData().size() > 0) {
                    SpUtils instance = SpUtils.getInstance();
                    ViewHelper.putString(instance.prefs, "SHAREDPREFE_MEDIA_TYPE", result);
                    // With nothing cached at start the tabs are built here, from the fresh list.
                    DiscoveryNewFragment fragment = MediaTypeLoader.this.presenter.getView();
                    // The viewPagerAdapter check keeps tabs that are already built from being set
                    // up a second time.
                    if (fragment != null && fragment.isAdded() && fragment.viewPagerAdapter == null) {
                        fragment.setupViewPager(modetResult);
                    }
                }
                BaseFragmentView view = MediaTypeLoader.this.presenter.getView();
                // A reply with data but a code other than 200 is neither cached nor logged, since
                // this check looks only at the list.
                if (view != null && (modetResult == null || modetResult.getData() == null || modetResult.getData().size() == 0)) {
                    Logger2.d(view.tag, "not category datas");
                }
            }
        };
        request.execute(callback);
    }
}
