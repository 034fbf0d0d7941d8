/*
 * Creates the interstitial and builds its request on a worker thread, then starts the load on the
 * UI thread in onPostExecute. If the admob_interstitials_id resource is empty, doInBackground
 * returns null and loadInterstitial returns without loading. The ad unit id actually set comes
 * from activity.interstitialAdId, not from that resource.
 */
package com.lanrinor.supermonkeygo;

import android.os.AsyncTask;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdLoadTask extends AsyncTask<Void, Void, AdRequest> {
	final SuperMonkeyGoAndroid activity;

	InterstitialAdLoadTask(SuperMonkeyGoAndroid activity) {
		this.activity = activity;
	}

	@Override
	protected AdRequest doInBackground(Void ... params) {
		if (activity.getString(R.string.admob_interstitials_id).equals(""))
			return null;

		Gdx.app.log("SuperPlatformerAndroid", "initInterstitial");
		
		// Each run replaces activity.interstitialAd with a new instance.
		activity.interstitialAd = new InterstitialAd(activity);
		activity.interstitialAd.setAdUnitId(activity.interstitialAdId);
		
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("99B5F0DB9685732A947CB1B5E318C41F").addTestDevice("BBB7891C56E9D2563D23473F6F875F0B").addTestDevice("249973C9C9547223326F3D30B25389CD")
				.addTestDevice("26A499B113D4FFEEE1713701C60CB0C3").addTestDevice("4B6B0896CCA657A696884F5363779FA1").addTestDevice("0D3AE2A94AFBAF4502351541F8E8D110").addTestDevice("FF74A788E79B29C3BFDA10B79ED2C6C8")
				.addTestDevice("182AA85DBDE323470F9879B59A2BD2B6").addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		
		return adRequest;
	}

	@Override
	protected void onPostExecute(AdRequest adRequest) {

		loadInterstitial(adRequest);
	}
	
	protected void loadInterstitial(AdRequest adRequest){
		// Null means doInBackground stopped at the resource check, so no interstitial was created
		// in this run.
		if (adRequest == null) {
			return;
		}
		
		activity.interstitialAd.loadAd(adRequest);
		activity.interstitialAd.setAdListener(activity.interstitialAdListener);
	}
}
