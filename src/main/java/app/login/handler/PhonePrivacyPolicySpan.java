/*
 * A clickable text span tied to a PhoneFragment. Tapping it opens UserProtocolActivity from the
 * fragment's host activity with the literal type 2. Its text is drawn in the col_21D981 colour
 * with no underline.
 */
package app.login.handler;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.PhoneFragment;
import com.belroria.ifan.module.login.UserProtocolActivity;
import app.util.CommonUtils;

public class PhonePrivacyPolicySpan extends ClickableSpan {
    public final PhoneFragment fragment;

    public PhonePrivacyPolicySpan(PhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        FragmentActivity activity = fragment.getActivity();
        int protocolType = UserProtocolActivity.defaultParam;
        UserProtocolActivity.start(activity, 2);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the standard link styling first, so the colour and underline
        // settings below override it.
        super.updateDrawState(ds);
        ds.setColor(CommonUtils.getColor2(R.color.col_21D981));
        ds.setUnderlineText(false);
    }
}
