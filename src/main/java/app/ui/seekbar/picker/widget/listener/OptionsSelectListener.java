package app.ui.seekbar.picker.widget.listener;

import android.view.View;

/**
 * Called when the user confirms an options picker: the selected index of each column (columns
 * that are not shown report 0), and the view the picker was shown for (may be null).
 */
public interface OptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
