// Stands in for FFmpegCommand (com.github.AnJoiner:FFmpegCommand): the callback of a command run.
package com.coder.ffmpeg.call;

/**
 * Events of a command run: start, progress in percent, then complete or cancel. Each is a no-op
 * for subclasses to override; they arrive on the main thread.
 */
public abstract class CommonCallBack {

    public void onStart() {
    }

    public void onProgress(int progress) {
    }

    public void onComplete() {
    }

    public void onCancel() {
    }
}
