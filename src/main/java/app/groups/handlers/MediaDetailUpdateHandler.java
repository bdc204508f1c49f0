/*
 * Applies the result of a media info update to GroupMediaDetailActivity. On code 200 it refreshes
 * one detail row, copies the returned fields into activity.media, sends a 307 message for the
 * media's device and posts event 209. Other codes only show a failure toast.
 */
package app.groups.handlers;

import app.helper.ViewHelper;
import org.greenrobot.eventbus.EventBus;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.ui.activitys.groups.GroupMediaDetailActivity;

/**
 * <p>Handles callbacks after media info is updated (name or play count).</p>
 */
public class MediaDetailUpdateHandler {

    public final GroupMediaDetailActivity activity;

    public MediaDetailUpdateHandler(GroupMediaDetailActivity activity) {
        this.activity = activity;
    }

    /** Called when the media info update completes. */
    public void onMediaInfoUpdated(int code, MediaInfoBean info, int viewId) {
        if (code == 200) {
            // The row text comes from activity.media before it is overwritten below, so it shows
            // the value already held locally, not the one in info. Any viewId other than
            // cus_name_update refreshes the play count row.
            if (viewId == R.id.cus_name_update) {
                activity.nameItem.setDataStr(activity.media.getTitle());
            } else {
                activity.playNumItem.setDataStr(String.valueOf(activity.media.getPlayCount()));
            }
            activity.media.setDeviceId(info.getDeviceId());
            activity.media.setPlayCount(info.getPlayCount());
            activity.media.setId(info.getId());
            activity.media.setTitle(info.getTitle());
            activity.media.setSortBy(info.getSortBy());

            CommonUtils.sendMessage(300, 307, activity.media.getDeviceId(), 0, 6);
            ViewHelper.postEvent(209, EventBus.getDefault());
        } else {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.update_info_fail));
        }
    }
}
