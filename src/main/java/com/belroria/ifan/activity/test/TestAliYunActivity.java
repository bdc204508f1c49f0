/*
 * Sets up a test screen for video playback, upload and download through the cloud video SDKs.
 * onCreate initializes the private service from an encrypted file, prepares a play-auth HTTP
 * request, creates the player with its listeners and cache, and binds five buttons to listener
 * objects. Every listener receives this activity, and the public fields are the state they share
 * with it. Uploads report through uploadCallback, which reads uploadClient, uploadAuth and
 * uploadAddress at call time. onDestroy stops and releases the player.
 */
package com.belroria.ifan.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.TextView;

import app.http.request.HttpRequest;
import app.aliyun.listeners.HttpUtil;
import app.aliyun.listeners.AliPlayerVideoSizeListener;
import app.aliyun.listeners.AliPlayerRenderingListener;
import app.aliyun.listeners.AliPlayerInfoListener;
import app.aliyun.listeners.AliPlayerLoadingListener;
import app.aliyun.listeners.AliPlayerSeekListener;
import app.aliyun.listeners.AliPlayerTrackListener;
import app.aliyun.listeners.AliPlayerStateListener;
import app.aliyun.listeners.AliPlayerSnapShotListener;
import app.aliyun.listeners.AliPlayerSurfaceCallback;
import app.aliyun.listeners.PlayAuthCallback;
import app.aliyun.listeners.PlayAuthClickListener;
import app.aliyun.listeners.UploadAuthClickListener;
import app.aliyun.listeners.UploadClickListener;
import app.aliyun.listeners.DownloadClickListener;
import app.aliyun.listeners.PlayClickListener;
import app.aliyun.listeners.CompletionListener;
import app.aliyun.listeners.ErrorListener;
import app.aliyun.listeners.PreparedListener;
import app.storage.StorageUtils;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.private_service.PrivateService;
import com.belroria.ifan.google.R;

import java.io.File;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 视频点播服务
 *
 */
public class TestAliYunActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;
    public TextView initPlayButton;
    public TextView uploadFirstButton;
    public TextView uploadButton;
    public TextView downloadButton;
    public TextView downloadStartButton;

    public SurfaceView playerView;
    /**
     * Nothing in this class assigns uploadClient, yet uploadCallback calls it, so it has to be set
     * before an upload triggers those callbacks.
     */
    public VODUploadClientImpl uploadClient;
    public AliPlayer player;
    /**
     * Upload credential and address stay null until assigned from outside; uploadCallback passes
     * whatever they hold when a callback fires.
     */
    public String uploadAuth = null;
    public String uploadAddress = null;
    public AliyunGetPlayAuthBean playAuth;
    public AliMediaDownloader downloader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logging is switched on first so that the OSSLog calls in uploadCallback produce output.
        OSSLog.enableLog();
        setContentView(R.layout.activity_main_aliyun);
        // The secret file path is the app's private directory plus "encryptedApp.dat"; the service
        // is initialized with it before the player is created.
        String emasAppSecretPath = StorageUtils.getPrivateDirectory() + File.separator + "encryptedApp.dat";
        PrivateService.initService(getApplicationContext(), emasAppSecretPath);

        /**
         * 获取视频播放凭证
         */
        Map<String, String> params = HttpUtil.buildParams(2);
        // The query parameters come from HttpUtil.buildParams and are appended to the service URL.
        String url = HttpUtil.buildUrl(HttpUtil.getServiceUrl(), params);
        HttpRequest getRequest = new HttpRequest("");
        // Each timeout is 30 * 1000L = 30000; the L keeps the product a long.
        getRequest.connectTimeout = 30 * 1000L;
        getRequest.readTimeout = 30 * 1000L;
        getRequest.writeTimeout = 30 * 1000L;
        getRequest.url = url;
        // httpUrl is set only for a non-empty URL; okhttp3's HttpUrl.parse returns null when the
        // string is not a well-formed http or https URL.
        if(!TextUtils.isEmpty(url)){
            getRequest.httpUrl = HttpUrl.parse(url);
        }
        // The response is handed to PlayAuthCallback, which receives this activity.
        getRequest.setCallback(new PlayAuthCallback(this));

        playerView = findViewById(R.id.playview);
        // The player is built with the application context, and every listener below receives this
        // activity.
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        player.setOnCompletionListener(new CompletionListener(this));
        player.setOnErrorListener(new ErrorListener(this));
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnVideoSizeChangedListener(new AliPlayerVideoSizeListener(this));
        player.setOnRenderingStartListener(new AliPlayerRenderingListener(this));
        player.setOnInfoListener(new AliPlayerInfoListener(this));
        player.setOnLoadingStatusListener(new AliPlayerLoadingListener(this));
        player.setOnSeekCompleteListener(new AliPlayerSeekListener(this));
        player.setOnTrackChangedListener(new AliPlayerTrackListener(this));
        player.setOnStateChangedListener(new AliPlayerStateListener(this));
        player.setOnSnapShotListener(new AliPlayerSnapShotListener(this));
        // The surface callback links the SurfaceView holder's lifecycle to this activity.
        playerView.getHolder().addCallback(new AliPlayerSurfaceCallback(this));

        //设置缓存配置
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        //设置最大时长，单位为秒（s）
        cacheConfig.mMaxDurationS = 10000;
        //设置缓存目录
        cacheConfig.mDir = StorageUtils.getCacheDir();
        //设置缓存大小，单位为MB
        cacheConfig.mMaxSizeMB = 200;
        player.setCacheConfig(cacheConfig);

        initPlayButton = findViewById(R.id.tv_init_play);
        uploadFirstButton = findViewById(R.id.tv_upload_media_first);
        uploadButton = findViewById(R.id.tv_upload_media);
        downloadButton = findViewById(R.id.tv_download_media);
        downloadStartButton = findViewById(R.id.tv_download_media_start);

        // Each button's listener receives this activity, so the actions run against the same
        // player and upload fields.
        initPlayButton.setOnClickListener(new PlayAuthClickListener(this));
        uploadFirstButton.setOnClickListener(new UploadAuthClickListener(this));
        uploadButton.setOnClickListener(new UploadClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        downloadStartButton.setOnClickListener(new PlayClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // The null check covers a player that was never created; stop comes before release, and
        // super.onDestroy runs last.
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }




    /**
     * 上传文件回调
     */
    public VODUploadCallback uploadCallback = new VODUploadCallback() {
        VodUploadResult result = new VodUploadResult();

        @Override
        public void onUploadSucceed(UploadFileInfo info) {//上传成功
            // info.getVodInfo() is dereferenced directly, so success logging expects VOD info on
            // the file record.
            OSSLog.logDebug("onsucceed ------------------" + info.getObject() + ";" + info.getFilePath() + ";" + info.getVodInfo().getUserData() + ";" + info.getVodInfo().getCoverUrl());
        }

        @Override
        public void onUploadFailed(UploadFileInfo info, String code, String message) {//失败，code与message分别表示错误码与错误信息
            OSSLog.logError("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
        }

        @Override
        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {//上传进度回调
            OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
        }

        @Override
        public void onUploadTokenExpired() {//上传鉴权过期
            OSSLog.logError("onExpired ------------- ");
            // Resumes with the current uploadAuth; if nothing replaced it since the upload began,
            // the same credential is sent again.
            uploadClient.resumeWithAuth(uploadAuth);//恢复上传
        }

        @Override
        public void onUploadRetry(String code, String message) {//上传重试开始
            OSSLog.logError("onUploadRetry ------------- ");
        }

        @Override
        public void onUploadRetryResume() {//上传重试结束
            OSSLog.logError("onUploadRetryResume ------------- ");
        }

        @Override
        public void onUploadStarted(UploadFileInfo info) {//视频上传开始回调
            OSSLog.logError("onUploadStarted ------------- ");
            //设置上传地址和上传凭证
            uploadClient.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
        }
    };
}
