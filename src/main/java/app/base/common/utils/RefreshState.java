package app.base.common.utils;

/**
 * Whether a list is being refreshed or loading its next page.
 */
public class RefreshState {
    public static boolean isRefreshing = false;
    public static boolean isLoadingMore = false;
}
