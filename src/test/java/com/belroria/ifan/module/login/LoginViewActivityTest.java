/*
 * Drives the login screen against the cloud state that the base test class exposes, and checks
 * what a sign-in leaves in shared preferences and in the LitePal store. open builds a fully
 * started LoginViewActivity, and signIn fills its two fields and taps the sign-in view. The tests
 * then poll with waitFor for the asynchronous replies, looking at started intents, the latest
 * toast and stored rows. The last test skips the screen and runs the start-up task directly to
 * check which database rows it keeps.
 */
package com.belroria.ifan.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.base.InitDataTask;
import app.util2.GsonUtils;
import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.google.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** Signing in with an account and password, and the local session store it fills. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewActivityTest extends AppTest {

    /**
     * Robolectric's setup runs the whole start-up lifecycle, so the views exist and can take text
     * before a test touches them.
     */
    static LoginViewActivity open() {
        return Robolectric.buildActivity(LoginViewActivity.class).setup().get();
    }

    /** Types the account and password and taps "Sign in". */
    static void signIn(LoginViewActivity login, String account, String password) {
        // The text is set directly on the fields, not typed key by key, and the tap on tv_login
        // then sends whatever the fields hold.
        login.accountEdit.setText(account);
        login.passwordEdit.setText(password);
        tap(login.findViewById(R.id.tv_login));
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        // The account exists in the cloud state before the screen opens, so the sign-in request is
        // answered with this user.
        State.User user = cloud.state().addUser("13811112222", "abc12345", "Ann");
        LoginViewActivity login = open();
        signIn(login, "13811112222", "abc12345");

        // The main screen starts only after the asynchronous login reply arrives. peek leaves the
        // intent queued, so getNextStartedActivity below still finds it.
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        SpUtils sp = SpUtils.getInstance();
        String token = sp.prefs.getString("SHAREDPREFE_TOKEN", "");
        // The stored token has to be one the cloud state issued and mapped to this user's id. An
        // empty or unknown token gives null and fails.
        assertEquals(Long.valueOf(user.id), cloud.state().tokens.get(token));
        assertEquals(user.id, sp.prefs.getLong("SHAREDPREFE_USER_ID", 0));
        assertEquals("13811112222", sp.prefs.getString("SHAREDPREFE_USER_PHONE_EMAIL", ""));
        assertEquals("13811112222", sp.prefs.getString("SHAREDPREFE_LOGIN_NAME", ""));
        // contains is checked instead of the value, so even an empty stored password fails this
        // assertion.
        assertFalse("no password kept", sp.prefs.contains("SHAREDPREFE_LOGIN_PASSWORD"));
        assertEquals("Ann", sp.prefs.getString("SHAREDPREFE_MINE_INFO_NICKNAME", ""));
        // Row 1 of the local store now holds the signed-in profile.
        LoginResultBean row = LitePal.find(LoginResultBean.class, 1L);
        assertEquals(token, row.getToken());
        assertEquals("Ann", row.getNickName());
        // The token goes out with later requests: the media categories are asked for with it.
        assertTrue(waitFor(() -> cloud.state().lastRequest("media/mediatype") != null
                && token.equals(cloud.state().lastRequest("media/mediatype").token)));
        // Waits until the media-type reply has been saved and the stored list includes "Scenery".
        assertTrue(waitFor(() -> sp.prefs.getString("SHAREDPREFE_MEDIA_TYPE", "").contains("Scenery")));
    }

    @Test
    public void wrongPasswordUnknownAccountAndEmptyFieldsShowTheirMessages() throws Exception {
        // With Bob's account in place, the first attempt fails on the password and the second on
        // an account that does not exist.
        cloud.state().addUser("13811113333", "abc12345", "Bob");
        LoginViewActivity login = open();

        signIn(login, "13811113333", "wrong999");
        assertTrue(waitFor(() -> login.getString(R.string.login_password_fail).equals(ShadowToast.getTextOfLatestToast())));
        signIn(login, "13899990000", "abc12345");
        assertTrue(waitFor(() -> login.getString(R.string.account_not_exist).equals(ShadowToast.getTextOfLatestToast())));
        // Neither failure starts another screen or leaves a token behind.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", ""));

        // The request count is taken before the empty-field attempts and must not change, which
        // shows they are refused without any request. The toasts are read without waiting for the
        // same reason.
        int sent = cloud.state().requests.size();
        signIn(login, "", "abc12345");
        assertEquals(login.getString(R.string.login_input_phone_email), ShadowToast.getTextOfLatestToast());
        signIn(login, "13811113333", " ");
        assertEquals(login.getString(R.string.login_pwd_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, cloud.state().requests.size());
    }

    /** Start-up keeps login row 1 and drops the device status rows of the last run. */
    @Test
    public void startUpKeepsLoginRowOneAndClearsDeviceStatus() {
        // No activity is launched here. InitDataTask is run directly on the application instance.
        BaseApplication app = BaseApplication.getInstance();
        LitePal.initialize(app);
        // Deleting every login row first means the row 1 found below can only come from the
        // start-up task.
        LitePal.deleteAll(LoginResultBean.class);
        NetDeviceStatuInfoDb status = new NetDeviceStatuInfoDb();
        status.deviceId = 1001;
        assertTrue(status.save());

        new InitDataTask(app, null).apply2(null);
        LoginResultBean row = LitePal.find(LoginResultBean.class, 1L);
        assertNotNull(row);
        // The row 1 that the start-up task writes has no token, which is the signed-out state.
        assertNull(row.getToken());
        assertTrue(LitePal.findAll(NetDeviceStatuInfoDb.class).isEmpty());

        // A signed-in row 1 (written as LoginPhoneCallback does) survives the next start.
        GsonUtils.fromJson("{\"token\":\"t1\",\"nickName\":\"Cy\"}", LoginResultBean.class).update(1L);
        // A second start after row 1 was updated keeps its token and still leaves exactly one
        // login row, so start-up neither resets nor duplicates it.
        new InitDataTask(app, null).apply2(null);
        assertEquals("t1", LitePal.find(LoginResultBean.class, 1L).getToken());
        assertEquals(1, LitePal.findAll(LoginResultBean.class).size());
    }
}
