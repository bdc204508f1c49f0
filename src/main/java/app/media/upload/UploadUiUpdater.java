/*
 * Applies results from the upload flow to the fields and widgets of one NetUploadMediaActivity.
 * The region and category handlers fill activity fields that later steps read, such as
 * authRequest, areaMark, cateId, categories and options. A region result can also start the
 * voucher request. The progress and status methods post their work to the main handler. The head
 * and final upload handlers touch views directly and finish the activity on success.
 */
package app.media.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.device.upload.UploadAuthRequestBean;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.library.checkupdate.v2.bean.GetAreamarkBean;

import app.log.Logger2;
import app.storage.StorageUtils;
import app.suite.common.ui.dialog.LoadingDialog;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理上传相关的请求结果并更新上传界面
 */
public class UploadUiUpdater {
    public final NetUploadMediaActivity activity;

    public UploadUiUpdater(NetUploadMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * res may be null even on 200; the activity's earlier areaMark and cateId then stay. With
     * index above 0, a 200 reply continues straight to the voucher request for
     * activity.localMedia.
     */
    public void onRegionResult(GetAreamarkBean res, int code, int index) {
        if (code == 200) {
            if (res != null) {
                // The bean is created once and then reused, so region data set here carries into
                // later requests.
                if (activity.authRequest == null) {
                    activity.authRequest = new UploadAuthRequestBean();
                }
                activity.areaMark = res.getRegionId();
                activity.cateId = res.getPersonalID();
                activity.authRequest.setAreamark(activity.areaMark);
                activity.authRequest.setCateid(activity.cateId);
            }
            if (index > 0) {
                if (TextUtils.isEmpty(activity.areaMark)) {
                    // For example, a 200 reply with a null res and no earlier region sends the
                    // request with this default region and whatever cateId the activity already
                    // had.
                    activity.areaMark = "cn-shanghai";
                }
                // The region from the reply was applied above; without one the default stays.
                if (activity.authRequest == null) { activity.authRequest = new UploadAuthRequestBean(); }
                activity.authRequest.setAreamark(activity.areaMark);
                activity.authRequest.setCateid(activity.cateId);
                // UploadRequester holds only the presenter, so a fresh one per call is enough.
                final VodUploadTask presenter = activity.getPresenter();
                UploadRequester requester = new UploadRequester(presenter);
                requester.requestUploadAuth(activity.localMedia, activity.authRequest);
            }
        } else {
            final Context context = BaseApplication.getInstance();
            final String str = CommonUtils.getString2(R.string.gets_the_current_region_failure);
            ToastUtils.show(context, str);
        }
    }

    public void onMediaCategoryResult(List<UploadCategorytBean> categories, int code) {
        Logger2.d(activity.TAG, "getMediaCategoryResult.code=" + code);
        // A null list leaves the previous categories and options untouched.
        if (categories == null) {
            return;
        }
        if (activity.categories == null) {
            activity.categories = new ArrayList<>();
        }
        // Only entries with status 1 are kept. options is rebuilt from that filtered list, so
        // options index i labels categories index i.
        activity.categories.clear();
        for (UploadCategorytBean bean : categories) {
            if (bean.getStatus() == 1) {
                activity.categories.add(bean);
            }
        }
        if (activity.options == null) activity.options = new ArrayList<>();
        activity.options.clear();
        for (UploadCategorytBean bean : activity.categories) {
            // A language value containing "zh_" picks getTitle. Any other value picks getTitleen,
            // falling back to getTitle when that is empty.
            final String language = SpUtils.getInstance().prefs.getString("SHAREDPREFE_LOGIN_LANGUAGE", "");
            if (language.contains("zh_")) {
                activity.options.add(bean.getTitle());
            } else {
                if (TextUtils.isEmpty(bean.getTitleen())) {
                    activity.options.add(bean.getTitle());
                } else {
                    activity.options.add(bean.getTitleen());
                }
            }
        }
        // After a non-empty reload, the row shows the first kept category.
        if (activity.options.size() > 0) {
            activity.categoryItem.setDataStr(activity.options.get(0));
        }
    }

    public void showUploadProgress(final int progress) {
        BaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 0 and values above 100 change nothing, and 100 shows the success text with a
                // full bar. For example, 42 shows the formatted tip for "42" followed by "%" and
                // moves the bar to 42.
                if (0 == progress || progress >= 100) {
                    if (100 == progress) {
                        activity.uploadingTip.setText(CommonUtils.getString2(R.string.upload_success));
                        activity.uploadSeekBar.setProgress(100);
                    }
                } else {
                    String str = CommonUtils.getFormattedString(R.string.upload_media_tip, String.valueOf(progress)) + "%";
                    Logger2.d(activity.TAG, "uploadStr=" + str);
                    activity.uploadingTip.setText(str);
                    activity.uploadSeekBar.setProgress(progress);
                }
            }
        });
    }

    /**
     * 显示上传的状态
     */
    public void showUploadStatus(int code, final String s) {
        BaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Only codes 200, 500, 1000 and 1001 act; any other code is dropped.
                if (200 == code) {
                    // While the alert view is showing, or once the screen is finishing, code 200
                    // changes nothing.
                    if (activity.alertView != null && activity.alertView.isShowing()) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        // A showing dialog keeps its message when s is empty, so a status call
                        // with no text does not overwrite a progress message.
                        if (TextUtils.isEmpty(s)) return;
                        activity.progressDialog.setMessage(s);
                    } else {
                        // A new dialog shows s, or the "uploading" text when s is empty.
                        activity.progressDialog = null;
                        activity.progressDialog = new LoadingDialog(activity);
                        activity.progressDialog.setMessage(TextUtils.isEmpty(s) ? CommonUtils.getString2(R.string.uploading) : s);
                        activity.progressDialog.show();
                    }
                } else if (500 == code) {
                    // Any showing dialog is closed and its reference cleared, so the next 200
                    // builds a new one.
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_media_fail));
                } else if (code == 1000) {
                    ToastUtils.show(activity.getApplicationContext(), CommonUtils.getString2(R.string.upload_media_sucess));
                    // 1000 closes the screen after the success toast; 1001 only toasts and leaves
                    // any dialog open.
                    activity.finish();
                } else if (code == 1001) {
                    ToastUtils.show(activity.getApplicationContext(), CommonUtils.getString2(R.string.upload_media_fail));
                }
            }
        });
    }

    public void postUploadEvents() {
        // The two messages share their target and device id and differ only in the last argument;
        // both go out before the event bus is notified.
        CommonUtils.sendMessage(300, 307, activity.localMedia.deviceId, 0L, 6);
        CommonUtils.sendMessage(300, 307, activity.localMedia.deviceId, 0L, 1);
        EventBus.getDefault().post(new MessageEvent<Integer>(209));
    }

    //头像上传接口回调方法
    public void onHeadUploadResult(int code, String result) {
        // On 200, the result string is broadcast first, then the bar and dialog show completion, a
        // toast appears, the dialog closes and the screen finishes. Any other code only closes the
        // dialog and toasts failure.
        if (code == 200) {
            EventBus.getDefault().post(new MessageEvent<>(233, result));
            activity.uploadingTip.setText(CommonUtils.getString2(R.string.upload_success));
            activity.uploadSeekBar.setProgress(100);
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                String s = CommonUtils.getFormattedString(R.string.upload_media_tip, "100%");
                activity.progressDialog.setMessage(s);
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

    public void onAliyunUploadResult(long result, int code) {
        // A negative result stops everything, even the log line. Otherwise the result names the
        // thumbnail file.
        if (result < 0) return;

        Logger2.d(activity.TAG, "uploadMediaToAliyunResult.code=" + result);
        if (code == 200) {
            //图片 获取BitmapDrawable
            BitmapDrawable bd = (BitmapDrawable) activity.mediaImage.getDrawable();
            if (bd != null) {
                //将BitmapDrawable转化为Bitmap
                Bitmap bm = bd.getBitmap();
                if (bm != null) {
                    try {
                        //将bitmap保存
                        String path = StorageUtils.getThumbnailDir() + result + ".png";
                        Logger2.d(activity.TAG, "filePath=" + path);
                        File file = new File(path);
                        if (!file.exists()) {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality value of 100 does not change the
                            // output.
                            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                            byte[] data = bos.toByteArray();
                            CommonUtils.writeBytesToFile(data, path);
                            Logger2.d(activity.TAG, "save picture thumbnail success...");
                        }
                    } catch (Exception e) {
                        Logger2.d(activity.TAG, "save picture thumbnail " + e.getMessage());
                    }
                } else {
                    Logger2.d(activity.TAG, "BitmapDrawable.code=" + null);
                }
            }
            // Listeners are notified, the bar is filled and the dialog message posted before
            // finishing. uploadType 5 chooses the publish wording over the upload wording.
            postUploadEvents();
            showUploadProgress(100);
            if (activity.localMedia.uploadType == 5) {
                showUploadStatus(200, CommonUtils.getString2(R.string.publish_success));
            } else {
                showUploadStatus(200, CommonUtils.getString2(R.string.upload_sucess));
            }
            activity.finish();
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                showUploadStatus(200, null);
            }
            ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_media_fail));
        }
    }
}
