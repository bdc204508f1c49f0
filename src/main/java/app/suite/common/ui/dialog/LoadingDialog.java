/*
 * Builds a small panel in code: a vertical layout holding a spinner and a message line that starts
 * hidden, drawn on a dark rounded background. The window's own background is made transparent, so
 * only that panel shows. setMessage sets the text and shows or hides the line to match, and
 * getMessage reads the text back.
 */
package app.suite.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message. It can't be cancelled by touching outside;
 * the back key still closes it.
 */
public class LoadingDialog extends Dialog {

    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Sizes are given in dp and turned into pixels by dp(); at density 2.0 this padding is 40
        // px on each side.
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        // The color is ARGB: alpha 0xCC (204 of 255, about 80% opaque) over black, so the content
        // behind stays faintly visible.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(context, 10), 0, 0);
        // The message line starts GONE so that a dialog with no message takes no room below the
        // spinner.
        messageView.setVisibility(TextView.GONE);
        layout.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Clears the window's default background, so the rounded panel is the only thing
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows the text under the spinner; null or empty hides it. Can be called while showing.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }

    public String getMessage() {
        // Returns the stored text even while the line is hidden.
        return messageView.getText().toString();
    }

    private static int dp(Context context, float value) {
        // applyDimension returns a float and the cast drops the fraction; at density 1.5, 8 dp
        // gives exactly 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
