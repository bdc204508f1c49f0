/*
 * A popup built from popup_gravity_layout whose five rows (sweep, group, single, splice and
 * create-splice) pass their clicks on to one listener set from outside. The constructor wires
 * every row to this class's onClick, which hands the clicked view to clickListener, so callers
 * tell rows apart by view id. updateLineVisibility changes labels, icons and row visibility for a
 * numeric role. startGravityAnimation reads the helper's current gravity, builds matching slide-in
 * and slide-out translations from it and then shows the popup against the given view.
 */
package popup.line;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;

import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;

public class LineTypePopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Receives clicks from all five rows; while it is null, clicks are dropped. It is public, so
     * it can be assigned directly as well as through setOnClickListener.
     */
    public View.OnClickListener clickListener;

    public LineTypePopup(Context context) {
        super(context);
        // Flag 64 is raised on the helper only when popupController is non-null once
        // super(context) has returned.
        if (popupController != null) {
            popupHelper.setFlag(64, true);
        }
        // Each of the five row ids must exist in the layout from createContentView, or
        // findViewById returns null and the setOnClickListener call throws.
        findViewById(R.id.line_sweep).setOnClickListener(this);
        findViewById(R.id.line_group).setOnClickListener(this);
        findViewById(R.id.line_single).setOnClickListener(this);
        findViewById(R.id.line_splice).setOnClickListener(this);
        findViewById(R.id.line_create_splice).setOnClickListener(this);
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
        // Only the five wired ids are relayed, and any other id falls through. The view is passed
        // on unchanged so the listener can switch on its id.
        switch (v.getId()) {
            case R.id.line_sweep:
            case R.id.line_single:
            case R.id.line_group:
            case R.id.line_splice:
            case R.id.line_create_splice:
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
        // This layout supplies every id that the constructor and updateLineVisibility look up.
        return inflateView(R.layout.popup_gravity_layout);
    }


    /**
     * Role 2 relabels the sweep, input and list entries for joining a group and hides the group
     * row. Role 3 reveals the splice row, and role 4 leaves only the group row, relabelled as
     * list-join. Any other role changes nothing. Nothing is undone between calls: calling with
     * role 4 and then role 3 shows splice again but keeps sweep and single hidden.
     */
    public void updateLineVisibility(int role) {
        switch (role) {
            case 2:
                ((TextView) findViewById(R.id.tv_sweep_device_to_group)).setText(CommonUtils.getString2(R.string.sweep_join_group));
                ((TextView) findViewById(R.id.tv_add_device_to_group)).setText(CommonUtils.getString2(R.string.input_sn_join_group));
                ((TextView) findViewById(R.id.tv_add_list_to_group)).setText(CommonUtils.getString2(R.string.list_join_group));
                ((ImageView) findViewById(R.id.iv_add_list_to_group)).setImageResource(R.mipmap.ic_main_side);
                findViewById(R.id.line_group).setVisibility(View.GONE);
                break;
            case 3:
                findViewById(R.id.line_splice).setVisibility(View.VISIBLE);
                break;
            case 4:
                findViewById(R.id.line_sweep).setVisibility(View.GONE);
                findViewById(R.id.line_single).setVisibility(View.GONE);
                findViewById(R.id.line_splice).setVisibility(View.GONE);
                findViewById(R.id.line_group).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_line_group)).setText(CommonUtils.getString2(R.string.list_join_group));
                ((ImageView) findViewById(R.id.iv_line_group)).setImageResource(R.mipmap.ic_main_side);
                break;
        }
    }

    public void startGravityAnimation(View view) {
        int gravity = popupHelper.popupGravity;
        float fromX = 0;
        float fromY = 0;
        // Masking keeps only the horizontal bits, so a combined value such as LEFT|BOTTOM is split
        // per axis. A left gravity starts the popup one parent width to the right (1.0), a right
        // gravity one width to the left (-1.0), and anything else starts it at 0.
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
        // Top gives 1.0 and bottom -1.0; center or no vertical bits leave fromY at 0. For example,
        // LEFT|BOTTOM gives a start offset of (1.0, -1.0).
        switch (verticalLayoutGravity) {
            case Gravity.TOP:
                fromY = 1.0f;
                break;
            case Gravity.BOTTOM:
                fromY = -1.0f;
                break;
        }
        // Show moves from the offset to rest, and dismiss mirrors it back to the same offset, so
        // the popup leaves the way it came in.
        Animation show = createTranslateAnimation(fromX, 0, fromY, 0);
        Animation dismiss = createTranslateAnimation(0, fromX, 0, fromY);
        // Both animations are assigned before tryToShowPopup runs.
        setShowAnimation(show);
        setDismissAnimation(dismiss);
        // Flag 256 is set only when a view is given, but tryToShowPopup receives the view even
        // when it is null.
        if (view != null) {
            popupHelper.setFlag(256, true);
        }
        tryToShowPopup(view, false);
    }

    /**
     * All four values are fractions of the parent size because each uses RELATIVE_TO_PARENT. The
     * duration is fixed at 500 and is not read from AnimationConfig.
     */
    public Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, toY);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }
}
