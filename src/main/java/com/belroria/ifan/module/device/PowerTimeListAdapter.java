/*
 * Formats PowerTimeBean rows into two lines, a time range with an optional time zone and a
 * comma-joined list of weekday names, and makes the delete icon report clicks. The weekday text is
 * built in one StringBuffer kept on the adapter and cleared for each row.
 */
package com.belroria.ifan.module.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.divtime.PowerTimeBean;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class PowerTimeListAdapter extends BaseItemDraggableAdapter {
    /**
     * Reused by every row; convert clears it before use, so it only holds the last row's weekdays.
     */
    public StringBuffer weekBuffer = null;

    public PowerTimeListAdapter() {
        super(R.layout.media_div_time_item, null);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object object) {
        PowerTimeBean item = (PowerTimeBean) object;
        StringBuffer bf = new StringBuffer();

        // The abroad pair wins when both of its times are set; a range is shown only when both
        // ends of a pair exist. Start "08:00", end "10:00", zone "GMT+8" gives "08:00 一 10:00
        // GMT+8".
        if (!TextUtils.isEmpty(item.getAbroadStartTime()) && !TextUtils.isEmpty(item.getAbroadEndTime())) {
            bf.append(item.getAbroadStartTime());
            bf.append(" 一 ").append(item.getAbroadEndTime());
        } else if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            bf.append(item.getStartTime());
            bf.append(" 一 ").append(item.getEndTime());
        }
        if (!TextUtils.isEmpty(item.getTimeZone())) {
            bf.append("    ").append(item.getTimeZone());
        }
        helper.setText(R.id.tv_div_time, bf.toString());

        String weeks;
        weeks = item.getWeeks();
        String weekText = null;
        if (!TextUtils.isEmpty(weeks)) {
            // Each token must be a whole number: a token like " 3" or an empty one from "1,,3"
            // makes Integer.valueOf throw, and numbers outside 1 to 7 are skipped.
            String[] weekArr = weeks.split(",");
            // A string made only of commas, such as ",", splits into an empty array, which leaves
            // weekText null.
            if (weekArr.length != 0) {
                StringBuffer weekBufferAll = weekBuffer;
                if (weekBufferAll == null) {
                    weekBufferAll = weekBuffer = new StringBuffer();
                }
                // Clears the previous row's days before this row's are added.
                weekBufferAll.setLength(0);
                int length = weekArr.length;
                //1-7 对应周一至周日
                for (int i = 0; i < length; i++) {
                    // Days keep their input order, not week order, so "7,1" shows Sunday before
                    // Monday.
                    switch (Integer.valueOf(weekArr[i])) {
                        // Monday adds a separator like the other days when it is not first in the
                        // list.
                        case 1:
                            if (weekBufferAll.length() > 0) {
                                weekBufferAll.append(",");
                            }
                            weekBufferAll.append(CommonUtils.getString2(R.string.monday));
                            break;
                        case 2:
                            if (weekBufferAll.length() > 0) {
                                weekBufferAll.append(",");
                            }
                            weekBufferAll.append(CommonUtils.getString2(R.string.tuesday));
                            break;
                        case 3:
                            if (weekBufferAll.length() > 0) {
                                weekBufferAll.append(",");
                            }
                            weekBufferAll.append(CommonUtils.getString2(R.string.wednesday));
                            break;
                        case 4:
                            if (weekBufferAll.length() > 0) {
                                weekBufferAll.append(",");
                            }
                            weekBufferAll.append(CommonUtils.getString2(R.string.thursday));
                            break;
                        case 5:
                            if (weekBufferAll.length() > 0) {
                                weekBufferAll.append(",");
                            }
                            weekBufferAll.append(CommonUtils.getString2(R.string.friday));
                            break;
                        case 6:
                            if (weekBufferAll.length() > 0) {
                                weekBufferAll.append(",");
                            }
                            weekBufferAll.append(CommonUtils.getString2(R.string.saturday));
                            break;
                        case 7:
                            if (weekBufferAll.length() > 0) {
                                weekBufferAll.append(",");
                            }
                            weekBufferAll.append(CommonUtils.getString2(R.string.sunday));
                            break;
                    }

                }
                weekText = weekBufferAll.toString();
            }
        }

        // Setting an empty string when there are no days keeps a reused row from showing an old
        // weekday list.
        if (!TextUtils.isEmpty(weekText)) {
            helper.setText(R.id.tv_div_week, weekText);
        } else {
            helper.setText(R.id.tv_div_week, "");
        }
        // Taps on the delete icon reach the adapter's child click listener.
        helper.addOnClickListener(R.id.iv_div_time_del);
    }
}
