/*
 * Opens a seek bar dialog for a group value and sends it as a DeviceControl protobuf with codes
 * 400 and 404 when the thumb is released. It follows the brightness dialog but stores its value in
 * the static DeviceGroupManagerFragment.stateR. It also passes 0 to applyAngleLayout and sets no
 * tip text.
 */
package app.device.groupcombin;

import android.view.View;
import android.widget.SeekBar;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import app.util.CommonUtils;
import app.ui.seekbar.SeekBarDialog;
import app.log.Logger2;

public class ValueClickListener implements View.OnClickListener {
    public final DeviceGroupManagerFragment fragment;

    public ValueClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SeekBarDialog dialog = new SeekBarDialog(fragment.getContext());
        dialog.show();
        dialog.applyAngleLayout(0);
        // Progress maps to the value directly, so stateR = 25 opens the dialog at 25.
        dialog.setProgressValue(DeviceGroupManagerFragment.stateR, false);
        dialog.setSeekBarProgressListen(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d(fragment.tag, "progress:" + progress + ";fromUser:" + fromUser);
                // Dragging only updates the dialog; nothing is sent until the thumb is released.
                dialog.setProgressValue(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStopTrackingTouch:" + seekBar.getProgress());
                // The value is stored before sending so that the next opening of the dialog starts
                // at the released value.
                DeviceGroupManagerFragment.stateR = seekBar.getProgress();
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress());
                CommonUtils.sendMessageWithBodyAndOp(400, 404, builder.build().toByteString(), fragment.groupBean.getId(), -1,6);
            }
        });
    }
}
