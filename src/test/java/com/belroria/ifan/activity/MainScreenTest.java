/*
 * Drives MainActivity through Robolectric against the cloud server from AppTest. A session is
 * written into SpUtils preferences before the activity is built. The tests then tap tab buttons
 * and drawer entries and check the current fragment and the screen that was started. Started
 * screens are read from the activity's shadow, skipping intents without a component. Two tests
 * cover the forced return to login: one with a token the server refuses, one with reply envelopes
 * passed straight to parseResponse of both presenter kinds.
 */
package com.belroria.ifan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;

import app.base.BaseFragmentPresenter;
import app.base.BaseViewPresenter;
import app.mine.profile.MineFragmentPresenter;
import app.util2.SpUtils;

import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.AppTest;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.ApNetCombinModelActivity;
import com.belroria.ifan.module.device.ApNetCombinMultiDeviceActivity;
import com.belroria.ifan.module.discover.DiscoveryNewFragment;
import com.belroria.ifan.module.login.LoginResultBean;
import com.belroria.ifan.module.login.LoginViewActivity;
import com.belroria.ifan.module.main.DeviceFragment;
import com.belroria.ifan.module.mine.MineFragment;
import com.belroria.ifan.module.point.StandAloneDeviceActivity;
import com.belroria.ifan.module.search.SearchActivity;
import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** The main screen: its three tabs, the side drawer, and the forced return to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    /** Signs a new user in the way LoginPhoneCallback stores the session, then opens the main screen. */
    public static MainActivity openSignedIn(State.User user) {
        SpUtils sp = SpUtils.getInstance();
        // The token is made by the server's own state, so the server accepts it for this user.
        sp.putString("SHAREDPREFE_TOKEN", cloud.state().newToken(user.id));
        // The user id goes straight into the underlying prefs as a long, next to the token string.
        sp.prefs.edit().putLong("SHAREDPREFE_USER_ID", user.id).apply();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The next screen the activity started (the permission request it makes at start is skipped). */
    private static String started(MainActivity main) {
        Intent next;
        // Several intents can be queued, so this loops past each one without a component; null
        // means nothing more was started.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchBetweenDevicesDiscoverAndMine() throws Exception {
        MainActivity main = openSignedIn(cloud.state().addUser("13812340001", "abc123", "Tab"));
        // The device tab is the one shown on open.
        assertTrue(main.currentFragment instanceof DeviceFragment);

        tap(main.findViewById(R.id.rb_media));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof DiscoveryNewFragment);
        assertTrue(main.currentFragment.isVisible());
        // The chosen tab index is saved: 1 after Discover here, 0 after Devices below. -1 is only
        // the fallback if nothing was saved.
        assertEquals(1, SpUtils.getInstance().prefs.getInt("SHAREDPREFE_MAIN_ACTIVITY_POS", -1));

        tap(main.findViewById(R.id.rb_my));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof MineFragment);
        assertTrue(main.currentFragment.isVisible());
        // textView throws when no visible text equals the Mine title, so this line is itself the
        // check.
        textView(main, main.getString(R.string.mine));

        tap(main.findViewById(R.id.rb_device));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof DeviceFragment);
        // Going back to Devices leaves the Mine fragment, index 2 of fragments, hidden.
        assertTrue(main.fragments.get(2).isHidden());
        assertEquals(0, SpUtils.getInstance().prefs.getInt("SHAREDPREFE_MAIN_ACTIVITY_POS", -1));
    }

    @Test
    public void drawerOpensAndItsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = openSignedIn(cloud.state().addUser("13812340002", "abc123", "Side"));
        // The toolbar's back icon opens the drawer. slideIn lets the opening run to its end before
        // isDrawerOpen is read.
        tap(main.findViewById(R.id.toolbar_ic_back));
        slideIn(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.LEFT));

        tap(main.findViewById(R.id.iv_main_side_alone));
        // Each entry's started intent is read right after its tap, so every check sees the intent
        // from that tap.
        assertEquals(StandAloneDeviceActivity.class.getName(), started(main));
        tap(main.findViewById(R.id.tv_net_ap_combin_model));
        assertEquals(ApNetCombinModelActivity.class.getName(), started(main));
        tap(main.findViewById(R.id.multi_net_ap_combin_model));
        assertEquals(ApNetCombinMultiDeviceActivity.class.getName(), started(main));
        tap(main.findViewById(R.id.tv_lan_device));
        assertEquals(LANDeviceActivity.class.getName(), started(main));

        // The shop is not open yet: the drawer closes with a notice.
        tap(main.findViewById(R.id.iv_main_side_shop));
        assertEquals(main.getString(R.string.this_feature_not_open), ShadowToast.getTextOfLatestToast());
        slideIn(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.LEFT));

        // The search field is on the Discover tab's toolbar.
        tap(main.findViewById(R.id.rb_media));
        // tap asserts the field is shown and finger-sized, so the Discover page must be in front
        // by now.
        tap(main.findViewById(R.id.et_main_search));
        assertEquals(SearchActivity.class.getName(), started(main));
    }

    /** A token the server no longer accepts (401) brings the login screen back and closes the main one. */
    @Test
    public void rejectedTokenForcesTheLoginScreen() throws Exception {
        // The server's state never issued this token, so requests that carry it are refused.
        SpUtils.getInstance().putString("SHAREDPREFE_TOKEN", "expired-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening Mine leads to the user/center request whose token is checked below.
        tap(main.findViewById(R.id.rb_my));

        Intent[] next = new Intent[1];
        // The refusal arrives asynchronously, so the looper is pumped for up to 20 s until an
        // intent with a component appears. Intents without one are passed over.
        assertTrue(waitFor(() -> {
            Intent n = shadowOf(main).getNextStartedActivity();
            if (n != null && n.getComponent() != null) {
                next[0] = n;
            }
            return next[0] != null;
        }));
        Intent login = next[0];
        assertEquals("expired-token", cloud.state().lastRequest("user/center").token);
        assertEquals(LoginViewActivity.class.getName(), login.getComponent().getClassName());
        // 0 is only the fallback read when the extra is missing.
        assertEquals(LoginViewActivity.START_TYPE_FORCED, login.getIntExtra("ACTIVITY_START_PARAM", 0));
        // The login screen is built from the forced intent before the main screen is checked as
        // finishing.
        Robolectric.buildActivity(LoginViewActivity.class, login).setup();
        assertTrue(main.isFinishing());
    }

    /**
     * Every reply goes through a presenter's parseResponse: the {code,msg,data} envelope is read, and
     * codes 401, 1004 and 1005 post events 242, 204 and 243, which the main screen answers with the
     * login screen (1004 and 1005 with a notice).
     */
    @Test
    public void envelopeCodesFromEitherPresenterForceTheLoginScreen() throws Exception {
        MainActivity main = openSignedIn(cloud.state().addUser("13812340003", "abc123", "Env"));
        BaseViewPresenter viewPresenter = main.getPresenter();
        BaseFragmentPresenter fragmentPresenter = new MineFragmentPresenter();

        // A well-formed envelope gets its data parsed into the given class, here LoginResultBean
        // with token "t".
        ApiResult ok = viewPresenter.parseResponse("{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t\"}}",
                LoginResultBean.class);
        assertEquals(200, ok.getCode());
        assertEquals("ok", ok.getMsg());
        assertEquals("t", ((LoginResultBean) ok.getData()).getToken());
        // Text that is not JSON gives code 500 from the view presenter but null from the fragment
        // presenter, and neither starts a screen.
        assertEquals(500, viewPresenter.parseResponse("not json", String.class).getCode());
        assertNull(fragmentPresenter.parseResponse("not json", String.class));
        assertNull(started(main));

        // Each row pairs a reply code with the toast expected after it: null for 401, meaning
        // none, and a notice each for 1004 and 1005.
        Object[][] cases = {{401, null}, {1004, main.getString(R.string.time_long_no_login_tip)},
                {1005, main.getString(R.string.accout_already_online_tip)}};
        for (Object[] c : cases) {
            // i picks the presenter: 0 is the activity's, 1 is a MineFragmentPresenter, so both
            // routes are tried for every code.
            for (int i = 0; i < 2; i++) {
                // Cleared each round so that a toast from the previous round cannot match, and so
                // 401's expected null holds.
                ShadowToast.reset();
                String reply = "{\"code\":" + c[0] + ",\"msg\":\"no\"}";
                ApiResult result = i == 0 ? viewPresenter.parseResponse(reply, String.class)
                        : fragmentPresenter.parseResponse(reply, String.class);
                assertEquals(c[0], result.getCode());
                // The login screen comes from a posted event, so the looper is idled before the
                // started intent is read.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                // The code is the failure message, e.g. "1004", so a failure names its case.
                assertEquals(c[0] + "", LoginViewActivity.class.getName(), started(main));
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
