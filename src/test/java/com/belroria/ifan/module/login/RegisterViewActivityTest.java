/*
 * Covers registration and password recovery by phone and by e-mail, each opened from a link on the
 * login screen and usually ending with a sign-in using the new password. openFromLogin takes the
 * intent the login screen starts and builds RegisterViewActivity from it, and the tests read the
 * active fragment from its static currentFragment. getCode taps the code button, waits for the
 * success toast and types the code the cloud state recorded for that address. canLogIn opens a new
 * login screen and reports whether the main screen starts. tap hides AppTest.tap and clears the
 * toasts first, so each toast check sees only what followed the latest tap.
 */
package com.belroria.ifan.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.library.module.countrypick.CountryPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** Register and recover a password by phone or e-mail, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterViewActivityTest extends AppTest {

    /** Opens the login screen, taps "Register" or "Forgot password" and opens what it starts. */
    static RegisterViewActivity openFromLogin(int link) {
        // The same RegisterViewActivity serves both links. The link id decides whether it opens as
        // registration or as password recovery, and the tests check the title to tell them apart.
        LoginViewActivity login = LoginViewActivityTest.open();
        tap(login.findViewById(link));
        // getNextStartedActivity takes the intent off the queue. Handing that same intent to
        // buildActivity keeps any extras the login screen put in it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterViewActivity.class, next).setup().get();
    }

    /**
     * Polls because the toast usually comes from an asynchronous reply. A null toast text never
     * equals the string, so the wait simply times out and returns false.
     */
    static boolean toastIs(android.content.Context activity, int text) throws InterruptedException {
        return waitFor(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in on a new login screen and returns true when the main screen opens. */
    static boolean canLogIn(String account, String password) throws InterruptedException {
        // A new login screen is used each time, so no intent queued by an earlier screen can make
        // the check pass.
        LoginViewActivity login = LoginViewActivityTest.open();
        LoginViewActivityTest.signIn(login, account, password);
        // Returns false when waitFor gives up, for example when the sign-in is refused. Any other
        // started activity also counts as a failure.
        return waitFor(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /**
     * The same password goes into both the password and the confirmation field, so the form's
     * match check passes.
     */
    static void fillPhone(PhoneFragment phone, String number, String password) {
        phone.phoneEdit.setText(number);
        phone.pwdEdit.setText(password);
        phone.confirmPwdEdit.setText(password);
    }

    /** Taps "Get code" and types the code the stand-in sent to {@code to}. */
    static void getCode(View getCode, EditText codeEdit, String to) throws InterruptedException {
        // This is this class's tap, which clears the toasts first, so the success toast must come
        // from this request.
        tap(getCode);
        assertTrue(toastIs(getCode.getContext(), R.string.get_ver_success_tip));
        // lastCode returns the newest code recorded for that address. It is read only after the
        // success toast, once the send request has been handled.
        codeEdit.setText(cloud.state().lastCode(to));
    }

    /** Taps a view that sends a request; the toast its reply shows is the next one. */
    public static void tap(View view) {
        // Without the reset, a toast with the same text left from an earlier step would satisfy
        // toastIs at once.
        ShadowToast.reset();
        AppTest.tap(view);
    }

    /**
     * Depth-first search: returns the view itself if it matches, otherwise the first match in
     * child order, or null if none. Here it finds the picker's first EditText and ListView without
     * knowing their ids.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void registerByPhoneWithAPickedCountryThenLogIn() throws Exception {
        RegisterViewActivity register = openFromLogin(R.id.tv_login_register);
        assertEquals(register.getString(R.string.login_register_title), register.titleText.getText().toString());
        // The fragment is read from a static field on the activity class, not from the instance.
        PhoneFragment phone = (PhoneFragment) RegisterViewActivity.currentFragment;

        // Country: the picker is searched for "+49" and its first row is tapped.
        tap(phone.areaLayout);
        // The country picker is started for a result. The recorded request gives the intent to
        // build the picker from and the key to hand its result back.
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(CountryPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        CountryPickActivity picker = Robolectric.buildActivity(CountryPickActivity.class, pick.intent).setup().get();
        View root = picker.getWindow().getDecorView();
        find(root, EditText.class).setText("+49");
        ListView list = find(root, ListView.class);
        // Idling lets the "+49" filter run before the first row is taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(list.getChildAt(0));
        // A list view clicks its row once the pressed look has been shown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(picker.isFinishing());
        // The picker was built separately, so its result is passed back by hand and matched to the
        // original request intent.
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(phone.areaText.getText().toString().startsWith("+49"));

        fillPhone(phone, "15112345678", "abc123");
        getCode(phone.getCodeText, phone.codeEdit, "15112345678");
        State.Request sent = cloud.state().lastRequest("pub/sendCode/phone");
        // The body carries the country code without the plus sign and type 1 for registration. The
        // recovery tests expect type 2.
        assertTrue(sent.body, sent.body.contains("\"phoneCode\":\"49\"") && sent.body.contains("\"type\":1"));
        // The countdown has started: the button counts down and takes no taps.
        assertFalse(phone.getCodeText.isClickable());
        // Only the leading "60" is checked, not the rest of the button text.
        assertTrue(phone.getCodeText.getText().toString(), phone.getCodeText.getText().toString().startsWith("60"));

        tap(phone.protocolCheck);
        tap(phone.registerText);
        assertTrue(toastIs(register, R.string.register_success));
        assertTrue(register.isFinishing());
        State.User user = cloud.state().userByPhone("15112345678");
        assertEquals("49", user.phoneCode);
        // Signing in with the registered number and password shows that the cloud state stored
        // both.
        assertTrue(canLogIn("15112345678", "abc123"));
    }

    @Test
    public void registerRefusalsShowTheirMessages() throws Exception {
        // This existing account is used at the end for the duplicate-number refusal.
        cloud.state().addUser("13822223333", "abc123", "Old");
        RegisterViewActivity register = openFromLogin(R.id.tv_login_register);
        PhoneFragment phone = (PhoneFragment) RegisterViewActivity.currentFragment;
        fillPhone(phone, "13844445555", "abc123");
        // No code was ever requested for this number, so this code can only be refused.
        phone.codeEdit.setText("000000");

        // Without the agreement ticked nothing is sent.
        int requests = cloud.state().requests.size();
        tap(phone.registerText);
        assertEquals(register.getString(R.string.please_read_protocal_secret), ShadowToast.getTextOfLatestToast());
        // The agreement is checked before any request is sent, as the unchanged request count
        // shows. That is why this toast is read without waiting.
        assertEquals(requests, cloud.state().requests.size());

        tap(phone.protocolCheck);
        tap(phone.registerText);
        assertTrue(toastIs(register, R.string.verification_code_error));
        // A refused code leaves no account behind for the number.
        assertNull(cloud.state().userByPhone("13844445555"));

        // 1003: the phone number already has an account.
        fillPhone(phone, "13822223333", "abc123");
        tap(phone.registerText);
        assertTrue(toastIs(register, R.string.phone_already_register));
        // After a refusal the screen stays open for another try.
        assertFalse(register.isFinishing());
    }

    @Test
    public void recoverPasswordByPhoneThenLogInWithTheNewOne() throws Exception {
        cloud.state().addUser("13866667777", "old123", "Dee");
        RegisterViewActivity recover = openFromLogin(R.id.tv_login_forget);
        assertEquals(recover.getString(R.string.forget_password), recover.titleText.getText().toString());
        PhoneFragment phone = (PhoneFragment) RegisterViewActivity.currentFragment;
        // In recovery mode the agreement row is hidden, so this test never ticks protocolCheck.
        assertEquals(View.GONE, phone.protocolLayout.getVisibility());

        fillPhone(phone, "13866667777", "new456");
        getCode(phone.getCodeText, phone.codeEdit, "13866667777");
        // Type 2 marks the code as one for recovery.
        assertTrue(cloud.state().lastRequest("pub/sendCode/phone").body.contains("\"type\":2"));
        tap(phone.registerText);
        assertTrue(toastIs(recover, R.string.find_password_success));
        assertTrue(recover.isFinishing());

        // Recovery replaced the old password in the cloud state.
        assertEquals("new456", cloud.state().userByPhone("13866667777").password);
        assertTrue(canLogIn("13866667777", "new456"));
    }

    @Test
    public void registerAndRecoverByEmail() throws Exception {
        RegisterViewActivity register = openFromLogin(R.id.tv_login_register);
        // Idling the main looper lets the switch to the e-mail fragment finish before
        // currentFragment is read.
        tap(register.findViewById(R.id.ll_email));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EmailFragment email = (EmailFragment) RegisterViewActivity.currentFragment;
        assertTrue(email.isVisible());

        email.emailEdit.setText("eve@example.com");
        email.pwdEdit.setText("abc123");
        email.confirmPwdEdit.setText("abc123");
        getCode(email.getCodeText, email.codeEdit, "eve@example.com");
        assertTrue(cloud.state().lastRequest("pub/sendCode/email").body.contains("\"type\":1"));
        tap(email.protocolCheck);
        tap(email.registerText);
        assertTrue(toastIs(register, R.string.register_success));
        assertTrue(register.isFinishing());
        assertTrue(canLogIn("eve@example.com", "abc123"));

        // 1002: registering the same address again.
        register = openFromLogin(R.id.tv_login_register);
        // A new screen is opened because the earlier one finished after its successful
        // registration.
        tap(register.findViewById(R.id.ll_email));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        email = (EmailFragment) RegisterViewActivity.currentFragment;
        email.emailEdit.setText("eve@example.com");
        email.pwdEdit.setText("abc123");
        email.confirmPwdEdit.setText("abc123");
        // An arbitrary code. The expected toast is the duplicate-address message, not the
        // wrong-code one.
        email.codeEdit.setText("123456");
        tap(email.protocolCheck);
        tap(email.registerText);
        assertTrue(toastIs(register, R.string.email_already_register));

        RegisterViewActivity recover = openFromLogin(R.id.tv_login_forget);
        tap(recover.findViewById(R.id.ll_email));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        email = (EmailFragment) RegisterViewActivity.currentFragment;
        // In recovery mode the submit view shows the confirm text instead of the register text.
        assertEquals(recover.getString(R.string.sure_text), email.registerText.getText().toString());
        email.emailEdit.setText("eve@example.com");
        email.pwdEdit.setText("new456");
        email.confirmPwdEdit.setText("new456");
        getCode(email.getCodeText, email.codeEdit, "eve@example.com");
        assertTrue(cloud.state().lastRequest("pub/sendCode/email").body.contains("\"type\":2"));
        tap(email.registerText);
        assertTrue(toastIs(recover, R.string.find_password_success));
        // The old password is not tried again. Only the new one is shown to sign in.
        assertTrue(canLogIn("eve@example.com", "new456"));
    }
}
