/*
 * Cycles the splash screen's title through tips, one per tick, and restarts itself when it
 * finishes so the rotation goes on indefinitely.
 */
package com.lanrinor.supermonkeygo;

import android.os.CountDownTimer;

class TextTickerTimer extends CountDownTimer {
	final SplashScreen screen;
	final String[] tips;
	int tipIndex;
	
	TextTickerTimer(SplashScreen screen, long millisInFuture, long countDownInterval, String[] tips) {
		super(millisInFuture, countDownInterval);
		this.screen = screen;
		this.tips = tips;
		tipIndex = 0;
	}

	@Override
	public void onFinish() {
		start();
		// The reset restarts the cycle at the first tip on each new run of the timer.
		tipIndex = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// With 3 tips, indexes 0, 1, 2, 3 show tips 0, 1, 2, 0. tips must not be empty, since % 0
		// throws ArithmeticException.
		screen.titleView.setText(tips[tipIndex++ % tips.length]);
	}
}
