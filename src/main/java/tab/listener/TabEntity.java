/*
 * Supplies a tab's title plus drawable resource IDs for its selected and unselected icons.
 */
package tab.listener;

import androidx.annotation.DrawableRes;

public interface TabEntity {
    @DrawableRes
    int getSelectedIcon();

    String getTabTitle();

    @DrawableRes
    int getUnselectedIcon();
}
