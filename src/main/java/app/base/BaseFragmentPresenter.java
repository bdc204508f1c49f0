/*
 * Base presenter for fragment views. It holds the view weakly, turns JSON response text into an
 * ApiResult, and maps certain server codes to event bus posts. The constructor calls createModel,
 * so a subclass's model setup runs before that subclass's own field initializers and before
 * bindView.
 */
package app.base;

import android.text.TextUtils;
import android.util.Log;

import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.base.BaseFragmentView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import org.json.JSONObject;

import app.helper.ViewHelper;
import app.util2.GsonUtils;
import app.log.Logger2;
import app.util.CommonUtils;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragmentPresenter<V extends BaseFragmentView, M extends BaseModel, CONTRACT> {
    /**
     * Held weakly so the presenter does not keep a destroyed fragment reachable; it stays null
     * until bindView.
     */
    public WeakReference<V> viewRef;

    public BaseFragmentPresenter() {
        createModel();
    }


    public BaseFragmentPresenter bindView(V view) {
        Log.e("BasePresenter", "bindView." + view);
        this.viewRef = new WeakReference<>(view);
        return this;
    }

    /**
     * 实例化model
     * @return M 继承Basemodel的类
     */
    public abstract M createModel() ;

    /**
     * 获取绑定view
     */
    public V getView() {
        // Returns null both before bindView and after the view has been collected, so callers must
        // check.
        if(viewRef != null) {
            Log.e("BasePresenter", "weakReference != null");
            return viewRef.get();
        }
        return null;
    }

    //按错误码发送对应事件
    public void handleErrorCode(int code) {
        // Codes other than 401, 1004 and 1005 post nothing; for example 1004 posts event 204.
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
        // The cast runs outside the try block, so a t that is not a java.lang.reflect.Type throws
        // ClassCastException to the caller instead of yielding null.
        Class classT = CommonUtils.getRawClass((Type) t, 0);

        try {
            // A null or empty response gives null, and so does any failure below, including a data
            // field Gson cannot parse.
            if (TextUtils.isEmpty(response)) {
                Logger2.d("BasePresenter", "");
                result = null;
            } else {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("code")) {
                    result.setCode(jsonObject.getInt("code"));
                    // The event is posted as soon as the code is read, so it still fires even if
                    // later data parsing fails and null is returned.
                    handleErrorCode(result.getCode());
                }
                if (jsonObject.has("data")) {
                    String json = jsonObject.getString("data");
                    result.setData(GsonUtils.fromJson(json, classT));
                }
                if (jsonObject.has("msg")) {
                    result.setMsg(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

}
