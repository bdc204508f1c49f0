/*
 * Screen that lets the user pick a color with three seek bars for red, green and blue. Each bar is
 * mirrored into an EditText and tints its own thumb. initView finds the views and loads the
 * starting values from the red, green and blue fields. initEvent attaches listeners that copy each
 * bar's progress back into those fields and call updateColor, which repaints the preview text and
 * swatch. The activity has no presenter or contract, and while it is registered on the default
 * EventBus it only logs incoming MessageEvents.
 */
package com.belroria.ifan.ui.activitys;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.BaseViewPresenter;
import message.MessageEvent;
import app.log.Logger2;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备灰阶设置
 *
 */
public class DeviceGrayscaleActivity extends BaseView {

    public static final int defaultValue = 0;

    public SeekBar redSeekBar;
    public EditText redEdit;
    public SeekBar greenSeekBar;
    public EditText greenEdit;
    public SeekBar blueSeekBar;
    public EditText blueEdit;

    /**
     * Starting channel values; together they give the opaque color 0xFF6FDE42 (111 = 0x6F, 222 =
     * 0xDE, 66 = 0x42).
     */
    public int red = 111;
    public int green = 222;
    public int blue = 66;

    public View colorView;
    public TextView colorText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_grayscale;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        // No presenter or contract: this screen does all its work in its own view code.
        return null;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets a touch outside the activity's window finish it; this only has an effect when the
        // window does not fill the screen.
        setFinishOnTouchOutside(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initEvent() {
        redSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Repeats what onProgressChanged does for the released position; running it twice
                // gives the same result.
                red = redSeekBar.getProgress();
                redEdit.setText(String.valueOf(red));
                redSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, red, 0, 0)));
                updateColor();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar rather than the progress argument, and both hold the same value
                // here. The callback fires for user drags and for programmatic setProgress calls
                // alike, so the text field and preview follow either one.
                red = redSeekBar.getProgress();
                redEdit.setText(String.valueOf(red));
                redSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, red, 0, 0)));
                updateColor();
            }
        });

        greenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same sync as the red bar, with the thumb tinted argb(255, 0, green, 0).
                green = greenSeekBar.getProgress();
                greenEdit.setText(String.valueOf(green));
                greenSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, 0, green, 0)));
                updateColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                green = greenSeekBar.getProgress();
                greenEdit.setText(String.valueOf(green));
                greenSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, 0, green, 0)));
                updateColor();
            }
        });

        blueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same bar-to-field sync for blue, with the thumb tinted argb(255, 0, 0, blue).
                blue = blueSeekBar.getProgress();
                blueEdit.setText(String.valueOf(blue));
                blueSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, blue)));
                updateColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                blue = blueSeekBar.getProgress();
                blueEdit.setText(String.valueOf(blue));
                blueSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, blue)));
                updateColor();
            }
        });
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalTitle("灰阶设置",-1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        colorView = findViewById(R.id.view_device_color);
        colorText = findViewById(R.id.text_device_color);

        TextView colorR = findViewById(R.id.text_color_r);
        redSeekBar = findViewById(R.id.seekbar_color_r);
        // Each bar is tinted, positioned and echoed into its text field straight from the fields,
        // so the widgets start out in agreement with red, green and blue.
        redSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, red, 0, 0)));
        redSeekBar.setProgress(red);
        redEdit = findViewById(R.id.edit_color_r);
        redEdit.setText(String.valueOf(red));
        TextView colorG = findViewById(R.id.text_color_g);
        greenSeekBar = findViewById(R.id.seekbar_color_g);
        greenSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, 0, green, 0)));
        greenSeekBar.setProgress(green);
        greenEdit = findViewById(R.id.edit_color_g);
        greenEdit.setText(String.valueOf(green));

        TextView colorB = findViewById(R.id.text_color_b);
        blueSeekBar = findViewById(R.id.seekbar_color_b);
        blueSeekBar.setThumbTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, blue)));
        blueSeekBar.setProgress(blue);
        blueEdit = findViewById(R.id.edit_color_b);
        blueEdit.setText(String.valueOf(blue));

        // Paints the preview once with the starting values.
        updateColor();
    }

    public final void updateColor(){
        // Color.argb packs the channels into one int by shifting, so each value must be within
        // 0–255. The seek bar progress is passed through unclamped, so the bar's maximum is what
        // bounds it.
        int color = Color.argb(255, red, green, blue);
        colorText.setTextColor(color);
        ColorStateList valueOf = ColorStateList.valueOf(color);
        // The swatch is recoloured by tinting its existing background drawable, so the view needs
        // a background set in the layout.
        colorView.getBackground().setTint(color);
    }

    /**
     * 注册事件总线，接收设备信息变化
     */
    @Override
    public void onResume() {
        super.onResume();
        // The check matters because this runs on every resume and EventBus rejects registering the
        // same subscriber twice. The subscription stays active while the activity is paused and
        // ends in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Only type 1 with a DeviceStatu payload is inspected, and only
     * to log it; every non-null event, of any type, is then logged at error level with its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent message) {
        if (message == null) {
            return;
        }

        switch (message.eventType) {
            case 1:
                if (message.bean != null && message.bean instanceof DeviceStatuPro.DeviceStatu) {
                    DeviceStatuPro.DeviceStatu bean = (DeviceStatuPro.DeviceStatu) message.bean;
                    if (bean == null) {
                        Logger2.d("DeviceGrayscaleActivity", "bean is null or view is null");
                    } else {
                        Logger2.d("DeviceGrayscaleActivity", "setViewFullData:" + bean.toString());
                    }
                }
                break;
        }

        Log.e("DeviceGrayscaleActivity", "onReceiveMsg: " + message.eventType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

}
