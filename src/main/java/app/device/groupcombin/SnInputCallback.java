/*
 * Confirm handler for the SN input dialog built by MenuClickListener. On the first button it reads
 * the text from etName and, if there is any, passes it to SnAddRequester; an empty field shows a
 * toast instead.
 */
package app.device.groupcombin;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;

import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class SnInputCallback implements ItemCallback {
    public final DeviceGroupDetailActivity activity;
    /**
     * Inflated dialog content, kept so the field is read when the button is pressed rather than
     * when the dialog is built.
     */
    public final ViewGroup group;

    public SnInputCallback(DeviceGroupDetailActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onItemAction(Object parent, int position) {
        String tag = this.activity.TAG;
        ViewHelper.logValue("position=", position, tag);
        if (position == 0) {
            EditText etName = this.group.findViewById(R.id.etName);
            String etNameText = ViewHelper.getTextString(etName);
            if (TextUtils.isEmpty(etNameText)) {
                // Empty input is caught here with a toast; SnAddRequester itself would return
                // silently.
                ToastUtils.show(activity, CommonUtils.getString2(R.string.device_sn_not_null));
            } else {
                DeviceGroupDetailPresenter presenter = this.activity.getPresenter();
                SnAddRequester snAddRequester=new SnAddRequester(presenter);
                snAddRequester.addDeviceBySn(etNameText);
            }
        }
    }
}
