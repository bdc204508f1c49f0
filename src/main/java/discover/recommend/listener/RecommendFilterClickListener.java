/*
 * Handles a pick in the recommend screen's filter popup. It closes the popup and reads the chosen
 * row's text. The id of the filter header the popup belongs to decides whether mode, category or
 * review status is set on the shared request bean. It then resets to page 1 with size 20 and the
 * current search text and reloads through RecommendMediaLoader. Labels are matched against
 * localized string resources, and category names against a category list cached as JSON in
 * preferences.
 */
package discover.recommend.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;
import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;

import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.SpUtils;

import java.util.List;

public class RecommendFilterClickListener implements View.OnClickListener {
    public final DiscoveryRecommendActivity activity;
    /**
     * The filter header this popup belongs to; its id, not the clicked row's, picks which field is
     * set.
     */
    public final View view;

    public RecommendFilterClickListener(DiscoveryRecommendActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View selectView) {
        if (activity.dropdownPopup != null&&activity.dropdownPopup.isShowing()) activity.dropdownPopup.dismiss();
        // The clicked row is expected to be a TextView; its label is the filter value.
        String searchKey = ((TextView) selectView).getText().toString();
        switch (this.view.getId()) {
            case R.id.llyt_media_model: //模式选择
                activity.modelArrow.setImageResource(R.mipmap.ic_drop_down);
                activity.modelText.setText(searchKey);
                // Example: the pic label gives type 1, video gives 2, and empty or any other text
                // gives 0.
                activity.requestBean.setType(
                        TextUtils.isEmpty(searchKey) ? 0 :
                        searchKey.equals(CommonUtils.getString2(R.string.pic)) ? 1 :
                        searchKey.equals(CommonUtils.getString2(R.string.video)) ? 2 : 0);
                break;
            case R.id.llyt_media_classify: //分类选择
                activity.classifyArrow.setImageResource(R.mipmap.ic_drop_down);
                activity.classifyText.setText(searchKey);
                // A name with no cached match gives category 0.
                activity.requestBean.setMediaTypeId(getCategoryId(searchKey));
                break;
            case R.id.llyt_media_check:
                activity.wayArrow.setImageResource(R.mipmap.ic_drop_down);
                activity.checkText.setText(searchKey);
                // The review-tip label gives status 1, through gives 2 and fail gives 3; empty or
                // other text gives 0.
                activity.requestBean.setStatus(
                        TextUtils.isEmpty(searchKey) ? 0 :
                        searchKey.equals(CommonUtils.getString2(R.string.media_review_tip)) ? 1 :
                        searchKey.equals(CommonUtils.getString2(R.string.media_review_fail)) ? 3 :
                        searchKey.equals(CommonUtils.getString2(R.string.media_review_through)) ? 2 : 0);
                break;
        }
        // Any filter change restarts at page 1, so the reply replaces the current list.
        activity.requestBean.setPage(1);
        activity.requestBean.setSearch(activity.searchEdit.getText().toString().trim());
        activity.requestBean.setSize(20);
        RecommendMediaPresenter presenter = activity.getPresenter();
        new RecommendMediaLoader(presenter).loadRecommendList(activity.requestBean);
    }

    /**
     * Returns the id of the first cached category whose title or English title equals the trimmed
     * title, or 0 when nothing is cached or nothing matches. It calls title.trim(), so title must
     * not be null.
     */
    public static long getCategoryId(String title) {
        // The preference holds an UploadCategorytResultBean as JSON; an empty value returns 0
        // before any parsing.
        String categoryJson = SpUtils.getInstance().prefs.getString("SHAREDPREFE_MEDIA_CATEGORY", "");
        if (TextUtils.isEmpty(categoryJson)) {
            return 0;
        }
        UploadCategorytResultBean resultBean = GsonUtils.fromJson(categoryJson, UploadCategorytResultBean.class);
        if (categoryJson != null) {
            List<UploadCategorytBean> data = resultBean.getData();
            if (data != null) {
                // Items are checked in list order, so the first match wins.
                for (UploadCategorytBean item : data) {
                    // The popup shows the English title outside Chinese.
                    if (title.trim().equals(item.getTitle()) || title.trim().equals(item.getTitleen())) {
                        return item.getId();
                    }
                }
            }
        }
        return 0;
    }
}
