package com.quaviren.popwindow.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A one-pixel grey divider between the items of a pop-up.
 */
public class PopLineView extends View {

    public PopLineView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
