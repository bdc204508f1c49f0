/*
 * Applies a choice from one of three filter popups (classify, model, check) to the activity's
 * shared request bean and then reloads the list from page 1. The view given to the constructor is
 * the filter header that opened the popup, and the clicked view supplies the chosen label text.
 * The label is mapped back to an id or a code, either by matching it against a category list
 * cached in shared preferences or by comparing it with localized strings. Each filter field stays
 * on the shared bean, so earlier choices made in the other popups remain part of the new request.
 */
package app.branetro.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;

import java.util.List;

import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util.CommonUtils;
import app.helper.ViewHelper;
import org.greenrobot.eventbus.EventBus;

public class MediaFilterClickListener implements View.OnClickListener {

    public final BraneTroActivity activity;
    /**
     * The header that opened the popup; its id picks which bean field the clicked label sets. It
     * differs from the onClick parameter, which is the option the user tapped.
     */
    public final View v;

    public MediaFilterClickListener(BraneTroActivity activity, View v) {
        this.activity = activity;
        this.v = v;
    }

    @Override
    public void onClick(View v) {

        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }

        // The tapped option must be a TextView, because its label is the text the parse methods
        // match against.
        String str = ((TextView) v).getText().toString();

        switch (this.v.getId()) {
            case R.id.llyt_media_classify:
                activity.classifyIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.classifyText.setText(str);
                activity.requestBean.setMediaTypeId(parseClassifyType(str));
                break;
            case R.id.llyt_media_model:
                activity.modelIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.modelText.setText(str);
                activity.requestBean.setType(parseModelTypePos(str));
                break;
            case R.id.llyt_media_check:
                activity.wayIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.checkText.setText(str);
                activity.requestBean.setStatus(parseCheckStatus(str));
                break;
        }

        // Any filter change restarts paging at page 1 with size 20 and clears the search text, so
        // the loader replaces the list instead of appending to it.
        activity.requestBean.setPage(1);
        activity.requestBean.setSearch("");
        activity.requestBean.setSize(20);

        BraneTroPresenter presenter = activity.getPresenter();
        MediaListLoader loader=new MediaListLoader(presenter);
        loader.loadMedia(activity.requestBean, activity.listType);
    }

    /**
     * Maps a category label to its id using the category list cached as JSON in shared
     * preferences; it returns 0 when the cache is empty or no title matches.
     */
    private long parseClassifyType(String str) {
        long alertTypeId = 0L;
        String fileJson = SpUtils.getInstance().prefs.getString("SHAREDPREFE_MEDIA_CATEGORY", "");
        if (!TextUtils.isEmpty(fileJson)) {
            UploadCategorytResultBean categorytResultBean = GsonUtils.fromJson(fileJson, UploadCategorytResultBean.class);
            if (fileJson != null) {
                // Before matching, the code stored with the cached list is checked, and the codes
                // 401, 1005 and 1004 post events 242, 243 and 204 on the default EventBus.
                switch (categorytResultBean.getCode()) {
                    case 401:
                        ViewHelper.postEvent(242, EventBus.getDefault());

                        break;
                    case 1005:
                        ViewHelper.postEvent(243, EventBus.getDefault());
                        break;
                    case 1004:
                        ViewHelper.postEvent(204, EventBus.getDefault());

                        break;
                }
                List<UploadCategorytBean> categorytBeans = categorytResultBean.getData();
                if (categorytBeans != null) {
                    for (UploadCategorytBean cb : categorytBeans) {
                        // When the stored login language contains "zh_", the title field is
                        // compared; otherwise titleen is compared, or title when titleen is empty.
                        // The label is trimmed first, so " Cats " matches a title of "Cats", and
                        // the loop stops at the first match.
                        if (SpUtils.getInstance().prefs.getString("SHAREDPREFE_LOGIN_LANGUAGE", "").contains("zh_")) {
                            if (cb.getTitle().equals(str.trim())) {
                                alertTypeId = cb.getId();
                                break;
                            }
                        } else if (TextUtils.isEmpty(cb.getTitleen())) {
                            if (cb.getTitle().equals(str.trim())) {
                                alertTypeId = cb.getId();
                                break;
                            }
                        } else {
                            if (cb.getTitleen().equals(str.trim())) {
                                alertTypeId = cb.getId();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return alertTypeId;
    }

    //更换模式
    private int parseModelTypePos(String str) {
        //- 更换模式(1图片，2视频，0全部)
        int modelTypePos = 0;
        // Labels are compared with localized resource text, so the popup labels must come from the
        // same strings or every pick maps to 0.
        if (!TextUtils.isEmpty(str)) {
            if (str.equals(CommonUtils.getString2(R.string.pic))) {
                modelTypePos = 1;
            } else if (str.equals(CommonUtils.getString2(R.string.video))) {
                modelTypePos = 2;
            }
        }
        return modelTypePos;
    }

    //审核方式(1.审核中，2.审核通过，3.审核拒绝，0全部)
    private int parseCheckStatus(String str) {
        int checkAus = 0;
        if (!TextUtils.isEmpty(str)) {
            // The review-failed label maps to 3 and the approved label maps to 2, following the
            // code list above rather than the order of these checks.
            if (str.equals(CommonUtils.getString2(R.string.media_review_tip))) {
                checkAus = 1;
            } else if (str.equals(CommonUtils.getString2(R.string.media_review_fail))) {
                checkAus = 3;
            } else if (str.equals(CommonUtils.getString2(R.string.media_review_through))) {
                checkAus = 2;
            }
        }
        return checkAus;

    }
}
