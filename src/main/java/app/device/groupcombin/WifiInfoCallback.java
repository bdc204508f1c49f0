/*
 * Validates the Wi-Fi name and password typed into the fragment's dialog. When both pass, it sends
 * them to the group as a protobuf WifiInfo over the Netty IM connection.
 */
package app.device.groupcombin;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.belroria.imlibrary.protobuf.WifiProto;

import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import im.netty.NettyImManager;

public class WifiInfoCallback implements ItemCallback {

    /**
     * Dialog content that holds the et_Name and et_password fields.
     */
    public final ViewGroup group;
    public final DeviceGroupManagerFragment fragment;

    public WifiInfoCallback(DeviceGroupManagerFragment fragment, ViewGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onItemAction(Object parent, int position) {
        String str = this.fragment.tag;
        ViewHelper.logValue("position=", position, str);
        if (position == 0) {
            // Both values come straight from getText with no trimming, so spaces count as text and
            // toward the length.
            String textStr = ((EditText) this.group.findViewById(R.id.et_Name)).getText().toString();
            String textStr2 = ((EditText) this.group.findViewById(R.id.et_password)).getText().toString();
            if (TextUtils.isEmpty(textStr) || TextUtils.isEmpty(textStr2)) {
                ToastUtils.show(this.fragment.getActivity(), CommonUtils.getString2(R.string.username_pass_not_null));
            } else if (textStr2.length() > 30 || textStr2.length() < 8) {
                ToastUtils.show(this.fragment.getActivity(), CommonUtils.getString2(R.string.passwod_to_long_not_form));
            } else {
                WifiProto.WifiInfo.Builder newBuilder = WifiProto.WifiInfo.newBuilder();
                newBuilder.setName(textStr);
                newBuilder.setPwd(textStr2);
                // The built message is serialized to a ByteString and sent with the group's id;
                // the other numeric arguments are passed as they stand.
                NettyImManager.getInstance().sendMessageWithBody(600, 604, newBuilder.build().toByteString(), fragment.groupBean.getId(), -1L, 6);
            }
        }
    }
}
