/*
 * Overrides no WebViewClient method. Just by being set as the client, it makes the WebView load
 * clicked links itself instead of handing them out.
 */
package com.lanrinor.supermonkeygo;

import android.webkit.WebViewClient;

/**
 * Keeps the privacy policy page's links inside PrivacyPolicyActivity's WebView.
 */
class PrivacyWebViewClient extends WebViewClient {
	final PrivacyPolicyActivity activity;
	
	PrivacyWebViewClient(PrivacyPolicyActivity activity) {
		this.activity = activity;
	}
}
