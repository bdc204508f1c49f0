/*
 * Provides a clickable text span for the splash screen. Tapping it opens UserProtocolActivity with
 * argument 2, and drawing applies the default span styling, then replaces the color with
 * col_21D981 and removes the underline.
 */
package app.main.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belroria.ifan.activity.SplashActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.UserProtocolActivity;

import app.util.CommonUtils;

public class PrivacyPolicySpan extends ClickableSpan {
    public final SplashActivity splashActivity;

    public PrivacyPolicySpan(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(View widget) {
        UserProtocolActivity.start(this.splashActivity, 2);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so that ClickableSpan's link color and underline are set; the two lines
        // after it then override both.
        super.updateDrawState(ds);
        ds.setColor(CommonUtils.getColor2(R.color.col_21D981));
        ds.setUnderlineText(false);
    }
}
