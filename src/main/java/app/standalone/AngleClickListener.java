/*
 * Shows a seek-bar dialog for the device's rotation angle and sends the chosen angle to the
 * device. The angle is held in BaseApplication.displayDensity, which is seeded from the stored
 * status record with id 1. The dialog works on a shifted scale where progress equals angle plus
 * 180, so angle -180 is progress 0 and angle 180 is progress 360. The plus and minus buttons step
 * the angle by one and send it at once. Releasing the bar converts the progress back to an angle,
 * stores it in the field and the record, and sends it.
 */
package app.standalone;

import android.view.View;
import android.widget.SeekBar;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.PointDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import org.litepal.LitePal;

import app.log.Logger2;
import im.websocket.CommunicationManager;
import app.main.ui.widget.ToastUtil;
import app.ui.seekbar.SeekBarDialog;
import app.util.CommonUtils;

public class AngleClickListener implements View.OnClickListener{
    public final StandAloneDeviceManagerFragment fragment;

    public AngleClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When no record with id 1 exists, the dialog uses whatever displayDensity last held.
        PointDeviceStatuInfoDb statusInfo = LitePal.find(PointDeviceStatuInfoDb.class, 1);
        if (statusInfo != null) {
            BaseApplication.displayDensity = statusInfo.getAngle();
        }
        SeekBarDialog dialog = new SeekBarDialog(fragment.getContext());
        dialog.show();
        dialog.applyAngleLayout(0);
        dialog.tipText.setText(R.string.detail_manager_angle_tip);
        dialog.setLeftValue(-180);
        // Example: a stored angle of -30 is shown as progress 150.
        dialog.setProgressValue(BaseApplication.displayDensity + 180, true);
        dialog.setAddDecreaseVisibility(View.VISIBLE);
        dialog.setAddDecreateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_add:
                        // The check runs before the step, so the angle stops at 180. At 179 a
                        // press gives 180; at 180 only the toast appears and nothing is sent.
                        if (BaseApplication.displayDensity > 179) {
                            ToastUtil.show(CommonUtils.getString2(R.string.max_min_num_angle_180));
                            return;
                        } else
                            BaseApplication.displayDensity++;
                        break;
                    case R.id.iv_recrease:
                        // This mirrors the upper bound: -179 steps to -180, and a press at -180
                        // only shows the toast.
                        if (BaseApplication.displayDensity < -179) {
                            ToastUtil.show(CommonUtils.getString2(R.string.max_min_num_angle_180));
                            return;
                        } else
                            BaseApplication.displayDensity--;
                        break;
                }
                // This is reached only after a successful step. Both buttons share this resync and
                // send, so the dialog and the device get the same angle.
                dialog.setProgressValue(BaseApplication.displayDensity + 180, true);
                //发送旋转角度控制信息到设备
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(BaseApplication.displayDensity);
                CommunicationManager.getInstance().sendBodyMessage(400, 409, builder.build().toByteString());
            }
        });
        dialog.setSeekBarProgressListen(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d(fragment.tag, "progress:" + progress + ";fromUser:" + fromUser);
                // The right label shows the angle rather than the raw progress, so progress 210
                // displays 30.
                dialog.setRightValue(progress - 180);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStopTrackingTouch:" + seekBar.getProgress());
                //发送旋转角度控制信息到设备
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress() - 180);
                // The same offset is removed here as for the value sent, so the field, the record
                // and the message agree. Releasing at progress 150 stores and sends -30.
                BaseApplication.displayDensity = seekBar.getProgress() - 180;
                if (statusInfo != null) {
                    statusInfo.setAngle(BaseApplication.displayDensity);
                    statusInfo.update(1);
                }
                dialog.setProgressValue(seekBar.getProgress(), true);
                CommunicationManager.getInstance().sendBodyMessage(400, 409, builder.build().toByteString());
            }
        });
    }
}
