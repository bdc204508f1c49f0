package com.belroria.library.checkupdate.v2;

import com.belroria.library.checkupdate.v2.builder.RequestVersionBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry of the update check: {@code getInstance().requestVersion()...request(listener)} gives a
 * {@link com.belroria.library.checkupdate.v2.builder.DownloadBuilder}, whose
 * {@code executeMission(context)} asks the server, shows the update dialog and downloads the APK.
 */
public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    /**
     * Cancels every version request and download still running.
     */
    public void cancelAllMission() {
        httpClient.dispatcher().cancelAll();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
