/*
 * Base activity that sets the layout, stretches the toolbar under a transparent status bar, binds
 * the toolbar views, and then calls initView, initEvent, getPresenter and initData in that order.
 * Each instance adds itself to the shared BaseApplication.activityStack on create and removes
 * itself on destroy, where it also clears the presenter's view reference. Most toolbar setters do
 * nothing when the layout lacks the matching view, and isNoCanClickTime gives a 500 ms guard
 * against repeated taps.
 */
package com.belroria.ifan.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.util2.ToastUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 示例代码：
 * xxActivity extends BaseView<xxActivityPresenter,xxActivityView>
 * xxActivityPresenter extends BaseViewPresenter<xxActivityView>
 * xxActivityView implements xxActivityContract
 */
public abstract class BaseView<P extends BaseViewPresenter, CONTRACT> extends AppCompatActivity {
    public final String TAG = getClass().getSimpleName();
    private Toolbar toolbar;
    private TextView toolbar_back;  // 返回
    private TextView toolbar_title; // 名字
    private TextView toolbar_menu;  // 增加功能
    private ImageView toolbar_ic_back; //返回
    private ImageView toolbar_iv_more; //更多
    /**
     * This class never reads it; subclasses reach it only through the getter and setter.
     */
    private DeviceInfoBean deviceInfoBean = null;
    private P presenter;
    /**
     * Time in ms of the last accepted click, read and updated by isNoCanClickTime.
     */
    private long lastClickTime = 0;
    /**
     * Created once in onCreate and used to add this activity to activityStack and to remove it
     * again.
     */
    private WeakReference<Activity> weakReference = null;
    public void error(Exception ex) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        View toolbar = findViewById(R.id.toolbar);
        // Height and top padding each grow by the status bar height, so the content sits below the
        // transparent status bar that immersive lets the window draw under. Example: a 56 px
        // toolbar with 8 px top padding and a 24 px status bar becomes 80 px tall with 32 px
        // padding.
        if (toolbar instanceof Toolbar) {
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            layoutParams.height = layoutParams.height + CommonUtils.getStatusBarHeight(BaseView.this);

            int l = toolbar.getPaddingLeft();
            int t = toolbar.getPaddingTop() + CommonUtils.getStatusBarHeight(BaseView.this);
            int r = toolbar.getPaddingRight();
            int b = toolbar.getPaddingBottom();
            toolbar.setPadding(l, t, r, b);

        }

        // immersive and initToolbar run before initView, so subclasses already find the toolbar
        // fields set.
        immersive(); //5.0状态栏高度 匹配
        initToolbar();
        initView();
        initEvent();
        // The presenter is obtained after initEvent, so event setup cannot use it; initData runs
        // after and can.
        this.presenter = getPresenter();

        initData(savedInstanceState);

        if (weakReference == null ){
            weakReference = new WeakReference<>(this);
        }
        BaseApplication instance = BaseApplication.getInstance();
        Activity self = weakReference.get();
        // The shared list is created on first use, and the contains check keeps an activity from
        // being added twice.
        if (BaseApplication.activityStack == null) {
            BaseApplication.activityStack = new ArrayList<Activity>();
        }
        if (self != null && !BaseApplication.activityStack.contains(self)) {
            BaseApplication.activityStack.add(self);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears and nulls the presenter's weak view reference, so the presenter no longer points
        // at this destroyed activity.
        if (null != presenter) {
            Log.e(presenter.tag, "unBindView");
            WeakReference viewRef = presenter.viewRef;
            if (viewRef != null) {
                viewRef.clear();
                presenter.viewRef = null;
                System.gc();
            }
        }
        if (weakReference != null){
            BaseApplication instance = BaseApplication.getInstance();
            Activity self = weakReference.get();
            // weakReference is only set in onCreate, just before activityStack is created there,
            // so the list exists whenever this branch runs.
            if (self != null && BaseApplication.activityStack.contains(self)) {
                BaseApplication.activityStack.remove(self);
            }
        }
    }

    public DeviceInfoBean getDeviceInfoBean() {
        return deviceInfoBean;
    }

    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
    }

    public void setToolbalBack(String text, @DrawableRes int src) {
        setToolbalTextAndDraw(toolbar_back, text, src);
    }

    public void setToolbalMenu(String text, int src) {
        setToolbalTextAndDraw(toolbar_menu, text, src);
    }

    public void setToolbalTitle(String text, int src) {
        setToolbalTextAndDraw(toolbar_title, text, src);
    }

    public void setToolbalMore(int res) {
        toolbar_iv_more.setImageResource(res);
    }


    public void setOnClickToolbalBack(View.OnClickListener onClickListener) {
        if (toolbar_back == null) {
            return;
        }
        toolbar_back.setOnClickListener(onClickListener);
    }

    public void setOnClickToolbalIcBack(View.OnClickListener onClickListener) {
        if (toolbar_ic_back == null) {
            return;
        }
        toolbar_ic_back.setOnClickListener(onClickListener);
    }

    public void setOnClickToolbalMenu(View.OnClickListener onClickListener) {
        if (toolbar_menu == null) {
            return;
        }
        toolbar_menu.setOnClickListener(onClickListener);
    }

    public void setOnClickToolbalMore(View.OnClickListener onClickListener) {
        if (toolbar_iv_more == null) {
            return;
        }
        toolbar_iv_more.setOnClickListener(onClickListener);
    }


    public void setToolbalTitleVis(boolean isVis) {
        if (toolbar_title == null) {
            return;
        }
        toolbar_title.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }

    public void setToolbalMenuVis(boolean isVis) {
        if (toolbar_menu == null) {
            return;
        }
        toolbar_menu.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }


    public void setToolbalMoreVis(boolean isVis) {
        if (toolbar_iv_more == null) {
            return;
        }
        toolbar_iv_more.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }

    public void setToolbalBackVis(boolean isVis) {
        if (toolbar_back == null) {
            return;
        }
        toolbar_back.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }

    public void setToolbalIcBackVis(boolean isVis) {
        if (toolbar_ic_back == null) {
            return;
        }
        toolbar_ic_back.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }

    public TextView getToobalMenuView() {
        return toolbar_menu;
    }

    public void setToolBarTitleBig() {
        if (toolbar_title == null) {
            return;
        }
        toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getBaseResources().getDimensionPixelSize(R.dimen.textSize_32));
    }


    /**
     * Text is replaced only when non-empty. A src above 0 is set as the left drawable at its
     * intrinsic size, -1 removes all compound drawables, and 0 or other negative values leave the
     * drawables as they are.
     */
    private void setToolbalTextAndDraw(TextView txt, String text, @DrawableRes int src) {
        if (txt == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            txt.setText(text);
        }
        ViewHelper.logValue("src=", src, TAG);
        if (src > 0) {
            Drawable drawable = getResources().getDrawable(src);
            if (drawable != null) {
                drawable.setBounds(0, 0, 200, 200);
                txt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else if (src == -1) {
            txt.setCompoundDrawables(null, null, null, null);

        }
    }


    /**
     * Returns false and records the time when more than 500 ms have passed since the last accepted
     * click; otherwise it shows a too-fast toast and returns true without updating the time.
     * Example: clicks at t, t+300 and t+900 give false, true, false, since 300 ≤ 500 and 900 >
     * 500.
     */
    public boolean isNoCanClickTime() {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            ToastUtils.show(BaseApplication.getInstance(),
                    CommonUtils.getString2(R.string.base_click_too_fast_tip));
            return true;
        }
    }

    public abstract int getLayoutId();

    /**
     * return view contract
     */
    public abstract CONTRACT getContract();

    /**
     * return {@link BaseViewPresenter}
     */
    public abstract P getPresenter();

    public abstract void initEvent();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Lets the window draw a transparent status bar background with dark icons. Reading the flags
     * back before OR-ing keeps the light status bar flag while adding the layout flags that let
     * content extend under the bar.
     */
    private void immersive() {
        // Android 5.0 以上的处理代码
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        int uiOption = window.getDecorView().getSystemUiVisibility();
        uiOption |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOption |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(uiOption);
    }

    /**
     * Types 1 and 3 show the main action bar and hide the search bar, 2 does the reverse, and any
     * other value changes nothing; it throws NullPointerException when the layout had no toolbar.
     */
    public void setToolbarByType(int type) {

        switch (type) {
            case 1:
                toolbar.findViewById(R.id.rllt_search).setVisibility(View.GONE);
                toolbar.findViewById(R.id.ly_main_actionbar).setVisibility(View.VISIBLE);
                break;
            case 2:
                toolbar.findViewById(R.id.rllt_search).setVisibility(View.VISIBLE);
                toolbar.findViewById(R.id.ly_main_actionbar).setVisibility(View.GONE);
                break;

            case 3:
                toolbar.findViewById(R.id.rllt_search).setVisibility(View.GONE);
                toolbar.findViewById(R.id.ly_main_actionbar).setVisibility(View.VISIBLE);
                break;
        }
    }

    public Toolbar getToolbar(){
        return toolbar;
    }
    private void initToolbar() {
        // ToolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        // Turns off the default up button and title, so the layout's own back and title views are
        // the ones shown.
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }

        toolbar_back = (TextView) findViewById(R.id.toolbar_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_menu = (TextView) findViewById(R.id.toolbar_menu);
        toolbar_iv_more = (ImageView) findViewById(R.id.toolbar_iv_more);
        toolbar_ic_back = (ImageView) findViewById(R.id.toolbar_ic_back);
    }

}
