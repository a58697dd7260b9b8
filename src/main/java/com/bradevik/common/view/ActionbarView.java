/*
 * Compound title bar: the constructor inflates actionbar_view into itself and registers this view
 * as click listener on the five clickable children, so every click funnels through onClick and is
 * forwarded to one OnActionBtnClickListener by identity comparison. Setters change text, images
 * and visibility directly and can be called any time after construction.
 */
package com.bradevik.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevik.R;

/**
 * Title bar of the screens: a left button or text, a title, and on the right a button, a second
 * button and a text. A button or text shows only once it is given an image or a text.
 */
public class ActionbarView extends LinearLayout implements View.OnClickListener {

	public interface OnActionBtnClickListener {
		void onLeftBtnClick(View v);

		void onLeftTextClick(View v);

		void onRightBtnClick(View v);

		void onRightTextClick(View v);

		void onRightSecondBtnClick(View v);
	}

	private ImageView leftBtn;
	private TextView leftText;
	private TextView title;
	private ImageView rightBtn;
	private ImageView rightSecondBtn;
	private TextView rightText;
	private OnActionBtnClickListener listener;

	public ActionbarView(Context context) {
		this(context, null);
	}

	public ActionbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true makes the layout's views children of this LinearLayout, which the
		// findViewById calls below rely on.
		LayoutInflater.from(context).inflate(R.layout.actionbar_view, this, true);
		leftBtn = (ImageView) findViewById(R.id.actionbar_left_btn);
		leftText = (TextView) findViewById(R.id.actionbar_left_tv);
		title = (TextView) findViewById(R.id.actionbar_title);
		rightBtn = (ImageView) findViewById(R.id.actionbar_right_btn);
		rightSecondBtn = (ImageView) findViewById(R.id.actionbar_right_second_btn);
		rightText = (TextView) findViewById(R.id.actionbar_right_btnText);
		leftBtn.setOnClickListener(this);
		leftText.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		rightSecondBtn.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	/**
	 * Only one listener is kept; setting another replaces it, and null silences all clicks.
	 */
	public void setOnActionBtnClickListener(OnActionBtnClickListener l) {
		listener = l;
	}

	public void setTitle(int resId) {
		title.setText(resId);
	}

	public void setTitleColor(int color) {
		title.setTextColor(color);
	}

	/** Size in sp. */
	public void setTitleSize(int size) {
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setLeftbunttonImage(int resId) {
		leftBtn.setImageResource(resId);
		leftBtn.setVisibility(VISIBLE);
	}

	/** The left text takes the place of the left button. */
	public void setLeftText(String text) {
		leftText.setText(text);
		leftText.setVisibility(VISIBLE);
		// The left button is hidden here, but setLeftbunttonImage shows it again without hiding
		// the text.
		leftBtn.setVisibility(GONE);
	}

	public void setRightbunttonImage(int resId) {
		rightBtn.setImageResource(resId);
		rightBtn.setVisibility(VISIBLE);
	}

	public void hiddenRightBtn(boolean hidden) {
		// Toggles visibility only; the image set earlier is kept.
		rightBtn.setVisibility(hidden ? GONE : VISIBLE);
	}

	public void setRightText(String text) {
		rightText.setText(text);
		rightText.setVisibility(VISIBLE);
	}

	public String getRightText() {
		// Reads back whatever the right text currently shows, including text from the layout if
		// setRightText was never called.
		return rightText.getText().toString();
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v == leftBtn) {
			listener.onLeftBtnClick(v);
		} else if (v == leftText) {
			listener.onLeftTextClick(v);
		} else if (v == rightBtn) {
			listener.onRightBtnClick(v);
		} else if (v == rightSecondBtn) {
			listener.onRightSecondBtnClick(v);
		} else {
			// Any other view reaching here is treated as the right text; the title has no
			// listener, so in practice only rightText arrives.
			listener.onRightTextClick(v);
		}
	}
}
