package com.belroria.ifan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.activity.MainScreenTest;
import com.belroria.ifan.google.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.cloud.State;

/** The Mine tab: the signed-in user's nickname, avatar and follow / follower counts. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends AppTest {

    /** Opens the main screen signed in as {@code user} and taps the Mine tab. */
    public static MineFragment openMineTab(MainActivity main) {
        tap(main.findViewById(R.id.rb_my));
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.currentFragment;
    }

    public static State.User userWithFollows(String phone, String nick) {
        State state = cloud.state();
        synchronized (state) {
            State.User user = state.addUser(phone, "abc123", nick);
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

        assertTrue(waitFor(() -> "2 following".contentEquals(mine.freeText.getText())
                && "3 followers".contentEquals(mine.originalText.getText())
                && "Mia".contentEquals(mine.nameText.getText())));
        assertEquals(user.avatar, mine.headImage.getImageLoader().imageUrl);
        assertEquals("Mia", SpUtils.getInstance().prefs.getString("SHAREDPREFE_MINE_INFO_NICKNAME", ""));

        // Coming back to the tab (event 247) asks again.
        synchronized (cloud.state()) {
            user.fans.add(cloud.state().addUser("13812360009", "abc123", "New").id);
        }
        tap(main.findViewById(R.id.rb_device));
        openMineTab(main);
        assertTrue(waitFor(() -> "4 followers".contentEquals(mine.originalText.getText())));

        // The head opens the profile with what user/info answered.
        tap(mine.headLayout);
        Intent profile = shadowOf(main).getNextStartedActivity();
        while (profile.getComponent() == null) {
            profile = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(MinePersonInfoActivity.class.getName(), profile.getComponent().getClassName());
        UserInfoBean info = (UserInfoBean) profile.getSerializableExtra("ACTIVITY_START_PARAM");
        assertEquals("13812360001", info.getPhone());
    }
}
