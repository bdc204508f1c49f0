/*
 * Builds a bottom-anchored picker dialog in the constructor: a top bar with Cancel, a title and OK
 * sits above an empty horizontal wheelContainer, which subclasses fill with their wheels. The
 * dialog spans the screen width and is pinned to the bottom. show remembers the view it was opened
 * for and opens the dialog unless the host activity is finishing. OK calls the subclass's
 * returnData before closing, so the listener is told while the picker is still open.
 */
package app.ui.seekbar.picker.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.seekbar.picker.widget.builder.PickerConfig;

/**
 * A dialog at the bottom of the screen with Cancel, a title and OK above the wheels that a
 * subclass puts in {@link #wheelContainer}. OK calls {@link #returnData()} and closes the
 * picker; Cancel and the back key only close it.
 */
public abstract class BasePickerView {

    public final PickerConfig config;
    public final Context context;
    public final Dialog dialog;
    public final LinearLayout wheelContainer;
    public final TextView titleView;
    public final Button cancelButton;
    public final Button confirmButton;
    /** The view passed to {@link #show(View)}; handed back to the listener. */
    public View clickView;

    protected BasePickerView(PickerConfig config) {
        this.config = config;
        // config.context must be set before construction, because every view and the dialog are
        // built from it.
        this.context = config.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The title is read only once, here. Changing config.title later does not change the text
        // shown; a null title shows as empty.
        titleView.setText(config.title == null ? "" : config.title);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnData comes before dismiss, so the listener is called before the dialog
                // closes.
                returnData();
                dismiss();
            }
        });
        topBar.addView(cancelButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the space left between the two buttons. The
        // buttons keep their natural size at the edges, and the title is centred between them.
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(confirmButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelContainer = new LinearLayout(context);
        wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
        wheelContainer.setGravity(Gravity.CENTER);
        root.addView(wheelContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // A tap outside the panel closes it the same way Cancel does, without calling returnData.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with a full-width, wrap-height layout makes the dialog a strip along
            // the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Hands the selection to the listener. */
    protected abstract void returnData();

    public void show() {
        show(null);
    }

    public void show(View clickView) {
        // The view is stored even when the show below is skipped, so clickView always holds the
        // view from the latest call.
        this.clickView = clickView;
        // Opening a dialog over an activity that is finishing can fail because its window is going
        // away, so the picker is not shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // The isShowing check makes dismiss do nothing when the picker is already closed, so
        // repeated calls are harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
