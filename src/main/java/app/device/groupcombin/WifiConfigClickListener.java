/*
 * Builds and shows the Wi-Fi setup dialog for the current group. Each click dismisses any earlier
 * confirm dialog, inflates a fresh form layout, and wraps it in a one-button FspAlertView whose
 * result goes to WifiInfoCallback with that layout. Focus on the password and name fields is
 * handled by separate listeners bound to the fragment.
 */
package app.device.groupcombin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.util.CommonUtils;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

public class WifiConfigClickListener implements View.OnClickListener {

    public final DeviceGroupManagerFragment fragment;

    public WifiConfigClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if(fragment.confirmDialog!=null){
            fragment.confirmDialog.dismiss();
            fragment.confirmDialog=null;
        }
        // Always true after the block above, so every click builds a new dialog and layout.
        if(fragment.confirmDialog==null){
            ViewGroup layout = (ViewGroup) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.device_create_wifi_control, null);
            // The input method manager is fetched once and cached on the fragment, so later clicks
            // reuse it.
            if(null == fragment.inputMethodManager){
                fragment.inputMethodManager = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            fragment.confirmDialog=new FspAlertView(CommonUtils.getString2(R.string.device_wifi_config_title), null, null, null, new String[]{fragment.getString(R.string.sure_text)}, fragment.getActivity(), FspAlertView.Style.DIV, new WifiInfoCallback(fragment, layout));
            fragment.confirmDialog.setCancelable(true);
            // Only when hasiFan2Device() is true is the tv_tip view made visible; otherwise it
            // keeps the layout's own visibility.
            if(fragment.groupBean.hasiFan2Device()){
                layout.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
            }
            layout.findViewById(R.id.et_password).setOnFocusChangeListener(new FragmentAlertFocusListener(fragment));
            layout.findViewById(R.id.et_Name).setOnFocusChangeListener(new FragmentNameFocusListener(fragment));
            fragment.confirmDialog.contentContainer.addView(layout);

        }
        fragment.confirmDialog.show();
    }
}
