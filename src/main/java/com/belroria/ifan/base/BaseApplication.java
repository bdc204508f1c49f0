/*
 * Sets up process-wide state when the app starts: the singleton instance, the media and data
 * folders, screen adaptation, the logging and crash-capture pipeline, and the shared HTTP client
 * with its interceptors, timeouts, retry, TLS trust and token header. onCreate runs these steps in
 * a fixed order, because the crash handler and the log file manager both take the cache store the
 * logger was given just before them. addTokenHeader adds to the common headers of the same
 * HttpManager singleton that onCreate configures. After setup, onCreate may start the log upload
 * service. A lifecycle callback counts started activities, starting LAN UDP discovery on entering
 * the foreground and stopping it, with client disconnects, on going to the background.
 */
package com.belroria.ifan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.platform.http.client.HttpManager;
import app.base.InitDataTask;
import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util.log.LogUtil;
import app.util2.SpUtils;
import app.log.Logger2;
import app.platform.logging.crash.CrashHandler;
import app.platform.logging.cache.file.LogFileCache;
import app.platform.logging.cache.file.LogFileManager;
import app.platform.feature.upload.UploadConfig;
import app.platform.http.client.ssl.PinningTrustManager;

import app.config.HostConfig;
import app.base.AutoSizeListener;
import net.landevex.NetworkInterceptor;
import app.lan.udp.UdpManager;

import com.belroria.httplibrary.http.cache.model.CacheMode;
import com.belroria.httplibrary.http.interceptor.HttpLoggingInterceptor;
import com.belroria.httplibrary.http.model.HttpHeaders;
import com.belroria.httplibrary.http.model.HttpParams;
import com.belroria.loglibrary.upload.UploadService;
import com.belroria.library.utils.Utils;

import java.io.File;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

/**
 * Application基类
 *
 */

public class BaseApplication extends MultiDexApplication {
    /**
     * Appended to filesRootPath in onCreate to form mediaDirPath.
     */
    public String mediaFolderName = "videoincise";
    /**
     * Stays empty until onCreate builds it, and getDirPath(0) returns it.
     */
    public String mediaDirPath = "";
    public String dataFolderName = "lancluster";
    public String dataDirPath = "";
    public String filesRootPath;

    /**
     * Maps 0 to the media directory and 1 to the data directory; any other value gives an empty
     * string, as do both paths if read before onCreate has run.
     */
    public String getDirPath(int dir) {
        if (dir == 0) {
            return mediaDirPath;
        } else if (dir == 1) {
            return dataDirPath;
        }
        return "";

    }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; its moves away from
     * and back to zero mark foreground and background.
     */
    public int startedActivityCount = 0;//已启动的Activity数量

    /**
     * Assigned at the start of onCreate; getInstance throws IllegalStateException for any call
     * made before that.
     */
    public static BaseApplication instance;
    //退出应用使用多个Activity的集合
    public static List<Activity> activityStack;

    public static BaseApplication getInstance() {
        if (null == instance) {
            throw new IllegalStateException("app not init...");
        }
        return instance;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the main dex can be
        // loaded by the startup code.
        MultiDex.install(base);
    }


    public static int displayWidth;//手机屏幕宽度
    public static int displayHeight;//手机屏幕高度
    public static int displayDensity;//手机屏幕密度

    public static int brightness;//设备亮度
    public static int volumeSize;//设备音量
    public static int angle;//设备角度

    public static Handler mainHandler;
    public static Looper mainLooper;


    public void addTokenHeader() {
        //添加全局公共头
        HttpHeaders httpHeaders = new HttpHeaders();
        // Falls back to an empty string when no token is stored, so a token header is put even
        // then.
        httpHeaders.put("token", SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", ""));
        HttpManager httpManager = HttpManager.getInstance();
        // commonHeaders is created on the first call; later calls put the new headers into the
        // existing object.
        if (httpManager.commonHeaders == null) {
            httpManager.commonHeaders = new HttpHeaders();
        }
        httpManager.commonHeaders.put(httpHeaders);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化
        instance = this;
        // instance is assigned just above, so getInstance works for everything run from this point
        // on.
        Utils.init(this);

        //异步初始化数据
        CommonUtils.subscribeAsync(new InitDataTask(this, null));

        Log.i("BaseApplication", "BuildConfig.BUILD_TYPE=release equals=false");

        // Uses the app-specific external files directory when external storage is mounted,
        // otherwise internal storage; both are private to the app.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filesRootPath = getExternalFilesDir(null).getAbsolutePath();
        } else {// 没有sd卡时
            filesRootPath = getFilesDir().getAbsolutePath();
        }

        mediaDirPath = filesRootPath + "/" + mediaFolderName;
        Log.i("BaseApplication", mediaDirPath);
        // mkdirs on this path creates the media folder along the way, so mediaDirPath exists after
        // this step.
        File nomedia = new File(mediaDirPath, ".nomedia");
        if (!nomedia.exists()) {
            nomedia.mkdirs();
        }

        dataDirPath = filesRootPath + "/" + dataFolderName;
        Log.i("BaseApplication", dataDirPath);
        File nodata = new File(dataDirPath, ".nomedia");
        if (!nodata.exists()) {
            nodata.mkdirs();
        }





        // Kept static so other code can post work to the main thread without a context.
        mainLooper = getMainLooper();
        mainHandler = new Handler(mainLooper);
        android.os.Process.myTid();

        // Multi-process initialisation lets screen adaptation start in any process of the app; the
        // config below adapts by screen width and applies to fragments as well.
        AutoSize.initCompatMultiProcess(this);

        // [可选]是否自定义适配规则(AndroidAutoSize Plugin 的优先级高于这里)
        // [可选]是否自定义适配规则(AndroidAutoSize Plugin 的优先级高于这里)
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setOnAdaptListener(new AutoSizeListener(this))
                .setBaseOnWidth(true)
                .setLog(true);




        //初始化Logger
        Logger2 logger = Logger2.getInstance();
        // 50 × 1024 × 1024 = 52,428,800 bytes; the L suffix makes the product a long.
        logger.maxLogSize = 50 * 1024 * 1024L;
        logger.wifiOnly = false;//不限于Wi-Fi上传
        // 如果你知道你希望如何处理缓存的日志，自己写一个缓存器。
        // 当然，也总有库自带的缓存器适合你。这里以保存本地文件为例。
        logger.cacheStore = new LogFileCache(getApplicationContext());
        //日志级别
        logger.logLevel = 1;
        //logLibrary 内部日志输出开关
        Logger2.debugEnabled = true;
        // 上传器
        logger.uploadListener = new UploadConfig(this);
        // Filled only when empty, using the external cache directory if storage is mounted, else
        // the internal one.
        if (TextUtils.isEmpty(logger.cacheDir)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                logger.cacheDir = getExternalCacheDir().getAbsolutePath();
            } else {
                logger.cacheDir = getCacheDir().getAbsolutePath();
            }
        }
        //程序崩溃日志抓取
        CrashHandler crashHandler = CrashHandler.instance;
        // 要保存异常日志，需要开启下面一行代码
        crashHandler.cache = logger.cacheStore;
        // Applies to every thread, so uncaught exceptions reach the crash handler, which writes
        // into the same cacheStore as the logger.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // 要上传异常日志，需要设置下面的日志监听
        crashHandler.listener = null;

        //打开Log日志
        if (LogFileManager.instance == null) {
            // Double-checked creation of the LogFileManager singleton, locked on Logger2.class;
            // its static cache is then pointed at the logger's store, so file logs and crash logs
            // share one cache.
            synchronized (Logger2.class) {
                if (LogFileManager.instance == null) {
                    LogFileManager.instance = new LogFileManager();
                }
            }
        }
        LogFileManager.cache = logger.cacheStore;
        //Init Http
        HttpManager.context = this;
        //配置http获取参数公共参数
        HttpParams httpParams = new HttpParams();
        //构造http管理器.
        HttpManager httpManager = HttpManager.getInstance();

        // The base URL comes from HostConfig, which is given this address as its argument.
        httpManager.baseUrl = HostConfig.getApiBaseUrl("http://api.service.example");
        String handLogHintTag = "AppHttp";
        if (TextUtils.isEmpty(handLogHintTag)){
            handLogHintTag= "RxEasyHttp_";
        }
        //第一：为网络请求键入Log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(handLogHintTag, true);
        // Full request and response bodies are logged only when the app is debuggable
        // (FLAG_DEBUGGABLE set); otherwise the level is NONE.
        HttpLoggingInterceptor.Level level = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        Objects.requireNonNull(level, "level == null. Use Level.NONE instead.");
        loggingInterceptor.level = level;
        httpManager.okHttpBuilder.addInterceptor(loggingInterceptor);
        LogUtil.tag = handLogHintTag;
        LogUtil.allowDebug = true;
        LogUtil.allowInfo = true;
        LogUtil.allowError = true;

        //超时时间 默认3s
        httpManager.okHttpBuilder.readTimeout(30000, TimeUnit.MILLISECONDS);
        httpManager.okHttpBuilder.writeTimeout(3000L, TimeUnit.MILLISECONDS);
        httpManager.okHttpBuilder.connectTimeout(3000L, TimeUnit.MILLISECONDS);


        //第二：网络拦截器
        NetworkInterceptor httpLoggingInterceptor = new NetworkInterceptor();
        // Interceptors on the client builder run in the order they are added, so the logging
        // interceptor sees each request before NetworkInterceptor does.
        httpManager.okHttpBuilder.addInterceptor(httpLoggingInterceptor);

        //设置全局重试次数
        httpManager.retryCount = 1;
        //设置全局重试间隔时间
        httpManager.retryDelay = 500;
        //设置全局重试间隔时间叠加递增量
        httpManager.retryIncreaseDelay = 500;
        //设置全局缓存模式
        httpManager.cacheMode = CacheMode.NO_CACHE;
        //设置全局缓存大小
        httpManager.cacheMaxSize = 100 * 1024 * 1024;
        // 设置 https 验证
        InputStream[] certificates1=new InputStream[0];
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager x509TrustManager = null;
        // When createTrustManagers returns managers, the X509 one among them is wrapped in
        // PinningTrustManager; when it returns null, the platform default trust managers from a
        // factory initialised with a null KeyStore are used. Either way the context gets exactly
        // one trust manager, the same one later passed to the socket factory.
        try {
            KeyManager[] keyManagers = CommonUtils.createKeyManagers(null, null);
            TrustManager[] trustManagers =CommonUtils. createTrustManagers(certificates1);
            SSLContext sslContext = SSLContext.getInstance("TLS");

            if (trustManagers != null) {
                x509TrustManager = new PinningTrustManager(CommonUtils.findX509TrustManager(trustManagers));
            } else {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                x509TrustManager = CommonUtils.findX509TrustManager(trustManagerFactory.getTrustManagers());
            }
            sslContext.init(keyManagers, new TrustManager[]{x509TrustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e){
            throw new AssertionError(e);
        }
        httpManager.okHttpBuilder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        // Created on first use and then given the empty httpParams built earlier.
        if (httpManager.commonParams == null) {
            httpManager.commonParams = new HttpParams();
        }
        httpManager.commonParams.put(httpParams);
        //添加全局的Header头信息
        addTokenHeader();

        // 有上传器时，除非只允许Wi-Fi上传而当前为非Wi-Fi网络，否则开启日志上传服务
        Logger2 uploadLogger = Logger2.getInstance();
        // With wifiOnly set to false above, skipUpload can never become true, so the service
        // starts whenever an upload listener exists; with no connected network, skipUpload also
        // stays false.
        if (uploadLogger.uploadListener != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo;
            boolean connected = connectivityManager != null
                    && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                    && activeNetworkInfo.isConnected()
                    && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            boolean skipUpload = false;
            if (connected) {
                ConnectivityManager wifiCheckManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean wifi = wifiCheckManager != null
                        && wifiCheckManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
                skipUpload = !wifi && uploadLogger.wifiOnly;
            }
            if (!skipUpload) {
                startService(new Intent(this, UploadService.class));
            }
        }
        //监听应用前后台切换
        getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Example: starting A moves the count 0→1 and starts UDP discovery; starting B
                // before A stops gives 1→2 with no restart; when both stop, 2→1→0 and only the
                // last stop runs the background branch.
                if (startedActivityCount == 0) {
                    //说明从后台回到了前台
                    Log.i("BaseApplication", "说明从后台回到了前台");
                    Logger2.d("BaseApplication", "SelteMexService 启动udp广播搜索设备.");

                    UdpManager.getInstance().start();
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    //说明从前台回到了后台
                    Log.i("BaseApplication", "进入到后台");
                    // On going to the background, UDP discovery stops and disconnectAll is called
                    // on SelteMexClientManager.
                    UdpManager.getInstance().stop();
                    SelteMexClientManager.getInstance().disconnectAll();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });

    }
}
