/*
 * Opens a seek bar dialog for the group's brightness and sends the value as a DeviceControl
 * protobuf with codes 400 and 405. The dialog starts at the static
 * DeviceGroupManagerFragment.stateQ, and the progress is used as the value with no offset. Nothing
 * is sent while dragging; only releasing the thumb stores the new value in stateQ and sends it.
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

/**
 * 亮度
 */
public class LightClickListener implements View.OnClickListener {
    public final DeviceGroupManagerFragment fragment;

    public LightClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SeekBarDialog dialog = new SeekBarDialog(fragment.getContext());
        dialog.show();
        // Unlike the angle dialog, progress and value are the same number, so stateQ = 40 opens at
        // 40.
        dialog.setProgressValue(DeviceGroupManagerFragment.stateQ, false);
        dialog.applyAngleLayout(R.mipmap.ic_detail_light);
        dialog.tipText.setText(R.string.detail_manager_light_tip);
        dialog.setSeekBarProgressListen(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d(fragment.tag, "progress:" + progress + ";fromUser:" + fromUser);
                // Each drag step is passed back to the dialog, but stateQ and the group keep the
                // old value until the thumb is released.
                dialog.setProgressValue(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStopTrackingTouch:" + seekBar.getProgress());
                // The value is saved before sending so that reopening the dialog starts from the
                // last released value.
                DeviceGroupManagerFragment.stateQ = seekBar.getProgress();
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress());
                CommonUtils.sendMessageWithBodyAndOp(400, 405, builder.build().toByteString(), fragment.groupBean.getId(), -1,6);
            }
        });
    }
}
