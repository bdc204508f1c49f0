/*
 * Reloads the material list from the first page after every edit of the search box, using the
 * trimmed text as the search filter.
 */
package app.discover.material.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;

import app.log.Logger2;

public class MaterialSearchWatcher implements TextWatcher {

    public final DiscoveryMaterialActivity activity;

    public MaterialSearchWatcher(DiscoveryMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }

        String editableStr = s.toString().trim();
        // Holds the activity's lock while the shared request bean is reset.
        synchronized (activity) {
            Logger2.d(activity.TAG, "editableStr=" + editableStr);
            // No request is sent until the adapter exists; a missing request bean is created on
            // demand.
            if (activity.mediaAdapter != null) {
                if (activity.requestBean == null) {
                    activity.requestBean = new MainUserMediaRequestBean();
                }

                activity.requestBean.setPage(1);
                activity.requestBean.setSearch(editableStr.toString().trim());
                activity.requestBean.setSize(20);

                // Each edit sends a request. The loader drops replies whose search text no longer
                // matches the bean, so only the latest search fills the list.
                new MaterialMediaLoader(activity.getPresenter()).loadMedia(activity.requestBean);
            }
        }
    }

}
