package com.lanrinor.supermonkeygo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page for packageName through the market scheme, which needs an app that handles
 * it.
 */
class AppMarketClickListener implements View.OnClickListener {
	final AdActivity activity;
	final String packageName;

	AppMarketClickListener(final AdActivity activity, final String packageName){
		this.activity = activity;
		this.packageName = packageName;
	}
	@Override
	public void onClick(View arg0) {
    	Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(rateIntent);
	}
}
