/*
 * Click handler that makes the picker activity navigate up one level.
 */
package filepick.ui;

import android.view.View;

import com.belroria.library.module.filepick.ui.LFilePickerActivity;

public class DoneClickListener implements View.OnClickListener{
    public final LFilePickerActivity activity;

    public DoneClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's static navigateUp with this listener's activity.
        LFilePickerActivity.navigateUp(activity);
    }
}
