/*
 * Shows a page titled from the intent whose WebView loads the "url" extra. A progress bar follows
 * loading and hides at 100, and the back button finishes the screen.
 */
package com.bradevik.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradevik.R;
import com.bradevik.ui.base.BaseActivity;

/**
 * Shows a web page (e.g. the user agreement): extras "strTitle" and "url".
 */
public class ClauseActivity extends BaseActivity implements View.OnClickListener {

	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clause);
		((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("strTitle"));
		findViewById(R.id.btnBack).setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		WebView webView = (WebView) findViewById(R.id.wv);
		// Keeps link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// Hidden at 100; it shows again when a later load reports less.
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
