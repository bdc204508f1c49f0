/*
 * Handles the response to a play-auth HTTP request for the Aliyun test activity. A non-empty body
 * is parsed from JSON with GsonUtils into an AliyunGetPlayAuthBean and stored in the activity's
 * playAuth field, which the play-auth click handler reads. An empty body leaves playAuth
 * unchanged, and errors have no effect.
 */
package app.aliyun.listeners;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.activity.test.AliyunGetPlayAuthBean;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.util2.GsonUtils;

public class PlayAuthCallback extends HttpCallback<String> {
    public final TestAliYunActivity testActivity;

    public PlayAuthCallback(TestAliYunActivity testActivity) {
        super();
        this.testActivity = testActivity;
    }

    @Override
    public void onSuccess(String o) {
        String result = (String) o;
        if (!TextUtils.isEmpty(result)) {
            Logger2.d("TestAliYunActivity", "play auth response received");
            this.testActivity.playAuth = GsonUtils.fromJson(result, AliyunGetPlayAuthBean.class);
        }
    }

    @Override
    public void onError(ApiException e) {
    }
}
