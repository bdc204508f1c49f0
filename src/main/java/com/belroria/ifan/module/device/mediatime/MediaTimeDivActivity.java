/*
 * Lets the user pick a start and end time of day, a set of weekdays and a time zone, plus an
 * ordered media list in the media modes, and turns these into a MediaTimeDivRequestBean that is
 * confirmed through a dialog before being handed to MediaTimeDivConfirmListener. initView binds
 * the widgets, initEvent wires the zone picker, the two time pickers and the floating button, and
 * initData reads the bean from the intent, wires the save menu, sets up the list and mode labels,
 * loads time zones in the background and restores the saved zone. The picker callbacks write
 * shared fields that the save handler later reads. On save, the local times are dated today,
 * converted from the chosen zone to Asia/Shanghai, and the weekday lists are shifted when that
 * conversion moves to another day. The media list comes back from MediaListActivity as an EventBus
 * event of type 241.
 */
package com.belroria.ifan.module.device.mediatime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewPresenter;
import app.device.mediatime.MediaTimeDivConfirmListener;
import app.device.mediatime.MediaTimeDivHolder;
import app.device.mediatime.MediaTimeDivPresenter;
import app.log.Logger2;
import app.rx.action.holder.ActionHolder;
import app.ui.seekbar.picker.widget.builder.PickerConfig;
import app.ui.seekbar.picker.widget.listener.OptionsSelectListener;
import app.ui.seekbar.picker.widget.listener.TimeSelectListener;
import app.ui.seekbar.picker.widget.view.OptionsPickerView;
import app.ui.seekbar.picker.widget.view.TimePickerView;
import app.util.CommonUtils;
import app.core.util.time.TimeFormatter;
import app.helper.ViewHelper;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.TimeZoneBeanDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.callback.ItemDragAndSwipeCallback;

import message.MessageEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * All state lives in public fields: initView fills the widget fields, the picker callbacks fill
 * the time and zone fields, and the save handler in initData reads them all at once, so they are
 * the only channel between the listeners.
 */
public class MediaTimeDivActivity extends BaseView {

    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public MediaListAdapter mediaAdapter;
    public List<MediaInfoBean> mediaList;

    public TimePickerView timePicker = null;

    /**
     * Start time encoded as hours*100+minutes, e.g. 9:05 becomes 905; stays 0 until a time is
     * picked, and the save handler compares it with endTimeValue.
     */
    public int startTimeValue = 0;
    public int endTimeValue = 0;
    public FspAlertView alertView;
    public CustomItemView startTimeItem;
    public CustomItemView endTimeItem;
    public CheckBox timeOneCheckBox;
    public CheckBox timeTwoCheckBox;
    public CheckBox timeThreeCheckBox;
    public CheckBox timeFourCheckBox;
    public CheckBox timeFiveCheckBox;
    public CheckBox timeSixCheckBox;
    public CheckBox timeSevenCheckBox;
    /**
     * Reset to false and set again by every buildWeekString call, so it only reflects the latest
     * call.
     */
    public Boolean weekChecked = false;
    public ImageView floatActionButton; //悬浮按钮
    /**
     * Read from the intent in initData and changed in place by the picker callbacks and the save
     * handler; the same object goes to MediaListActivity and to the confirm listener.
     */
    public MediaTimeDivRequestBean requestBean;
    public CustomItemView timeZoneItem;
    /**
     * The background loader in initData replaces the whole list in one assignment, and the UI
     * thread reads it when the zone picker opens; volatile makes the new reference visible there.
     */
    public volatile List<TimeZoneBeanDb> timeZoneList = new ArrayList<>();
    /**
     * Zone id of the chosen TimeZoneBeanDb, or the one restored from preferences; the save handler
     * refuses to continue while it is empty.
     */
    public String timeZoneId =null;
    /**
     * "HH:mm" text of the picked times, null until picked; media modes validate these directly and
     * the save handler builds its datetimes from them.
     */
    public String startTimeText = null;
    public String endTimeText = null;

    /**
     * 构建勾选的周几
     * @param diff 0 不偏移；
     *        1 每一项加一天；
     *        其他 每一项减一天
     * @return 未勾选任何一天时返回 null
     */
    public final String buildWeekString(int diff) {
        // Boxes one to seven stand for days 1 to 7 in that order. diff 1 moves each day forward,
        // with 7 wrapping to 1; any other nonzero diff moves it back, with 1 wrapping to 7.
        // Example: with boxes one and seven checked, diff 0 gives "1,7,", diff 1 gives "2,1,", and
        // diff -1 gives "7,6,". The result follows checkbox order, not day order, and always ends
        // with a comma.
        StringBuffer weeks = new StringBuffer();
        // Cleared first so that a true from an earlier call cannot make an empty selection return
        // a string.
        weekChecked = false;//都变成没选中的状态
        if(timeOneCheckBox.isChecked()) {
           switch(diff) {
               case 0: weeks.append("1,");//不需要加 减
                       break;
               case 1: weeks.append("2,"); //加一天
                       break;
               default: weeks.append("7,");//减一天
           }
           weekChecked = true;
        }

        if(timeTwoCheckBox.isChecked()) {
            switch(diff) {
                case 0: weeks.append("2,");
                        break;
                case 1: weeks.append("3,");
                        break;
                default: weeks.append("1,");
            }
            weekChecked = true;
        }

        if(timeThreeCheckBox.isChecked()) {
            switch(diff) {
                case 0: weeks.append("3,");
                        break;
                case 1: weeks.append("4,");
                        break;
                default: weeks.append("2,");
            }
            weekChecked = true;
        }

        if(timeFourCheckBox.isChecked()) {
            switch(diff) {
                case 0: weeks.append("4,");
                        break;
                case 1: weeks.append("5,");
                        break;
                default:weeks.append("3,");
            }
            weekChecked = true;

        }

        if(timeFiveCheckBox.isChecked()) {
            switch(diff) {
                case 0: weeks.append("5,");
                        break;
                case 1: weeks.append("6,");
                        break;
                default: weeks.append("4,");
            }
            weekChecked = true;
        }

        if(timeSixCheckBox.isChecked()) {
            switch(diff) {
                case 0: weeks.append("6,");
                        break;
                case 1: weeks.append("7,");
                         break;
                default: weeks.append("5,");
            }
            weekChecked = true;
        }

        if(timeSevenCheckBox.isChecked()) {
            switch(diff) {
                case 0: weeks.append("7,");
                        break;
                case 1: weeks.append("1,");
                        break;
                default: weeks.append("6,");
            }
            weekChecked = true;
        }

        return weekChecked ? weeks.toString() : null;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public BaseViewPresenter getPresenter() {
        // A new presenter is made and bound to this view on every call.
        MediaTimeDivPresenter presenter = new MediaTimeDivPresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        // Each call wraps this activity in a fresh holder.
        return new MediaTimeDivHolder(this);
    }

    @Override
    public void initView() {
        // initEvent and initData dereference these widget fields, so they must be bound before
        // either of them runs.
        startTimeItem =  findViewById(R.id.div_time_start);
        endTimeItem = findViewById(R.id.div_time_end);
        timeOneCheckBox = findViewById(R.id.ckb_time_one);
        timeTwoCheckBox = findViewById(R.id.ckb_time_two);
        timeThreeCheckBox = findViewById(R.id.ckb_time_three);
        timeFourCheckBox = findViewById(R.id.ckb_time_four);
        timeFiveCheckBox = findViewById(R.id.ckb_time_five);
        timeSixCheckBox = findViewById(R.id.ckb_time_six);
        timeSevenCheckBox = findViewById(R.id.ckb_time_seven);
        floatActionButton = findViewById(R.id.float_action_btn);
        timeZoneItem = findViewById(R.id.div_time_zone);
    }

    @Override
    public void initEvent() {
        /**
         * 时区的选择事件
         */
        timeZoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerConfig config = new PickerConfig(1);//条件选择器
                config.optionsSelectListener = new OptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is an index into timeZoneList, the same list given to setPicker
                        // below. The zone id goes to the preference key that initData reads at
                        // startup.
                        timeZoneId = timeZoneList.get(options1).getZone();
                        timeZoneItem.setDataStr(timeZoneList.get(options1).getName());
                        //保存本地时区数据
                        SpUtils.getInstance()
                                .prefs.edit()
                                .putString("SHARED_PREFE_TIMEZONE",timeZoneId)
                                .apply();
                        // The display name is stored under a separate key so the label can be
                        // restored at startup without waiting for the zone list to load.
                        ViewHelper.putString(SpUtils.getInstance().prefs,
                                "SHARED_PREFE_TIMEZONE_NAME",
                                timeZoneItem.getDataStr());
                        Logger2.d(TAG,timeZoneList.get(options1).toAllString());
                    }
                };
                config.context = MediaTimeDivActivity.this;
                OptionsPickerView pickerView = new OptionsPickerView(config);
                // If the background load in initData has not finished yet, the picker is shown
                // with the initial empty list.
                pickerView.setPicker(timeZoneList);
                pickerView.show();
            }
        });

        /**
         * 点击开始时间按钮
         * 设备开机时间 图片开始时间
         */
         startTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Start and end share the single timePicker field, so any open picker is
                 // dismissed first and only one is ever shown.
                 if(null != timePicker) {
                     timePicker.dismiss();
                     timePicker = null;
                 }
                 //条件选择器-时间的滑轮选择 时 分
                PickerConfig config = new PickerConfig(2);//时间选择器
                config.timeSelectListener = new TimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Logger2.d(TAG, date.toLocaleString()+";"+date.getHours()+";"+date.getMinutes());
                        //转换成 时*100+分 进行比较
                        startTimeValue = date.getHours()*100+date.getMinutes();
                        startTimeText = TimeFormatter.pad(date.getHours())+":"+TimeFormatter.pad(date.getMinutes());
                        // The bean holds the local text for now; the save handler later overwrites
                        // it with the Asia/Shanghai time.
                        requestBean.setStartTime(startTimeText);
                        startTimeItem.setDataStr(startTimeText);
                    }
                };
                config.context = MediaTimeDivActivity.this;
                //标题
                config.title = CommonUtils.getString2(R.string.modify_media_choice_time_time);
                //只显示时分
                boolean[] defaultInfo  = {false,false,false,true,true,false};
                // Six field flags with only the fourth and fifth true, which the comment above
                // says leaves just hours and minutes.
                config.visibleFields = defaultInfo;
                timePicker = new TimePickerView(config);
                timePicker.show();
            }
        });

        /**
         * 点击结束时间
         * 设备关机时间 图片结束时间
         */
        endTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != timePicker) {
                    timePicker.dismiss();
                    timePicker = null;
                }
                //条件选择器-时间的滑轮选择 时 分
                PickerConfig config = new PickerConfig(2);//时间选择器
                config.timeSelectListener = new TimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Logger2.d(TAG, date.getHours()+";"+date.getMinutes());
                        // Same hh*100+mm encoding as the start time, so the save handler can
                        // compare the two as plain ints.
                        endTimeValue = date.getHours() * 100 + date.getMinutes();
                        endTimeText = TimeFormatter.pad(date.getHours())+":"+TimeFormatter.pad(date.getMinutes());
                        requestBean.setEndTime(endTimeText);
                        endTimeItem.setDataStr(endTimeText);
                    }
                };
                config.context = MediaTimeDivActivity.this;


                //标题
                config.title = CommonUtils.getString2(R.string.modify_media_choice_time_time);
                boolean[] defaultInfo  = new boolean[]{false,false,false,true,true,false};
                config.visibleFields = defaultInfo;
                //选择器
                timePicker = new TimePickerView(config);
                timePicker.show();
            }
        });
        //悬浮按钮设置
        floatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaTimeDivActivity.this, MediaListActivity.class);
                // Sends the adapter's current list and the request bean to MediaListActivity; the
                // edited list comes back through onReceiveMsg as event 241.
                intent.putExtra("ACTIVITY_START_PARAM", (Serializable) mediaAdapter.mData);
                intent.putExtra("ACTIVITY_START_PARAM_TWO", requestBean);
                MediaTimeDivActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 初始化页面的数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         * 选择的时间段信息
         */
        requestBean = (MediaTimeDivRequestBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        // Toolbar with back and a save menu item; the save click below does all validation and
        // request building.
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
                final Context context1 = MediaTimeDivActivity.this;
                MediaTimeDivRequestBean requestBean1 = requestBean;
                String message = null;
                // Types 4, 5, 7 and 8 check the local texts picked on this screen, type 6 skips
                // the time checks, and every other type checks the times stored in the bean. Each
                // check stops at its first failure by breaking out of the switch with a message.
                switch (requestBean.getType()) {
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                        //判断 时间的选取范围
                        if (TextUtils.isEmpty(startTimeText)) {//选择开始时间
                            message =  CommonUtils.getString2(R.string.device_start_time_not_null);
                            break;
                        }
                        if (TextUtils.isEmpty(endTimeText)) {
                            message = CommonUtils.getString2(R.string.device_end_time_not_null);
                            break;
                        }
                        // Equal times are rejected, and so are ranges that pass midnight: 22:00 to
                        // 02:00 gives 200 <= 2200.
                        if (endTimeValue <= startTimeValue) {//结束时间不能比开始还早
                            message = CommonUtils.getString2(R.string.end_time_bigger_start_time_tip);
                            break;
                        }
                        break;
                    case 6:
                        break;
                    default:
                        //判断 时间的选取范围
                        if (TextUtils.isEmpty(requestBean.getStartTime())) {//选择开始时间
                            message =  CommonUtils.getString2(R.string.device_open_time_not_null);
                            break;
                        }
                        if (TextUtils.isEmpty(requestBean.getEndTime())) {
                            message = CommonUtils.getString2(R.string.device_close_time_not_null);
                            break;
                        }
                        if (endTimeValue <= startTimeValue) {//结束时间不能比开始还早
                            message = CommonUtils.getString2(R.string.close_time_bigger_open_time_tip);
                            break;
                        }
                        break;
                }
                // Checked after the switch and overwrites any earlier message, so a missing zone
                // is reported before a time error.
                if(TextUtils.isEmpty(timeZoneId)) {
                    message = CommonUtils.getString2(R.string.time_zone_not_null_tip);
                }
                if(!TextUtils.isEmpty(message)) {
                    ToastUtils.show(context1, message);
                    return;
                }

                //设置时间
                Date nowTime = Calendar.getInstance().getTime();
                String userStartData =  TimeFormatter.DATE_FORMAT.format(nowTime)+" "+startTimeText;
                requestBean1.setStartDate(userStartData);

                // The abroad fields keep the user's local, unconverted times; the plain start and
                // end times are replaced with Asia/Shanghai times further down.
                requestBean1.setAbroadStartTime(startTimeText);
                String userEndData = TimeFormatter.DATE_FORMAT.format(nowTime)+" "+endTimeText;
                requestBean1.setEndDate(userEndData);
                requestBean1.setAbroadEndTime(endTimeText);
                Logger2.d(TAG, "yyyy-MM-dd=choiceTime=" + startTimeText + ";" + endTimeText);
                //经处理后的时间
                Date userStartDate = TimeFormatter.parseDate(userStartData);
                Date userEndDate = TimeFormatter.parseDate(userEndData);
                // Conversion runs from the user's chosen zone to Asia/Shanghai; both converted
                // dates feed the stored times and the weekday comparison below.
                TimeZone beijingTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
                TimeZone userTimeZone = TimeZone.getTimeZone(timeZoneId);
                Date beijingStartTime = TimeFormatter.convertTimeZone(userStartDate,userTimeZone,beijingTimeZone);
                Date beijingEndTime = TimeFormatter.convertTimeZone(userEndDate,userTimeZone,beijingTimeZone);
                Logger2.d(TAG,"yyyy-MM-dd=user-StartTime=" + userStartData);
                Logger2.d(TAG,"yyyy-MM-dd=beijin-StartTime="
                       + TimeFormatter.DATE_TIME_FORMAT.format(beijingStartTime));
                Logger2.d(TAG,"yyyy-MM-dd=user-endTime=" + userEndData);
                Logger2.d(TAG,"yyyy-MM-dd=beijin-endTime="
                       + TimeFormatter.DATE_TIME_FORMAT.format(beijingEndTime));
                //展板时间采用北京时间
                requestBean1.setStartTime(TimeFormatter.TIME_FORMAT.format(beijingStartTime));
                requestBean1.setEndTime(TimeFormatter.TIME_FORMAT.format(beijingEndTime));
                // The unshifted weekday list is also what the emptiness check after the shifting
                // reads.
                requestBean1.setWeek(buildWeekString(0));
                //比较用户时区与北京时间分别是周几，如果差一天 判断是减一还是加一
                int userWeek = ViewHelper.getWeekNumber(
                        TimeFormatter.weekFormat,
                        userStartDate);
                int beijingWeek = ViewHelper.getWeekNumber(
                        TimeFormatter.weekFormat,
                        beijingStartTime
                );
                //获取周几
                if(beijingWeek == userWeek) {
                    //同一天 直接取时间就可以了
                    requestBean1.setAbroadWeeks(buildWeekString(0));
                } else if(beijingWeek > userWeek){
                    if(beijingWeek - userWeek == 1) {//正常情况下 加一天
                        requestBean1.setAbroadWeeks(buildWeekString(1));
                    } else { //跨周的情况
                        requestBean1.setAbroadWeeks(buildWeekString(-1));
                    }
                } else {
                    if(userWeek - beijingWeek == 1) {//正常情况下 减一天
                        requestBean1.setAbroadWeeks(buildWeekString(-1));
                    } else {//跨周的情况
                        requestBean1.setAbroadWeeks(buildWeekString(1));
                    }
                }
                //处理结束的周几
                int userEndWeek = ViewHelper.getWeekNumber(
                        TimeFormatter.weekFormat,
                        userEndDate);
                int beijingEndWeek = ViewHelper.getWeekNumber(
                        TimeFormatter.weekFormat,
                        beijingEndTime
                );
                //获取周几
                if(beijingEndWeek == userEndWeek) {
                    //同一天 直接取时间就可以了
                    requestBean1.setAbroadEndWeeks(buildWeekString(0));
                } else if(beijingEndWeek > userEndWeek){
                    if(beijingEndWeek - userWeek == 1) {//正常情况下 加一天
                        requestBean1.setAbroadEndWeeks(buildWeekString(1));
                    } else { //跨周的情况
                        requestBean1.setAbroadEndWeeks(buildWeekString(-1));
                    }
                } else {
                    if(userEndWeek - beijingEndWeek == 1) {//正常情况下 减一天
                        requestBean1.setAbroadEndWeeks(buildWeekString(-1));
                    } else {//跨周的情况
                        requestBean1.setAbroadEndWeeks(buildWeekString(1));
                    }
                }
                // By the time this runs, the bean's dates, times and weekday fields have already
                // been written, and they stay that way when this check returns early.
                if(TextUtils.isEmpty(requestBean1.getWeek())) {
                    //选择日期
                    ToastUtils.show(context1, CommonUtils.getString2(R.string.date_choice_not_null));
                    return;
                }
                //保存时区
                requestBean1.setTimeZone(timeZoneItem.getDataStr());
                Logger2.d(TAG, "yyyy-MM-dd="+requestBean1.toString());
                /**
                 * 素材加入集合
                 */
               if(null != mediaAdapter.mData
                       && mediaAdapter.mData.size() > 0) {
                   StringBuffer mediaIds = new StringBuffer();
                   for(MediaInfoBean mediaInfoBean : (List<MediaInfoBean>) mediaAdapter.mData) {
                       mediaIds.append(mediaInfoBean.getId()+",");
                   }
                   //放置对应的集合
                   requestBean1.setMediaIds(mediaIds.toString());
               }
                //弹出确认框
                if(alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }

                if(alertView == null) {
                    String title = CommonUtils.getString2(R.string.sure_create_device_time_tip);
                    FspAlertView confirmView =  new FspAlertView(title, null,
                            CommonUtils.getString2(R.string.no),
                            new String[]{CommonUtils.getString2(R.string.sure)},
                            null, MediaTimeDivActivity.this, FspAlertView.Style.Alert,
                            new MediaTimeDivConfirmListener(MediaTimeDivActivity.this,
                                    requestBean1));
                    // The confirm listener receives requestBean1, which is the same object as
                    // requestBean, so the changes made here are what gets confirmed.
                    confirmView.setCancelable(true);
                    alertView = confirmView;
                }
                alertView.show();
            }
        });
        // The list is set up on every launch even when the mode hides it, because onReceiveMsg and
        // the floating button use mediaAdapter regardless of mode.
        recyclerView  = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mediaAdapter = new MediaListAdapter();
        // The drag callback works on the adapter's data, and enableDragItem limits dragging to the
        // iv_media_item_set handle, so reordering changes the order of the media ids sent on save.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mediaAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // item拖动排序
        mediaAdapter.enableDragItem(itemTouchHelper, R.id.iv_media_item_set, true);
        mediaAdapter.openLoadAnimation(3);
        //设置列表空白页面
        mediaAdapter.setEmptyView(R.layout.layout_media_list_empty, (ViewGroup) recyclerView.getParent());
        // 禁止回弹
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(mediaAdapter);
        // The list starts empty and is only filled when MediaListActivity sends event 241.
        mediaList = new ArrayList<>();
        mediaAdapter.setNewData(mediaList);
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(MediaTimeDivActivity.this, MediaListActivity.class);
                    intent.putExtra("ACTIVITY_START_PARAM", (Serializable) mediaAdapter.mData);
                    intent.putExtra("ACTIVITY_START_PARAM_TWO", requestBean);
                    MediaTimeDivActivity.this.startActivity(intent);
                }

        });
        // Media types show the list and the floating button with media labels, type 6 keeps the
        // layout's defaults, and all other types show device open/close labels and hide the list.
        int openModel = requestBean.getType();
        switch (openModel) {
            case 4:
            case 5:
            case 7:
            case 8:
                setToolbalTitle(getString(R.string.media_time_title),0);
                startTimeItem.setInfoStr(CommonUtils.getString2(R.string.media_begin_time_tip));
                endTimeItem.setInfoStr(CommonUtils.getString2(R.string.media_end_time_tip));
                recyclerView.setVisibility(View.VISIBLE);
                floatActionButton.setVisibility(View.VISIBLE);
                break;
            case 6:
                break;
            default:
                setToolbalTitle(getString(R.string.detail_manager_time_switch), 0);
                startTimeItem.setInfoStr(CommonUtils.getString2(R.string.device_open_time_tip));
                endTimeItem.setInfoStr(CommonUtils.getString2(R.string.device_close_time_tip));
                recyclerView.setVisibility(View.GONE);
                floatActionButton.setVisibility(View.GONE);
                break;
        }
        // Runs off the UI thread and assigns the finished list to timeZoneList. The time-zone
        // picker sees an empty list until it finishes.
        CommonUtils.subscribeAsync(new ActionHolder<Integer>(1) {
            @Override
            public Object apply2(Integer integer) {
                //清空旧集合
                List<TimeZoneBeanDb> zones = new ArrayList<>();
                //先看本地数据库是否存在时区信息
                List<TimeZoneBeanDb> dbList =  LitePal.findAll(TimeZoneBeanDb.class);

               // On first use the DB is seeded from the timezone.json asset, with each entry saved
               // as it is parsed; later runs read the DB. If parsing fails partway, the entries
               // already added stay in the list and in the DB.
               if(dbList == null || dbList.isEmpty()) {
                   //本地没有数据，从 assets 读取并保存
                   String zoneJson = GsonUtils.readAsset(MediaTimeDivActivity.this, "timezone.json");

                    try{
                        JSONArray jsonArray = new JSONArray(zoneJson);
                        for(int i = 0; i < jsonArray.length(); i++) {
                            TimeZoneBeanDb timeZoneBean = new TimeZoneBeanDb();
                            JSONObject timeZoneObj = jsonArray.optJSONObject(i);
                            timeZoneBean.setZone(timeZoneObj.getString("zone"));
                            timeZoneBean.setName(timeZoneObj.getString("name"));
                            //放入集合中保存
                            zones.add(timeZoneBean);
                            Logger2.d(TAG, timeZoneBean.save()+timeZoneBean.toString());
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
               } else {
                   zones.addAll(dbList);
               }
                // The list is only published after it is fully built, so readers see either the
                // old list or the complete new one.
                timeZoneList = zones;
                return null;
            }
        });
        // Runs on the UI thread right away, separately from the background load, so the saved zone
        // is usable even before the zone list exists.
        String zoneId =  SpUtils.getInstance().prefs
                .getString("SHARED_PREFE_TIMEZONE", null);
        if(!TextUtils.isEmpty(zoneId)){
            timeZoneId = zoneId;
            timeZoneItem.setDataStr(SpUtils.getInstance().prefs.getString("SHARED_PREFE_TIMEZONE_NAME", ""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_div_time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onResume; the isRegistered check avoids unregistering
        // when registration never happened.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            {
                // While the confirm dialog is showing, back only closes it and super.onKeyDown is
                // skipped, so the screen stays open.
                if(alertView != null && alertView.isShowing()) {
                    alertView.dismiss();
                    return false;
                }
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent msg) {
        Logger2.d(TAG, "onReceiveMsg="+msg.toString());
        switch(msg.eventType) {
            // Event 241 carries the list edited in MediaListActivity; it replaces both mediaList
            // and the adapter data, and ThreadMode.MAIN keeps the adapter update on the main
            // thread.
            case 241:
                mediaList = (List<MediaInfoBean>) msg.bean;
                mediaAdapter.setNewData(mediaList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the guard prevents a second
        // registration. Because unregistering happens only in onDestroy, events sent while
        // MediaListActivity is in front still reach this activity.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
