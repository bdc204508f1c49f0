package filepick.ui;

import android.view.View;

import com.belroria.library.module.filepick.ui.LFilePickerActivity;

/**
 * Click handler that makes the picker activity navigate up one level.
 */
public class SubmitClickListener implements View.OnClickListener{
    public final LFilePickerActivity activity;

    public SubmitClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's static navigateUp with this listener's activity.
        LFilePickerActivity.navigateUp(activity);
    }
}
