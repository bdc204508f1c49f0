/*
 * Handles a click on a picker row by flipping its checkbox for plain files and then reporting the
 * click to the adapter's item listener.
 */
package filepick.item;

import android.view.View;

import com.belroria.library.module.filepick.adapter.PathAdapter;

import java.io.File;

public class FileItemClickListener implements View.OnClickListener {
    public final PathAdapter adapter;
    public final File file;
    public final PathAdapter.PathViewHolder holder;
    public final int position;

    public FileItemClickListener(PathAdapter adapter, File file, PathAdapter.PathViewHolder holder, int position) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Directories skip the toggle, so only files change their checked state here.
        if (file.isFile()) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        }
        // Called for files and directories alike, after the toggle, so the listener sees the new
        // checkbox state.
        adapter.onItemClickListener.onItemClick(position);
    }
}
