/*
 * Opens a slider dialog for a device's volume. On click it reloads the stored status row by serial
 * number, copies its volume into the shared static SECOND_MODE_CODE, and opens the dialog at that
 * value. Drag moves only update the displayed value. On release, the final progress is saved to
 * the row and to SECOND_MODE_CODE and sent to the device with code 404, through a variant with an
 * extra argument when the device's source is 3.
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

public class VolumeClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment;

    public VolumeClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<NetDeviceStatuInfoDb> netDeviceStatuInfoDbs = LitePal.where("deviceSn = ? ", fragment.deviceInfo.getSnCode()).find(NetDeviceStatuInfoDb.class);
        if (netDeviceStatuInfoDbs != null && !netDeviceStatuInfoDbs.isEmpty()) {
            fragment.statuInfoDb = netDeviceStatuInfoDbs.get(0);
            DeviceManagerFragment.SECOND_MODE_CODE = fragment.statuInfoDb.getVolumeSize();
        }
        SeekBarDialog alertSeekBarDialog = new SeekBarDialog(fragment.getContext());
        alertSeekBarDialog.show();
        alertSeekBarDialog.applyAngleLayout(R.mipmap.ic_detail_noice);
        // A zero or negative stored volume opens the slider at 0: for example, -1 shows as 0 and
        // 35 shows as 35.
        alertSeekBarDialog.setProgressValue(DeviceManagerFragment.SECOND_MODE_CODE <= 0 ? 0 : DeviceManagerFragment.SECOND_MODE_CODE, false);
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
                // Without a previously loaded row the database write is skipped, but the static
                // value and the device message are still updated and sent.
                if (fragment.statuInfoDb != null) {
                    fragment.statuInfoDb.setVolumeSize(seekBar.getProgress());
                    fragment.statuInfoDb.update(fragment.statuInfoDb.getId());
                }
                DeviceManagerFragment.SECOND_MODE_CODE = seekBar.getProgress();
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress());
                // When getSourceFrom() is 3, the same body goes through sendMessageWithBodyAndOp
                // with an added 5; every other source uses sendMessageWithBody.
                if(fragment.deviceInfo.getSourceFrom() == 3){
                    CommonUtils.sendMessageWithBodyAndOp(400, 404, builder.build().toByteString(), fragment.deviceInfo.getDeviceId(), -1L, 5);
                }else{
                    CommonUtils.sendMessageWithBody(400, 404, builder.build().toByteString(), fragment.deviceInfo.getDeviceId(), -1L);
                }
            }
        });
    }
}
