/*
 * Opens a screen whose title comes from the intent and whose WebView loads the given URL; the back
 * button finishes it. start builds the intent with both extras, so callers only pass the URL.
 */
package com.bradevik.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradevik.R;
import com.bradevik.ui.base.BaseActivity;

/**
 * Previews a document in a WebView: extras "strTitle" and "URL" (the server's preview URL).
 */
public class DocPreViewActivity extends BaseActivity implements View.OnClickListener {

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, DocPreViewActivity.class);
		// The title is always the preview string, whatever the URL.
		intent.putExtra("strTitle", context.getString(R.string.preview));
		intent.putExtra("URL", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doc_pre_view);
		((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("strTitle"));
		findViewById(R.id.btnBack).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.wv_show);
		// With a WebViewClient set, links open inside this WebView instead of being handed to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}

	@Override
	public void onClick(View v) {
		// Only btnBack is wired to this listener, so any click closes the screen.
		finish();
	}
}
