package app.ui.seekbar.picker.widget.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.ui.seekbar.picker.widget.builder.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item of a list on a wheel. Items are shown with toString(). OK reports the index as
 * options1 (options2 and options3 are 0); nothing is reported for an empty list.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public final NumberPicker wheel;
    public final List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerConfig config) {
        super(config);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPicker(null);
    }

    /** The items to choose from; the first is selected. */
    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        if (items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 < items.size()) {
            wheel.setValue(option1);
        }
    }

    public int getSelectedOption() {
        return wheel.getValue();
    }

    @Override
    protected void returnData() {
        if (config.optionsSelectListener != null && !items.isEmpty()) {
            config.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }
}
