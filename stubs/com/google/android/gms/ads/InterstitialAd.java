// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (not served here):
// loadAd loads at once and tells the listener on the main thread; show opens the ad through the
// listener, after which it has to be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mainHandler.post(() -> {
			loaded = true;
			if (adListener != null)
				adListener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Only calls onAdOpened and shows nothing; the real class displays a full-screen ad, later
	 * reporting onAdClosed.
	 */
	public void show() {
		if (!loaded)
			return;
		loaded = false;
		if (adListener != null)
			adListener.onAdOpened();
	}
}
