package com.lanrinor.supermonkeygo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

class MarketRedirectListener implements DialogInterface.OnClickListener {
	final SuperMonkeyGoAndroid activity;
	final Context context;
	
	MarketRedirectListener(SuperMonkeyGoAndroid activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			// Catching ActivityNotFoundException keeps the click from crashing on devices that
			// have no store app.
			Toast.makeText(context, activity.getResources().getString(R.string.unable_to_reach_market), Toast.LENGTH_LONG).show();
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);		
		SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("enableBonusLevels", true);
        // commit writes synchronously, so the flag is stored before the handler returns.
        editor.commit();
	}
}
