package app.ui.seekbar.picker.widget.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the user confirms a time picker, with the chosen date and time (fields that are not
 * shown keep the value they started with), and the view the picker was shown for (may be null).
 */
public interface TimeSelectListener {
    void onTimeSelect(Date date, View v);
}
