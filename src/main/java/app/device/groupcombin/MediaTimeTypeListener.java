/*
 * Opens the media time list with the same first-page request as MediaTimeOpenListener (group id,
 * page 1, 20 entries, empty search), but with list type 3 whatever the group type.
 */
package app.device.groupcombin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;
import com.belroria.ifan.module.device.mediatime.MediaTimeListRequestBean;

public class MediaTimeTypeListener implements View.OnClickListener {

    public final DeviceGroupManagerFragment fragment;

    public MediaTimeTypeListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MediaTimeListRequestBean requestBean = new MediaTimeListRequestBean();
        requestBean.setDeviceId(fragment.groupBean.getId());
        requestBean.setPage(1);
        requestBean.setSearch("");
        requestBean.setSize(20);
        requestBean.setType(3);
        // The context is taken from mediaTimeSwitchItem rather than from the clicked view, so that
        // item must be non-null.
        Context context = fragment.mediaTimeSwitchItem.getContext();
        int i = MediaTimeListActivity.defaultValue;
        Intent intent = new Intent(context, MediaTimeListActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", requestBean);
        context.startActivity(intent);
    }
}
