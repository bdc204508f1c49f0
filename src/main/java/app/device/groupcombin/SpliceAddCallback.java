/*
 * Confirm handler for the splice box dialog. It reads a name and a password from the dialog
 * content and posts them as JSON to the splice add endpoint, and AddBoxCallback handles the reply.
 */
package app.device.groupcombin;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.ifan.module.main.MainAddCombinbean;

import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;
import app.http.request.HttpRequest2;
import app.log.Logger2;

/**
 * Handles the callback when user confirms adding a spliced combin box.
 */
public class SpliceAddCallback implements ItemCallback {

    public final DeviceGroupDetailActivity activity;
    public final ViewGroup group;

    public SpliceAddCallback(DeviceGroupDetailActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onItemAction(Object parent, int position) {
        String tag = this.activity.TAG;
        ViewHelper.logValue("position=", position, tag);
        if (position == 0) {
            // The SnAddRequester does not send anything here. It carries the presenter used by
            // AddBoxCallback and by the dialog factory, and it supplies the log tag.
            DeviceGroupDetailPresenter presenter = this.activity.getPresenter();
            SnAddRequester snAddRequester=new SnAddRequester(presenter);
            EditText etName = this.group.findViewById(R.id.et_Name);
            String etNameText = ViewHelper.getTextString(etName);
            EditText etPassword = this.group.findViewById(R.id.et_password);
            String etPasswordText = ViewHelper.getTextString(etPassword);

            // If either field is empty, the click returns with no request and no message, and the
            // dialog's fields stay as they are.
            if (TextUtils.isEmpty(etNameText) || TextUtils.isEmpty(etPasswordText)) {
                return;
            }
            String tag2 = snAddRequester.presenter.tag;
            Logger2.d(tag2, etNameText);
            HttpRequest2 request = new HttpRequest2("/fan-api/api/device/splice/add");
            // MainAddCombinbean takes the name first and the password second.
            request.body=app.util2.GsonUtils.toJson(new MainAddCombinbean(etNameText, etPasswordText));
            request.execute(new AddBoxCallback(snAddRequester,
                    new ActivityDialogFactory(snAddRequester.presenter),true,true));
        }
    }
}
