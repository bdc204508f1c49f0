/*
 * Applies the result of a media-info edit to ModifyMediaActivity. On code 200 it shows the new
 * name or play count in the edited row and copies the form's fields into the activity's mediaForm.
 * It then sends a 300/307 message for the media's device and posts event 209 on the default
 * EventBus. Any other code shows an update-failure toast.
 */
package app.device.detail.listener;

import app.helper.ViewHelper;
import org.greenrobot.eventbus.EventBus;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.EditDeviceMediaForm;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

import app.util.CommonUtils;
import app.util2.ToastUtils;

public class ModifyMediaInfoUpdater {
    public final ModifyMediaActivity activity;

    public ModifyMediaInfoUpdater(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    public void updateMediaForm(int code, EditDeviceMediaForm form, int viewid) {
        if (code == 200) {
            // Any view id other than cus_name_update is treated as the play-count row.
            if (viewid == R.id.cus_name_update) {
                activity.nameItem.setDataStr(form.getName());
            } else {
                activity.playNumItem.setDataStr(String.valueOf(form.getCount()));
            }
            activity.mediaForm.setDeviceId(form.getDeviceId());
            activity.mediaForm.setCount(form.getCount());
            activity.mediaForm.setMediaId(form.getMediaId());
            activity.mediaForm.setName(form.getName());
            activity.mediaForm.setSortBy(form.getSortBy());

            MediaInfoBean mediaInfo = activity.mediaInfo;
            // With no mediaInfo the form is still updated, but no message or event is sent.
            if (mediaInfo == null) return;
            // The last argument depends on the source: source 4 maps to 6, source 3 to 5, and any
            // other source to 1.
            switch (mediaInfo.getSourceFrom()) {
                case 4:
                    CommonUtils.sendMessage(300, 307, activity.mediaInfo.getDeviceId(), 0, 6);
                    break;
                case 3:
                    CommonUtils.sendMessage(300, 307, activity.mediaInfo.getDeviceId(), 0, 5);
                    break;
                default:
                    CommonUtils.sendMessage(300, 307, activity.mediaInfo.getDeviceId(), 0, 1);
                    break;
            }
            ViewHelper.postEvent(209, EventBus.getDefault());
        } else {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.update_info_fail));
        }
    }
}
