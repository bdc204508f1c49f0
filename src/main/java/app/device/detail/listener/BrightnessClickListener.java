/*
 * Opens a slider dialog for changing a device's brightness from the detail screen. On click it
 * reloads the device's stored status row by serial number through LitePal, copies its brightness
 * into the shared static FIRST_MODE_CODE, and opens the dialog at that value. Dragging only moves
 * the dialog's displayed value. On release, the final progress is written to the stored row and to
 * FIRST_MODE_CODE, and sent to the device in a control message that carries the value.
 */
package app.device.detail.listener;

import android.view.View;
import android.widget.SeekBar;

import app.log.Logger2;
import app.ui.seekbar.SeekBarDialog;
import app.util.CommonUtils;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.imlibrary.protobuf.DeviceControlProto;

import java.util.List;

import org.litepal.LitePal;

public class BrightnessClickListener implements View.OnClickListener {
    public final DeviceManagerFragment fragment;

    public BrightnessClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<NetDeviceStatuInfoDb> netDeviceStatuInfoDbs = LitePal.where("deviceSn = ? ",
                fragment.deviceInfo.getSnCode()).find(NetDeviceStatuInfoDb.class);
        // If no row matches the serial number, fragment.statuInfoDb keeps what it held before and
        // the dialog opens at the last FIRST_MODE_CODE value.
        if (netDeviceStatuInfoDbs != null && !netDeviceStatuInfoDbs.isEmpty()) {
            fragment.statuInfoDb = netDeviceStatuInfoDbs.get(0);
            DeviceManagerFragment.FIRST_MODE_CODE = fragment.statuInfoDb.getBrightness();
        }
        SeekBarDialog alertSeekBarDialog = new SeekBarDialog(fragment.getContext());
        alertSeekBarDialog.show();
        alertSeekBarDialog.setProgressValue(DeviceManagerFragment.FIRST_MODE_CODE, false);
        alertSeekBarDialog.applyAngleLayout(R.mipmap.ic_detail_light);
        alertSeekBarDialog.tipText.setText(R.string.detail_manager_light_tip);
        alertSeekBarDialog.setSeekBarProgressListen(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d(fragment.tag, "progress:" + progress + ";fromUser:" + fromUser);
                alertSeekBarDialog.setProgressValue(progress, false);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStopTrackingTouch:" + seekBar.getProgress());
                // The database write happens only when a row was loaded earlier; the static value
                // and the device message are updated either way.
                if (fragment.statuInfoDb != null) {
                    fragment.statuInfoDb.setBrightness(seekBar.getProgress());
                    fragment.statuInfoDb.update(fragment.statuInfoDb.getId());
                }
                DeviceManagerFragment.FIRST_MODE_CODE = seekBar.getProgress();
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress());
                // This runs only in onStopTrackingTouch, so the device receives one message per
                // release rather than one per slider step.
                CommonUtils.sendMessageWithBody(400, 405, builder.build().toByteString(),
                        fragment.deviceInfo.getDeviceId(), -1L);
            }
        });
    }
}
