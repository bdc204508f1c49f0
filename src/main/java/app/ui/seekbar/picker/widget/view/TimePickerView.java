/*
 * Builds one NumberPicker per field in the constructor, each added in order to wheelContainer with
 * equal weight, and keeps the day wheel's range in step with the year and month wheels through one
 * shared listener. All six wheels exist even when hidden, and getSelectedTime reads every one of
 * them, so hidden fields keep their starting value. returnData hands that time to the configured
 * listener as a Date.
 */
package app.ui.seekbar.picker.widget.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.ui.seekbar.picker.widget.builder.PickerConfig;

import java.util.Calendar;

/**
 * Picks a date and time on up to six wheels (year, month, day, hours, minutes, seconds), of which
 * {@link PickerConfig#visibleFields} are shown. It starts at {@link PickerConfig#date}, or now.
 */
public class TimePickerView extends BasePickerView {

    public final NumberPicker yearWheel;
    public final NumberPicker monthWheel;
    public final NumberPicker dayWheel;
    public final NumberPicker hourWheel;
    public final NumberPicker minuteWheel;
    public final NumberPicker secondWheel;

    public TimePickerView(PickerConfig config) {
        super(config);
        Calendar start = config.date != null ? (Calendar) config.date.clone() : Calendar.getInstance();
        // A missing or too short array falls back to showing only year, month and day.
        boolean[] visible = config.visibleFields != null && config.visibleFields.length >= 6
                ? config.visibleFields : new boolean[]{true, true, true, false, false, false};

        // The year is clamped into startYear..endYear, and the day range is computed for that
        // clamped year; month and day still come from the start date.
        int year = Math.max(config.startYear, Math.min(config.endYear, start.get(Calendar.YEAR)));
        yearWheel = addWheel(config.startYear, config.endYear, year, visible[0]);
        monthWheel = addWheel(1, 12, start.get(Calendar.MONTH) + 1, visible[1]);
        dayWheel = addWheel(1, daysInMonth(year, start.get(Calendar.MONTH) + 1),
                start.get(Calendar.DAY_OF_MONTH), visible[2]);
        hourWheel = addWheel(0, 23, start.get(Calendar.HOUR_OF_DAY), visible[3]);
        minuteWheel = addWheel(0, 59, start.get(Calendar.MINUTE), visible[4]);
        secondWheel = addWheel(0, 59, start.get(Calendar.SECOND), visible[5]);

        // Runs on both year and month changes. Example: 31 March 2023 moved to February gives max
        // 28, so the day drops to 28 first; going back to March raises max to 31 but leaves the
        // day at 28.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int max = daysInMonth(yearWheel.getValue(), monthWheel.getValue());
                if (dayWheel.getValue() > max) {
                    dayWheel.setValue(max);
                }
                dayWheel.setMaxValue(max);
            }
        };
        yearWheel.setOnValueChangedListener(monthChange);
        monthWheel.setOnValueChangedListener(monthChange);
    }

    private NumberPicker addWheel(int min, int max, int value, boolean visible) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Clamped so a start value outside min..max lands on the nearest end.
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int number) {
                // Pads one-digit values, e.g. 5 shows as "05"; 2024 is unchanged.
                return number < 10 ? "0" + number : String.valueOf(number);
            }
        });
        wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months count from 0, so the 1-based month is lowered by one; clear() first
        // drops leftover time fields. Example: (2024, 2) gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The date and time the wheels show. */
    public Calendar getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() leaves milliseconds at 0, so the result has whole seconds in the default time
        // zone.
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue(),
                hourWheel.getValue(), minuteWheel.getValue(), secondWheel.getValue());
        return calendar;
    }

    @Override
    protected void returnData() {
        if (config.timeSelectListener != null) {
            config.timeSelectListener.onTimeSelect(getSelectedTime().getTime(), clickView);
        }
    }
}
