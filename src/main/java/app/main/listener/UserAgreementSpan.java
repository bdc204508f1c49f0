/*
 * Provides a clickable text span for the splash screen. Tapping it opens UserProtocolActivity with
 * argument 1, and drawing keeps ClickableSpan's default styling from super, then replaces the
 * color with col_21D981 and turns the underline off.
 */
package app.main.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belroria.ifan.activity.SplashActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.UserProtocolActivity;

import app.util.CommonUtils;

public class UserAgreementSpan extends ClickableSpan {
    public final SplashActivity splashActivity;

    public UserAgreementSpan(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(View widget) {
        UserProtocolActivity.start(this.splashActivity, 1);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(CommonUtils.getColor2(R.color.col_21D981));
        ds.setUnderlineText(false);
    }
}
