/*
 * Opens the media edit screen for a tapped item in the material list, tagging the item with source
 * 5 before passing it to ModifyMediaActivity.start.
 */
package app.discover.material.ui;

import android.view.View;

import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class MaterialItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final DiscoveryMaterialActivity activity;

    public MaterialItemClickListener(DiscoveryMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Taps at positions past the data, such as a footer row, are ignored. The bound check uses
        // the activity's adapter, while the item is read from the adapter passed in.
        if (position >= activity.mediaAdapter.mData.size()) {
            return;
        }

        MediaInfoBean data = (MediaInfoBean) baseQuickAdapter.mData.get(position);
        // The list's own bean is changed, so the tag stays on that object.
        data.setSourceFrom(5);
        ModifyMediaActivity.start(activity, data);
    }
}
