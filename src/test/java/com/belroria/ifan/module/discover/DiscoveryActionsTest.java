/*
 * Drives one row of the newest category's discover list through follow, unfollow, like and
 * collect, checking after each tap both the row's views and the stub service's state. The test
 * seeds users, a category and two videos through the base-class helpers, opens the discover tab,
 * waits for the follow page to load, then moves to the category page. It reads pages and rows
 * through DiscoveryFeedTest's helpers. Row views are fetched again after switching tabs, so later
 * taps act on the views the list now shows.
 */
package com.belroria.ifan.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.cloud.State;

/** Follow, like and collect from a row of the discover list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DiscoveryActionsTest extends DiscoverTestBase {

    /**
     * Gives "" for a view that is not VISIBLE, so a hidden count reads the same as an empty one
     * and never as leftover text.
     */
    static String text(View row, int id) {
        TextView v = row.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    /** Job 3: follow (the follow tab reloads through the bus), unfollow after confirming, like/unlike, collect/uncollect. */
    @Test
    public void followLikeAndCollectFromTheList() throws Exception {
        // Logging in first stores the token, id and nickname and brings up the IM link before the
        // main screen reads them.
        State.User me = login("Fan");
        State.User creator = user("Painter");
        long cat = category("Paintings");
        video(creator, cat, "Portrait");
        // Published after "Portrait", this video is listed first (see the title check below), so
        // row 0 is this media.
        State.Media first = video(creator, cat, "Still life");
        synchronized (cloud.state()) {
            // Seeds one like by the creator so the like count starts at "1"; the lock guards the
            // shared stub state, as follow() does.
            cloud.state().likes.computeIfAbsent(first.id, k -> new java.util.LinkedHashSet<>()).add(creator.id);
        }

        MainActivity main = openDiscoverTab();
        DiscoveryNewFragment discover = (DiscoveryNewFragment) main.currentFragment;
        assertTrue("tabs", waitFor(() -> discover.viewPagerAdapter != null));
        // Page 0 is the follow tab; it must finish its first load now so the reload after
        // following can be told apart from it.
        RecyclerViewFragment follows = DiscoveryFeedTest.page(discover, 0);
        assertTrue(waitFor(() -> follows.dataLoaded && follows.mediaItems.size() == 1
                && follows.mediaItems.get(0).getAdapterType() == 1000));  // nothing followed yet: the empty row
        RecyclerViewFragment list = lastCategoryPage(main);
        assertTrue(waitFor(() -> DiscoveryFeedTest.titles(list).equals(List.of("Still life", "Portrait"))));
        View before = DiscoveryFeedTest.row(list, 0);
        View other = DiscoveryFeedTest.row(list, 1);
        // Both rows are by the same creator, so one follow tap has to change the button on both.
        assertEquals("Follow", text(before, R.id.tv_interest));

        // Follow: both rows by the creator change, the service keeps it, the follow tab reloads (or, when the
        // pager has let its page go, loads them on opening).
        tap(before.findViewById(R.id.tv_interest));
        assertTrue("followed", waitFor(() -> "Following".equals(text(before, R.id.tv_interest))));
        assertEquals("Following", text(other, R.id.tv_interest));
        assertTrue(me.follows.contains(creator.id) && creator.fans.contains(me.id));
        // Opening tab 0 shows the follow page, which must now list the followed creator's two
        // videos.
        tap(discover.tabLayout.getTabAt(0).view);
        assertTrue("follow tab reloaded", waitFor(() -> DiscoveryFeedTest.titles(follows).equals(List.of("Still life", "Portrait"))));
        // The category page is selected again and its row is looked up afresh, because the earlier
        // `before` view may no longer be the one on screen.
        lastCategoryPage(main);
        assertTrue(waitFor(() -> DiscoveryFeedTest.titles(list).equals(List.of("Still life", "Portrait"))));
        View row = DiscoveryFeedTest.row(list, 0);

        // Unfollow asks first; "No" keeps it, "Yes" unfollows.
        tap(row.findViewById(R.id.tv_interest));
        // Answering "No" must leave the follow in the service.
        tapAlert(main, "No");
        assertTrue(me.follows.contains(creator.id));
        tap(row.findViewById(R.id.tv_interest));
        tapAlert(main, "Yes");
        assertTrue("unfollowed", waitFor(() -> "Follow".equals(text(row, R.id.tv_interest))));
        assertFalse(me.follows.contains(creator.id));

        // Like: the count goes 1 -> 2 and the icon is selected; again: back to 1.
        assertEquals("1", text(row, R.id.tv_media_good));
        tap(row.findViewById(R.id.llyt_media_good));
        assertTrue("liked", waitFor(() -> "2".equals(text(row, R.id.tv_media_good))));
        assertTrue(row.findViewById(R.id.iv_media_good).isSelected());
        // The service keeps likes as a set of user ids per media id.
        assertTrue(cloud.state().likes.get(first.id).contains(me.id));
        tap(row.findViewById(R.id.llyt_media_good));
        assertTrue("unliked", waitFor(() -> "1".equals(text(row, R.id.tv_media_good))));
        assertFalse(row.findViewById(R.id.iv_media_good).isSelected());
        assertFalse(cloud.state().likes.get(first.id).contains(me.id));

        // Collect and uncollect.
        tap(row.findViewById(R.id.llyt_media_collect));
        assertTrue("collected", waitFor(() -> "1".equals(text(row, R.id.tv_media_collect))));
        assertTrue(row.findViewById(R.id.iv_media_collect).isSelected());
        assertTrue(cloud.state().collects.get(first.id).contains(me.id));
        tap(row.findViewById(R.id.llyt_media_collect));
        // Waits on the icon, because after uncollecting the count is empty, and an empty and a
        // hidden count both read as "" through text().
        assertTrue("uncollected", waitFor(() -> !row.findViewById(R.id.iv_media_collect).isSelected()));
        assertEquals("", text(row, R.id.tv_media_collect));
        assertFalse(cloud.state().collects.get(first.id).contains(me.id));
    }
}
