/*
 * Fetches upload credentials when the view is clicked. The request URL is built from HttpUtil's
 * parameters and service address and sent with equal connect, read and write timeouts. On success
 * the JSON body is parsed into an AliyunGetUploadAuthBean, and its upload auth and upload address
 * are written onto the activity's fields.
 */
package app.aliyun.listeners;

import android.text.TextUtils;
import android.view.View;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.activity.test.AliyunGetUploadAuthBean;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import java.util.Map;
import java.util.Objects;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.log.Logger2;
import app.util2.GsonUtils;
import okhttp3.HttpUrl;

public class UploadAuthClickListener implements View.OnClickListener {
    public final TestAliYunActivity testActivity;

    public UploadAuthClickListener(TestAliYunActivity testActivity) {
        this.testActivity = testActivity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = HttpUtil.buildParams(1);
        String url = HttpUtil.buildUrl(HttpUtil.getServiceUrl(), params);
        HttpRequest request = new HttpRequest("");
        // 30*1000L evaluates to 30000 as a long, and the same value is used for all three
        // timeouts.
        request.connectTimeout = 30*1000L;
        request.readTimeout = 30*1000L;
        request.writeTimeout = 30*1000L;
        request.url = url;
        // okhttp's HttpUrl.parse returns null for a string it cannot parse, and an empty URL skips
        // the parse entirely, leaving httpUrl as HttpRequest set it.
        if (!TextUtils.isEmpty(url)) {
            request.httpUrl = HttpUrl.parse(url);
        }
        request.execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String o) {
                        String result = (String) o;
                        // An empty response body is ignored, and onError only logs the failure.
                        if (!TextUtils.isEmpty(result)) {
                            Logger2.d("TestAliYunActivity", "upload auth response received");

                            AliyunGetUploadAuthBean bean = GsonUtils.fromJson(result, AliyunGetUploadAuthBean.class);

                            // If fromJson yields null this throws NullPointerException, so the two
                            // activity fields are assigned only from a parsed bean.
                            Objects.requireNonNull(bean);
                            testActivity.uploadAuth = bean.getUploadAuth();
                            testActivity.uploadAddress = bean.getUploadAddress();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger2.d("TestAliYunActivity", "upload auth request failed: " + e);
                    }
                });
    }
}
