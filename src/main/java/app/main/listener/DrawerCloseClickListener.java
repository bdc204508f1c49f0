/*
 * Closes every open drawer of the given DrawerLayout when the bound view is tapped.
 */
package app.main.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belroria.ifan.activity.MainActivity;

public class DrawerCloseClickListener implements View.OnClickListener {

    public final DrawerLayout drawer;

    public DrawerCloseClickListener(MainActivity activity, DrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View view) {
        // closeDrawers shuts all open drawers; with none open it does nothing.
        this.drawer.closeDrawers();
    }
}
