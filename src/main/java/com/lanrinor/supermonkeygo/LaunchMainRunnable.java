/*
 * Starts SuperMonkeyGoAndroid and finishes the splash screen, so Back does not return to it.
 * context only serves to resolve the intent's target class.
 */
package com.lanrinor.supermonkeygo;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
	final SplashScreen splash;
	final SplashScreen context;
	
	LaunchMainRunnable(SplashScreen splash, SplashScreen context) {
		this.splash = splash;
		this.context = context;
	}

	@Override
	public void run() {
		Intent launchMain = new Intent();
		launchMain.setClass(context, SuperMonkeyGoAndroid.class);
		splash.startActivity(launchMain);
		splash.finish();
	}
}
