/*
 * Builds the whole dialog in code with no layout file. Each show call closes the previous dialog
 * and creates fresh views, storing them in the public fields. The other setters act on those
 * fields, so they do nothing before the first show. The listener is read only when a button is
 * tapped, so it can be set before or after show. Neither button dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, one text field and Cancel / OK buttons. OK hands the trimmed text to the
 * listener and leaves the dialog open (the listener decides when to dismiss it); Cancel only calls
 * the listener. Call {@link #show} first, then configure it.
 */
public class InputDialog {

    /**
     * Receives the buttons of an {@link InputDialog}.
     */
    public interface InputDialogListener {
        void onConfirm(String text);

        void onCancel();
    }

    public Dialog dialog;
    public TextView titleView;
    public EditText editText;
    public Button cancelButton;
    public Button confirmButton;
    public InputDialogListener listener;

    /**
     * Builds and shows the dialog, with the field filled with {@code text} (may be null).
     */
    public void show(Activity activity, String title, String text) {
        // A dialog from an earlier show call is closed here before its views are replaced, so
        // repeated calls never stack windows.
        dismiss();
        // dp scales by screen density. At density 2.0, the 16 used here becomes 32 px and the
        // bottom padding of 8 becomes 16 px.
        int padding = dp(activity, 16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(activity, 8));

        titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        // A null or empty title hides the view with GONE, so it takes no space and the field moves
        // to the top.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = dp(activity, 12);
        root.addView(editText, editParams);
        // This must run after editText is assigned, because setText uses it.
        setText(text);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping either button does nothing.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton = new Button(activity);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is trimmed first, so "  abc " arrives as "abc" and a field of only
                    // spaces arrives as "".
                    listener.onConfirm(editText.getText().toString().trim());
                }
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Touches outside the dialog do not close it. The back key still cancels it unless
        // setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(false);
        // For a finishing activity the dialog is built and stored but never shown, so isShowing
        // stays false.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Input type (an {@link InputType} value), hint, maximum length (0 or less: no limit) and the
     * text to start with.
     */
    public void setInput(int inputType, int hintRes, int maxLength, String text) {
        // Before show this returns at once, and none of the values are kept for later.
        if (editText == null) {
            return;
        }
        editText.setInputType(inputType);
        // A hint of 0 leaves the current hint as it is.
        if (hintRes != 0) {
            editText.setHint(hintRes);
        }
        // The empty array also removes a limit set by an earlier call. A maxLength of 6 stops
        // typing after 6 characters.
        editText.setFilters(maxLength > 0
                ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)}
                : new InputFilter[0]);
        setText(text);
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        if (dialog != null) {
            dialog.setOnKeyListener(keyListener);
        }
    }

    public void setOnButtonClickListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        // This is false before the first show and after dismiss.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setText(String text) {
        editText.setText(text == null ? "" : text);
        // Placing the selection at the text length puts the cursor after the last character, for
        // example at 3 for "abc".
        editText.setSelection(editText.getText().length());
    }

    private static int dp(Context context, float value) {
        // The float result is truncated. At density 1.33, 8 dp gives 10.64 and becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
