// Stands in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer): a plain player that
// keeps the play state (idle, initalized, prepared, started, paused, stopped) and calls the
// listeners back on the main thread. It decodes and renders nothing.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.VidAuth;

/**
 * A player for one data source. prepare() reports onPrepared when a source with a play auth is
 * set, and an error otherwise; start/pause/stop move the state and report it.
 */
public class AliPlayer implements IPlayer {
    /** Error code reported when prepare() is called without a usable source. */
    public static final int ERROR_NO_SOURCE = 0x20030001;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the error, prepared, rendering-start and state listeners are ever called in this stub;
     * the SDK also calls the others, for example on playback completion, loading, seeking,
     * subtitles, track changes and snapshots.
     */
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnInfoListener onInfoListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnSubtitleDisplayListener onSubtitleDisplayListener;
    private OnTrackChangedListener onTrackChangedListener;
    private OnStateChangedListener onStateChangedListener;
    private OnSnapShotListener onSnapShotListener;

    /**
     * The cache config is only kept here and no media is cached, whereas the SDK caches played
     * media as the config sets.
     */
    private CacheConfig cacheConfig;
    private SurfaceHolder display;
    private VidAuth source;
    private int state = idle;
    private boolean rendered;
    private boolean released;

    AliPlayer(Context context) {
        this.context = context;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener) {
        onSubtitleDisplayListener = listener;
    }

    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
        onTrackChangedListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnSnapShotListener(OnSnapShotListener listener) {
        onSnapShotListener = listener;
    }

    public void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    /** Nothing is drawn, so there is nothing to redraw. */
    public void redraw() {
    }

    public void setDataSource(VidAuth vidAuth) {
        source = vidAuth;
        rendered = false;
        changeState(initalized);
    }

    public void prepare() {
        if (released) {
            return;
        }
        if (source == null || TextUtils.isEmpty(source.getPlayAuth())) {
            changeState(error);
            final ErrorInfo info = new ErrorInfo(ERROR_NO_SOURCE, "no play auth set", null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(info);
                    }
                }
            });
            return;
        }
        // Any non-empty play auth is accepted here, and prepared is reported on a later
        // main-thread turn without any request, whereas the SDK first asks the video service for
        // the media with that auth.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || state != initalized) {
                    return;
                }
                changeState(prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (released) {
            return;
        }
        if (state == prepared || state == paused || state == completion) {
            changeState(started);
            if (!rendered) {
                rendered = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onRenderingStartListener != null) {
                            onRenderingStartListener.onRenderingStart();
                        }
                    }
                });
            }
        }
    }

    public void pause() {
        if (state == started) {
            changeState(paused);
        }
    }

    public void stop() {
        if (state != idle && state != stopped) {
            changeState(stopped);
        }
    }

    public void release() {
        released = true;
        source = null;
        display = null;
        state = idle;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void changeState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        final int reported = newState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(reported);
                }
            }
        });
    }
}
