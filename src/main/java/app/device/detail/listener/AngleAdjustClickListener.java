package app.device.detail.listener;

import android.view.View;
import android.widget.SeekBar;

import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import java.util.List;

import org.litepal.LitePal;

import app.main.ui.widget.ToastUtil;
import app.log.Logger2;
import app.ui.seekbar.SeekBarDialog;
import app.util.CommonUtils;

/**
 * Opens a dialog for the device angle, kept within -180..180. Each change is sent to the device
 * and also stored in the static THIRD_MODE_CODE, which is shared by every fragment instance.
 */
public class AngleAdjustClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment ;

    public AngleAdjustClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //请求数据库数据
        List<NetDeviceStatuInfoDb> dbs = LitePal.where("deviceSn = ? ",fragment.deviceInfo.getSnCode()).find(NetDeviceStatuInfoDb.class) ;
        // Only the first stored status row for this serial number is used. With no row, the angle
        // left from earlier becomes the starting value and statuInfoDb keeps its old value.
        if (dbs != null && !dbs.isEmpty()){
            fragment.statuInfoDb = dbs.get(0);
            DeviceManagerFragment.THIRD_MODE_CODE = fragment.statuInfoDb.getAngle();
        }
        final SeekBarDialog sheetDialog = new SeekBarDialog(fragment.getContext());
        sheetDialog.show();
        sheetDialog.applyAngleLayout(0);
        sheetDialog.tipText.setText(R.string.detail_manager_angle_tip);
        sheetDialog.setLeftValue(-180) ;
        // The seek bar starts at 0, not -180, so every angle is shifted by 180. For example, an
        // angle of -30 shows as progress 150.
        sheetDialog.setProgressValue(DeviceManagerFragment.THIRD_MODE_CODE + 180, true);
        sheetDialog.setAddDecreaseVisibility(View.VISIBLE);
        sheetDialog.setAddDecreateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {//增加角度
                    case R.id.iv_add:
                        // The check is at 179, so the value can still reach 180 but never pass it.
                        // At the limit a tap only shows a toast and sends nothing.
                        if (DeviceManagerFragment.THIRD_MODE_CODE > 179) {
                            ToastUtil.show(CommonUtils.getString2(R.string.max_min_num_angle_180));
                            return;
                        } else {
                            DeviceManagerFragment.THIRD_MODE_CODE++;
                        }
                        break;
                    //减少角度
                    case R.id.iv_recrease:
                        // Same rule at the low end: -180 is reachable, anything below it is
                        // refused.
                        if(DeviceManagerFragment.THIRD_MODE_CODE < -179){//超过最小
                            ToastUtil.show(CommonUtils.getString2(R.string.max_min_num_angle_180));
                            return;
                        }else{
                            DeviceManagerFragment.THIRD_MODE_CODE --;
                        }
                        break;
                }
                // A button tap sends the new angle at once but, unlike a finished drag, does not
                // write it to the database.
                sheetDialog.setProgressValue(DeviceManagerFragment.THIRD_MODE_CODE + 180, true);
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(DeviceManagerFragment.THIRD_MODE_CODE);
                CommonUtils.sendMessageWithBody(400, 409, builder.build().toByteString(), fragment.deviceInfo.getDeviceId(), -1L);
            }
        });
        sheetDialog.setSeekBarProgressListen(new SeekBar.OnSeekBarChangeListener() {
            /**
             * Notification that the progress level has changed. Clients can use the fromUser parameter
             * to distinguish user-initiated changes from those that occurred programmatically.
             *
             * @param seekBar  The SeekBar whose progress has changed
             * @param progress The current progress level. This will be in the range 0..max where max
             *                 was set by {@link ProgressBar#setMax(int)}. (The default value for max is 100.)
             * @param fromUser True if the progress change was initiated by the user.
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d(fragment.tag, "progress:"+progress +";fromUser:"+fromUser) ;
                // While dragging, only the label changes, and progress 200 shows as 20. The device
                // is told once when the finger lifts.
                sheetDialog.setRightValue(progress - 180 );
            }

            /**
             * Notification that the user has started a touch gesture. Clients may want to use this
             * to disable advancing the seekbar.
             *
             * @param seekBar The SeekBar in which the touch gesture began
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag ,"onStartTrackingTouch:"+ seekBar.getProgress());
            }

            /**
             * Notification that the user has finished a touch gesture. Clients may want to use this
             * to re-enable advancing the seekbar.
             *
             * @param seekBar The SeekBar in which the touch gesture began
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag ,"onStopTrackingTouch:"+ seekBar.getProgress());
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress() - 180);
                // The static value is updated so that later +/- taps step from the dragged angle.
                DeviceManagerFragment.THIRD_MODE_CODE = seekBar.getProgress() - 180 ;
                // Nothing is saved if no status row was found when the dialog opened.
                if (fragment.statuInfoDb != null) {
                    fragment.statuInfoDb.setAngle(DeviceManagerFragment.THIRD_MODE_CODE);
                    fragment.statuInfoDb.update(fragment.statuInfoDb.getId());
                }
                sheetDialog.setProgressValue(seekBar.getProgress(), true);
                CommonUtils.sendMessageWithBody(400, 409, builder.build().toByteString(), fragment.deviceInfo.getDeviceId(), -1L);
            }
        });
    }
}
