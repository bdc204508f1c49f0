/*
 * Starts a new background search of the fragment's media list after each text change. The three
 * callbacks also write debug logs.
 */
package app.group.local;

import android.text.Editable;
import android.text.TextWatcher;

import app.log.Logger2;
import app.util.CommonUtils;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;

public class SearchTextWatcher implements TextWatcher {
    public final GroupLocalMediaFragment fragment;

    public SearchTextWatcher(GroupLocalMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger2.d(fragment.tag, "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger2.d(fragment.tag, "onTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger2.d(fragment.tag, "afterTextChanged");
        if (s == null) {
            return;
        }
        // The text is trimmed and lowercased to match MediaFilterTask, which lowercases file names
        // and uses contains. Empty text therefore matches every file that has a name.
        String searchText = s.toString().trim().toLowerCase();
        // The lock only covers creating and subscribing the task; a task started earlier may still
        // finish after a later one.
        synchronized (fragment) {
            CommonUtils.subscribeAsync(new MediaFilterTask(fragment, null, searchText));
        }
    }
}
