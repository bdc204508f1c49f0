/*
 * Shows a pop-up menu of mode switches for the current group and sends the chosen one over the
 * Netty IM connection. Every item sends codes 400 and 423 for the group id with -1L and 6; the
 * items differ only in the extend string. Both menus have the point switch item (1004) and a
 * cancel item. The third item sends 1005 for type 2 groups and 1006 for all others.
 */
package app.device.groupcombin;

import android.view.View;

import app.util.CommonUtils;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;
import im.netty.NettyImManager;

public class PopMenuClickListener implements View.OnClickListener {

    public final DeviceGroupManagerFragment fragment;

    public PopMenuClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // type 2 offers the net switch, every other type the combin switch
        if(fragment.groupBean.getType()== 2){
            PopWindow.Builder builder = new PopWindow.Builder(fragment.getActivity());
            builder.style = PopWindow.PopWindowStyle.PopUp;
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_point_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                        @Override
                        public void onItemClick() {
                            // String.valueOf turns 1004 into the text "1004", so the extend value
                            // is sent as text, not as a number.
                            NettyImManager.getInstance().sendMessageWithExtend(400, 423, fragment.groupBean.getId(), -1L, 6,String.valueOf(1004));
                        }
                    }));
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_net_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                        @Override
                        public void onItemClick() {
                            NettyImManager.getInstance().sendMessageWithExtend(400, 423, fragment.groupBean.getId(), -1L, 6,String.valueOf(1005));
                        }
                    }));
            // The cancel item has no listener and sends nothing.
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
            // A new window is built on each click and no reference to it is kept on the fragment.
            PopWindow m = builder.getWindow();
            m.show();
        }else{
            PopWindow.Builder builder = new PopWindow.Builder(fragment.getActivity());
            builder.style = PopWindow.PopWindowStyle.PopUp;
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_point_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                        @Override
                        public void onItemClick() {
                            NettyImManager.getInstance().sendMessageWithExtend(400, 423, fragment.groupBean.getId(), -1L, 6,String.valueOf(1004));
                        }
                    }));
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.model_combin_switch), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                        @Override
                        public void onItemClick() {
                            // 1006 is the only value unique to this branch; the point switch item
                            // is the same in both.
                            NettyImManager.getInstance().sendMessageWithExtend(400, 423, fragment.groupBean.getId(), -1L, 6,String.valueOf(1006));
                        }
                    }));
            builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
            PopWindow m = builder.getWindow();
            m.show();
        }
    }
}
