/*
 * Creates a web view whose scroll bars overlay the content, then passes it to WebViewConfigurator
 * for the rest of its setup.
 */
package com.uzmap.pkg.uzmodules.browser.util;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

public class CustomWebView extends WebView {
	CustomWebView(Context context, Object config) {
		super(context);

		init();
	}

	private void init() {
		setVerticalScrollbarOverlay(true);
		setHorizontalScrollbarOverlay(true);

		WebViewConfigurator.configure(this);
	}
}
