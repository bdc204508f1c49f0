/*
 * OkHttp interceptor that answers requests itself while the device has no network connection. When
 * NetworkUtils reports no connection, it posts a toast and returns a made-up 500 response with an
 * empty text/html body and the localized not-connected message, without reaching the server;
 * otherwise the request goes on down the chain unchanged.
 */
package net.landevex;

import app.util2.ToastUtils;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.library.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 拦截器
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.isConnected()) {
            // Toasts must be shown from the main thread, and intercept may run on any thread.
            BaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.network_not_connect));
                }
            });
            // Request and protocol are set because OkHttp's Response.Builder.build() throws when
            // either is missing; code 500 makes isSuccessful() false.
            return new Response.Builder().code(500).protocol(Protocol.HTTP_2).
                    message(CommonUtils.getString2(R.string.network_not_connect)).
                    body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), "")).
                    request(chain.request()).build();
        }
        return chain.proceed(chain.request());
    }


}
