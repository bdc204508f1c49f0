/*
 * Static logging helpers over android.util.Log, each gated by the allow flag for its level. All
 * but d build their tag from a stack frame through getCallerElement and formatTag, putting the
 * static tag in front; d takes an explicit tag instead.
 */
package app.util.log;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    /**
     * Prefix for generated tags; setting it to empty gives the bare class, method and line form.
     */
    public static String tag = "FspLogHttp_";
    public static boolean allowDebug;
    public static boolean allowError;
    public static boolean allowInfo;

    static {
        allowDebug = true;
        allowError = true;
        allowInfo = true;
    }


    public static void logException(Exception exception) {
        if (!allowError) {
            return;
        }
        StackTraceElement caller = getCallerElement();
        Log.e(formatTag(caller), exception.getMessage(), exception);
    }

    public static void logError(String msg) {
        if (!allowError) {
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
        return TextUtils.isEmpty(LogUtil.tag) ? tag
                : new StringBuilder().append(LogUtil.tag).append(":").append(tag).toString();
    }

    public static StackTraceElement getCallerElement() {
        // The index is fixed, so the frame returned shifts if another method call is placed
        // between the logging call and this one.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void d(String tag, String msg) {
        if (!allowDebug) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void log(final String msg) {
        if (!allowDebug) {
            return;
        }
        Log.d(formatTag(getCallerElement()), msg);
    }

    public static void logInfo(final String msg) {
        if (!allowInfo) {
            return;
        }
        Log.i(formatTag(getCallerElement()), msg);
    }

}
