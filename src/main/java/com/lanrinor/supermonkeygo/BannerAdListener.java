/*
 * Once the banner has loaded, adds activity.bannerAdView to bannerContainer at its natural size,
 * centred horizontally, and then hands on to AdListener's own onAdLoaded.
 */
package com.lanrinor.supermonkeygo;

import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
	final SuperMonkeyGoAndroid activity;

	BannerAdListener(SuperMonkeyGoAndroid activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		Gdx.app.log("SuperPlatformerAndroid", "banner loaded");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
		// A later load of the same view skips the add, because adding a view that already has a
		// parent throws IllegalStateException.
		if(activity.bannerAdView.getParent() == null)
			activity.bannerContainer.addView(activity.bannerAdView, params);
		
		super.onAdLoaded();
	}
}
