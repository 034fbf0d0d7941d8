/*
 * Puts the splash screen's window into sticky immersive fullscreen. It hides the status and
 * navigation bars and lays content out behind them, so the layout does not shift when the bars
 * reappear. This only happens on KitKat (API 19) or later; on older versions run does nothing.
 */
package com.lanrinor.supermonkeygo;

import android.os.Build;
import android.view.View;

class FullscreenRunnable implements Runnable {
	final SplashScreen screen;
	
	FullscreenRunnable(SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		final int fullscreenMode = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
		| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
		| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = screen.getWindow().getDecorView();
			decorView.setSystemUiVisibility(fullscreenMode);
		}
	}
}
