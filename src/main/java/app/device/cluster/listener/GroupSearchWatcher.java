package app.device.cluster.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.device.devicecluster.GroupFragment;

/**
 * Reloads the group list from page 1 each time the search text changes.
 */
public class GroupSearchWatcher implements TextWatcher {
    public final GroupFragment fragment;

    public GroupSearchWatcher(GroupFragment fragment) {
        this.fragment = fragment;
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
        fragment.loadData(editable.toString());
    }
}
