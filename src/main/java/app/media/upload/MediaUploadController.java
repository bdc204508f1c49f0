/*
 * Turns server and upload results for the media upload screen into changes on
 * DivMediaUploadActivity's public fields. A region reply fills the upload-auth request and, when
 * size is above zero, asks a new MediaUploadController2 for upload auth. A category reply rebuilds
 * the category list and the title list the picker shows. Progress and status updates are posted to
 * the main handler. VOD and OSS results show toasts, close the shared progressDialog or finish the
 * activity, and the OSS path also posts the new media id to a path chosen by upload type. Every
 * method that dismisses progressDialog also sets it to null.
 */
package app.media.upload;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.helper.ViewHelper;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;
import app.suite.common.ui.dialog.LoadingDialog;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.DivMediaUploadActivity;
import com.belroria.ifan.module.device.upload.UploadAddMediaBean;
import com.belroria.ifan.module.device.upload.UploadAuthRequestBean;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.library.checkupdate.v2.bean.GetAreamarkBean;
import com.belroria.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MediaUploadController {

    public final DivMediaUploadActivity activity;

    public MediaUploadController(DivMediaUploadActivity activity) {
        this.activity = activity;
    }

    /** 返回区域 & 分类结果 */
    public void onRegionResult(GetAreamarkBean dataBean, int code, int size) {
        if (code == 200) {
            if (dataBean != null) {
                if (activity.uploadAuthRequest == null) {
                    activity.uploadAuthRequest = new UploadAuthRequestBean();
                }
                activity.areaMark = dataBean.getRegionId();
                activity.cateId = dataBean.getPersonalID();
                activity.uploadAuthRequest.setAreamark(activity.areaMark);
                activity.uploadAuthRequest.setCateid(activity.cateId);
            }
            // Only size, not dataBean, decides whether upload auth is requested.
            if (size > 0) {

                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // default region.
                if (TextUtils.isEmpty(activity.areaMark)) {
                    activity.areaMark = "cn-shanghai";
                }
                // The region from the reply was applied above; without one the default stays.
                if (activity.uploadAuthRequest == null) { activity.uploadAuthRequest = new UploadAuthRequestBean(); }
                activity.uploadAuthRequest.setAreamark(activity.areaMark);
                activity.uploadAuthRequest.setCateid(activity.cateId);


                // A fresh MediaUploadController2 is built on every call, wrapping the activity's
                // presenter.
                MediaUploadController2 controller2 =
                        new MediaUploadController2(activity.getPresenter());
                controller2.requestUploadAuth(activity.media
                        , activity.uploadAuthRequest);
            }
        } else {
            // A non-200 code only shows a toast; the request bean and the region are left as they
            // were.
            ToastUtils.show(BaseApplication.getInstance()
                    , CommonUtils.getString2(R.string.gets_the_current_region_failure));
        }
    }

    /**
     * The code is only logged, so a non-null list replaces the categories even on a failure code.
     * A null list leaves the previous categories and titles in place.
     */
    public void onCategoryResult(List dataList, int code) {
        ViewHelper.logValue("getMediaCategoryResult.code=", code, activity.TAG);
        if (dataList == null) {
            return;
        }
        if (activity.categories == null) {
            activity.categories = new ArrayList<>();
        }
        activity.categories.clear();
        // The raw list must hold UploadCategorytBean items, or the loop below throws
        // ClassCastException.
        activity.categories.addAll(dataList);
        if (activity.imagePaths == null) {
            activity.imagePaths = new ArrayList<>();
        }
        // imagePaths stays index-aligned with categories, so picker index n in
        // CategoryPickListener matches categories.get(n).
        activity.imagePaths.clear();
        for (UploadCategorytBean o : activity.categories) {
            activity.imagePaths.add(o.getTitle());
        }
        // 默认显示第一个分类
        if (activity.imagePaths.size() > 0) {
            activity.categoryItem.setDataStr(activity.imagePaths.get(0));
        }
    }

    /**
     * 更新上传进度框
     *
     * @param progress 百分比
     */
    public void updateUploadProgress(int progress) {
        // The update is posted to the main handler so callers on upload threads can report
        // progress. A value of 0, a negative value or one above 100 changes nothing. 42 shows the
        // formatted tip for 42 followed by "%", and 100 shows the success text.
        BaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progress != 0 && progress < 100) {
                    // 上传阶段
                    String uploadText = CommonUtils.getFormattedString(R.string.upload_media_tip, String.valueOf(progress));
                    uploadText += "%";
                    Logger2.d(activity.TAG,"uploadStr=" + uploadText);
                    activity.tvUploadingTip.setText(uploadText);
                    activity.uploadSeekBar.setProgress(progress);
                } else if (100 == progress) {
                    // 上传完成
                    activity.tvUploadingTip.setText(CommonUtils.getString2(R.string.upload_success));
                    activity.uploadSeekBar.setProgress(100);
                }
            }
        });
    }

    /**
     * 更新上传弹窗的状态
     *
     * @param type    类型
     * @param message 信息
     */
    public void onUploadStatus(int type, String message) {
        // Type codes: 200 shows or updates the loading dialog, 500 closes it and shows a failure
        // toast, 1000 shows a success toast and finishes, and 1001 shows a failure toast only. Any
        // other type is ignored.
        BaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 200) {
                    // 显示上传弹窗
                    // 提示框显示时不弹上传框
                    if (activity.alertView != null && activity.alertView.isShowing()) {
                        return;
                    }
                    if (activity.progressDialog != null &&
                            activity.progressDialog.isShowing()) {
                        // An empty message keeps the text of a dialog that is already showing.
                        if (!TextUtils.isEmpty(message)) {
                            activity.progressDialog.setMessage(message);
                        }
                    } else {
                        // A dialog that exists but is hidden is replaced by a new one rather than
                        // shown again.
                        activity.progressDialog = null;
                        activity.progressDialog = new LoadingDialog(activity);
                        activity.progressDialog.setMessage(CommonUtils.getString2(R.string.uploading));
                        activity.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                        activity.progressDialog.show();
                    }
                } else if (500 == type) {
                    // 关闭弹窗并提示失败
                    if (activity.progressDialog != null &&
                            activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                        // Clearing the field means the next type-200 status builds a fresh dialog.
                        activity.progressDialog = null;
                    }
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_media_fail));
                } else if (type == 1000) {

                    // 提示成功并关闭页面
                    String str = CommonUtils.getString2(R.string.upload_media_sucess);
                    ToastUtils.show(activity.getApplicationContext(), str);
                    activity.finish();
                } else if (type == 1001) {
                    String str = CommonUtils.getString2(R.string.upload_media_fail);
                    ToastUtils.show(activity.getApplicationContext(), str);
                }
            }
        });
    }

    /**
     * 上传视频到阿里云点播平台的回调状态
     *
     * @param code    状态码
     * @param videoId 视频id
     */
    public void onVodUploadResult(int code, String videoId) {
        // Unlike the two methods above, this one touches views directly, so Android requires it to
        // run on the main thread. On code 200 it posts MessageEvent 233 with the video id before
        // updating the screen.
        if (code == 200) {
            EventBus.getDefault().post(new MessageEvent(233, videoId));
            activity.tvUploadingTip.setText(CommonUtils.getString2(R.string.upload_success));
            activity.uploadSeekBar.setProgress(100);
            if (activity.progressDialog != null) {
                if (activity.progressDialog.isShowing()) {
                    // The 100% text is set just before the dialog is dismissed a few steps below.
                    activity.progressDialog.setMessage(CommonUtils.getFormattedString(R.string.upload_media_tip, "100%"));
                }
            }
            ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.update_head_success_tip));
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            activity.finish();
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.update_head_fail));
        }
    }

    /**
     * 媒体上传到aliyun后的回调处理
     *
     * @param aDouble 媒体id
     * @param type    类型
     */
    public void onOssUploadResult(long aDouble, int type) {
        // A negative media id returns silently with nothing shown.
        if (aDouble < 0) {
            return;
        }
        Logger2.d(activity.TAG,"uploadMediaToAliyunResult.code="
                + aDouble);
        // Upload type 5 ends here with a toast and finish, and no server request is made.
        if (activity.media.uploadType == 5) {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.media_upload_success));
            activity.finish();
            return;
        }

        MediaUploadController2 controller2 = new MediaUploadController2(activity.getPresenter());

        LocalMedia localMedia = activity.media;
        long templateId = localMedia.deviceId;
        String uploadUrl = null;
        int modeType = localMedia.uploadType;
        // Only types 2, 3 and 4 choose a path.
        switch (modeType) {
            case 2:
                uploadUrl = "/fan-api/api/device/media/add";
                break;
            case 4:
                uploadUrl = "/fan-api/api/device/cluster/add/medias";
                break;
            case 3:
                uploadUrl = "/fan-api/api/device/splice/media/add";
                break;
        }

        // The body holds the single new media id in a list, plus the target id from
        // localMedia.deviceId.
        ArrayList resourceIdList = new ArrayList();
        resourceIdList.add(aDouble);
        UploadAddMediaBean uploadAddMediaBean = new UploadAddMediaBean();
        uploadAddMediaBean.setId(templateId);
        uploadAddMediaBean.setMediaIds(resourceIdList);


        // 把媒体列表传到服务器
        HttpRequest2 httpRequest = new HttpRequest2(uploadUrl);
        httpRequest.body = GsonUtils.toJson(uploadAddMediaBean);
        // 上传资源时不要弹出提示

        httpRequest.execute(new UploadResultCallback(controller2, null, true, true));
    }
}
