/*
 * Launches SplashActivity with Robolectric and checks its consent screen and each way out of it.
 * Agreeing with no stored token starts login, agreeing with a token the server knows starts the
 * main screen, and refusing finishes the splash. Taps go through AppTest.tap, which requires each
 * button to be visible and finger-sized. The first test also prints the screen's texts and draws
 * the window into a PNG under target/start.
 */
package com.belroria.ifan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.main.listener.PrivacyPolicySpan;
import app.main.listener.UserAgreementSpan;
import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.main.DeviceFragment;
import com.belroria.ifan.module.login.LoginViewActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the splash consent, then login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    private SplashActivity launch() {
        // setup takes the activity through create, start and resume, so the consent is laid out
        // before its texts are read.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Also the README's start command: prints the first screen's texts and saves a PNG of it. */
    @Test
    public void launchShowsTheConsentWithBothAgreementLinks() throws Exception {
        SplashActivity splash = launch();
        StringBuilder screen = new StringBuilder();
        for (TextView view : texts(splash)) {
            screen.append(view.getText()).append('\n');
        }
        System.out.println("== SplashActivity ==\n" + screen);
        View root = splash.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and drawing into it captures what the
        // window shows.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/splash.png");
        // Creates target/start on a clean build and does nothing when it already exists.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());

        CharSequence consent = splash.buildConsentText();
        // The full consent text must be among the visible texts, so it has to be on screen and not
        // just built.
        assertTrue(screen.toString().contains(consent.toString()));
        Spanned spans = (Spanned) consent;
        ClickableSpan[] links = spans.getSpans(0, spans.length(), ClickableSpan.class);
        // Exactly two clickable spans: the first one found must be the user agreement, the second
        // the privacy policy.
        assertEquals(2, links.length);
        assertTrue(links[0] instanceof UserAgreementSpan);
        assertTrue(links[1] instanceof PrivacyPolicySpan);
        // The first link covers exactly the user protocol title inside the consent text.
        assertEquals(splash.getString(R.string.user_protocol_title),
                consent.subSequence(spans.getSpanStart(links[0]), spans.getSpanEnd(links[0])).toString());
    }

    @Test
    public void acceptWithoutTokenOpensLogin() {
        SplashActivity splash = launch();
        tap(textView(splash, splash.getString(R.string.agree)));
        // The first queued intent is read directly, so no permission intent may come before the
        // login screen here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acceptWithTokenOpensMainOnTheDeviceTab() throws Exception {
        SplashActivity splash = launch();
        // The token is stored after launch but before the tap, so login or main is decided when
        // agree is tapped.
        SpUtils.getInstance().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(
                cloud.state().addUser("13800000001", "123456", "Demo").id));
        tap(textView(splash, splash.getString(R.string.agree)));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the intent the splash sent, so whatever it carries applies
        // before the device tab is checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_device)).isChecked());
        assertTrue(main.currentFragment instanceof DeviceFragment);
    }

    @Test
    public void refuseClosesTheApp() {
        SplashActivity splash = launch();
        // The refuse button is found by its R.string.no label.
        tap(textView(splash, splash.getString(R.string.no)));
        assertTrue(splash.isFinishing());
    }
}
