package com.lanrinor.supermonkeygo;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
	final SplashScreen splash;
	final SplashScreen mainContext;
	
	LaunchMainRunnable(SplashScreen splash, SplashScreen mainContext) {
		this.splash = splash;
		this.mainContext = mainContext;
	}

	@Override
	public void run() {
		Intent launchMain = new Intent();
		launchMain.setClass(mainContext, SuperMonkeyGoAndroid.class);
		splash.startActivity(launchMain);
		splash.finish();
	}
}
