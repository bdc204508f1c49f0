/*
 * Gives discovery fragments a shared lifecycle and a JSON response parser. onCreateView inflates
 * the layout from getLayoutId once, keeps it in rootView, and calls initViews only on that first
 * inflation. loadData runs once while dataLoaded stays true: right after the view is created
 * unless isLazyLoad returns true, otherwise on the first onResume. parseResponse turns a response
 * string with code, data and msg keys into an ApiResult, posting EventBus events for some codes.
 */
package com.belroria.ifan.module.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.CommonUtils;
import app.log.Logger2;
import message.MessageEvent;
import app.util2.GsonUtils;

import com.belroria.httplibrary.http.model.ApiResult;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class BaseDiscoveryFragment extends Fragment {

    /**
     * Set once loadData has run; onViewCreated and onResume both check it, so loading is not
     * repeated when the fragment resumes again, and a subclass can clear it to load once more.
     */
    public boolean dataLoaded;
    public View rootView;

    /**
     * 解析请求响应请求参数
     *
     * @param result json字符串
     * @param c      ApiResponse<T> 类型
     * @param <T>    实体类
     */
    public <T> ApiResult parseResponse(final String result, final T c) {
        // The second argument is cast straight to a reflection Type, so callers pass a Type
        // object, not an instance; the class getRawClass returns for position 0 is what the data
        // field is decoded into.
        final Type type = (Type) c;
        ApiResult apiResult = new ApiResult();

        int position = 0;
        Class clazz = CommonUtils.getRawClass(type, position);
        try {
            // TextUtils.isEmpty is true for null as well as for an empty string, and both give
            // null instead of an ApiResult, so callers must check the result for null.
            if (TextUtils.isEmpty(result)) {
                Logger2.d("BaseFragment", "");
                return null;
            } else {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    int rstCode = jsonObject.getInt("code");
                    apiResult.setCode(rstCode);
                    // Codes 401, 1004 and 1005 each post their own event through EventBus.getDefault() before
                    // parsing goes on. Any other code is only stored.
                    switch (rstCode) {
                        case 401:
                            EventBus.getDefault().post(new MessageEvent<>(242));
                            break;
                        case 1004:
                            EventBus.getDefault().post(new MessageEvent<>(204));
                            break;
                        case 1005:
                            EventBus.getDefault().post(new MessageEvent<>(243));
                            break;
                    }
                }

                // The data value is read as a string, which for a nested object or array is its
                // JSON text, and Gson decodes it into the class found above; with no data key the
                // result's data stays unset.
                if (jsonObject.has("data")) {
                    String dataArray = jsonObject.getString("data");
                    apiResult.setData(GsonUtils.fromJson(dataArray, clazz));
                }


                if (jsonObject.has("msg")) {

                    String msg = jsonObject.getString("msg");
                    apiResult.setMsg(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return apiResult;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because rootView is reused, a fragment whose view is torn down and built again gets the
        // same view back, and initViews does not run a second time.
        if(rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.d("BaseFragment", "BaseFragment " + getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.d("BaseFragment", "BaseFragment " + getClass().getSimpleName() + " onResume");

    }

    @Override
    public void onResume() {
        super.onResume();
        // For lazy fragments this is the first load; for the others onViewCreated has normally set
        // dataLoaded already, since it runs before onResume.
        if(!dataLoaded) {
            loadData();
            dataLoaded = true;
        }
        Logger2.d("BaseFragment", "BaseFragment " + getClass().getSimpleName() + " onResume");

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With isLazyLoad false the load happens here; a subclass that returns true moves it to
        // the first onResume.
        if(!isLazyLoad() && !dataLoaded) {
            loadData();
            dataLoaded = true;
        }

    }

    public void loadData() {

    }

    public void initViews() {

    }

    public abstract int getLayoutId();

    public boolean isLazyLoad() {
        return false;
    }
}
