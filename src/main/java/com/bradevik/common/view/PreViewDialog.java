/*
 * Builds a dialog that inflates preview_dialog, wires its close button to dismiss, and hands the
 * stored URL to the shared ImageLoader to fill iv_bg. The loader is set up lazily, with a default
 * configuration, the first time a preview opens before any other code has initialised it.
 */
package com.bradevik.common.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradevik.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows the picture at a URL; the close button dismisses it.
 */
public class PreViewDialog extends android.app.Dialog {

	private final String mUrl;

	public PreViewDialog(Context context, int theme, String url) {
		super(context, theme);
		mUrl = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_dialog);
		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		ImageLoader loader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton and displayImage needs it initialised, so the
		// default configuration is created only when nothing has done so yet, and it is built from
		// the application context rather than the dialog's.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
		}
		loader.displayImage(mUrl, (ImageView) findViewById(R.id.iv_bg));
	}
}
