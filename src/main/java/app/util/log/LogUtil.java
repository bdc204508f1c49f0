package app.util.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * Each log call checks its own flag first and returns early when it is off; all flags start
 * enabled.
 */
public class LogUtil {
    public static String TAG_PREFIX = "FspLogHttp_";
    public static boolean traceEnabled;
    public static boolean errorEnabled;
    public static boolean infoEnabled;

    static {
        traceEnabled = true;
        errorEnabled = true;
        infoEnabled = true;
    }


    public static void logException(Exception exception) {
        if (!errorEnabled) {
            return;
        }
        StackTraceElement caller = getCallerElement();
        Log.e(formatTag(caller), exception.getMessage(), exception);
    }

    public static void logError(String msg) {
        if (!errorEnabled) {
            return;
        }
        Log.e(formatTag(getCallerElement()), msg);
    }

    /**
     * 格式化TAG
     */
    public static String formatTag(final StackTraceElement caller) {
        final String clsNm = caller.getClassName();
        final String tag;
        tag = String.format("%s.%s(L:%d)", clsNm.substring(clsNm.lastIndexOf(".") + 1),
                caller.getMethodName(), caller.getLineNumber()
        );
        return TextUtils.isEmpty(TAG_PREFIX) ? tag
                : new StringBuilder().append(TAG_PREFIX).append(":").append(tag).toString();
    }

    public static StackTraceElement getCallerElement() {
        // The fixed depth 4 assumes the real caller sits exactly one public log method above this
        // one, so adding another wrapper layer reports the wrong frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void logInfo(final String msg) {
        if (!infoEnabled) {
            return;
        }
        Log.i(formatTag(getCallerElement()), msg);
    }

}
