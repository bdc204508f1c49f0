/*
 * Window-insets listener that first lets the view apply the insets in its usual way, then returns
 * them with the top system-window inset set to 0. Left, right and bottom are kept. For example,
 * insets (0, 72, 0, 48) become (0, 0, 0, 48). It holds no state, so the single INSTANCE can be
 * shared.
 */
package app.discover.detail.callback;

import android.view.View;
import android.view.WindowInsets;

import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

public final class ZeroVerticalInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final ZeroVerticalInsetsListener INSTANCE = new ZeroVerticalInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int i = DiscoveryDetailedActivity.DEFAULT_VALUE;
        // The view's own handling runs on the full insets before the top value is dropped from
        // what is returned.
        WindowInsets defaultInsets = view.onApplyWindowInsets(insets);
        // keep the side and bottom insets, drop the top one
        WindowInsets inset = defaultInsets.replaceSystemWindowInsets(
                defaultInsets.getSystemWindowInsetLeft(),
                0,
                defaultInsets.getSystemWindowInsetRight(),
                defaultInsets.getSystemWindowInsetBottom()
        );
        return inset;
    }
}
