package com.lanrinor.supermonkeygo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Searches the store for one publisher. The id is wrapped in quotes so an id with spaces stays a
 * single search term.
 */
class PublisherSearchClickListener implements View.OnClickListener {
	final AdActivity activity;
	final String publisherId;

	PublisherSearchClickListener(AdActivity activity, final String publisherId){
		this.activity = activity;
		this.publisherId = publisherId;
	}
	@Override
	public void onClick(View view) {
		Uri uri = Uri.parse("market://search?q=pub:\"" + publisherId +"\"");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.unable_to_reach_market), Toast.LENGTH_LONG).show();
        }
	}
}
