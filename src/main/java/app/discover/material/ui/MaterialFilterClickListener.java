/*
 * Applies a choice picked from one of the material screen's filter popups, then reloads the list.
 * The listener is built with the filter header view that opened the popup. That view's id decides
 * whether the clicked text sets the category, the media type or the review status on the
 * activity's shared request bean. After closing the popup and updating the header's arrow and
 * label, it resets paging to page 1, size 20 and the trimmed search box text. It then starts a new
 * load through MaterialMediaLoader.
 */
package app.discover.material.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;
import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;

import java.util.List;

import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.SpUtils;

public class MaterialFilterClickListener implements View.OnClickListener {

    public final DiscoveryMaterialActivity activity;
    /**
     * The header view that opened the popup. onClick switches on this view's id, not on the id of
     * the clicked option view.
     */
    public final View view;

    public MaterialFilterClickListener(DiscoveryMaterialActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (activity.popupWindow != null) {
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
        }
        // The clicked option must be a TextView, because its label is used as the filter value.
        String text = ((TextView) view).getText().toString();
        switch (this.view.getId()) {
            case R.id.llyt_media_classify:
                activity.classifyIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.classifyText.setText(text);
                MainUserMediaRequestBean requestBean = activity.requestBean;
                // Categories are read from a JSON string in shared preferences; an absent or empty
                // entry leaves the id at 0.
                String mediaType = SpUtils.getInstance().prefs.getString("SHAREDPREFE_MEDIA_CATEGORY", "");
                String str = "";
                if (!TextUtils.isEmpty(mediaType)) {
                    UploadCategorytResultBean fromJson = GsonUtils.fromJson(mediaType, UploadCategorytResultBean.class);
                    if (mediaType != null) {
                        List<UploadCategorytBean> data = fromJson.getData();
                        if (data != null && data.size() > 0) {
                            // Look up the category id by its title
                            for (UploadCategorytBean uploadCategorytBean : data) {
                                // The first title equal to the trimmed label wins. If nothing
                                // matches, str stays empty and the id becomes 0. The popup shows
                                // the English title outside Chinese.
                                if (text.trim().equals(uploadCategorytBean.getTitle()) || text.trim().equals(uploadCategorytBean.getTitleen())) {
                                    long id = uploadCategorytBean.getId();
                                    str = "" + id;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Example: a matching category with id 12 gives str "12", which is sent as 12L.
                if (!TextUtils.isEmpty(str)) {
                    requestBean.setMediaTypeId(Long.parseLong(str));
                } else {
                    requestBean.setMediaTypeId(0);
                }
                break;
            case R.id.llyt_media_model:
                activity.modelIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.modelText.setText(text);
                MainUserMediaRequestBean requestBean4 = activity.requestBean;
                int i = 0;
                // Mapping: empty text gives 0, the pic string 1, the video string 2, and any other
                // text 0.
                int i2 = 2;
                if (!TextUtils.isEmpty(text)) {
                    if (text.equals(CommonUtils.getString2(R.string.pic))) {
                        i2 = 1;
                    } else if (!text.equals(CommonUtils.getString2(R.string.video))) {
                        i2 = 0;
                    }
                    i = i2;
                }
                requestBean4.setType(i);
                break;
            case R.id.llyt_media_check:
                activity.wayIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.checkText.setText(text);
                MainUserMediaRequestBean requestBean5 = activity.requestBean;
                // Mapping: the review-tip string gives 1, the passed string 2, the failed string
                // 3, and empty or other text 0.
                int i3 = 0;
                int i4 = 0;
                if (!TextUtils.isEmpty(text)) {
                    if (text.equals(CommonUtils.getString2(R.string.media_review_tip))) {
                        i3 = 1;
                    } else if (text.equals(CommonUtils.getString2(R.string.media_review_fail))) {
                        i3 = 3;
                    } else {
                        i3 = text.equals(CommonUtils.getString2(R.string.media_review_through)) ? 2 : i4;
                    }
                }
                requestBean5.setStatus(i3);
                break;
        }
        // Every filter change restarts at page 1, so the loader replaces the list rather than
        // appending to it.
        activity.requestBean.setPage(1);
        activity.requestBean.setSearch(activity.searchEdit.getText().toString().trim());
        activity.requestBean.setSize(20);
        // A fresh loader is built for each request; all of them share the activity's presenter and
        // request bean.
        new MaterialMediaLoader(activity.getPresenter())
                .loadMedia(activity.requestBean);
    }
}
