/*
 * Forwards a click on a directory row to the adapter's item click listener.
 */
package filepick.item;

import android.view.View;

import com.belroria.library.module.filepick.adapter.PathAdapter;

public class DirItemClickListener implements View.OnClickListener{
    public final PathAdapter adapter;
    public final int position;

    public DirItemClickListener(PathAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes only the position fixed at construction; onItemClickListener must be set before a
        // click arrives.
        adapter.onItemClickListener.onItemClick(position);
    }
}
