package com.lanrinor.supermonkeygo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the store page for packageName through the market scheme, which needs an app that handles
 * it; without one, a toast says the market cannot be reached.
 */
class AppMarketClickListener implements View.OnClickListener {
	final AdActivity activity;
	final String packageName;

	AppMarketClickListener(final AdActivity activity, final String packageName){
		this.activity = activity;
		this.packageName = packageName;
	}
	@Override
	public void onClick(View view) {
    	Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.unable_to_reach_market), Toast.LENGTH_LONG).show();
        }
	}
}
