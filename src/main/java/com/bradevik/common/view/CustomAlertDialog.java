/*
 * Values given to setMax and setProgress are stored and applied whenever the views exist, so they
 * may be set before the dialog is shown.
 */
package com.bradevik.common.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradevik.R;

/**
 * Download progress dialog: a bar and the percentage done.
 */
public class CustomAlertDialog extends android.app.Dialog {

	private ProgressBar mBar;
	private TextView mText;
	private int mMax = 100;
	private int mProgress;

	public CustomAlertDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_update);
		mBar = (ProgressBar) findViewById(R.id.roundProgressBar);
		mText = (TextView) findViewById(R.id.update_text);
		update();
	}

	public void setMax(int max) {
		mMax = max;
		update();
	}

	public void setProgress(int progress) {
		mProgress = progress;
		update();
	}

	private void update() {
		if (mBar != null) {
			mBar.setMax(mMax);
			mBar.setProgress(mProgress);
			// Integer percent: progress 37 of max 150 gives 3700/150 = 24%; a max of 0 or below
			// shows no text instead of dividing by zero.
			mText.setText(mMax > 0 ? mProgress * 100 / mMax + "%" : "");
		}
	}
}
