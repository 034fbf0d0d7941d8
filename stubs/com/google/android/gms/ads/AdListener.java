// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served here):
// the ad events that AdView and InterstitialAd report.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}
}
