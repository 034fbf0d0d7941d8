// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (not served here): keeps
// the application id it is initialized with.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
	static String applicationId;

	private MobileAds() {
	}

	public static void initialize(Context context, String applicationId) {
		MobileAds.applicationId = applicationId;
	}
}
