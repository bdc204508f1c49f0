/*
 * Shows a row with a title, optional content text, a menu icon and a switch. The constructor first
 * copies the infoitem attributes into public fields and recycles the array, then inflates
 * layout_info_item and applies those values to the views it finds. Later calls change the text,
 * visibility, icon, switch state and switch listener directly.
 */
package com.belroria.ifan.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.ifan.common.view.switchbutton.SwitchButton;
import com.belroria.ifan.google.R;

public class InfoItemView extends RelativeLayout {



    public TextView titleView;
    public TextView contentView;
    public SwitchButton switchButton;
    public ImageView menuIcon;

    public String titleStr;
    public String contentStr;

    /**
     * These defaults are overwritten in the constructor. Any attribute that is not set reads as
     * false, or as -1 for menuIconRes.
     */
    public boolean contentVisible = false;
    public boolean menuVisible = false;
    public boolean switchVisible = false;
    public int menuIconRes = 0;

    public InfoItemView(Context context) {
        this(context, null);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Exposes the switch as a plain View.
     */
    public View getSwitchToogle(){
        return switchButton;
    }

    public InfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All attributes are read and the array is recycled before any view exists. Because of
        // this, the values must live in fields until after inflation.
        TypedArray a = context.obtainStyledAttributes(attrs, com.belroria.ifan.google.R.styleable.infoitem);

        titleStr = a.getString(5);
        contentStr = a.getString(1);

        contentVisible = a.getBoolean(0, false);
        menuVisible = a.getBoolean(3, false);
        switchVisible = a.getBoolean(4, false);

        menuIconRes = a.getResourceId(2, -1);
        a.recycle();

        View view = inflate(getContext(), R.layout.layout_info_item, this);
        titleView = (TextView) view.findViewById(R.id.info_item_title);
        contentView = (TextView) view.findViewById(R.id.info_item_content);
        menuIcon = (ImageView) view.findViewById(R.id.info_item_iv_menu);
        switchButton = (SwitchButton) view.findViewById(R.id.info_item_switch);

        // A null or empty title keeps whatever text the layout already gives the view.
        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setText(titleStr);
        }

        if (!TextUtils.isEmpty(contentStr)) {
            contentView.setText(contentStr);
        }

        // Each of the three optional parts defaults to GONE unless its attribute is true.
        contentView.setVisibility(contentVisible ? VISIBLE : GONE);
        menuIcon.setVisibility(menuVisible ? VISIBLE : GONE);
        switchButton.setVisibility(switchVisible ? VISIBLE : GONE);

        // -1 means no icon attribute was given, so the layout's own image stays.
        if (menuIconRes != -1) {
            menuIcon.setImageResource(menuIconRes);
        }
    }

    /**
     * Takes a string resource id, not a String.
     */
    public void setTitleStr(int stringresid) {
        titleView.setText(stringresid);
    }

    public void setContentStr(String content) {
        contentView.setText(content);
    }

    public void setContentVis(boolean contentVis) {
        contentView.setVisibility(contentVis ? VISIBLE : GONE);
    }

    public void setMenuVis(boolean menuVis) {
        menuIcon.setVisibility(menuVis ? VISIBLE : GONE);
    }

    public void setSwitchVis(boolean switchVis) {
        switchButton.setVisibility(switchVis ? VISIBLE : GONE);
    }

    public void setMenuSrc(int resId) {
        menuIcon.setImageResource(resId);
    }


    /**
     * Sets the state through SwitchButton.setCheckedNoEvent rather than setChecked. Does nothing
     * if the switch view is missing.
     */
    public void setSwitchToggle(boolean checked) {
        if (switchButton != null) {
            switchButton.setCheckedNoEvent(checked);
        }
    }


    /**
     * A null listener is ignored, so this method cannot clear a listener that was set before.
     */
    public void setSwitchListen(CompoundButton.OnCheckedChangeListener listener) {
        if (listener != null) {
            switchButton.setOnCheckedChangeListener(listener);
        }
    }

}
