// Stands in for FFmpegCommand (com.github.AnJoiner:FFmpegCommand, a native ffmpeg build). Nothing is
// encoded here: a command that names an input (-i) and an output file (its last argument) has its
// first input copied to the output, with the copy's progress reported; callbacks come on the main
// thread.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.CommonCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs ffmpeg command lines.
 */
public class FFmpegCommand {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FFmpegCommand() {
    }

    /**
     * Runs the command on a worker thread: onStart, onProgress (0-100), then onComplete, or
     * onCancel when the output could not be written.
     */
    public static void runAsync(final String[] cmd, final CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(callBack, -1);
                boolean ok = execute(cmd, callBack);
                post(callBack, ok ? 101 : -2);
            }
        }, "FFmpegCommand").start();
    }

    private static boolean execute(String[] cmd, CommonCallBack callBack) {
        if (cmd == null || cmd.length < 2) {
            return false;
        }
        String input = null;
        for (int i = 0; i < cmd.length - 1; i++) {
            if ("-i".equals(cmd[i])) {
                input = cmd[i + 1];
                break;
            }
        }
        String output = cmd[cmd.length - 1];
        if (input == null || output.startsWith("-") || output.equals(input)) {
            post(callBack, 100);
            return true;
        }
        File src = new File(input);
        File dst = new File(output);
        if (!src.isFile()) {
            return false;
        }
        File dir = dst.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        long total = src.length();
        long done = 0;
        int last = -1;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != last) {
                    last = percent;
                    post(callBack, percent);
                }
            }
        } catch (IOException e) {
            return false;
        }
        if (last != 100) {
            post(callBack, 100);
        }
        return true;
    }

    /** -1 start, 0..100 progress, 101 complete, -2 cancel. */
    private static void post(final CommonCallBack callBack, final int event) {
        if (callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (event == -1) {
                    callBack.onStart();
                } else if (event == 101) {
                    callBack.onComplete();
                } else if (event == -2) {
                    callBack.onCancel();
                } else {
                    callBack.onProgress(event);
                }
            }
        });
    }
}
