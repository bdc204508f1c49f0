/*
 * Presenter with DiscoveryRecommendActivity as its view; init does nothing, and the loader uses
 * its getView and handleErrorCode.
 */
package discover.recommend.listener;

import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;

import app.base.BaseViewPresenter;

public class RecommendMediaPresenter extends BaseViewPresenter<DiscoveryRecommendActivity,Object,Object> {
    @Override
    public void init() {

    }
}
