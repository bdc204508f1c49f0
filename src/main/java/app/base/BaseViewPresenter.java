/*
 * Base presenter for views, built like the fragment presenter but using init as the construction
 * hook and a log tag taken from the runtime class. It keeps the view weakly and posts event bus
 * events for selected server codes. It parses response JSON into an ApiResult, which is non-null
 * for non-empty input and falls back to code 500 with a localized failure message.
 */
package app.base;

import android.text.TextUtils;
import android.util.Log;

import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import org.json.JSONObject;

import app.helper.ViewHelper;
import app.util2.GsonUtils;
import app.log.Logger2;
import app.util.CommonUtils;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseViewPresenter<V extends BaseView, M, CONTRACT> {
    /**
     * getClass() gives the concrete subclass, so each presenter logs under its own simple name.
     */
    public final String tag = getClass().getSimpleName();
    public WeakReference<V> viewRef;

    public BaseViewPresenter() {
        // init runs inside the base constructor, before subclass field initializers and before any
        // view is bound.
        init();
    }

    /**
     * 实例化
     */
    public abstract void init();

    public BaseViewPresenter bindView(V view) {
        Log.e(tag, "bindView." + view);
        this.viewRef = new WeakReference<>(view);
        return this;
    }

    /**
     * 获取绑定view
     */
    public V getView() {
        if(viewRef != null) {
            Log.e(tag, "weakReference != null");
            return viewRef.get();
        }
        return null;
    }

    //按错误码发送对应事件
    public void handleErrorCode(int code) {
        // For example, 401 posts event 242; unlisted codes post nothing.
        switch (code) {
            case 401:
                ViewHelper.postEvent(242, EventBus.getDefault());
                break;
            case 1004:
                ViewHelper.postEvent(204, EventBus.getDefault());
                break;
            case 1005:
                ViewHelper.postEvent(243, EventBus.getDefault());
                break;
        }
    }

    public <T> ApiResult parseResponse(String response, T t) {
        ApiResult result = new ApiResult();
        // The cast happens before the try, so a non-Type argument throws to the caller.
        Class classT = CommonUtils.getRawClass((Type) t, 0);

        try {
            // Only a null or empty response makes this method return null.
            if (TextUtils.isEmpty(response)) {
                Logger2.d(tag, "");
                result = null;
            } else {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("code")) {
                    result.setCode(jsonObject.getInt("code"));
                    handleErrorCode(result.getCode());
                }
                // A separate try keeps a bad data field from discarding code and msg: data stays
                // unset while msg is still read.
                try {
                    if (jsonObject.has("data")) {
                        String json = jsonObject.getString("data");
                        result.setData(GsonUtils.fromJson(json, classT));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject.has("msg")) {
                    result.setMsg(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            // Outer failures such as invalid JSON overwrite any code already read with 500; if a
            // code was read first, its event has already been posted.
            e.printStackTrace();
            result.setCode(500);
            result.setMsg(CommonUtils.getString2(R.string.analytic_data_failure));
        }
        return result;
    }
}
