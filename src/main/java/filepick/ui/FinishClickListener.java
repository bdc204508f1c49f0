package filepick.ui;

import android.view.View;

import com.belroria.library.module.filepick.ui.LFilePickerActivity;

/**
 * Click handler that closes the picker activity without calling finishWithResult.
 */
public class FinishClickListener implements View.OnClickListener{
    public final LFilePickerActivity activity;

    public FinishClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
