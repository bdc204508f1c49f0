/*
 * When the filter dropdown popup closes, it turns the mode, category and review-status arrows back
 * to the up icon.
 */
package discover.recommend.listener;

import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;

public class RecommendDismissListener extends BasePopupWindow.OnDismissListener{
    public final DiscoveryRecommendActivity activity;

    public RecommendDismissListener(DiscoveryRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // All three are reset, not just the one whose popup was open, so no record of the opened
        // filter is needed.
        activity.classifyArrow.setImageResource(R.mipmap.ic_drop_up);
        activity.modelArrow.setImageResource(R.mipmap.ic_drop_up);
        activity.wayArrow.setImageResource(R.mipmap.ic_drop_up);
    }
}
