/*
 * Opens a seek-bar dialog for a device's angle and sends each chosen angle to that device as
 * control code 409. The starting angle comes from the live status that SelteMexClientManager holds
 * for the fragment's snCode and is kept in the fragment's static deviceIndex. The plus and minus
 * buttons and the dragged bar all write that same static field before sending. The bar works in
 * progress units that are the angle plus 180.
 */
package app.seltemex.listeners;

import android.view.View;
import android.widget.SeekBar;

import app.device.status.SelteMexClientManager;
import app.main.ui.widget.ToastUtil;
import app.util.CommonUtils;
import app.ui.seekbar.SeekBarDialog;
import app.log.Logger2;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

/**
 * 角度调整
 */
public class AngleClickListener implements View.OnClickListener {

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public AngleClickListener(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When no live status is found for snCode, deviceIndex keeps whatever value it last had,
        // because it is static and shared by every fragment instance.
        DeviceStatuPro.DeviceStatu ds = SelteMexClientManager.getInstance().findLiveDevice(fragment.snCode);
        if(ds != null){
            SelteMexLocalDeviceManageFragment.deviceIndex = ds.getAngle();
        }
        SeekBarDialog seekBarDialog = new SeekBarDialog(fragment.getContext());
        seekBarDialog.show();
        seekBarDialog.applyAngleLayout(0);
        seekBarDialog.tipText.setText(R.string.detail_manager_angle_tip);
        // The left label shows the fixed minimum. The right label is set from the bar in
        // onProgressChanged.
        seekBarDialog.setLeftValue(-180);
        // 进度 0~360 对应角度 -180~180
        seekBarDialog.setProgressValue(SelteMexLocalDeviceManageFragment.deviceIndex + 180, true);
        seekBarDialog.setAddDecreaseVisibility(0);
        // Each button press moves the angle by one degree and sends it at once. The bounds checks
        // keep the angle in -180..180: at 180 the plus press shows a toast and returns before
        // anything is sent, and at -180 the minus press does the same.
        seekBarDialog.setAddDecreateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_add:
                        if (SelteMexLocalDeviceManageFragment.deviceIndex > 179) {
                            ToastUtil.show(CommonUtils.getString2(R.string.max_min_num_angle_180));
                            return;
                        }
                        SelteMexLocalDeviceManageFragment.deviceIndex++;
                        break;
                    case R.id.iv_recrease:
                        if (SelteMexLocalDeviceManageFragment.deviceIndex < -179) {
                            ToastUtil.show(CommonUtils.getString2(R.string.max_min_num_angle_180));
                            return;
                        }
                        SelteMexLocalDeviceManageFragment.deviceIndex--;
                        break;
                }
                // The bar is moved to match the new angle, so angle 21 gives progress 201, and the
                // angle is then sent with code 409. A press on a view with any other id also
                // reaches here and resends the unchanged angle.
                seekBarDialog.setProgressValue(SelteMexLocalDeviceManageFragment.deviceIndex + 180, true);
                SelteMexClientManager.getInstance().sendDeviceControl(fragment.snCode, 409, SelteMexLocalDeviceManageFragment.deviceIndex, "");
            }
        });
        seekBarDialog.setSeekBarProgressListen(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.d(fragment.tag, "progress:"+progress + ";fromUser:"+fromUser);
                // While dragging, only the label follows the bar and nothing is sent. Progress 200
                // shows 20.
                seekBarDialog.setRightValue(progress - 180);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStartTrackingTouch:"+seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                Logger2.d(fragment.tag, "onStopTrackingTouch:"+seekBar.getProgress());
                // When the drag ends, the angle is progress minus 180, so progress 0 gives -180.
                // That angle is sent once with code 409.
                SelteMexLocalDeviceManageFragment.deviceIndex = seekBar.getProgress() - 180;
                seekBarDialog.setProgressValue(seekBar.getProgress(), true);
                SelteMexClientManager.getInstance().sendDeviceControl(fragment.snCode, 409, SelteMexLocalDeviceManageFragment.deviceIndex, "");
            }
        });
    }
}
