package app.platform.logging.cache.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.log.Logger2;

/**
 * Keeps log lines in files under the app's cache folder ({@link Logger2#cacheDir}, else
 * {@link Context#getCacheDir()}), one file per day. The files together stay below
 * {@link Logger2#maxLogSize}: the oldest are deleted first.
 */
public class LogFileCache {
    private static final String TAG = "LogFileCache";
    private static final String DIR_NAME = "logs";
    private static final String PREFIX = "log_";
    private static final String SUFFIX = ".txt";

    private final Context context;

    public LogFileCache(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The folder holding the log files. */
    public File getDirectory() {
        String base = Logger2.getInstance().cacheDir;
        File root = TextUtils.isEmpty(base) ? context.getCacheDir() : new File(base);
        return new File(root, DIR_NAME);
    }

    /** The file lines are appended to today. */
    public File getCurrentFile() {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return new File(getDirectory(), PREFIX + day + SUFFIX);
    }

    /** The cached log files, oldest first. */
    public File[] getLogFiles() {
        File[] files = getDirectory().listFiles(
                (dir, name) -> name.startsWith(PREFIX) && name.endsWith(SUFFIX));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        return files;
    }

    /** Appends one line to today's file. */
    public void append(String line) {
        write(line + "\n");
    }

    /** Appends a block of text (e.g. a crash report) to today's file. */
    public synchronized void write(String text) {
        File file = getCurrentFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        trim(bytes.length);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            if (Logger2.debugEnabled) {
                Log.w(TAG, "write " + file + " failed", e);
            }
        }
    }

    /** Deletes the oldest files until {@code incoming} more bytes fit under the size limit. */
    private void trim(long incoming) {
        long limit = Logger2.getInstance().maxLogSize;
        if (limit <= 0) {
            return;
        }
        File[] files = getLogFiles();
        long total = incoming;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > limit; i++) {
            long length = files[i].length();
            if (files[i].delete()) {
                total -= length;
                if (Logger2.debugEnabled) {
                    Log.d(TAG, "deleted " + files[i].getName() + " to stay under " + limit + " bytes");
                }
            }
        }
    }

    /** Removes a file once it has been uploaded. */
    public synchronized boolean delete(File file) {
        return file.delete();
    }
}
