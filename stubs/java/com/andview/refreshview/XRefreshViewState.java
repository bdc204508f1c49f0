// Stand-in for com.andview.refreshview.XRefreshViewState (XRefreshView, huxq17), which is not served:
// the states of the refresh container.
package com.andview.refreshview;

public enum XRefreshViewState {
    STATE_NORMAL,
    STATE_READY,
    STATE_REFRESHING,
    STATE_LOADING,
    STATE_FINISHED,
    STATE_COMPLETE
}
