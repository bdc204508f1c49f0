/*
 * Button callback for the splice-box dialog. At position 0 it reads the name and password fields
 * and, when both are non-empty, posts them as JSON to the splice add endpoint. The response is
 * handled by DeviceAddBoxCallback, which is given the helper and a dialog factory built on the
 * activity's presenter.
 */
package app.main.listener;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.main.MainAddCombinbean;

import java.util.Objects;

import app.base.ActivityDialogFactory;
import app.device.presenter.DeviceAddBoxCallback;
import app.device.presenter.DeviceAddHelper;
import app.device.presenter.MainPresenter;
import app.seltemex.alert.ItemCallback;

import app.helper.ViewHelper;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;
import app.log.Logger2;

public class SpliceCreateCallback implements ItemCallback {
    public final MainActivity activity;
    public final ViewGroup group;

    public SpliceCreateCallback(MainActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onItemAction(Object o, int position) {
        ViewHelper.logValue("position=", position, "MainActivity");
        if(position==0) {
            MainPresenter presenter = activity.getPresenter();
            DeviceAddHelper addHelper = new DeviceAddHelper(presenter);

            String name = ViewHelper.getTextString(group.findViewById(R.id.et_Name));
            String password = ViewHelper.getTextString(group.findViewById(R.id.et_password));
            // With either field empty, nothing is sent and no message is shown.
            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                Logger2.d(addHelper.presenter.tag, name);
                HttpRequest2 request = new HttpRequest2("/fan-api/api/device/splice/add");
                // The body is a MainAddCombinbean holding name and password, serialized through
                // GsonUtils.
                request.body = GsonUtils.toJson(new MainAddCombinbean(name, password));
                MainPresenter p = addHelper.presenter;
                // The presenter must be non-null because ActivityDialogFactory is built from it; a
                // null fails here with NullPointerException before any request goes out.
                Objects.requireNonNull(p);
                request.execute(new DeviceAddBoxCallback(addHelper, new ActivityDialogFactory(p), true, true));
            }
        }
    }
}
