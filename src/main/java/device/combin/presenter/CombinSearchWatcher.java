package device.combin.presenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.device.devicecombin.CombinFragment;

/**
 * Reloads the combination box list from page 1 each time the search text changes.
 */
public class CombinSearchWatcher implements TextWatcher {
    public final CombinFragment fragment;

    public CombinSearchWatcher(CombinFragment fragment) {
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
