/*
 * Robolectric tests for the follows and fans lists that are opened from the Mine tab of
 * MainActivity. The test seeds follow links in the cloud state in both directions. It then opens
 * each list as a MineFollowActivity and reads every row as "name: button text" through the row
 * helpers of DiscoveryDetailTest. Tapping a row's button, then confirming with Yes, flips the
 * follow state. The test checks both the row text and the users' follows and fans sets.
 */
package com.belroria.ifan.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.follower.MineFollowActivity;
import com.belroria.ifan.module.discover.follower.MineFollowItemBean;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.cloud.State;

/** My follows and my fans, opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MineFollowTest extends DiscoverTestBase {

    /** The name and button text of every row, as "name: button". */
    static List<String> rows(MineFollowActivity screen) {
        // Walks positions 0 to mData size minus one, so every row in the data must be reachable
        // through the recycler view for the read to succeed.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < screen.adapter.mData.size(); i++) {
            View row = DiscoveryDetailTest.item(screen.recyclerView, i);
            out.add(DiscoveryDetailTest.text(row, R.id.tv_media_item_title) + ": "
                    + DiscoveryDetailTest.text(row, R.id.tv_interest));
        }
        return out;
    }

    /**
     * The button of a row is its tv_interest view; its text is the follow state that rows reports.
     */
    static View button(MineFollowActivity screen, int position) {
        return DiscoveryDetailTest.item(screen.recyclerView, position).findViewById(R.id.tv_interest);
    }

    /**
     * Taps an entry on the main screen and returns the activity that the tap started.
     */
    static MineFollowActivity open(MainActivity main, int id) {
        tap(main.findViewById(id));
        return next(main, MineFollowActivity.class);
    }

    /** Job 6: follows list (unfollow after confirming, follow again) and fans list (follow back). */
    @Test
    public void followsAndFans() throws Exception {
        // Friend follows back (mutual), Idol does not, and Admirer follows me without being
        // followed, giving the three button states checked below.
        State.User me = login("Host");
        State.User friend = user("Friend");
        State.User idol = user("Idol");
        State.User admirer = user("Admirer");
        follow(me, friend);
        follow(friend, me);
        follow(me, idol);
        follow(admirer, me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_my));
        // Runs pending main-thread work so the Mine tab is in place before its entries are tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        MineFollowActivity follows = open(main, R.id.tv_mine_free);
        assertEquals("Following", textOfTitle(follows));
        assertTrue("follows", waitFor(() -> follows.adapter.mData.size() == 2));
        // A mutual follow shows "Following each other"; a one-way follow shows "Following".
        assertEquals(List.of("Friend: Following each other", "Idol: Following"), rows(follows));

        // Unfollowing asks for confirmation; after Yes the link is removed from my follows and
        // from Idol's fans.
        tap(button(follows, 1));
        tapAlert(follows, "Yes");
        assertTrue("unfollowed", waitFor(() -> rows(follows).get(1).equals("Idol: Follow")));
        assertFalse(me.follows.contains(idol.id) || idol.fans.contains(me.id));
        // Following again also goes through the same confirmation.
        tap(button(follows, 1));
        tapAlert(follows, "Yes");
        assertTrue("followed again", waitFor(() -> rows(follows).get(1).equals("Idol: Following")));
        assertTrue(me.follows.contains(idol.id));

        MineFollowActivity fans = open(main, R.id.tv_mine_original);
        assertTrue("fans", waitFor(() -> fans.adapter.mData.size() == 2));
        assertEquals(List.of("Friend: Following each other", "Admirer: Follow"), rows(fans));
        tap(button(fans, 1));
        tapAlert(fans, "Yes");
        assertTrue("followed back", waitFor(() -> rows(fans).get(1).equals("Admirer: Following each other")));
        assertTrue(me.follows.contains(admirer.id) && admirer.fans.contains(me.id));
        // After the follow back, the row's bean holds isFollow 1 as well as the new button text.
        assertEquals(1, ((MineFollowItemBean) fans.adapter.mData.get(1)).getIsFollow());
    }

    /**
     * Reads the toolbar title of the list screen, which names the list it shows.
     */
    static String textOfTitle(MineFollowActivity screen) {
        return ((android.widget.TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
    }
}
