/*
 * Loads the discovery feed for a DiscoveryFragment through its page presenter and hands the parsed
 * result to DiscoveryListUpdater. Every failure path passes null: a network error, an unparseable
 * reply and a bad cast all do so. The updater treats null as no change, so the visible list stays
 * as it was. loadCategorys runs a separate quiet request whose reply MediaCategorySaver keeps in
 * preferences.
 */
package app.discover.media;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.bean.DiscoveryResultBean;

import app.base.PresenterDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;

public class DiscoveryFeedLoader {

    public final DiscoveryPageContext context;

    public DiscoveryFeedLoader(DiscoveryPageContext context) {
        this.context = context;
    }

    public void loadFeed() {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/find/media");
        // The two true flags ask the base callback to show a loading dialog and error messages;
        // onError closes the dialog itself.
        HttpCallback<String> callback = new HttpCallback<String>(new PresenterDialogFactory(this.context), true, true) {
            @Override
            public void onError(ApiException e) {
                dismissDialog();
                new DiscoveryListUpdater(context.getView()).refreshList(null);
            }

            @Override
            public void onSuccess(String result) {
                ApiResult data = context.parseResponse(result, DiscoveryResultBean.class);
                if (data == null) {
                    new DiscoveryListUpdater(context.getView()).refreshList(null);
                } else {
                    try {
                        // The cast throws if the payload is not a DiscoveryResultBean, and the
                        // catch turns that into the same null refresh as a failed parse.
                        DiscoveryResultBean retData = (DiscoveryResultBean) data.getData();
                        new DiscoveryListUpdater(context.getView()).refreshList(retData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new DiscoveryListUpdater(context.getView()).refreshList(null);
                    }
                }
            }
        };
        request.execute(callback);
    }

    /**
     * Fetches the media categories and caches the raw reply under SHAREDPREFE_MEDIA_CATEGORY, where
     * the list filters read them.
     */
    public void loadCategorys() {
        HttpRequest request = new HttpRequest("/fan-api/api/media/mediatype");
        request.execute(new MediaCategorySaver(this, new PresenterDialogFactory(this.context), false, false));
    }
}
