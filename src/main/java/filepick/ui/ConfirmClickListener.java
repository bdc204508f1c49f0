/*
 * Handles the picker's confirm button.
 */
package filepick.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belroria.library.R;
import com.belroria.library.module.filepick.ui.LFilePickerActivity;

public class ConfirmClickListener implements View.OnClickListener{
    public final LFilePickerActivity activity;

    public ConfirmClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // In file-choosing mode at least one path must be selected, or a toast shows
        // notFoundMessage, or the default not-found string when that is empty; otherwise the
        // picker returns its result even with nothing selected.
        if (activity.paramEntity.chooseFileMode && activity.selectedPaths.size() < 1) {
            String str = activity.paramEntity.notFoundMessage;
            if (TextUtils.isEmpty(str))
                Toast.makeText(activity, R.string.lfile_NotFoundBooks, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
        } else {
            LFilePickerActivity.finishWithResult(activity);
        }
    }
}
