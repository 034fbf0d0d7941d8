/*
 * Shows the leaderboard layout in immersive full screen and runs ScoreSubmitTimer from creation
 * until the screen is destroyed. The sign-in results from BaseGameActivity only show a toast, and
 * a failed sign-in also finishes the screen.
 */
package com.lanrinor.supermonkeygo;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.BaseGameActivity;

public class LeadboardActivity extends BaseGameActivity {
	GoogleApiClient googleApiClient;
	static int leaderboardRequestCode = 1;
	CountDownTimer countDownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}

		setContentView(R.layout.leaderboard);
		startCountdown();

	}

	@Override
	protected void onDestroy() {
		// The timer restarts itself until sign-in connects, so it stops with this screen.
		countDownTimer.cancel();
		super.onDestroy();
	}

	final void startCountdown() {
		// The length and the tick interval are both 100 ms, so one run lasts about a tenth of a
		// second. The field keeps the timer so onDestroy can cancel it.
		countDownTimer = new ScoreSubmitTimer(this, 100, 100);
		countDownTimer.start();
	}

	@Override
	public void onSignInSucceeded() {
		Toast.makeText(this, "Sign in Succeeded!", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSignInFailed() {
		Toast.makeText(this, "Sign in Failed!", Toast.LENGTH_LONG).show();
		// Finishing here leads to onDestroy, which cancels the timer.
		finish();
	}
}
