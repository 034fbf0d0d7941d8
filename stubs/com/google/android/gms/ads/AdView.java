// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (not served here): a plain
// view that layouts can inflate; loadAd tells its listener that it loaded, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always reports onAdLoaded, fetching nothing; the real AdView requests an ad and may call
	 * onAdFailedToLoad.
	 */
	public void loadAd(AdRequest adRequest) {
		mainHandler.post(() -> {
			if (adListener != null)
				adListener.onAdLoaded();
		});
	}

	public void destroy() {
		mainHandler.removeCallbacksAndMessages(null);
	}
}
