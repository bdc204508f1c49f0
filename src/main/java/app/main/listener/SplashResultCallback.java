/*
 * Acts on a splash-screen dialog result according to the position passed in. Position 0 opens
 * MainActivity when a saved token exists and the login screen with argument 0 otherwise, then
 * closes the splash. Position -1 only closes the splash, and any other position is only logged.
 */
package app.main.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.activity.SplashActivity;
import com.belroria.ifan.module.login.LoginViewActivity;

import app.helper.ViewHelper;
import app.seltemex.alert.ItemCallback;
import app.util2.SpUtils;

public class SplashResultCallback implements ItemCallback {
    public final SplashActivity splashActivity;

    public SplashResultCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onItemAction(Object dataItem, int pos) {
        ViewHelper.logValue("position=", pos, "SplashActivity");
        if(pos == 0){
            // A missing key defaults to the empty string, so an absent token and an empty stored
            // token both lead to the login screen.
            String tokenString = SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN","");
            if(!TextUtils.isEmpty(tokenString)){
                Intent intent2 = new Intent(splashActivity.getApplicationContext(), MainActivity.class);
                splashActivity.startActivity(intent2);
            }else{
                LoginViewActivity.start(this.splashActivity, 0);
            }
            splashActivity.finish();
        }else if(pos == -1){
            splashActivity.finish();
        }
    }
}
