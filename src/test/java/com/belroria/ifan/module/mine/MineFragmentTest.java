/*
 * Robolectric tests drive the Mine tab of the main screen against the cloud test server's State.
 * Each test seeds that state with users, follows, fans, published or library media, or
 * collections, then signs in through MainScreenTest.openSignedIn, opens the tab with openMineTab
 * and taps one entry. The screen that entry started is read from the launching activity's shadow
 * and built by opened, and list contents are compared in order through titles. Checks poll with
 * waitFor, because server answers arrive asynchronously, and after a delete they check both the
 * list and the server state.
 */
package com.belroria.ifan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.activity.MainScreenTest;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;
import com.belroria.ifan.module.point.PointDeviceAppTest;
import com.belroria.ifan.ui.activitys.my.SelteMexSizeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.cloud.DiscoverRoutes;
import stub.cloud.State;

/** The Mine tab: the signed-in user's nickname, avatar and follow / follower counts. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends AppTest {

    /** Opens the main screen signed in as {@code user} and taps the Mine tab. */
    public static MineFragment openMineTab(MainActivity main) {
        // Tapping rb_my only posts the tab switch; idling the main looper runs it, so
        // currentFragment is already the Mine fragment when it is cast.
        tap(main.findViewById(R.id.rb_my));
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.currentFragment;
    }

    /**
     * Builds a user who follows two new users and has three fans (the loop runs i = 3, 4, 5), so
     * the tab should read 2 following and 3 followers; each extra user's phone is the given phone
     * with one digit appended.
     */
    public static State.User userWithFollows(String phone, String nick) {
        State state = cloud.state();
        // The whole build holds the state's monitor, as the test's other edits of cloud.state()
        // do.
        synchronized (state) {
            State.User user = state.addUser(phone, "abc123", nick);
            // The avatar URL is built from the server's base URL and the user's id, and the head
            // image is later expected to load exactly this string.
            user.avatar = cloud.baseUrl() + "/avatar/" + user.id + ".png";
            user.follows.add(state.addUser(phone + "1", "abc123", "F1").id);
            user.follows.add(state.addUser(phone + "2", "abc123", "F2").id);
            for (int i = 3; i < 6; i++) {
                user.fans.add(state.addUser(phone + i, "abc123", "Fan" + i).id);
            }
            return user;
        }
    }

    @Test
    public void mineTabShowsTheProfileAndTheCounts() throws Exception {
        State.User user = userWithFollows("13812360001", "Mia");
        MainActivity main = MainScreenTest.openSignedIn(user);
        MineFragment mine = openMineTab(main);

        // All three texts must match in one poll, since the counts and the nickname come from the
        // server after the tab opens.
        assertTrue(waitFor(() -> "2 following".contentEquals(mine.freeText.getText())
                && "3 followers".contentEquals(mine.originalText.getText())
                && "Mia".contentEquals(mine.nameText.getText())));
        assertEquals(user.avatar, mine.headImage.getImageLoader().imageUrl);
        // The nickname is also kept in SpUtils preferences under this key.
        assertEquals("Mia", SpUtils.getInstance().prefs.getString("SHAREDPREFE_MINE_INFO_NICKNAME", ""));

        // Coming back to the tab (event 247) asks again.
        synchronized (cloud.state()) {
            // A fourth fan is added on the server while the tab shows 3, so reading 4 after
            // returning proves the tab asked again rather than reusing its first answer.
            user.fans.add(cloud.state().addUser("13812360009", "abc123", "New").id);
        }
        // Leaving for the device tab first makes the next rb_my tap a real return to the tab.
        tap(main.findViewById(R.id.rb_device));
        openMineTab(main);
        assertTrue(waitFor(() -> "4 followers".contentEquals(mine.originalText.getText())));

        // The head opens the profile with what user/info answered.
        tap(mine.headLayout);
        Intent profile = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity pops started intents oldest first; intents without a component
        // are skipped until the explicit profile start.
        while (profile.getComponent() == null) {
            profile = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(MinePersonInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the user/info answer as a serializable UserInfoBean, and its phone
        // is the one seeded for Mia.
        UserInfoBean info = (UserInfoBean) profile.getSerializableExtra("ACTIVITY_START_PARAM");
        assertEquals("13812360001", info.getPhone());
    }

    /** Builds the screen of the given class that the activity started last. */
    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        // The intent that started gives for this class is used to build the activity, and setup
        // runs it through create, start and resume.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /**
     * Each element is cast to MediaInfoBean, and order is kept, so comparing with List.of also
     * checks the order shown.
     */
    static List<String> titles(List<?> media) {
        List<String> out = new ArrayList<>();
        for (Object m : media) {
            out.add(((MediaInfoBean) m).getTitle());
        }
        return out;
    }

    /** About shows the app's version. */
    @Test
    public void aboutShowsTheVersion() throws Exception {
        MainActivity main = MainScreenTest.openSignedIn(cloud.state().addUser("13812360101", "abc123", "Ava"));
        MineFragment mine = openMineTab(main);
        tap(mine.aboutLayout);
        MineAboutActivity about = opened(main, MineAboutActivity.class);
        // The about screen is opened from the Mine tab's about entry and its version text is read
        // as shown.
        assertEquals("Version 1.0", about.versionText.getText().toString());
    }

    /** The size tool: 6 rows by 10 columns at 1024x1024 are scaled to the 8192 limit, width (columns) first as unscaled. */
    @Test
    public void sizeToolScalesAWideWallWidthFirst() throws Exception {
        MainActivity main = MainScreenTest.openSignedIn(cloud.state().addUser("13812360104", "abc123", "Ava"));
        MineFragment mine = openMineTab(main);
        tap(mine.toolsLayout);
        SelteMexSizeActivity size = opened(main, SelteMexSizeActivity.class);
        // Worked case: 10 columns × 1024 gives a width of 10240 and 6 rows × 1024 a height of
        // 6144; scaling the width to 8192 is a factor of 0.8, the height becomes 4915.2, and the
        // expected 4916 shows that it is rounded up.
        size.rowInput.setText("6");
        size.columnInput.setText("10");
        tap(size.fblText);
        // fblText opens a dialog of sizes; textIn finds the visible 1024x1024 entry inside its
        // window.
        tap(PointDeviceAppTest.textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1024x1024"));
        tap(size.uploadButton);
        assertTrue(size.infoText.getText().toString().endsWith("Resolution: 8192 × 4916"));
    }

    /** My creations: the list, a category filter, delete by a long press. */
    @Test
    public void myCreationsFilterAndDelete() throws Exception {
        State.User me = cloud.state().addUser("13812360201", "abc123", "Cora");
        DiscoverRoutes.publish(cloud.state(), me.id, "Sunrise", 2, 1, "vod-sunrise");
        State.Media lantern = DiscoverRoutes.publish(cloud.state(), me.id, "Lantern", 1, 2, "vod-lantern");
        // Media published by another user must not show among Cora's creations.
        DiscoverRoutes.publish(cloud.state(), cloud.state().addUser("13812360202", "abc123", "Other").id, "Not mine", 2, 1, "vod-other");
        // Library media is not a creation either, so the expected list holds only the two
        // published items.
        cloud.state().addLibraryMedia(me.id, "Library clip", 2, "http://127.0.0.1/clip.mp4");
        MineFragment mine = openMineTab(MainScreenTest.openSignedIn(me));
        // The category filter is used later, so the test first waits until the categories are
        // stored in preferences.
        assertTrue("categories", waitFor(() -> !app.util2.SpUtils.getInstance().prefs.getString("SHAREDPREFE_MEDIA_CATEGORY", "").isEmpty()));

        tap(mine.createLayout);
        MineUserMediaActivity screen = opened(mine.getActivity(), MineUserMediaActivity.class);
        // The expected order puts the later-published Lantern before Sunrise.
        assertTrue("creations", waitFor(() -> titles(screen.mediaAdapter.mData).equals(List.of("Lantern", "Sunrise"))));

        tap(screen.classifyLayout);
        // The popup's first single-line entry must read Festival, and tapping it leaves only
        // Lantern.
        View festival = screen.filterPopup.findViewById(R.id.tv_line_single);
        assertEquals("Festival", ((android.widget.TextView) festival).getText().toString());
        tap(festival);
        assertTrue("filtered", waitFor(() -> titles(screen.mediaAdapter.mData).equals(List.of("Lantern"))));

        // A long press on the first row asks for confirmation; the sure button deletes, and both
        // the adapter and the server's media map must lose the item.
        longPress(row(screen.recyclerView, 0));
        tap(textView(screen, screen.getString(R.string.sure)));
        assertTrue("deleted", waitFor(() -> screen.mediaAdapter.mData.isEmpty()));
        assertTrue(!cloud.state().media.containsKey(lantern.id));
    }

    /** My media: delete an item by a long press. */
    @Test
    public void myMediaDelete() throws Exception {
        State.User me = cloud.state().addUser("13812360301", "abc123", "Dan");
        // The clip is library media owned by Dan, which the my media screen lists.
        State.Media clip = cloud.state().addLibraryMedia(me.id, "Clip", 2, "http://127.0.0.1/dan.mp4");
        MineFragment mine = openMineTab(MainScreenTest.openSignedIn(me));
        tap(mine.mediaLayout);
        // BraneTroActivity serves both my media and my collection, depending on which Mine entry
        // started it.
        BraneTroActivity screen = opened(mine.getActivity(), BraneTroActivity.class);
        assertTrue("my media", waitFor(() -> titles(screen.mediaAdapter.mData).equals(List.of("Clip"))));

        longPress(row(screen.recyclerView, 0));
        tap(textView(screen, screen.getString(R.string.sure)));
        assertTrue("deleted", waitFor(() -> screen.mediaAdapter.mData.isEmpty()));
        assertTrue(!cloud.state().media.containsKey(clip.id));
    }

    /** My collection: the collected media with its creator, removed by a long press. */
    @Test
    public void myCollectionListAndRemove() throws Exception {
        State.User me = cloud.state().addUser("13812360401", "abc123", "Eve");
        State.Media waves = DiscoverRoutes.publish(cloud.state(), cloud.state().addUser("13812360402", "abc123", "Author").id,
                "Waves", 2, 1, "vod-waves");
        synchronized (cloud.state()) {
            // collects maps a media id to the ids of users who collected it; computeIfAbsent
            // creates the set when the media has none yet.
            cloud.state().collects.computeIfAbsent(waves.id, k -> new java.util.LinkedHashSet<>()).add(me.id);
        }
        MineFragment mine = openMineTab(MainScreenTest.openSignedIn(me));
        tap(mine.collectLayout);
        BraneTroActivity screen = opened(mine.getActivity(), BraneTroActivity.class);
        assertTrue("collection", waitFor(() -> titles(screen.mediaAdapter.mData).equals(List.of("Waves"))));
        // The row's size line shows the author's nickname and the favorites count, 1 here because
        // only Eve collected it.
        assertEquals("Author · 1 favorites",
                ((android.widget.TextView) row(screen.recyclerView, 0).findViewById(R.id.tv_media_item_size)).getText().toString());

        longPress(row(screen.recyclerView, 0));
        tap(textView(screen, screen.getString(R.string.sure)));
        assertTrue("removed", waitFor(() -> screen.mediaAdapter.mData.isEmpty()));
        // Removal only takes Eve's id out of the media's set in collects.
        assertTrue(!cloud.state().collects.get(waves.id).contains(me.id));
    }
}
