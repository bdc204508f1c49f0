/*
 * Holds one DiscoveryRecommendActivity in a public final field, set once by the constructor.
 */
package discover.recommend.listener;

import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;

public class RecommendActivityHolder {
    public final DiscoveryRecommendActivity activity;

    public RecommendActivityHolder(DiscoveryRecommendActivity activity) {
        this.activity = activity;
    }


}
