/*
 * A popup built from popup_media_statu_layout with six text rows that pass clicks to one outside
 * listener; their labels can come from a category list stored as JSON in shared preferences. The
 * constructor wires the rows to onClick, which forwards the clicked view to clickListener.
 * updateCategoryUi relabels or hides rows for a category number. For categories 3 and 5 it parses
 * the stored JSON and picks each entry's Chinese or English title according to the stored login
 * language. startGravityAnimation turns the helper's gravity into slide-in and slide-out
 * translations and shows the popup against the given view.
 */
package popup.line;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util.CommonUtils;

import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;

import java.util.List;

public class MediaStatusPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Receives clicks from all six rows; while it is null, clicks are dropped.
     */
    public View.OnClickListener clickListener;
    /**
     * Set by updateCategoryUi for categories 3 and 5. It stays null until then and becomes an
     * empty string when nothing is stored under the key.
     */
    public String categoryJson = null;

    public MediaStatusPopup(Context context) {
        super(context);
        // Flag 64 is raised only when popupController is non-null after super(context).
        if (popupController != null) {
            popupHelper.setFlag(64, true);
        }
        // All six text-row ids must exist in the inflated layout, or setOnClickListener is called
        // on null.
        findViewById(R.id.tv_line_single).setOnClickListener(this);
        findViewById(R.id.tv_line_splice).setOnClickListener(this);
        findViewById(R.id.tv_line_sweep).setOnClickListener(this);
        findViewById(R.id.tv_line_category_one).setOnClickListener(this);
        findViewById(R.id.tv_line_all).setOnClickListener(this);
        findViewById(R.id.tv_line_category_two).setOnClickListener(this);
    }

    @Override
    public Animation createShowAnimation() {
        return getDefaultAnimation(false);
    }

    @Override
    public Animation createDismissAnimation() {
        return getDefaultAnimation(true);
    }

    @Override
    public void onClick(View v) {
        // Only the six wired ids are relayed; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_line_sweep:
            case R.id.tv_line_single:
            case R.id.tv_line_splice:
            case R.id.tv_line_category_one:
            case R.id.tv_line_category_two:
            case R.id.tv_line_all:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops relaying.
     */
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }


    @Override
    public View createContentView() {
        return inflateView(R.layout.popup_media_statu_layout);
    }

    /**
     * Category 2 hides the splice row and relabels the first two rows as picture and video.
     * Categories 3 and 5 take their labels from stored data, and any other value changes nothing.
     */
    public void updateCategoryUi(int category) {
        switch (category) {
            case 2:
                findViewById(R.id.line_splice).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_line_sweep)).setText(CommonUtils.getString2(R.string.pic));
                ((TextView) findViewById(R.id.tv_line_single)).setText(CommonUtils.getString2(R.string.video));
                break;
            case 3:
            case 5:
                // A missing key yields an empty string, which is handled the same way as a stored
                // empty value.
                categoryJson = SpUtils.getInstance().prefs.getString("SHAREDPREFE_MEDIA_CATEGORY", "");
                // With no stored list, the splice row and the first two text rows are hidden, and
                // the rest are left as they are.
                if (TextUtils.isEmpty(categoryJson)) {
                    findViewById(R.id.line_splice).setVisibility(View.GONE);
                    findViewById(R.id.tv_line_sweep).setVisibility(View.GONE);
                    findViewById(R.id.tv_line_single).setVisibility(View.GONE);
                } else {
                    UploadCategorytResultBean resultBean = GsonUtils.fromJson(categoryJson, UploadCategorytResultBean.class);
                    List<UploadCategorytBean> categorytBeans = resultBean.getData();
                    // A null or empty data list leaves every row unchanged.
                    if (categorytBeans != null && categorytBeans.size() != 0) {
                        // The list position decides the slot. Entries 0 to 2 relabel the sweep,
                        // single and splice rows, entry 3 also shows category_one, and entry 4
                        // shows category_two only for category 5. Entries 5 and 6 only set text on
                        // rows that are kept hidden, and entries after index 6 are ignored. For
                        // example, three entries under category 3 fill just the first three rows.
                        for (int i = 0; i < categorytBeans.size(); i++) {
                            String title = null;
                            // The language preference is read on every pass. A value containing
                            // "zh_" uses title. Any other value uses titleen, falling back to
                            // title when titleen is empty, so "en_US" with an empty titleen still
                            // shows title.
                            if (SpUtils.getInstance().prefs.getString("SHAREDPREFE_LOGIN_LANGUAGE", "").contains("zh_")) {
                                title = categorytBeans.get(i).getTitle();
                            } else {
                                title = TextUtils.isEmpty(categorytBeans.get(i).getTitleen()) ? categorytBeans.get(i).getTitle() : categorytBeans.get(i).getTitleen();
                            }
                            switch (i) {
                                case 0:
                                    ((TextView) findViewById(R.id.tv_line_sweep)).setText(title);
                                    break;
                                case 1:
                                    ((TextView) findViewById(R.id.tv_line_single)).setText(title);
                                    break;
                                case 2:
                                    ((TextView) findViewById(R.id.tv_line_splice)).setText(title);
                                    break;
                                case 3:
                                    findViewById(R.id.line_category_one).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tv_line_category_one)).setText(title);
                                    break;
                                case 4:
                                    // Under category 3 this row is hidden even when a fifth entry
                                    // exists, though its text is still set.
                                    findViewById(R.id.line_category_two).setVisibility(5 == category ? View.VISIBLE : View.GONE);
                                    ((TextView) findViewById(R.id.tv_line_category_two)).setText(title);
                                    break;
                                case 5:
                                    // Rows for the sixth and seventh entries are always set to
                                    // GONE here; only their text is filled.
                                    findViewById(R.id.line_category_three).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tv_line_category_three)).setText(title);
                                    break;
                                case 6:
                                    findViewById(R.id.line_category_four).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tv_line_category_four)).setText(title);
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    public void startGravityAnimation(View view) {
        int gravity = popupHelper.popupGravity;
        float fromX = 0;
        float fromY = 0;
        // Uses the same mapping as LineTypePopup: left gives 1.0, right gives -1.0, and any other
        // horizontal gravity gives 0, all as fractions of the parent.
        int horizontalLayoutGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (horizontalLayoutGravity) {
            case Gravity.LEFT:
            case Gravity.START:
                fromX = 1.0f;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                fromX = -1.0f;
                break;
            default:
                fromX = 0;
                break;
        }

        int verticalLayoutGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Top gives 1.0 and bottom -1.0; any other vertical gravity keeps fromY at 0.
        switch (verticalLayoutGravity) {
            case Gravity.TOP:
                fromY = 1.0f;
                break;
            case Gravity.BOTTOM:
                fromY = -1.0f;
                break;
        }
        // Dismiss is the mirror of show, returning from rest to the same start offset.
        Animation show = createTranslateAnimation(fromX, 0, fromY, 0);
        Animation dismiss = createTranslateAnimation(0, fromX, 0, fromY);
        setShowAnimation(show);
        setDismissAnimation(dismiss);
        // Unlike LineTypePopup, flag 256 is raised here whether or not view is null.
        popupHelper.setFlag(256, true);
        tryToShowPopup(view, false);
    }

    /**
     * 创建动画
     *
     * @param fromX X起点
     * @param toX   X终点
     * @param fromY Y起点
     * @param toY   Y终点
     * @return Animation
     */
    public Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        // With fromX -1.0, the popup starts one full parent width to the left of its resting
        // position; the duration is fixed at 500.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }
}
