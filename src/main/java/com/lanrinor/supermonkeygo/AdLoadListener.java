/*
 * Ad listener that logs load results. On a failed load it clears the activity's
 * interstitialLoading flag; a successful load only logs and changes no state.
 */
package com.lanrinor.supermonkeygo;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
	final SuperMonkeyGoAndroid activity;

	AdLoadListener(SuperMonkeyGoAndroid activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Gdx.app.log("SuperPlatformerAndroid", "onAdFailedToLoad, code = " + errorCode);
		activity.interstitialLoading = false;
	}

	@Override
	public void onAdLoaded() {
	    Gdx.app.log("SuperPlatformerAndroid", "onAdLoaded");
	}
}
