package app.ui.seekbar.picker.widget.builder;

import android.content.Context;

import app.ui.seekbar.picker.widget.listener.OptionsSelectListener;
import app.ui.seekbar.picker.widget.listener.TimeSelectListener;

import java.util.Calendar;

/**
 * Settings of an options picker ({@link #TYPE_PICKER_OPTIONS}) or a time picker
 * ({@link #TYPE_PICKER_TIME}); fill the fields, then hand it to the picker view.
 */
public class PickerConfig {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;

    /** The activity the picker is shown over. */
    public Context context;

    public OptionsSelectListener optionsSelectListener;
    public TimeSelectListener timeSelectListener;

    /** Shown between the Cancel and OK buttons; may be null. */
    public String title;

    /** Time picker columns shown: year, month, day, hours, minutes, seconds. */
    public boolean[] visibleFields = {true, true, true, false, false, false};

    /** The time picker's starting value; null means now. */
    public Calendar date;

    /** Year range of the time picker. */
    public int startYear = 1900;
    public int endYear = 2100;

    public PickerConfig(int type) {
        this.type = type;
    }
}
