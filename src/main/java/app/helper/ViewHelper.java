package app.helper;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.log.Logger2;
import message.MessageEvent;

/**
 * Small static helpers for sequences that many screens repeat: building log lines, posting a
 * bare event code, saving one preference, reading a text field, colouring a list row.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * A builder that already holds the given text.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    /**
     * A builder holding {@code prefix + value + suffix}, for the caller to append more.
     */
    public static StringBuilder concat(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * The path with the id appended, e.g. {@code "/fan-api/api/device/cluster/del/" + 12}.
     */
    public static String concat(String path, long id) {
        return path + id;
    }

    /**
     * Appends the four parts to the builder in order and returns it.
     */
    public static StringBuilder appendAll(StringBuilder builder, String first, String second,
                                          String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * Logs {@code prefix + value} under the tag.
     */
    public static void logValue(String prefix, int value, String tag) {
        Logger2.d(tag, prefix + value);
    }

    /**
     * Appends the text to the builder and logs the whole line under the tag.
     */
    public static void appendAndLog(StringBuilder builder, String text, String tag) {
        Logger2.d(tag, builder.append(text).toString());
    }

    /**
     * Posts a {@link MessageEvent} carrying only the event code.
     */
    public static void postEvent(int eventType, EventBus bus) {
        bus.post(new MessageEvent(eventType));
    }

    /**
     * Stores one string value and applies the change in the background.
     */
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The field's text without leading or trailing blanks.
     */
    public static String getTextString(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Sets the text colour of the row's view {@code viewId} to {@code textColorRes}, then returns
     * the colour value of {@code resultColorRes} for the caller's next view.
     */
    public static int resolveColor(Resources res, @ColorRes int textColorRes, RecyclerView.ViewHolder holder,
                                   @IdRes int viewId, @ColorRes int resultColorRes) {
        TextView view = holder.itemView.findViewById(viewId);
        view.setTextColor(res.getColor(textColorRes));
        return res.getColor(resultColorRes);
    }

    /**
     * The day-of-week number of the date as the format prints it (a numeric pattern such as "u").
     * A non-numeric pattern falls back to the ISO day number, Monday 1 to Sunday 7, in the
     * format's time zone.
     */
    public static int getWeekNumber(SimpleDateFormat format, Date date) {
        String text = format.format(date);
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            Calendar calendar = Calendar.getInstance(format.getTimeZone());
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            return day == Calendar.SUNDAY ? 7 : day - 1;
        }
    }

    /**
     * Turns off the over-scroll glow of the list. The caller sets the layout manager and adapter.
     */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
