/*
 * Handles the HTTP reply to a media delete. It parses the body into ApiResult<String>, and on code
 * 200 removes the selected items from mediaList and collects their urls. It then sends those urls
 * in a MediaProto.Media message over Netty IM, with a target id and a final argument chosen by
 * deviceType. Finally it schedules DelayedEventPost 800 ms later and finishes the activity. A
 * non-200 code shows a failure toast, and a transport error only dismisses the dialog.
 */
package device.netmedia.operate;

import android.os.Handler;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.helper.ViewHelper;
import im.netty.NettyImManager;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.util.CommonUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;
import com.belroria.imlibrary.protobuf.MediaProto;

import java.util.ArrayList;

public class DeleteMediaCallback extends HttpCallback<String> {

    public final SortMediaModel model;

    public DeleteMediaCallback(SortMediaModel model, DialogProvider dialogProvider, boolean isShowTip,boolean isShowError) {
        super(dialogProvider, isShowTip,isShowError);
        this.model = model;
    }

    @Override
    public void onSuccess(String e) {
        ApiResult<String> delMediaResult = model.presenter.parseResponse((String) e, String.class);
        ActivityHolder holder = new ActivityHolder(model.presenter.getView());
        int code = delMediaResult.getCode();
        ViewHelper.logValue("delMediaResult.code=", code, holder.activity.TAG);
        if (code == 200) {
            // If selectedMedia or mediaCopy is null, a 200 reply does nothing: no removal, no
            // message and no finish.
            if (holder.activity.selectedMedia != null
                    && holder.activity.mediaCopy != null) {
                if (holder.activity.mediaPaths == null) {
                    holder.activity.mediaPaths = new ArrayList<>();
                }
                holder.activity.mediaPaths.clear();
                // Matches are found by walking mediaCopy, so mediaList is never iterated while it
                // is being changed. For example, selected id 5 removes the mediaCopy entry with id
                // 5 from mediaList, which needs that entry to be the same object or equal.
                for (MediaInfoBean m : holder.activity.selectedMedia) {
                    for (MediaInfoBean mm : holder.activity.mediaCopy) {
                        if (mm.getId() == m.getId()) {
                            holder.activity.mediaList.remove(mm);
                        }
                    }
                    // Every selected item's url is sent, even when no entry in the copy matched
                    // it.
                    holder.activity.mediaPaths.add(m.getUrl());
                }
                MediaProto.Media.Builder builder = MediaProto.Media.newBuilder();
                builder.addAllMeidaIdList(holder.activity.mediaPaths);
                // Types 3 and 4 address extraId with final argument 5 or 6. Every other type
                // addresses the first selected item's device id with 1. The user id comes from
                // SharedPreferences and is -1 when absent.
                switch (holder.activity.deviceType) {
                    case 3:
                        NettyImManager.getInstance()
                                .sendMessageWithBody(300,
                                        302,
                                        builder.build().toByteString(),
                                        holder.activity.extraId,
                                        SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L),
                                        5);
                        break;
                    case 4:
                        NettyImManager.getInstance().sendMessageWithBody(300,
                                302,
                                builder.build().toByteString(),
                                holder.activity.extraId,
                                SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L),
                                6);
                        break;
                    default:
                        // 要通知设备
                        NettyImManager.getInstance().sendMessageWithBody(
                                300,
                                302,
                                builder.build().toByteString(),
                                holder.activity.selectedMedia.get(0).getDeviceId(),
                                SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", -1L),
                                1);
                        break;
                }
                // new Handler() binds to the current thread's looper. The runnable holds the
                // activity through the holder, so mediaList can still be read after the finish
                // below.
                new Handler().postDelayed(new DelayedEventPost(holder), 800);
                holder.activity.finish();
            }

        } else {
            ToastUtils.show(holder.activity, CommonUtils.getString2(R.string.video_del_fail));
        }
    }

    @Override
    public void onError(ApiException e) {
        // Errors only close the loading dialog; no toast is shown here.
        dismissDialog();
    }
}
