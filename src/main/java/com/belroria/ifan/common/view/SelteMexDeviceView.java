/*
 * Inflates seltemex_device_info_layout into itself during construction and caches the container
 * plus six labels in public fields. The position, layout, selection, text and timer fields are
 * only declared here. This class never changes them after their initial values.
 */
package com.belroria.ifan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.ifan.google.R;

import java.util.Timer;

/**
 * Panel of text labels inflated from seltemex_device_info_layout. The public fields give direct
 * access to each label.
 */
public class SelteMexDeviceView extends RelativeLayout {

	/**
	 * These stay null until initViews runs. All three constructors reach it through the
	 * three-argument one.
	 */
	public RelativeLayout container = null;
	public TextView highLabel = null;
	public TextView hostLabel = null;
	public TextView snLabel = null;
	public TextView ipLabel = null;
	public TextView onlineLabel = null;
	public TextView posLabel = null;

	public int offsetX;
	public int offsetY;
	public int columnCount;
	public int level;
	public boolean selected;
	public String text = "";
	public Timer refreshTimer = null;

	public SelteMexDeviceView(Context context) {
		this(context, null);
	}

	public SelteMexDeviceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelteMexDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews(context);
	}

	/**
	 * This is final because a constructor calls it: an override would run before a subclass's own
	 * fields are set. Each call inflates another copy of the layout into this view.
	 */
	public final void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.seltemex_device_info_layout, this);

		container = (RelativeLayout) findViewById(R.id.linearLayout);
		highLabel = (TextView) findViewById(R.id.highLabel);
		hostLabel = (TextView) findViewById(R.id.hostLabel);
		snLabel = (TextView) findViewById(R.id.snLabel);
		onlineLabel = (TextView) findViewById(R.id.onlineLabel);
		ipLabel = (TextView) findViewById(R.id.ipLabel);
		posLabel = (TextView) findViewById(R.id.posLabel);
	}
}
