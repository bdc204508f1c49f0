/*
 * Handles a choice in the hot-media filter popup. It closes the popup, shows the chosen label on
 * the filter header that opened it and maps that label to a request value. It then resets the
 * shared request bean to page 1 with the current search text and sends a new hot-media request. A
 * label that matches no known option maps to 0 for that filter.
 */
package discover.hot.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;
import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;

import java.util.List;

import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.SpUtils;

/**
 * Filter popup item click listener — handles classify / model / check items.
 */
public class FilterClickListener implements View.OnClickListener {

    public final DiscoveryHotActivity activity;
    /**
     * The header view that the popup was opened from; its id, not the clicked view's id, decides
     * which filter field changes.
     */
    public final View view;

    public FilterClickListener(DiscoveryHotActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        // The clicked view must be a TextView, and its label is both the text shown on the header
        // and the lookup key.
        TextView tvView = (TextView) view;
        String selectText = tvView.getText().toString();
        switch (this.view.getId()) {
            case R.id.llyt_media_classify:
                //全部    mediaTypeId=0
                activity.classifyIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.classifyText.setText(selectText);
                // Stays 0 when nothing matches, which includes an empty or unparsable cached list.
                long mediaTypeId = 0;
                // Categories come from a JSON list cached in shared preferences, not from a new
                // request.
                String sp_media_category_str = SpUtils.getInstance().prefs.getString("SHAREDPREFE_MEDIA_CATEGORY", "");
                if (TextUtils.isEmpty(sp_media_category_str) == false) {
                    UploadCategorytResultBean sp_media_category = GsonUtils.fromJson(sp_media_category_str, UploadCategorytResultBean.class);
                    if (sp_media_category_str != null && sp_media_category.getData() != null) {
                        List<UploadCategorytBean> list = sp_media_category.getData();
                        // The first category whose title or English title equals the trimmed label
                        // supplies the id.
                        for (UploadCategorytBean uploadCategorytBean : list) {
                            // The popup shows the English title outside Chinese.
                            if (selectText.trim().equals(uploadCategorytBean.getTitle()) || selectText.trim().equals(uploadCategorytBean.getTitleen())) {
                                mediaTypeId = uploadCategorytBean.getId();
                                break;
                            }
                        }
                    }
                }
                activity.requestBean.setMediaTypeId(mediaTypeId);
                break;
            case R.id.llyt_media_model:
                //全部     type=0
                activity.modelIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.modelText.setText(selectText);
                // Example: the picture label gives 1, the video label gives 2, and any other label
                // gives 0.
                int type = 0;
                if (!TextUtils.isEmpty(selectText)) {
                    if (selectText.equals(CommonUtils.getString2(R.string.pic))) {
                        type = 1;
                    } else if (selectText.equals(CommonUtils.getString2(R.string.video))) {
                        type = 2;
                    }
                }
                activity.requestBean.setType(type);
                break;
            case R.id.llyt_media_check:
                //全部     status=0
                activity.wayIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.checkText.setText(selectText);
                // The values do not follow the order of the checks: the in-review label gives 1,
                // the failed label gives 3 and the passed label gives 2.
                int status = 0;
                if (!TextUtils.isEmpty(selectText)) {
                    if (selectText.equals(CommonUtils.getString2(R.string.media_review_tip))) {
                        status = 1;
                    } else if (selectText.equals(CommonUtils.getString2(R.string.media_review_fail))) {
                        status = 3;
                    } else if (selectText.equals(CommonUtils.getString2(R.string.media_review_through))) {
                        status = 2;
                    }
                }
                activity.requestBean.setStatus(status);
                break;
        }
        // Every filter change starts again at page 1 with size 20, so HotMediaRequester replaces
        // the list instead of appending to it.
        activity.requestBean.setPage(1);
        String search = activity.searchEdit.getText().toString().trim();
        activity.requestBean.setSearch(search);
        activity.requestBean.setSize(20);
        activity.requestBean.setRecommend(1);
        HotPresenter presenter = activity.getPresenter();
        new HotMediaRequester(presenter).requestHotMedia(activity.requestBean);
    }
}
