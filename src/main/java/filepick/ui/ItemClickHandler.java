/*
 * Routes a row click in the picker to directory navigation or to file selection, depending on the
 * row's type and on multi- or single-select mode. It reads and changes the activity's fileList,
 * selectedPaths, pathAdapter and selectedButton directly, so it relies on those being set before
 * clicks arrive.
 */
package filepick.ui;

import android.widget.Toast;

import com.belroria.library.R;
import com.belroria.library.module.filepick.adapter.PathAdapter;
import com.belroria.library.module.filepick.ui.LFilePickerActivity;

public class ItemClickHandler implements PathAdapter.OnItemClickListener {
    public final LFilePickerActivity activity;

    public ItemClickHandler(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // 多选
        if (activity.paramEntity.multiMode) {
            // In multi-select, opening a folder resets every checkbox flag and the button label,
            // but selectedPaths is left as is, so choices made in other folders stay selected.
            if (activity.fileList.get(position).isDirectory()) {
                LFilePickerActivity.openDirectory(activity,position);
                // 清除选项
                for (int i = 0; i < activity.pathAdapter.checkedFlags.length; i++) {
                    activity.pathAdapter.checkedFlags[i] = false;
                }
                activity.pathAdapter.notifyDataSetChanged();
                activity.selectedButton.setText(activity.getString(R.string.lfile_Selected));
            } else {
                // Toggles the file's absolute path: a second click on the same file removes it
                // again.
                if (activity.selectedPaths.contains(activity.fileList.get(position).getAbsolutePath())) {
                    activity.selectedPaths.remove(activity.fileList.get(position).getAbsolutePath());
                } else {
                    activity.selectedPaths.add(activity.fileList.get(position).getAbsolutePath());
                }
                // Label is addText or the default selected string followed by the count, for
                // example "( 3 )" after three files are picked.
                if (activity.paramEntity.addText != null)
                    activity.selectedButton.setText(activity.paramEntity.addText + "( " + activity.selectedPaths.size() + " )");
                else
                    activity.selectedButton.setText(activity.getString(R.string.lfile_Selected) + "( " + activity.selectedPaths.size() + " )");
                // A maxCount of zero or less means no limit; going over only shows a toast and
                // keeps the extra path, so with maxCount 2 a third pick leaves size 3.
                if (activity.paramEntity.maxCount > 0 && activity.selectedPaths.size() > activity.paramEntity.maxCount)
                    Toast.makeText(activity, R.string.lfile_OutSize, Toast.LENGTH_SHORT).show();
            }
        } else {
            // 单选
            if (activity.fileList.get(position).isDirectory()) {
                LFilePickerActivity.openDirectory(activity,position);
            } else {
                // Single-select adds the path and returns at once; when not in file-choosing mode,
                // files cannot be picked and a hint toast shows.
                if (activity.paramEntity.chooseFileMode) {
                    activity.selectedPaths.add(activity.fileList.get(position).getAbsolutePath());
                    LFilePickerActivity.finishWithResult(activity);
                } else {
                    Toast.makeText(activity, R.string.lfile_ChooseTip, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
