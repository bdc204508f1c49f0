/*
 * A clickable run of text. A tap starts the protocol screen with the stored type, and the link is
 * drawn in a fixed colour without an underline.
 */
package app.login.handler;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.LoginViewActivity;
import com.belroria.ifan.module.login.UserProtocolActivity;
import app.util.CommonUtils;

/**
 * Link in the login screen's agreement line: type 1 opens the user agreement, 2 the privacy
 * policy.
 */
public class LoginProtocolSpan extends ClickableSpan {
    public final LoginViewActivity activity;
    public final int type;

    public LoginProtocolSpan(LoginViewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        // The type is passed on unchanged and is not checked here.
        UserProtocolActivity.start(activity, type);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default link style is applied first, so the colour and underline settings that
        // follow override it.
        super.updateDrawState(ds);
        ds.setColor(CommonUtils.getColor2(R.color.col_21D981));
        ds.setUnderlineText(false);
    }
}
