/*
 * Opens the media time list for the fragment's group, with a request for the first page of 20
 * entries and no search text. The list type depends on the group type.
 */
package app.device.groupcombin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;
import com.belroria.ifan.module.device.mediatime.MediaTimeListRequestBean;

public class MediaTimeOpenListener implements View.OnClickListener {

    /**
     * Fragment that supplies the group bean and the view whose context starts the activity.
     */
    public final DeviceGroupManagerFragment fragment;
    public MediaTimeOpenListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        MediaTimeListRequestBean requestBean = new MediaTimeListRequestBean();
        requestBean.setDeviceId(fragment.groupBean.getId());
        requestBean.setPage(1);
        requestBean.setSearch("");
        requestBean.setSize(20);
        // Group type 2 requests list type 8; any other group type requests 5.
        if (fragment.groupBean.getType() == 2)
            requestBean.setType(8);
        else
            requestBean.setType(5);
        // The context comes from mediaTimeSwitchItem, so that view must exist when the click
        // arrives.
        Context context = this.fragment.mediaTimeSwitchItem.getContext();
        int i = MediaTimeListActivity.defaultValue;
        Intent intent = new Intent(context, MediaTimeListActivity.class);
        // The request travels under the ACTIVITY_START_PARAM key, the same key
        // MediaTimeTypeListener and MenuClickListener use for their start parameters.
        intent.putExtra("ACTIVITY_START_PARAM", requestBean);
        context.startActivity(intent);
    }
}
