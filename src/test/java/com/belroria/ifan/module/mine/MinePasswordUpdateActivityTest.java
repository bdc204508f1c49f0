/*
 * Robolectric tests cover the password change screen against the cloud test state. save fills the
 * old, new and confirm fields, clears recorded toasts and taps save, and toastIs polls until the
 * latest toast equals a string resource. One test reaches the screen from the profile's password
 * item and checks that the server password changes and that the login screen follows. The other
 * checks that each refused input shows its own message and that the local checks send no request.
 */
package com.belroria.ifan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.LoginViewActivity;
import com.belroria.ifan.module.mine.updatepassword.MinePasswordUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** Changing the password from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class MinePasswordUpdateActivityTest extends AppTest {

    private static void save(MinePasswordUpdateActivity screen, String old, String pwd, String again) {
        screen.oldPasswordEdit.setText(old);
        screen.newPasswordEdit.setText(pwd);
        screen.confirmPasswordEdit.setText(again);
        // Clearing toasts before the tap keeps a toast left from an earlier save from passing the
        // next check.
        ShadowToast.reset();
        tap(screen.saveButton);
    }

    private static boolean toastIs(MinePasswordUpdateActivity screen, int text) throws InterruptedException {
        // Polling is needed because the toast after a server answer appears asynchronously.
        return waitFor(() -> screen.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePasswordThenSignInAgain() throws Exception {
        State.User user = cloud.state().addUser("13812380001", "abc123", "Pat");
        MinePersonInfoActivity profile = MinePersonInfoActivityTest.openProfile(user);
        tap(profile.pwdItem);
        // The intent the profile started is reused to build the password screen exactly as
        // launched.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(MinePasswordUpdateActivity.class.getName(), intent.getComponent().getClassName());
        MinePasswordUpdateActivity screen =
                Robolectric.buildActivity(MinePasswordUpdateActivity.class, intent).setup().get();

        save(screen, "abc123", "new456", "new456");
        assertTrue(toastIs(screen, R.string.password_upate_success));
        // The new password is now the one stored for the user on the server.
        assertEquals("new456", cloud.state().users.get(user.id).password);
        // On success the screen starts the login screen and finishes itself.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginViewActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusalsShowTheirMessages() throws Exception {
        State.User user = cloud.state().addUser("13812380002", "abc123", "Ray");
        MinePersonInfoActivityTest.signIn(user);
        // Built without an intent; only the signed-in token is needed here.
        MinePasswordUpdateActivity screen = Robolectric.buildActivity(MinePasswordUpdateActivity.class).setup().get();

        // 1719: the old password is wrong.
        save(screen, "bad999", "new456", "new456");
        assertTrue(toastIs(screen, R.string.old_password_error));
        // A refused old password leaves the server password unchanged.
        assertEquals("abc123", cloud.state().users.get(user.id).password);

        // Refused before anything is sent.
        int requests = cloud.state().requests.size();
        // Cases in order: confirmation differs from new, new equals old, new has a form the app
        // refuses, old password empty.
        save(screen, "abc123", "new456", "new457");
        assertEquals(screen.getString(R.string.two_password_inequality), ShadowToast.getTextOfLatestToast());
        save(screen, "abc123", "abc123", "abc123");
        assertEquals(screen.getString(R.string.two_passwords_not_match), ShadowToast.getTextOfLatestToast());
        save(screen, "abc123", "a-b", "a-b");
        assertEquals(screen.getString(R.string.password_form), ShadowToast.getTextOfLatestToast());
        save(screen, "", "new456", "new456");
        assertEquals(screen.getString(R.string.forget_old_password_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, cloud.state().requests.size());
        // After refusals the screen stays open for another try.
        assertFalse(screen.isFinishing());
    }
}
