/*
 * Robolectric tests that seed the cloud state with users, follows, categories and videos, open the
 * discover tab of MainActivity, and check what its category tabs and list pages show. The helpers
 * titles, row and page reach into a DiscoveryNewFragment's view pager adapter and into each
 * RecyclerViewFragment's mediaItems and layout manager. This lets the tests assert both on loaded
 * data and on laid-out rows. All seeding happens before the screen opens, and checks on data that
 * loads afterwards are wrapped in waitFor. The last test puts an older DiscoveryFragment into slot
 * 1 of the main screen's fragments and walks its four list activities.
 */
package com.belroria.ifan.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DiscoveryItemBean;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;
import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;
import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;
import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.cloud.State;

/** The discover tab: category tabs, the lists behind them, paging. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFeedTest extends DiscoverTestBase {

    /**
     * Reads titles from the page's mediaItems in adapter order, not from views, so rows that are
     * not laid out still count; an empty page gives an empty list.
     */
    static List<String> titles(RecyclerViewFragment page) {
        List<String> out = new ArrayList<>();
        for (DiscoveryMediaItemBean item : page.mediaItems) {
            out.add(item.getTitle());
        }
        return out;
    }

    /** The laid-out row of a list page. */
    static android.view.View row(RecyclerViewFragment page, int position) throws InterruptedException {
        // findViewByPosition returns null until the row is laid out, so the wait comes first; the
        // return repeats the lookup after the wait has seen it non-null.
        assertTrue("row " + position, waitFor(() -> page.layoutManager.findViewByPosition(position) != null));
        return page.layoutManager.findViewByPosition(position);
    }

    /**
     * The cast assumes the pager item at this index is a RecyclerViewFragment; the tests use the
     * same index for the tab they select and the page they read.
     */
    static RecyclerViewFragment page(DiscoveryNewFragment discover, int position) {
        return (RecyclerViewFragment) discover.viewPagerAdapter.getItem(position);
    }

    /** Job 1: first run (nothing cached): the tabs come from the server; follow, recommend and a category list. */
    @Test
    public void browseTheFeedByCategory() throws Exception {
        // Only Star is followed, and Hill sits in another category, so each tab below must pick a
        // different subset of the three videos.
        State.User me = login("Viewer");
        State.User star = user("Star");
        State.User other = user("Other");
        follow(me, star);
        long lakes = category("Lakes");
        video(star, lakes, "Blue lake");
        video(other, lakes, "Green lake");
        State.Media hidden = video(other, category("Hills"), "Hill");

        MainActivity main = openDiscoverTab();
        DiscoveryNewFragment discover = (DiscoveryNewFragment) main.currentFragment;
        assertTrue("tabs", waitFor(() -> discover.viewPagerAdapter != null));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < discover.tabLayout.getTabCount(); i++) {
            tabs.add(String.valueOf(discover.tabLayout.getTabAt(i).getText()));
        }
        // The first five tabs are fixed, and server categories such as Lakes come after them, so
        // Lakes is looked up by name rather than by index.
        assertEquals(List.of("Follow", "Recommended", "Scenery", "Festival", "Advertising"), tabs.subList(0, 5));
        assertTrue(tabs.toString(), tabs.contains("Lakes"));

        // The follow tab (shown first) lists only what the users I follow published.
        RecyclerViewFragment follows = page(discover, 0);
        // Exactly Blue lake, because Green lake and Hill belong to a user who is not followed.
        assertTrue("follow list", waitFor(() -> titles(follows).equals(List.of("Blue lake"))));
        assertTrue(textsOf(row(follows, 0)).contains("Star"));

        discover.tabLayout.getTabAt(1).select();
        RecyclerViewFragment recommended = page(discover, 1);
        assertTrue("recommend list", waitFor(() -> titles(recommended).containsAll(List.of("Blue lake", "Green lake", "Hill"))));

        discover.tabLayout.getTabAt(tabs.indexOf("Lakes")).select();
        RecyclerViewFragment lakeTab = page(discover, tabs.indexOf("Lakes"));
        // Green lake comes before Blue lake, the reverse of the order they were seeded, so the
        // category list is newest first.
        assertTrue("category list", waitFor(() -> titles(lakeTab).equals(List.of("Green lake", "Blue lake"))));
        // The list request for this tab carries the seeded Lakes id as mediaTypeId.
        assertTrue(cloud.state().lastRequest("media/cloud/media/list").body.contains("\"mediaTypeId\":" + lakes));
        // Hill is in the Hills category, so the Lakes page must not show it even though the
        // recommended page does.
        assertTrue(!titles(lakeTab).contains(hidden.title));
    }

    /** Pages of 20: scrolling to the end loads the next page, the last short page ends loading; a pull reloads page 1. */
    @Test
    public void loadMoreAndPullToRefresh() throws Exception {
        login("Pager");
        State.User creator = user("Maker");
        long cat = category("Rivers");
        // 23 videos give one full page of 20 and a short second page of 3.
        for (int i = 1; i <= 23; i++) {
            video(creator, cat, "River " + i);
        }
        MainActivity main = openDiscoverTab();
        RecyclerViewFragment rivers = lastCategoryPage(main);
        assertTrue("page 1", waitFor(() -> rivers.mediaItems.size() == 20));
        // Newest first: River 23 heads page 1, and River 1 ends up at index 22 once page 2 is
        // appended.
        assertEquals("River 23", rivers.mediaItems.get(0).getTitle());

        pass(3); // the automatic refresh on opening ends
        // Scrolling far past the end reaches the last row and triggers the next page, which is
        // appended: 20 + 3 = 23.
        rivers.recyclerView.scrollBy(0, 1_000_000);
        assertTrue("page 2", waitFor(() -> rivers.mediaItems.size() == 23));
        assertEquals("River 1", rivers.mediaItems.get(22).getTitle());
        // The short page of 3 (fewer than 20) sets the load-complete flag, so no further page is
        // requested.
        assertTrue(rivers.refreshView.mHasLoadComplete);

        // A newer video is added after loading; the list is brought back to the top and row 0 is
        // awaited so the pull starts from the top.
        video(creator, cat, "River 24");
        rivers.recyclerView.scrollToPosition(0);
        row(rivers, 0);
        pass(3);
        pullDown(rivers.refreshView);
        // The pull replaces the list instead of appending: the size is back to 20, and River 24 is
        // now first.
        assertTrue("reloaded", waitFor(() -> rivers.mediaItems.size() == 20
                && "River 24".equals(rivers.mediaItems.get(0).getTitle())));
        assertTrue(cloud.state().lastRequest("media/cloud/media/list").body.contains("\"page\":1"));
    }

    /** A Chinese phone shows the categories' Chinese titles, other languages the English ones (title vs titleen). */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void chinesePhoneShowsChineseCategoryTitles() throws Exception {
        // The default locale is saved and restored in finally, so later tests in the same JVM are
        // unaffected. The Config qualifier sets resources, and setDefault covers code that reads
        // Locale.getDefault.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            login("读者");
            long cat = category("Bridges");
            MainActivity main = openDiscoverTab();
            DiscoveryNewFragment discover = (DiscoveryNewFragment) main.currentFragment;
            assertTrue("tabs", waitFor(() -> discover.viewPagerAdapter != null));
            // Tab 2 is the first built-in category, shown by its Chinese title instead of Scenery.
            assertEquals("风景", String.valueOf(discover.tabLayout.getTabAt(2).getText()));
            // The server category is last and shows "类" followed by its id, not the English name
            // Bridges it was created with.
            assertEquals("类" + cat, String.valueOf(discover.tabLayout.getTabAt(discover.tabLayout.getTabCount() - 1).getText()));
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Casts each element to MediaInfoBean, so an adapter holding another type throws
     * ClassCastException.
     */
    static List<String> infoTitles(List<?> media) {
        List<String> out = new ArrayList<>();
        for (Object m : media) {
            out.add(((MediaInfoBean) m).getTitle());
        }
        return out;
    }

    /** The older discover home in the discover tab: its sections, and its four lists with search and a filter. */
    @Test
    public void olderHomeAndItsLists() throws Exception {
        State.User me = login("Muralist");
        State.User painter = user("Painter");
        long cat = category("Murals");
        State.Media liked = video(painter, cat, "Mural liked");
        // Adds 50 likes under ids -1 to -50 while holding the state's lock; computeIfAbsent
        // creates the like set on the first one. This makes Mural liked lead the Popular section
        // and the hot list.
        synchronized (cloud.state()) {
            for (long fan = 1; fan <= 50; fan++) {
                cloud.state().likes.computeIfAbsent(liked.id, k -> new java.util.LinkedHashSet<>()).add(-fan);
            }
        }
        // Mural photo is the one item that the picture filter and the Festival filter return
        // below.
        stub.cloud.DiscoverRoutes.publish(cloud.state(), painter.id, "Mural photo", 1, 2, "vod-mural-photo");  // Festival
        video(me, cat, "Mural mine");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment in slot 1 is replaced before rb_media is tapped, so the discover tab shows
        // the older home instead of DiscoveryNewFragment.
        main.fragments.set(1, new DiscoveryFragment());
        tap(main.findViewById(R.id.rb_media));
        DiscoveryFragment home = (DiscoveryFragment) main.currentFragment;
        assertTrue("sections", waitFor(() -> home.adapter.mData.size() == 3));
        List<String> sections = new ArrayList<>();
        for (DiscoveryItemBean section : home.adapter.mData) {
            sections.add(section.getTitle() + ": " + section.getDatas().get(0).getTitle());
        }
        // Each of the three sections is checked by its first entry: most liked, another user's
        // original, and my own upload.
        assertEquals(List.of("Popular: Mural liked", "Other originals: Mural photo", "Recommended: Mural mine"), sections);

        tap(home.hotTab);
        DiscoveryHotActivity hot = next(main, DiscoveryHotActivity.class);
        assertTrue("hot", waitFor(() -> !hot.adapter.getData().isEmpty() && "Mural liked".equals(infoTitles(hot.adapter.getData()).get(0))));
        hot.searchEdit.setText("Mural");
        // The hot search puts Mural liked first, followed by Mural mine and Mural photo.
        assertTrue("hot search", waitFor(() -> infoTitles(hot.adapter.getData()).equals(List.of("Mural liked", "Mural mine", "Mural photo"))));
        tap(hot.modelLayout);
        tap(hot.popupWindow.findViewById(R.id.tv_line_sweep));
        assertTrue("pictures", waitFor(() -> infoTitles(hot.adapter.getData()).equals(List.of("Mural photo"))));

        tap(home.materialTab);
        DiscoveryMaterialActivity material = next(main, DiscoveryMaterialActivity.class);
        assertTrue("material", waitFor(() -> !material.mediaAdapter.getData().isEmpty()));
        material.searchEdit.setText("Mural");
        // Material and recommend searches return Mural mine, Mural photo, Mural liked, an order
        // that differs from the hot list.
        assertTrue("material search", waitFor(() -> infoTitles(material.mediaAdapter.getData()).equals(List.of("Mural mine", "Mural photo", "Mural liked"))));
        tap(material.classifyLayout);
        tap(material.popupWindow.findViewById(R.id.tv_line_single));
        assertTrue("festival", waitFor(() -> infoTitles(material.mediaAdapter.getData()).equals(List.of("Mural photo"))));

        tap(home.recommendTab);
        DiscoveryRecommendActivity recommend = next(main, DiscoveryRecommendActivity.class);
        assertTrue("recommend", waitFor(() -> !recommend.adapter.getData().isEmpty()));
        recommend.searchEdit.setText("Mural");
        assertTrue("recommend search", waitFor(() -> infoTitles(recommend.adapter.getData()).equals(List.of("Mural mine", "Mural photo", "Mural liked"))));

        tap(home.originalTab);
        DiscoveryMineOriginalActivity original = next(main, DiscoveryMineOriginalActivity.class);
        // My originals take a single header row, and the searched list below holds only other
        // users' items, so Mural mine is absent.
        assertTrue("my originals above", waitFor(() -> original.adapter.getHeaderLayoutCount() == 1));
        assertTrue("originals", waitFor(() -> !original.adapter.getData().isEmpty()));
        original.searchEdit.setText("Mural");
        assertTrue("others' originals", waitFor(() -> infoTitles(original.adapter.getData()).equals(List.of("Mural photo", "Mural liked"))));
    }
}
