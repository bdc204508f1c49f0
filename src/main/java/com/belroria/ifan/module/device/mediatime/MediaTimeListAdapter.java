/*
 * Binds each MediaTimeBean to one media_div_time_item row. The time text uses the abroad start and
 * end pair when both are set, otherwise the local pair, and appends the time zone if there is one.
 * The comma-separated weekday numbers 1 to 7 become localized day names joined by commas. The
 * delete icon is registered as a child click, so the item child listener that the activity sets
 * handles deletions.
 */
package com.belroria.ifan.module.device.mediatime;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class MediaTimeListAdapter extends BaseItemDraggableAdapter {

    /**
     * Reused across rows to avoid a new buffer per bind. It is cleared with setLength(0) before
     * each use, so no row inherits text from another.
     */
    public StringBuffer weekBuffer = null;


	public MediaTimeListAdapter() {
		// Starts with no data. The activity supplies the list later through setNewData.
		super(R.layout.media_div_time_item,null);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, Object item) {

        // Every item must be a MediaTimeBean, or this cast throws a ClassCastException.
        MediaTimeBean mediaTimeBean = (MediaTimeBean)item;
        StringBuffer buffer = new StringBuffer();
        // A pair is used only if both of its ends are non-empty. For example, abroad start "08:00"
        // with an empty abroad end falls through to the local pair. If neither pair is complete,
        // the time text is empty apart from any time zone.
        if(!TextUtils.isEmpty(mediaTimeBean.getAbroadStartTime()) && !TextUtils.isEmpty(mediaTimeBean.getAbroadEndTime())) {
            buffer.append(mediaTimeBean.getAbroadStartTime());
            buffer.append(" 一 ");
            buffer.append(mediaTimeBean.getAbroadEndTime());
        } else if(!TextUtils.isEmpty(mediaTimeBean.getStartTime()) && !TextUtils.isEmpty(mediaTimeBean.getEndTime())) {
            buffer.append(mediaTimeBean.getStartTime());
            buffer.append(" 一 ");
            buffer.append(mediaTimeBean.getEndTime());
        }

        // Four spaces separate the zone from the range, giving for example "08:00 一 18:00    "
        // followed by the zone string.
        if(!TextUtils.isEmpty(mediaTimeBean.getTimeZone())){
            buffer.append("    ");
            buffer.append(mediaTimeBean.getTimeZone());
        }
        helper.setText(R.id.tv_div_time, buffer.toString());

        buffer = null;
        // Cleared first so a recycled view does not keep the previous row's days when this row has
        // none.
        helper.setText(R.id.tv_div_week, "");
        String weeks = mediaTimeBean.getWeeks();
        if(!TextUtils.isEmpty(weeks)) {
            // For "1,3,7" this yields Monday, Wednesday and Sunday joined by commas. A string made
            // only of commas, such as ",,", splits to an empty array, because Java's split drops
            // trailing empty strings, so no day text is set.
            String[] weekArray = weeks.split(",");
            if(weekArray.length == 0) {
                weeks = null;
            } else {
                if(weekBuffer == null) {
                    weekBuffer = new StringBuffer();
                }
                weekBuffer.setLength(0);
                for(String str:weekArray) {
                    // A piece that is not a plain integer, such as "" from "1,,2" or " 2" with a
                    // space, makes Integer.valueOf throw a NumberFormatException. Numbers outside
                    // 1 to 7 match no case and are skipped.
                    switch (Integer.valueOf(str)) {
                        case 1:
                            // Adds a comma only when a name is already present, so there is no
                            // leading comma and none is left by skipped numbers.
                            if (weekBuffer.length() > 0)
                                weekBuffer.append(",");
                            weekBuffer.append(CommonUtils.getString2(R.string.monday));
                            break;
                        case 2:
                            if (weekBuffer.length() > 0)
                                weekBuffer.append(",");
                            weekBuffer.append(CommonUtils.getString2(R.string.tuesday));
                            break;
                        case 3:
                            if (weekBuffer.length() > 0)
                                weekBuffer.append(",");
                            weekBuffer.append(CommonUtils.getString2(R.string.wednesday));
                            break;
                        case 4:
                            if (weekBuffer.length() > 0)
                                weekBuffer.append(",");
                            weekBuffer.append(CommonUtils.getString2(R.string.thursday));
                            break;
                        case 5:
                            if (weekBuffer.length() > 0)
                                weekBuffer.append(",");
                            weekBuffer.append(CommonUtils.getString2(R.string.friday));
                            break;
                        case 6:
                            if (weekBuffer.length() > 0)
                                weekBuffer.append(",");
                            weekBuffer.append(CommonUtils.getString2(R.string.saturday));
                            break;
                        case 7:
                            if (weekBuffer.length() > 0)
                                weekBuffer.append(",");
                            weekBuffer.append(CommonUtils.getString2(R.string.sunday));
                            break;
                    }
                }
                weeks = weekBuffer.toString();
            }
            // The joined text can still be empty, for example when every number falls outside 1 to
            // 7, and then the week view stays blank.
            if(!TextUtils.isEmpty(weeks)) {
                helper.setText(R.id.tv_div_week, weeks);
            }
        }

        helper.addOnClickListener(R.id.iv_div_time_del);
	}
}
