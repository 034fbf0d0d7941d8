package com.lanrinor.supermonkeygo;

import android.os.CountDownTimer;
import android.widget.TextView;

class TextTickerTimer extends CountDownTimer {
	final SplashScreen screen;
	final String[] logos;
	int logoNum;
	
	TextTickerTimer(SplashScreen screen, long millisInFuture, long countDownInterval, String[] logos) {
		super(millisInFuture, countDownInterval);
		this.screen = screen;
		this.logos = logos;
		logoNum = 0;
	}

	@Override
	public void onFinish() {
		start();
		logoNum = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		TextView titleView = screen.titleView;
		titleView.setText(logos[logoNum++ % logos.length]);
	}
}
