/*
 * Shows a seek-bar dialog for the device volume and sends the chosen value with codes 400 and 404
 * when the user releases the bar. The value is held in BaseApplication.displayHeight; it is seeded
 * from the stored status record with id 1 and written back to it on release. The progress is used
 * as the volume without an offset, and unlike the brightness dialog, no tip text is set.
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
import app.ui.seekbar.SeekBarDialog;

public class VolumeClickListener implements View.OnClickListener{
    public final StandAloneDeviceManagerFragment fragment;

    public VolumeClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PointDeviceStatuInfoDb statusInfo = LitePal.find(PointDeviceStatuInfoDb.class, 1);
        if (statusInfo != null) {
            BaseApplication.displayHeight = statusInfo.getVolumeSize();
        }
        SeekBarDialog dialog = new SeekBarDialog(fragment.getContext());
        dialog.show();
        dialog.applyAngleLayout(R.mipmap.ic_detail_noice);
        // If no record with id 1 exists, the bar opens at whatever displayHeight last held.
        dialog.setProgressValue(BaseApplication.displayHeight, false);
        dialog.setSeekBarProgressListen(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d(fragment.tag, "progress:" + progress + ";fromUser:" + fromUser);
                // Dragging only refreshes the dialog's value; the device receives nothing until
                // the bar is released.
                dialog.setProgressValue(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStopTrackingTouch:" + seekBar.getProgress());
                DeviceControlProto.DeviceControl.Builder builder = DeviceControlProto.DeviceControl.newBuilder();
                builder.setValue(seekBar.getProgress());
                // Reading the value back from the builder makes the field, the record and the
                // message carry the same progress. For example, releasing at 40 stores and sends
                // 40.
                BaseApplication.displayHeight = builder.getValue();
                if (statusInfo != null) {
                    statusInfo.setVolumeSize(BaseApplication.displayHeight);
                    statusInfo.update(1);
                }
                //发送音量控制信息到设备
                CommunicationManager.getInstance().sendBodyMessage(
                        400, 404, builder.build().toByteString());
            }
        });
    }
}
