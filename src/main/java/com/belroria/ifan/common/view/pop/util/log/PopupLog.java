/*
 * Builds and prints popup debug logs, and prints nothing while enabled[0] is false, which is its
 * starting value. printLog passes its arguments to buildMessage, which renders strings, throwables
 * with their cause chains, lists, maps, MotionEvents and any other object as text. buildMessage
 * then finds the calling frame in the current stack trace and adds its file, line and method as a
 * prefix. printLog splits the result into pieces of at most 4000 characters, and printRaw sends
 * each piece to the android Log method that matches the chosen LogMethod.
 */
package com.belroria.ifan.common.view.pop.util.log;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import app.util.CommonUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.MotionEvent.ACTION_BUTTON_PRESS;
import static android.view.MotionEvent.ACTION_BUTTON_RELEASE;
import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_HOVER_ENTER;
import static android.view.MotionEvent.ACTION_HOVER_EXIT;
import static android.view.MotionEvent.ACTION_HOVER_MOVE;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_OUTSIDE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_SCROLL;
import static android.view.MotionEvent.ACTION_UP;

/**
 * Popup的辅助日志
 */
public class PopupLog {

    /**
     * A one-element array lets callers switch logging on or off by writing enabled[0] while the
     * field itself stays final.
     */
    public static final boolean[] enabled = new boolean[]{false};

    public static String buildMessage(Object... messages) {
        StringBuilder sb = new StringBuilder();
        if (messages != null) {
            // The brace wrapper is added only for two or more arguments, e.g. ("a","b") gives " {
            // params【0】 = a , params【1】 = b  }", while one argument gives just "params【0】 = a".
            if (messages.length > 1) {
                sb.append(" {  ");
            }
            int index = 0;
            for (final Object msg : messages) {
                sb.append("params【").append(index).append("】").append(" = ");
                String str;
                // A null argument fails every instanceof check and reaches String.valueOf, which
                // renders it as "null".
                if (msg instanceof String) {
                    str = (String) msg;
                } else if (msg instanceof Throwable) {
                    Throwable tr = (Throwable) msg;
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    tr.printStackTrace(pw);
                    // Walks the getCause chain and appends each cause's full trace after the
                    // top-level trace.
                    Throwable cause = tr.getCause();
                    while (cause != null) {
                        cause.printStackTrace(pw);
                        cause = cause.getCause();
                    }
                    str = sw.toString();
                    pw.close();
                } else if (msg instanceof List) {
                    str = CommonUtils.listToString((List) msg);
                } else if (msg instanceof Map) {
                    Map map = (Map) msg;
                    if (map == null) {
                        str = "map is null";
                    } else if (map.isEmpty()) {
                        str = "map is empty";
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("\n");
                        stringBuilder.append("{");
                        stringBuilder.append("\n");
                        stringBuilder.append("\t");
                        // Each entry goes on its own tab-indented "key : value" line, and
                        // String.valueOf turns null keys or values into "null".
                        for (Object o1 : map.entrySet()) {
                            Map.Entry entry = (Map.Entry) o1;
                            stringBuilder.append(String.format("\t%1$s : %2$s", String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
                            stringBuilder.append("\n");
                        }
                        stringBuilder.append("}");
                        str = stringBuilder.toString();
                    }

                } else if (msg instanceof MotionEvent) {

                    // getAction keeps the pointer-index bits, so the exact cases below match only
                    // when those bits are zero and all other values reach the default branch.
                    int action = ((MotionEvent) msg).getAction();
                    switch (action) {
                        case ACTION_DOWN:
                            str = "ACTION_DOWN";
                            break;
                        case ACTION_UP:
                            str = "ACTION_UP";
                            break;
                        case ACTION_MOVE:
                            str = "ACTION_MOVE";
                            break;
                        case ACTION_CANCEL:
                            str = "ACTION_CANCEL";
                            break;
                        case ACTION_OUTSIDE:
                            str = "ACTION_OUTSIDE";
                            break;
                        case ACTION_HOVER_ENTER:
                            str = "ACTION_HOVER_ENTER";
                            break;
                        case ACTION_HOVER_EXIT:
                            str = "ACTION_HOVER_EXIT";
                            break;
                        case ACTION_BUTTON_PRESS:
                            str = "ACTION_BUTTON_PRESS";
                            break;
                        case ACTION_BUTTON_RELEASE:
                            str = "ACTION_BUTTON_RELEASE";
                            break;
                        case ACTION_HOVER_MOVE:
                            str = "ACTION_HOVER_MOVE";
                            break;
                        case ACTION_SCROLL:
                            str = "ACTION_SCROLL";
                            break;
                        default: {
                            // Example: action 0x0105 gives index (0x0105 & 0xff00) >> 8 = 1, and
                            // masking with 0xff gives 5, ACTION_POINTER_DOWN, so the text is
                            // "ACTION_POINTER_DOWN(1)".
                            final int actionIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            switch (action & MotionEvent.ACTION_MASK) {
                                case ACTION_POINTER_DOWN:
                                    str = "ACTION_POINTER_DOWN(" + actionIndex + ")";
                                    break;
                                case ACTION_POINTER_UP:
                                    str = "ACTION_POINTER_UP(" + actionIndex + ")";
                                    break;
                                default:
                                    // An unrecognised masked action is printed as the raw integer
                                    // value of the action, with its index bits included.
                                    str = Integer.toString(action);
                            }
                        }
                    }
                } else {
                    str = String.valueOf(msg);
                }
                sb.append(str);
                if (index < messages.length - 1) {
                    sb.append(" , ");
                }
                index++;
            }
            if (messages.length > 1) {
                sb.append("  }");
            }
        }
        String msg = sb.toString();
        // PopupLog, then Logger, then Log are tried, and the first class found in the stack
        // decides the frame. Because buildMessage runs inside PopupLog, the frame found is
        // normally the code that called printLog or printObject.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        int index;
        StackTraceElement element = null;
        if ((index = findCallerIndex(elements, PopupLog.class)) != -1//坐标定位到当前类
                || (index = findCallerIndex(elements, Logger.class)) != -1//坐标定位到Logger类
                || (index = findCallerIndex(elements, Log.class)) != -1) {//坐标定位到原log类
            element = elements[index];//坐标定位到方法执行的类
        }
        // These defaults stay in place when none of the three classes appears in the stack.
        String fileName = "unknow";
        String methodName = "unknow";
        int lineNumber = -1;
        if (element != null) {
            fileName = element.getFileName();
            methodName = element.getMethodName();
            lineNumber = element.getLineNumber();
        }
        // msg can only be empty when messages is null or has no elements, because every argument
        // adds a "params" label.
        if (TextUtils.isEmpty(msg)) {
            msg = "json为空";
        } else {
            //JSON内容格式化输出
            try {
                if (msg.startsWith("{")) {
                    msg = "\n================JSON================\n" + new JSONObject(msg).toString(2)
                            + "\n================JSON================\n";
                } else if (msg.startsWith("[")) {
                    msg = "\n================JSONARRAY================\n" + new JSONArray(msg).toString(4)
                            + "\n================JSONARRAY================\n";
                }
            } catch (JSONException e) {
                //不是合法JSON时原样输出
            }
        }
        // The result has the form "  (File.java:42) #method：" followed by a newline and the
        // message.
        return new StringBuilder()
                .append("  (").append(fileName).append(":").append(lineNumber).append(") ")
                .append("#").append(methodName)
                .append("：").append('\n')
                .append(msg)
                .toString();
    }

    /**
     * Returns the index just after the first run of consecutive frames whose class name equals
     * logCls.getName(), or -1 if that class never appears. For example, frames [X, PopupLog,
     * PopupLog, Caller] give 3. Only exact names match, so nested classes such as PopupLog$Y are
     * not counted.
     */
    public static int findCallerIndex(StackTraceElement[] elements, Class logCls) {
        int lastIndex = -1;
        for (int i = 0; i < elements.length; i++) {
            if (TextUtils.equals(elements[i].getClassName(), logCls.getName())) {
                lastIndex = i;
            } else if (lastIndex > -1) {
                break;
            }
        }
        if (lastIndex != -1) {
            lastIndex += 1;
            // If the run ends at the last frame, the index is clamped so that the last frame
            // itself is returned instead of an out-of-range index.
            lastIndex = lastIndex >= elements.length ? elements.length - 1 : lastIndex;
        }
        return lastIndex;
    }

    public static void printObject(Object o) {
        // A convenience wrapper that always logs at info level with the tag "BasePopup".
        printLog(LogMethod.i, "BasePopup", o);
    }

    public static void printLog(LogMethod logMethod, String tag, Object... msg) {

        // Checking the flag before buildMessage avoids the cost of formatting and the stack walk
        // when logging is off.
        if (!enabled[0]) return;
        try {
            String output = buildMessage(msg);
            // Example: a 9500-character output is printed as 4000, then 4000, then the remaining
            // 1500 characters.
            if (output.length() <= 4000) {//日志内容小于4000时 直接打印
                printRaw(logMethod, tag, output);
            } else {//日志内容大于4000时 每次循环出4000打印
                while (output.length() > 4_000) {
                    printRaw(logMethod, tag, output.substring(0, 4_000));
                    output = output.substring(4_000);
                }
                printRaw(logMethod, tag, output);
            }
        } catch (Exception e) {
            // Failures while formatting or logging are printed to standard error and are not
            // passed on to the caller.
            e.printStackTrace();
        }
    }

    public static void printRaw(LogMethod logMethod, String tag, String message) {
        // The flag is checked again because printRaw is public and can be called directly, without
        // going through printLog.
        if (!enabled[0]) return;
        switch (logMethod) {
            case d:
                Log.d(tag, message);
                break;
            case e:
                Log.e(tag, message);
                break;
            case w:
                Log.w(tag, message);
                break;
            case i:
                Log.i(tag, message);
                break;
            case v:
                Log.v(tag, message);
                break;
            default:
                Log.i(tag, message);
                break;
        }

    }

    /**
     * The lower-case constant names match the android Log methods that printRaw picks for each
     * one.
     */
    public enum LogMethod {
        i, d, w, e, v
    }

}
