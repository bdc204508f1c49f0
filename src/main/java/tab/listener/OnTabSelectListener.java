/*
 * Callback pair for tab clicks: one for reselecting the current tab, one for selecting another.
 */
package tab.listener;

public interface OnTabSelectListener {
    void onTabReselect(int position);

    void onTabSelect(int position);
}
