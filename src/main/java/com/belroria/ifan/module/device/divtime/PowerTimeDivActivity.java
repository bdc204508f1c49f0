/*
 * Screen for adding a power on/off time slot. The user picks a time zone, an on time, an off time
 * and weekdays, and the save button turns these into a PowerTimeDivRequestBean that a confirmation
 * dialog hands to PowerTimeAddListener. initData sets up the toolbar, starts loading the zone list
 * into timeZones and restores the last chosen zone from SharedPreferences. initEvent wires the
 * pickers that fill timeZoneId, openTimeText/closeTimeText and their numeric forms. On save the
 * picked times are kept as entered and also converted from the chosen zone to Asia/Shanghai, with
 * the weekday list shifted when that conversion moves a time onto another day.
 */
package com.belroria.ifan.module.device.divtime;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import app.util.CommonUtils;
import app.rx.action.holder.ActionHolder;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.ui.seekbar.picker.widget.builder.PickerConfig;
import app.ui.seekbar.picker.widget.listener.OptionsSelectListener;
import app.ui.seekbar.picker.widget.listener.TimeSelectListener;
import app.ui.seekbar.picker.widget.view.OptionsPickerView;
import app.ui.seekbar.picker.widget.view.TimePickerView;
import app.log.Logger2;
import app.base.BaseViewPresenter;
import app.device.divtime.PowerTimeAddListener;
import app.device.divtime.PowerTimeHolder;
import app.device.divtime.PowerTimePresenter;
import app.core.util.time.TimeFormatter;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.TimeZoneBeanDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 添加上下电分时段
 */
public class PowerTimeDivActivity extends BaseView {
    public CustomItemView timeZoneView;
    public CustomItemView startTimeView;
    public CustomItemView endTimeView;

    /**
     * The seven boxes map, in this order, to day numbers 1 to 7 in buildWeekString before any
     * shift is applied.
     */
    public CheckBox timeOneCheckBox;
    public CheckBox timeTwoCheckBox;
    public CheckBox timeThreeCheckBox;
    public CheckBox timeFourCheckBox;
    public CheckBox timeFiveCheckBox;
    public CheckBox timeSixCheckBox;
    public CheckBox timeSevenCheckBox;

    public FspAlertView alertView;
    /**
     * Taken from the launching intent's "ACTIVITY_START_PARAM" extra and filled in place on each
     * save attempt; the same instance is passed to PowerTimeAddListener.
     */
    public PowerTimeDivRequestBean requestBean;
    /**
     * Picked time as hours*100+minutes, so 08:30 is 830 and 17:05 is 1705; used only to check that
     * the off time is later than the on time.
     */
    public int openTimeValue = 0;
    public int closeTimeValue = 0;
    /**
     * Passed to buildWeekString to request the day numbers with no shift.
     */
    public static final int ZERO = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_div_time;
    }

    /**
     * Shared by both time rows so that opening one picker first dismisses any picker still held
     * here.
     */
    public TimePickerView timePicker = null;
    /**
     * Reset to false at the start of every buildWeekString call and set by any checked box, so it
     * reflects only the latest call.
     */
    public Boolean hasWeekSelected = false;

    /**
     * Stays null until the async loader in initData assigns the full list in one write; the time
     * zone click handler ignores clicks until then.
     */
    public volatile List<TimeZoneBeanDb> timeZones = null;
    /**
     * Zone id passed to TimeZone.getTimeZone on save; restored from SharedPreferences in initData
     * and replaced whenever a zone is picked.
     */
    public String timeZoneId = null;
    public String openTimeText = null;
    public String closeTimeText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle bundle) {
        requestBean = (PowerTimeDivRequestBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(true);
        setToolbalMoreVis(false);
        setToolbalMenu(getString(R.string.save_tip), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each check shows a toast and returns before the bean is touched, in order: zone,
                // on time, off time, then ordering.
                if (TextUtils.isEmpty(timeZoneId)) {
                    ToastUtils.show(PowerTimeDivActivity.this, CommonUtils.getString2(R.string.time_zone_not_null_tip));
                    return;
                }

                if (TextUtils.isEmpty(openTimeText)) {
                    ToastUtils.show(PowerTimeDivActivity.this, CommonUtils.getString2(R.string.device_open_time_not_null));
                    return;
                }

                if (TextUtils.isEmpty(closeTimeText)) {
                    ToastUtils.show(PowerTimeDivActivity.this, CommonUtils.getString2(R.string.device_close_time_not_null));
                    return;
                }

                // Equal times are rejected as well; for example 830 for on and 830 for off fails,
                // while 830 and 1705 passes. A slot that crosses midnight, such as 22:00 to 02:00
                // (2200 and 200), is also rejected.
                if (closeTimeValue <= openTimeValue) {
                    ToastUtils.show(PowerTimeDivActivity.this, CommonUtils.getString2(R.string.close_time_bigger_open_time_tip));
                    return;
                }

                // Today's date is prefixed to each picked time so that the text parses as a full
                // date-time that can be moved between zones.
                Date date = Calendar.getInstance().getTime();
                Date dateStart = null;
                Date dateEnd = null;
                Logger2.d(TAG, "yyyy-MM-dd=choiceTime=" + openTimeText + ";" + closeTimeText + ";timeZone=" + timeZoneId);
                // The start and end date fields receive the full local text (today's date, a
                // space, then e.g. 08:30). The abroad fields keep only the picked HH:mm as entered
                // in the chosen zone.
                String startTime = TimeFormatter.DATE_FORMAT.format(date) + " " + openTimeText;
                requestBean.setStartDate(startTime);
                requestBean.setAbroadStartTime(openTimeText);
                String endTime = TimeFormatter.DATE_FORMAT.format(date) + " " + closeTimeText;
                requestBean.setEndDate(endTime);
                requestBean.setAbroadEndTime(closeTimeText);


                dateStart = TimeFormatter.parseDate(startTime);
                dateEnd = TimeFormatter.parseDate(endTime);
                //转化为北京时间
                TimeZone timeZoneBeiJing = null;
                TimeZone timeZoneChoice = null;
                String beijingTimeZoneId = "Asia/Shanghai";
                timeZoneBeiJing = TimeZone.getTimeZone(beijingTimeZoneId);
                // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so an
                // unknown stored id converts as GMT rather than failing.
                timeZoneChoice = TimeZone.getTimeZone(timeZoneId);
                Logger2.d(TAG, "yyyy-MM-dd=dateStart=" + dateStart + ";timeZoneChoice=" + timeZoneChoice + ";timeZoneBeijing=" + timeZoneBeiJing);

                Logger2.d(TAG, "yyyy-MM-dd=choiceTime=" + openTimeText + ";" + closeTimeText);
                // Both instants are converted from the chosen zone to Asia/Shanghai; the converted
                // values feed the time fields and the day comparison below.
                Date dateStartBeijing = TimeFormatter.convertTimeZone(dateStart, timeZoneChoice, timeZoneBeiJing);
                Date dateEndBeijing = TimeFormatter.convertTimeZone(dateEnd, timeZoneChoice, timeZoneBeiJing);

                Logger2.d(TAG, "yyyy-MM-dd=dateStart=" + dateStart);
                Logger2.d(TAG, "yyyy-MM-dd=dateEnd=" + dateEnd);
                Logger2.d(TAG, "yyyy-MM-dd=dateStartBeijing=" + dateStartBeijing);
                Logger2.d(TAG, "yyyy-MM-dd=dateEndBeijing=" + dateEndBeijing);


                Logger2.d(TAG, "yyyy-MM-dd=user-StartTime=" + startTime);
                Logger2.d(TAG, "yyyy-MM-dd=beijin-StartTime=" + TimeFormatter.DATE_TIME_FORMAT.format(dateStartBeijing));
                Logger2.d(TAG, "yyyy-MM-dd=user-endTime=" + endTime);
                Logger2.d(TAG, "yyyy-MM-dd=beijin-endTime=" + TimeFormatter.DATE_TIME_FORMAT.format(dateEndBeijing));

                // These overwrite the local HH:mm that the picker listeners wrote, so after a save
                // startTime and endTime hold Shanghai time while the abroad fields hold the local
                // time.
                requestBean.setStartTime(TimeFormatter.TIME_FORMAT.format(dateStartBeijing));
                requestBean.setEndTime(TimeFormatter.TIME_FORMAT.format(dateEndBeijing));

                // week always holds the checked days unshifted, whatever the conversion does.
                requestBean.setWeek(buildWeekString(ZERO));

                // The day fields of the local and converted start are compared to decide whether
                // the Shanghai start falls on the same, next or previous day.
                int startDays = Integer.parseInt(TimeFormatter.DAY_FORMAT.format(dateStart));
                int startDaysBeijing = Integer.parseInt(TimeFormatter.DAY_FORMAT.format(dateStartBeijing));
                // Equal values mean no shift. Shanghai one higher gives +1, and Shanghai one lower
                // gives -1. A larger gap is read as a wrap at the end of the period: local 31
                // against Shanghai 1 gives a gap of 30 with Shanghai lower, so the shift is +1.
                if (startDaysBeijing == startDays) {
                    requestBean.setAbroadWeeks(buildWeekString(ZERO));
                } else if (startDaysBeijing > startDays) {
                    if (startDaysBeijing - startDays == 1) {
                        requestBean.setAbroadWeeks(buildWeekString(1));
                    } else {
                        requestBean.setAbroadWeeks(buildWeekString(-1));
                    }
                } else {
                    if (startDays - startDaysBeijing == 1) {
                        requestBean.setAbroadWeeks(buildWeekString(-1));
                    } else {
                        requestBean.setAbroadWeeks(buildWeekString(1));
                    }
                }

                // The end time gets its own comparison, because the end can cross a day boundary
                // when the start does not.
                int endDays = Integer.parseInt(TimeFormatter.DAY_FORMAT.format(dateEnd));
                int endDaysBeijing = Integer.parseInt(TimeFormatter.DAY_FORMAT.format(dateEndBeijing));
                // Equal day values leave the end weekday list unshifted.
                if (endDaysBeijing == endDays) {
                    requestBean.setAbroadEndWeeks(buildWeekString(ZERO));
                } else if (endDaysBeijing > endDays) {
                    if (endDaysBeijing - startDays == 1) {
                        requestBean.setAbroadEndWeeks(buildWeekString(1));
                    } else {
                        requestBean.setAbroadEndWeeks(buildWeekString(-1));
                    }
                } else {
                    if (endDays - endDaysBeijing == 1) {
                        requestBean.setAbroadEndWeeks(buildWeekString(-1));
                    } else {
                        requestBean.setAbroadEndWeeks(buildWeekString(1));
                    }
                }

                // buildWeekString returns null when no box is checked, and TextUtils.isEmpty
                // treats null as empty. The bean fields set above are still kept when this check
                // fails.
                if (TextUtils.isEmpty(requestBean.getWeek())) {
                    ToastUtils.show(PowerTimeDivActivity.this, CommonUtils.getString2(R.string.date_choice_not_null));
                } else {
                    // The stored timeZone is the display name shown in the row, not the zone id
                    // used for conversion.
                    requestBean.setTimeZone(timeZoneView.getDataStr());
                    Logger2.d(TAG, "yyyy-MM-dd=" + requestBean.toString());
                    // Any earlier dialog is dropped so the new one is built with the listener for
                    // the current bean state.
                    if (alertView != null) {
                        alertView.dismiss();
                        alertView = null;
                    }

                    if (alertView == null) {
                        alertView = new FspAlertView(CommonUtils.getString2(R.string.sure_create_device_time_tip), null, CommonUtils.getString2(R.string.no),
                                new String[]{CommonUtils.getString2(R.string.sure)}, null,
                                PowerTimeDivActivity.this, FspAlertView.Style.Alert, new PowerTimeAddListener(PowerTimeDivActivity.this, requestBean));
                        alertView.setCancelable(true);
                    }
                    alertView.show();
                }
            }
        });
        setToolbalTitle(getString(R.string.div_time_play_title), 0);

        // Builds the zone list off the click path. The first run seeds the local database from an
        // asset; later runs read the saved rows.
        CommonUtils.subscribeAsync(new ActionHolder<Integer>(1) {
            @Override
            public Object apply2(Integer o) {
                List<TimeZoneBeanDb> loaded = new ArrayList<>();
                List<TimeZoneBeanDb> timeZoneBeanDbs = LitePal.findAll(TimeZoneBeanDb.class);
                // A null or empty table is treated as not yet seeded.
                if (timeZoneBeanDbs == null || timeZoneBeanDbs.isEmpty()) {
                    String data = GsonUtils.readAsset(PowerTimeDivActivity.this, "timezone.json");
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TimeZoneBeanDb timeZoneBeanDb = new TimeZoneBeanDb();
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // getString throws when a key is missing, which stops the loop at that
                            // entry.
                            String zone = jsonObject.getString("zone");
                            String name = jsonObject.getString("name");
                            timeZoneBeanDb.setZone(zone);
                            timeZoneBeanDb.setName(name);
                            loaded.add(timeZoneBeanDb);
                            // Each row is saved to the LitePal table as it is parsed, so a failure
                            // part way keeps the rows saved so far.
                            Logger2.d(TAG, timeZoneBeanDb.save() + timeZoneBeanDb.toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    loaded.addAll(timeZoneBeanDbs);
                }
                // The list is assigned only once complete, so readers see either null or the
                // finished list.
                timeZones = loaded;
                return null;
            }
        });

        // 读取已保存的时区 Id
        timeZoneId = SpUtils.getInstance().prefs.getString("SHARED_PREFE_TIMEZONE", null);
        if (!TextUtils.isEmpty(timeZoneId)) {
            String name = SpUtils.getInstance().prefs.getString("SHARED_PREFE_TIMEZONE_NAME", "");
            timeZoneView.setDataStr(name);
        }
    }

    /**
     * Returns the checked day numbers, each followed by a comma, shifted by diff. A diff of 0
     * leaves the numbers as they are, 1 moves each forward with 7 wrapping to 1, and any other
     * value moves each back with 1 wrapping to 7. For example, with boxes one and seven checked,
     * diff 1 gives "2,1," and diff -1 gives "7,6,". Returns null when nothing is checked.
     */
    public final String buildWeekString(int diff) {
        StringBuffer weekBuffer = new StringBuffer();
        hasWeekSelected = false;
        if (timeOneCheckBox.isChecked()) {
            switch (diff) {
                case 0:
                    weekBuffer.append("1,");
                    break;
                case 1:
                    weekBuffer.append("2,");
                    break;
                default:
                    weekBuffer.append("7,");
                    break;

            }
            hasWeekSelected = true;
        }

        if (timeTwoCheckBox.isChecked()) {
            switch (diff) {
                case 0:
                    weekBuffer.append("2,");
                    break;
                case 1:
                    weekBuffer.append("3,");
                    break;
                default:
                    weekBuffer.append("1,");
                    break;

            }
            hasWeekSelected = true;
        }

        if (timeThreeCheckBox.isChecked()) {
            switch (diff) {
                case 0:
                    weekBuffer.append("3,");
                    break;
                case 1:
                    weekBuffer.append("4,");
                    break;
                default:
                    weekBuffer.append("2,");
                    break;

            }
            hasWeekSelected = true;
        }

        if (timeFourCheckBox.isChecked()) {

            switch (diff) {
                case 0:
                    weekBuffer.append("4,");
                    break;
                case 1:
                    weekBuffer.append("5,");
                    break;
                default:
                    weekBuffer.append("3,");
                    break;

            }
            hasWeekSelected = true;
        }

        if (timeFiveCheckBox.isChecked()) {
            switch (diff) {
                case 0:
                    weekBuffer.append("5,");
                    break;
                case 1:
                    weekBuffer.append("6,");
                    break;
                default:
                    weekBuffer.append("4,");
                    break;

            }
            hasWeekSelected = true;
        }

        if (timeSixCheckBox.isChecked()) {
            switch (diff) {
                case 0:
                    weekBuffer.append("6,");
                    break;
                case 1:
                    weekBuffer.append("7,");
                    break;
                default:
                    weekBuffer.append("5,");
                    break;

            }
            hasWeekSelected = true;
        }

        if (timeSevenCheckBox.isChecked()) {
            switch (diff) {
                case 0:
                    weekBuffer.append("7,");
                    break;
                case 1:
                    weekBuffer.append("1,");
                    break;
                default:
                    weekBuffer.append("6,");
                    break;

            }
            hasWeekSelected = true;
        }

        // The trailing comma is kept in the returned text.
        return hasWeekSelected ? weekBuffer.toString() : null;
    }

    @Override
    public void initEvent() {
        timeZoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A local copy guards against the field being read at two different moments
                // between the null check and the picker.
                final List<TimeZoneBeanDb> zones = timeZones;
                if (zones == null) {
                    return;
                }
                OptionsSelectListener onOptionsSelectListener = new OptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index of the picked row in zones, the same list given to
                        // setPicker.
                        timeZoneId = zones.get(options1).getZone();
                        timeZoneView.setDataStr(zones.get(options1).getName());
                        // Both the id and the display name are persisted so initData can restore
                        // the selection on the next visit.
                        SpUtils.getInstance().prefs.edit().putString("SHARED_PREFE_TIMEZONE", timeZoneId).apply();
                        SpUtils.getInstance().prefs.edit().putString("SHARED_PREFE_TIMEZONE_NAME", timeZoneView.getDataStr()).apply();
                        Logger2.d(TAG, zones.get(options1).toAllString());
                    }
                };
                PickerConfig typeViewBuilder = new PickerConfig(1);
                typeViewBuilder.context = PowerTimeDivActivity.this;
                typeViewBuilder.optionsSelectListener = onOptionsSelectListener;
                OptionsPickerView<TimeZoneBeanDb> optionPicker = new OptionsPickerView<>(typeViewBuilder);
                optionPicker.setPicker(zones);
                optionPicker.show();
            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any time picker still open is dismissed before the new one replaces it.
                if (timePicker != null) {
                    timePicker.dismiss();
                    timePicker = null;
                }

                TimeSelectListener listener = new TimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Logger2.d(TAG, date.getHours() + ";" + date.getMinutes());
                        // Same encoding as the field: 9:05 gives 905.
                        openTimeValue = date.getHours() * 100 + date.getMinutes();
                        openTimeText = TimeFormatter.pad(date.getHours()) + ":" + TimeFormatter.pad(date.getMinutes());
                        // This provisional local value is replaced by the Shanghai time when
                        // saving.
                        requestBean.setStartTime(openTimeText);
                        startTimeView.setDataStr(openTimeText);
                    }
                };


                PickerConfig builder = new PickerConfig(2);
                builder.context = PowerTimeDivActivity.this;
                builder.timeSelectListener = listener;
                builder.title = CommonUtils.getString2(R.string.modify_media_choice_time_time);
                // 只显示时、分
                builder.visibleFields = new boolean[]{false, false, false, true, true, false};
                timePicker = new TimePickerView(builder);
                timePicker.show();
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePicker != null) {
                    timePicker.dismiss();
                    timePicker = null;
                }

                TimeSelectListener listener = new TimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Logger2.d(TAG, date.getHours() + ";" + date.getMinutes());
                        // Compared with openTimeValue on save, so it must use the same
                        // hours*100+minutes encoding.
                        closeTimeValue = date.getHours() * 100 + date.getMinutes();
                        closeTimeText = TimeFormatter.pad(date.getHours()) + ":" + TimeFormatter.pad(date.getMinutes());
                        // Like the start time, this provisional value is overwritten with Shanghai
                        // time on save.
                        requestBean.setEndTime(closeTimeText);
                        endTimeView.setDataStr(closeTimeText);
                    }
                };

                PickerConfig builder = new PickerConfig(2);
                builder.context = PowerTimeDivActivity.this;
                builder.timeSelectListener = listener;
                builder.title = CommonUtils.getString2(R.string.modify_media_choice_time_time);
                // 只显示时、分
                builder.visibleFields = new boolean[]{false, false, false, true, true, false};
                timePicker = new TimePickerView(builder);
                timePicker.show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initView() {
        timeZoneView = findViewById(R.id.div_time_zone);

        startTimeView = findViewById(R.id.div_time_start);
        endTimeView = findViewById(R.id.div_time_end);

        timeOneCheckBox = findViewById(R.id.ckb_time_one);
        timeTwoCheckBox = findViewById(R.id.ckb_time_two);
        timeThreeCheckBox = findViewById(R.id.ckb_time_three);
        timeFourCheckBox = findViewById(R.id.ckb_time_four);
        timeFiveCheckBox = findViewById(R.id.ckb_time_five);
        timeSixCheckBox = findViewById(R.id.ckb_time_six);
        timeSevenCheckBox = findViewById(R.id.ckb_time_seven);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        // The presenter is bound to this activity before it is returned.
        PowerTimePresenter presenter = new PowerTimePresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        PowerTimeHolder contract = new PowerTimeHolder(this);
        return contract;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the confirmation dialog is showing, back only dismisses it and the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && alertView != null && alertView.isShowing()) {
            alertView.dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
