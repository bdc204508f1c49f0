/*
 * Screen-adaptation hook that logs the target's class name before and after each adaptation.
 */
package app.base;

import android.app.Activity;

import com.belroria.ifan.base.BaseApplication;

import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

import app.util.log.LogUtil;

public class AutoSizeListener implements onAdaptListener{
    public AutoSizeListener(BaseApplication baseApplication) {
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
        LogUtil.log(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));

    }

    @Override
    public void onAdaptBefore(Object target, Activity activity) {
        // Before each adaptation, the configured width and height are refreshed from the
        // activity's current screen size, so a changed size is used instead of the earlier one.
        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
        LogUtil.log(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));

    }
}
