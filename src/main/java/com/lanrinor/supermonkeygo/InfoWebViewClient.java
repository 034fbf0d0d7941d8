/*
 * Overrides no WebViewClient method, so every callback keeps its default, and the WebView loads
 * clicked links itself.
 */
package com.lanrinor.supermonkeygo;

import android.webkit.WebViewClient;

/**
 * Keeps the publisher page's links inside InfoWindow's WebView.
 */
class InfoWebViewClient extends WebViewClient {
	final InfoWindow activity;
	
	InfoWebViewClient(InfoWindow activity) {
		this.activity = activity;
	}
}
