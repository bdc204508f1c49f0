/*
 * Click handler that runs a media upload on a new background thread, keeping the file check and
 * client calls off the UI thread. Under the activity's lock it creates and initializes the shared
 * upload client the first time it is needed. It queues one fixed media file with title,
 * description, category and tag when that file exists, then starts the client.
 */
package app.aliyun.listeners;

import android.view.View;

import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import java.io.File;
import java.util.ArrayList;

import app.storage.StorageUtils;
import app.log.Logger2;

public class UploadClickListener implements View.OnClickListener {
    public final TestAliYunActivity activity;

    public UploadClickListener(TestAliYunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
                // Each click starts a fresh thread, but the client lives in the activity field, so
                // repeated clicks reuse one client.
                new Thread(new Runnable() {
                        @Override
                        public void run() {
                                // Locking on the activity makes the null check and creation
                                // atomic, so two threads from quick clicks cannot each build and
                                // init a separate client.
                                synchronized (activity) {
                                if (activity.uploadClient == null) {
                                        /**创建上传客户端*/
                                        activity.uploadClient = new VODUploadClientImpl(activity.getApplicationContext());
                                        // Part size is 1 * 1024 * 1024 = 1,048,576 bytes and is
                                        // set before init.
                                        activity.uploadClient.setPartSize(1 * 1024 * 1024L);
                                        /***初始化上传*/
                                        activity.uploadClient.init(activity.uploadCallback);
                                }
                                }

                                ArrayList<String> tags = new ArrayList<>();
                                tags.add("sports");

                                String filePath = StorageUtils.getMediaDir() + File.separator + "minenaohai.mp4";
                                File f = new File(filePath);
                                /**文件存在*/
                                boolean existed = false;
                                if (f.exists()) {
                                        existed = true;
                                } else {
                                        Logger2.d(StorageUtils.TAG, "该文件不存在");
                                }

                                if (existed) {
                                        /***待上传文件的描述信息*/
                                        VodInfo vodInfo = new VodInfo();
                                        vodInfo.setTitle("testMediaTitle");
                                        vodInfo.setDesc("desc--test");
                                        vodInfo.setCateId(19);
                                        vodInfo.setTags(tags);
                                        activity.uploadClient.addFile(filePath, vodInfo);
                                }
                                // start is called even when the file was missing and this click
                                // queued nothing.
                                activity.uploadClient.start();

                        }
                }).start();

    }
}
