/*
 * Click handler that closes the drawer and then shows the this_feature_not_open string as a toast
 * through the activity context.
 */
package app.main.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;

import app.util.CommonUtils;
import app.util2.ToastUtils;

public class DrawerCloseMessageListener implements View.OnClickListener {

    public final MainActivity activity;
    public final DrawerLayout drawer;

    public DrawerCloseMessageListener(MainActivity activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override
    public void onClick(View view) {
        this.drawer.closeDrawers();
        ToastUtils.show(this.activity, CommonUtils.getString2(R.string.this_feature_not_open));
    }
}
