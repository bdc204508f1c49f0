/*
 * Builds one menu row by inflating item_mine_menu into itself and reading CustomItemView
 * attributes by their position in the styleable array. Those attributes decide which children
 * show: a leading icon, an info label, a data label, an input field with its own margins, input
 * type, gravity and hint, a trailing arrow, a divider line and a second image. The constructor
 * fills the public view fields from the inflated layout. After that, the setters and getters read
 * and change the label texts, the field's focusability and the arrow's visibility.
 */
package com.belroria.ifan.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helper.ViewHelper;
import app.util.CommonUtils;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;

public class CustomItemView extends RelativeLayout {
	public EditText inputEdit;
	public TextView infoText;
	public TextView dataText;

	public ImageView moreArrow;
	public GlideImageView personIcon;

	public CustomItemView(Context context) {
		this(context, null);
	}

	/**
	 * Returns an empty string when no data label was bound; otherwise returns the label text with
	 * leading and trailing whitespace removed.
	 */
	public String getDataStr() {
		if (dataText == null) {
			return "";
		}
		return dataText.getText().toString().trim();
	}

	/**
	 * Unlike getDataStr, this returns null rather than an empty string when the input field is
	 * absent.
	 */
	public String getEditStr() {
		if (inputEdit != null) {
			return ViewHelper.getTextString(inputEdit);
		}
		return null;

	}

	/**
	 * Null or empty text hides the data label with GONE and leaves its old text in place. The
	 * label must exist, because this method, unlike the getters, does not check for null.
	 */
	public void setDataStr(String str) {
		if (TextUtils.isEmpty(str)) {
			dataText.setVisibility(View.GONE);
		} else {
			dataText.setVisibility(View.VISIBLE);
			dataText.setText(str);
		}
	}

	/**
	 * Enabling sets both focus flags and then asks for focus, so the field can take input right
	 * away. Disabling clears both flags, so a tap no longer focuses it.
	 */
	public void setEditable(boolean enable) {
		if (inputEdit == null) {
			return;
		}
		if (enable) {
			inputEdit.setFocusableInTouchMode(true);
			inputEdit.setFocusable(true);
			inputEdit.requestFocus();
		} else {
			inputEdit.setFocusable(false);
			inputEdit.setFocusableInTouchMode(false);
		}
	}

	public void setEdittextStr(String value) {
		if (inputEdit != null) {
			inputEdit.setVisibility(View.VISIBLE);
			inputEdit.setText(value);
		}
	}

	public void setInfoStr(String value) {
		if (infoText != null) {
			infoText.setVisibility(View.VISIBLE);
			infoText.setText(value);
		}
	}

	/**
	 * A hidden arrow uses INVISIBLE rather than GONE, so it keeps its space and the row does not
	 * reflow. The constructor applies the same rule.
	 */
	public void setMoreShowVis(boolean isShow) {
		if (isShow) {
			moreArrow.setVisibility(VISIBLE);
		} else {
			moreArrow.setVisibility(View.INVISIBLE);
		}
	}

	public CustomItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inputEdit = null;
		infoText = null;
		dataText = null;
		moreArrow = null;
		personIcon = null;
		// Inflation must come before the lookups below, because findViewById only searches the
		// children inflated here.
		LayoutInflater.from(context).inflate(R.layout.item_mine_menu, this);
		TypedArray a = context.obtainStyledAttributes(attrs,
				com.belroria.ifan.google.R.styleable.CustomItemView);
		ImageView imageView = (ImageView) findViewById(R.id.iv_icon);
		infoText = (TextView) findViewById(R.id.tv_info);
		moreArrow = (ImageView) findViewById(R.id.iv_nextpage);
		dataText = (TextView) findViewById(R.id.tv_data);
		ImageView lineImg = (ImageView) findViewById(R.id.line);
		personIcon = (GlideImageView) findViewById(R.id.iv_person_info);
		inputEdit = (EditText) findViewById(R.id.et_input);
		// The boolean at index 9, default false, turns on the input field. When it is false, the
		// field is set to GONE.
		boolean isInputType = a.getBoolean(9,
				false);
		boolean colorToggle = a.getBoolean(7, true);
		if(!colorToggle){
			infoText.setTextColor(CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
		}
		if (isInputType) {
			// The default margin is 2.5dp converted with the system display metrics. At density
			// 2.0 that is 5.0, which the cast makes 5 px.
			int defaultMargin = (int) (TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 2.5f, Resources.getSystem()
							.getDisplayMetrics()));
			int left = a.getDimensionPixelOffset(
					1, defaultMargin);
			int right = a.getDimensionPixelOffset(
					2, defaultMargin);
			// These new params replace any the layout XML gave the field, so only the width,
			// height and two margins set here remain.
			LayoutParams lp = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			lp.leftMargin = left;
			lp.rightMargin = right;
			// Falls back to TYPE_CLASS_TEXT when index 5 is not set.
			int inputType = a.getInt(5,
					InputType.TYPE_CLASS_TEXT);
			inputEdit.setLayoutParams(lp);
			inputEdit.setVisibility(View.VISIBLE);
			inputEdit.setInputType(inputType);
			boolean righthint = a.getBoolean(
					6, false);
			if (righthint) {
				inputEdit.setGravity(Gravity.END);
			}
			String hint = a.getString(10);
			if (!TextUtils.isEmpty(hint)) {
				inputEdit.setHint(hint);
			}
		} else {
			inputEdit.setVisibility(View.GONE);
		}
		// -1 marks an unset resource id. In that case the icon is set to GONE instead of being
		// loaded.
		int iconId = a.getResourceId(4, -1);
		if (iconId != -1) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(iconId);
		} else {
			imageView.setVisibility(View.GONE);
		}

		String info = a.getString(8);
		if (TextUtils.isEmpty(info)) {
			infoText.setVisibility(View.GONE);
		} else {
			infoText.setVisibility(View.VISIBLE);
			infoText.setText(info);
		}

		info = a.getString(0);
		
		if (TextUtils.isEmpty(info)) {
			dataText.setVisibility(View.GONE);
		} else {
			dataText.setVisibility(View.VISIBLE);
			dataText.setText(info);
		}
		// The arrow shows by default, because index 13 defaults to true.
		Boolean isMoreShow = Boolean.valueOf(
				a.getBoolean(13, true));
		if (isMoreShow) {
			moreArrow.setVisibility(VISIBLE);
		} else {
			moreArrow.setVisibility(View.INVISIBLE);
		}
		// The divider is hidden by default, because index 12 defaults to false.
		Boolean islineShow = Boolean.valueOf(
				a.getBoolean(12, false));
		if (islineShow) {
			lineImg.setVisibility(View.VISIBLE);
		} else {
			lineImg.setVisibility(View.GONE);
		}
		int personIconId = a.getResourceId(
				3, -1);
		if (personIconId != -1) {
			personIcon.setVisibility(View.VISIBLE);
			personIcon.setImageResource(personIconId);
		} else {
			personIcon.setVisibility(View.GONE);
		}
		// Recycle only after the last read, because the TypedArray must not be used once recycled.
		a.recycle();
	}
}
