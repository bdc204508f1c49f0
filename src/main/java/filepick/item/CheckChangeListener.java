/*
 * Keeps the adapter's per-row checked flags in sync with a row's checkbox.
 */
package filepick.item;

import android.widget.CompoundButton;

import com.belroria.library.module.filepick.adapter.PathAdapter;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{
    public final PathAdapter adapter;
    public final int position;

    public CheckChangeListener(PathAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the new state at the position captured when the listener was built, so the
        // listener must be made for the row's current position.
        adapter.checkedFlags[position] = isChecked;
    }
}
