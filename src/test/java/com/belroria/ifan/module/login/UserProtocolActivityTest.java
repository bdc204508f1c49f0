/*
 * Checks that the login screen's two agreement links each open the protocol screen with the right
 * text, and that the default locale picks which asset file is read. The default locale is changed
 * inside tests and put back after each one. The opening helper goes through the login screen,
 * while the locale test starts the screen directly with its start extra.
 */
package com.belroria.ifan.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.google.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user agreement and the privacy policy, read from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so this holds the locale that was in force before
     * that test ran.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Restores the default locale so a locale set in one test does not change which assets
        // later tests read.
        Locale.setDefault(saved);
    }

    /** Taps link {@code index} of the login screen's agreement line and opens what it starts. */
    private static UserProtocolActivity openFromLogin(int index) {
        LoginViewActivity login = LoginViewActivityTest.open();
        Spanned line = (Spanned) login.protocolText.getText();
        ClickableSpan[] links = line.getSpans(0, line.length(), ClickableSpan.class);
        // The line must carry exactly two links: index 0 is the agreement and index 1 is the
        // policy, as the tests use them.
        assertEquals(2, links.length);
        links[index].onClick(login.protocolText);
        // Robolectric only records the started intent, so the protocol screen is built from that
        // intent on the next line.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserProtocolActivity.class, next).setup().get();
    }

    private static String shown(UserProtocolActivity activity) throws InterruptedException {
        // The text appears after setup, so this polls until it is non-empty and fails the test if
        // it never arrives.
        assertTrue(waitFor(() -> activity.protocolText.getText().length() > 0));
        return activity.protocolText.getText().toString();
    }

    @Test
    public void loginLinksOpenTheAgreementAndThePolicy() throws Exception {
        // US makes the English assets be read, which the expected opening sentences below depend
        // on.
        Locale.setDefault(Locale.US);
        UserProtocolActivity agreement = openFromLogin(0);
        textView(agreement, agreement.getString(R.string.user_protocol_title));
        // Lines of a paragraph are joined; a blank line becomes one line break.
        assertTrue(shown(agreement).startsWith("User Agreement\nThis agreement is between you"));

        UserProtocolActivity policy = openFromLogin(1);
        textView(policy, policy.getString(R.string.screct_policy_title));
        assertTrue(shown(policy).startsWith("Privacy Policy\nThis policy explains"));
    }

    /** zh-CN, zh-HK and zh-TW read the Chinese files; every other locale the English ones. */
    @Test
    public void theLocaleChoosesOneOfTheFourAssets() throws Exception {
        // Each row holds a language tag, the start extra, and the asset expected. zh-SG is Chinese
        // but is not one of the three listed regions, so it gets protocal-en.txt.
        String[][] cases = {
                {"zh-CN", "1", "protocal.txt"}, {"zh-TW", "2", "secret.txt"}, {"zh-HK", "1", "protocal.txt"},
                {"zh-SG", "1", "protocal-en.txt"}, {"fr-FR", "2", "secret-en.txt"}};
        for (String[] c : cases) {
            Locale.setDefault(Locale.forLanguageTag(c[0]));
            // The login screen is skipped here, and the extra is passed as the link would pass it.
            Intent intent = new Intent().putExtra("ACTIVITY_START_PARAM", Integer.parseInt(c[1]));
            UserProtocolActivity activity =
                    Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
            shown(activity);
            // The language tag is the failure message, so a failing case names its locale.
            assertEquals(c[0], c[2], activity.assetName);
        }
    }
}
