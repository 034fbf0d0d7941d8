/*
 * Runs the activity's adConfigDownloader.loadAdvert on an AsyncTask worker thread, which keeps its
 * network and file I/O off the UI thread. The result is always null, and onPostExecute does
 * nothing.
 */
package com.lanrinor.supermonkeygo;

import android.os.AsyncTask;

class BackgroundPrepareTask extends AsyncTask<String, Void, String> {
	final SuperMonkeyGoAndroid activity;
	
	BackgroundPrepareTask(SuperMonkeyGoAndroid activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(String... params)
	{
		activity.adConfigDownloader.loadAdvert();
		
		return null;
	}
	
    @Override
    protected void onPostExecute(String result) {
    }
}
