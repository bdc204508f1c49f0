package app.device.cluster.listener;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/**
 * Reloads a list from page 1 each time the search text changes: the group list (GroupFragment)
 * and the combination box list (CombinFragment) hand in their loadData.
 */
public class GroupSearchWatcher implements TextWatcher {
    public final Consumer<String> loadData;

    public GroupSearchWatcher(Consumer<String> loadData) {
        this.loadData = loadData;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) return;
        loadData.accept(editable.toString());
    }
}
