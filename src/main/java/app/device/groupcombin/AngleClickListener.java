/*
 * Opens a seek bar dialog for setting the group's angle and sends each change to the group as a
 * DeviceControl protobuf with codes 400 and 409. The current angle is kept in the static
 * DeviceGroupManagerFragment.stateS, in the range -180..180. The seek bar works on stateS + 180,
 * so its progress runs from 0 to 360. The plus and minus buttons step the angle by one and send it
 * at once, while dragging sends only when the thumb is released.
 */
package app.device.groupcombin;

import android.view.View;
import android.widget.SeekBar;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import app.util.CommonUtils;
import app.ui.seekbar.SeekBarDialog;
import app.log.Logger2;
import app.main.ui.widget.ToastUtil;

/**
 * 角度
 */
public class AngleClickListener implements View.OnClickListener {
    public final DeviceGroupManagerFragment fragment;

    public AngleClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SeekBarDialog dialog = new SeekBarDialog(fragment.getContext());
        dialog.show();
        dialog.applyAngleLayout(0);
        dialog.tipText.setText(R.string.detail_manager_angle_tip);
        dialog.setLeftValue(-180);
        // The offset of 180 turns a signed angle into a non-negative progress: stateS = -30 shows
        // progress 150, and stateS = 0 shows 180.
        dialog.setProgressValue(DeviceGroupManagerFragment.stateS + 180, true);
        dialog.setAddDecreaseVisibility(View.VISIBLE);
        dialog.setAddDecreateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_add:
                        // Upper bound: at 179 the step still runs and reaches 180. At 180 the
                        // toast is shown and nothing is sent.
                        if (DeviceGroupManagerFragment.stateS > 179) {
                            ToastUtil.show(CommonUtils.getString2(R.string.max_min_num_angle_180));
                            return;
                        }
                        DeviceGroupManagerFragment.stateS++;
                        break;
                    case R.id.iv_recrease:
                        // The lower bound mirrors it: -179 steps down to -180, and at -180 the
                        // step is refused.
                        if (DeviceGroupManagerFragment.stateS < -179) {
                            ToastUtil.show(CommonUtils.getString2(R.string.max_min_num_angle_180));
                            return;
                        }
                        DeviceGroupManagerFragment.stateS--;
                        break;
                }
                // The seek bar is moved to match the new angle before sending, e.g. stateS = 45
                // gives progress 225. A click on any other id skips the switch and resends the
                // unchanged angle.
                dialog.setProgressValue(DeviceGroupManagerFragment.stateS + 180, true);
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(DeviceGroupManagerFragment.stateS);
                CommonUtils.sendMessageWithBodyAndOp(400, 409, builder.build().toByteString(),fragment. groupBean.getId(), -1,6);
            }
        });
        dialog.setSeekBarProgressListen(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d(fragment.tag, "progress:" + progress + ";fromUser:" + fromUser);
                // The right label shows the angle rather than the raw progress, so progress 90
                // reads as -90.
                dialog.setRightValue(progress - 180);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStopTrackingTouch:" + seekBar.getProgress());
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress() - 180);
                // stateS is updated on release so the plus and minus buttons continue from the
                // dragged angle.
                DeviceGroupManagerFragment.stateS = seekBar.getProgress() - 180;
                CommonUtils.sendMessageWithBodyAndOp(400, 409, builder.build().toByteString(), fragment.groupBean.getId(), -1,6);
            }
        });
    }
}
