/*
 * Validates the video-wall dialog's name, row and column fields. When all checks pass, it saves a
 * new BoxRatioDb row for the current user, posts event 602 on the default EventBus and dismisses
 * the dialog. Each failed check shows its own toast and leaves the dialog open.
 */
package app.main.listener;

import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.google.R;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import app.seltemex.alert.ItemCallback;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import app.util2.SpUtils;

import app.helper.ViewHelper;
import app.log.Logger2;

public class VideoWallCreateCallback implements ItemCallback {
    public final MainActivity activity;
    public final ViewGroup group;

    public VideoWallCreateCallback(MainActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onItemAction(Object o, int position) {
        ViewHelper.logValue("position=", position, "MainActivity");
        if(position==0) {
            String name = ((EditText)group.findViewById(R.id.et_Name)).getText().toString();
            // Only an empty string fails; the text is checked as typed, without trimming.
            if (name.isEmpty()) {
                ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.video_wall_name_tip2));
                return;
            }
            int rows;
            try {
                // Blank or non-numeric text makes parseInt throw, and the catch maps it to 0, so
                // it gets the same toast as a zero; for example, "abc" becomes 0 and fails rows <
                // 1.
                rows = Integer.parseInt(((EditText) group.findViewById(R.id.et_row)).getText().toString());
            } catch (NumberFormatException e) {
                rows = 0;
            }
            if (rows < 1) {
                ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.video_wall_row_tip));
                return;
            }
            int cols;
            try {
                cols = Integer.parseInt(((EditText) group.findViewById(R.id.et_column)).getText().toString());
            } catch (NumberFormatException e) {
                cols = 0;
            }
            if (cols < 1) {
                ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.video_wall_col_tip));
                return;
            }
            // Both dimensions must lie in 1 to 10; for example, 3 rows by 12 columns passes the
            // earlier checks but stops here.
            if (rows > 10 || cols > 10) {
                ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.video_wall_tip));
                return;
            } else {
                BoxRatioDb ratioDb = new BoxRatioDb();
                // A random UUID string becomes the row's fan id, so each saved wall gets a fresh
                // id.
                ratioDb.setFanID(UUID.randomUUID().toString());
                ratioDb.setName(name);
                ratioDb.setRows(rows);
                ratioDb.setCols(cols);
                // The user id comes from shared preferences, with -1 when none is stored.
                ratioDb.setUserID(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L));

                Logger2.d("insertBoxRatio", ratioDb.toString());
                // The event is posted and the dialog dismissed only after a successful save; a
                // failed save shows a toast and keeps the dialog open.
                if (ratioDb.save()) {
                    ViewHelper.postEvent(602, EventBus.getDefault());
                    activity.secondaryAlertView.dismiss();
                } else {
                    ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.video_wall_add_fail));
                }
            }
        }
    }
}
