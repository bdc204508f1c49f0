/*
 * Click handler for the first cover in the original-media header: on click it takes item 0 of the
 * shared list, tags it with source 5 and opens ModifyMediaActivity for it.
 */
package discover.original.listener;

import android.view.View;

import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;

import java.util.List;

public class OriginalCoverOneClickListener implements View.OnClickListener{
    public final DiscoveryMineOriginalActivity activity;
    public final List<MediaInfoBean> items;

    public OriginalCoverOneClickListener(DiscoveryMineOriginalActivity activity, List<MediaInfoBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Index 0 exists because OriginalMediaResponseCallback attaches this listener only when
        // the list holds at least one item.
        MediaInfoBean media = items.get(0);
        // The bean in the list is changed in place; 5 is the same value every cover and the
        // recommend item click set.
        media.setSourceFrom(5);
        ModifyMediaActivity.start(activity, media);
    }
}
