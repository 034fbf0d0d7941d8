/*
 * When the countdown ends and the Google API client is connected, it submits the saved score to
 * the high-score leaderboard, opens the leaderboard screen and finishes the activity. Otherwise it
 * calls startCountdown, so it keeps retrying until the client connects. Ticks are ignored.
 */
package com.lanrinor.supermonkeygo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.google.android.gms.games.Games;

class ScoreSubmitTimer extends CountDownTimer {
	final LeadboardActivity activity;
	
	ScoreSubmitTimer(LeadboardActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() 
	{
		activity.googleApiClient = activity.getApiClient();
		if (activity.googleApiClient.isConnected()) 
		{
			SharedPreferences savedata = activity.getSharedPreferences("score_save", Context.MODE_PRIVATE);
			// Reads from the "score_save" file, so a score is always submitted, 0 when none has
			// been saved.
			int score = savedata.getInt("score", 0);
			Games.Leaderboards.submitScore(activity.googleApiClient, activity.getResources().getString(R.string.leaderboard_high_scores), score);
			activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.googleApiClient, activity.getResources().getString(R.string.leaderboard_high_scores)), LeadboardActivity.leaderboardRequestCode);
			activity.finish();
		}
		else
			activity.startCountdown();			
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

}
