/*
 * Dialog holding a seek-bar panel with no title: an icon, a tip label, left and right value
 * labels, four direction arrows and an add/decrease pair. onCreate runs initViews, which inflates
 * the layout and binds the public view fields. Every setter must therefore be called after the
 * dialog is created, for example after the first show(). Only setAddDecreaseVisibility and
 * setAddDecreateListener tolerate unbound fields; the rest would throw NullPointerException.
 * applyAngleLayout sizes the window, and the value setters drive the bar and its labels.
 */
package app.ui.seekbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belroria.library.R;
import com.belroria.library.view.LandscopeDashboardView;

public class SeekBarDialog extends Dialog {

    public SeekBarDialog(Context context) {
        super(context);
    }

    public ImageView seekbarIcon; // 亮度图标
    public TextView tipText; // 亮度提示数值
    public TextView leftText; // 亮度开始数值
    public TextView rightText; // 亮度结束数值
    public SeekBar seekBar; // 亮度进度条

    public ImageView angleLeft; // 角度向左拨
    public ImageView angleRight; // 角度向右拨
    public ImageView angleTop; // 角度向上拨
    public ImageView angleBottom; // 角度向下拨
    public RelativeLayout addDecreaseLayout;
    public ImageView decreaseButton;
    public ImageView addButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    public final void initViews() {
        setCancelable(false);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_seekbar);
        setCanceledOnTouchOutside(true);

        seekbarIcon = (ImageView) findViewById(R.id.iv_seekbar);
        tipText = (TextView) findViewById(R.id.tv_seekbar_tip);
        leftText = (TextView) findViewById(R.id.tv_seekbar_left);
        rightText = (TextView) findViewById(R.id.tv_seekbar_right);
        seekBar = (SeekBar) findViewById(R.id.seekBar_controller);
        // Every initViews call replaces the bar's progress drawable with the brightness drawable,
        // overriding whatever the layout declares.
        Drawable seekProgress = seekBar.getContext().getResources().getDrawable(R.drawable.bg_seekbar_brightness);
        seekBar.setProgressDrawable(seekProgress);

        angleTop = (ImageView) findViewById(R.id.iv_angle_top);
        angleBottom = (ImageView) findViewById(R.id.iv_angle_bottom);
        angleLeft = (ImageView) findViewById(R.id.iv_angle_left);
        angleRight = (ImageView) findViewById(R.id.iv_angle_right);

        // looked up but not kept
        TextView showTipText = (TextView) findViewById(R.id.tv_show_tip);
        RelativeLayout angleLayout = (RelativeLayout) findViewById(R.id.rlyt_angle);
        LandscopeDashboardView dashBoard = (LandscopeDashboardView) findViewById(R.id.landscopeDashBoard);
        RelativeLayout seekbarLayout = (RelativeLayout) findViewById(R.id.rlyt_seekbar);
        addDecreaseLayout = (RelativeLayout) findViewById(R.id.rlyt_add_decreate);
        decreaseButton = (ImageView) findViewById(R.id.iv_recrease);
        addButton = (ImageView) findViewById(R.id.iv_add);
    }

    /**
     * @param visibile visibility of the add/decrease layout
     */
    public void setAddDecreaseVisibility(int visibile) {
        // The null check makes a call before onCreate a no-op. Valid values are View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        if (addDecreaseLayout != null) {
            // 角度大小增减
            addDecreaseLayout.setVisibility(visibile);
        }
    }

    /**
     * angle dialog local config
     */
    public void applyAngleLayout(int seekbarIconRes) {
        // Needs initViews to have run, since seekbarIcon, leftText and rightText are used without
        // checks.
        seekbarIcon.setImageResource(seekbarIconRes);
        Window window = this.getWindow();
        // Makes this dialog's window full screen, hiding the status bar while it shows.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();

        WindowManager wm = (WindowManager) seekbarIcon.getContext().getSystemService(Context.WINDOW_SERVICE);
        int widthPixels;
        if (wm == null) {
            widthPixels = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            Point point = new Point();
            // getRealSize gives the full physical display, system bars included, for example 1080
            // x 1920 on a portrait phone.
            wm.getDefaultDisplay().getRealSize(point);
            widthPixels = point.x;
        }
        // Width is 85% of the display width, truncated: 1080 px gives 918.
        params.width = (int) (widthPixels * 0.85);
        // Only the angle icon gets the angle look: single-character labels in colour col_21da81 at
        // size 40 (sp, the unit setTextSize(float) uses) and a height fixed from the display.
        if (seekbarIconRes == R.mipmap.ic_detail_angle) {
            // 角度
            leftText.setTextColor(leftText.getContext().getResources().getColor(R.color.col_21da81));
            leftText.setText("一");
            leftText.setTextSize(40);
            rightText.setTextColor(rightText.getContext().getResources().getColor(R.color.col_21da81));
            rightText.setText("十");
            rightText.setTextSize(40);

            // The display size is read again for the height, so 1920 px tall gives (int) (1920 *
            // 0.6) = 1152.
            WindowManager wm2 = (WindowManager) seekbarIcon.getContext().getSystemService(Context.WINDOW_SERVICE);
            int heightPixels = ViewGroup.LayoutParams.MATCH_PARENT;
            if (wm2 != null) {
                Point point = new Point();
                wm2.getDefaultDisplay().getRealSize(point);
                heightPixels = point.y;
            }
            params.height = (int) (heightPixels * 0.6);
        } else {
            // Any other icon keeps the computed width but lets the height wrap the content.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Changes to params reach the window only through setAttributes.
        window.setAttributes(params);
    }

    /**
     * @param value 初始值
     */
    public void setLeftValue(int value) {
        // Every call also resets the bar's max to 360. Call this before setProgressValue, because
        // setProgress clamps to the current max.
        leftText.setText(String.valueOf(value));
        seekBar.setMax(360); // 设置自动调节最大角度
    }

    /**
     * @param value 最大值
     */
    public void setRightValue(int value) {
        rightText.setText(String.valueOf(value));
    }

    /**
     * @param value   设置当前值
     */
    public void setProgressValue(int value, boolean isAouto) {
        seekBar.setProgress(value);
        if (isAouto) { // 自动调节
            // Auto mode shows the progress offset by 180, so with max 360 the label spans -180 to
            // 180: progress 200 shows 20 and progress 90 shows -90. Either branch overwrites the
            // text set by setRightValue.
            rightText.setText(String.valueOf(value - 180));
        } else
            rightText.setText(String.valueOf(value));
    }

    /**
     * @param listener 增减角度角度监听
     */
    public void setAddDecreateListener(View.OnClickListener listener) {
        // 减少
        if (decreaseButton != null) {
            // Both buttons share one listener, so it must tell them apart by the clicked view, for
            // example by its id.
            decreaseButton.setOnClickListener(listener);
        }
        // 添加
        if (addButton != null)
            addButton.setOnClickListener(listener);
    }

    /**
     * @param listener 角度向下点击监听
     */
    public void setAngleButtomOnClick(View.OnClickListener listener) {
        angleBottom.setOnClickListener(listener);// 向下
    }

    /**
     * @param listener 角度向左点击监听
     */
    public void setAngleLeftOnClick(View.OnClickListener listener) {
        angleLeft.setOnClickListener(listener);
    }

    /**
     * @param listener 角度向右点击监听
     */
    public void setAngleRightOnClick(View.OnClickListener listener) {
        angleRight.setOnClickListener(listener);
    }

    /**
     * @param listener 角度向上点击监听
     */
    public void setAngleTopOnClick(View.OnClickListener listener) {
        angleTop.setOnClickListener(listener);
    }

    /**
     * @param listener 设置进度条进度改变监听
     */
    public void setSeekBarProgressListen(SeekBar.OnSeekBarChangeListener listener) {
        // This one listener receives both user drags and setProgressValue calls; the fromUser
        // argument of onProgressChanged tells them apart.
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * @param listener 进度条左边数值点击事件
     */
    public void setSeekbarLeftOnClick(View.OnClickListener listener) {
        // Setting a click listener also makes the label clickable.
        leftText.setOnClickListener(listener);
    }

    /**
     * @param listener 进度条右边数值点击事件
     */
    public void setSeekbarRightOnClick(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
