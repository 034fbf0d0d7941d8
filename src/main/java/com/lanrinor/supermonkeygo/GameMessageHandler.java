/*
 * Maps numeric message codes to actions on SuperMonkeyGoAndroid. It runs on the thread whose
 * Looper was current when the handler was created. Codes 1 and 3 hide the banner and then reach
 * resumeAds at the end. Every other listed code returns early, and any unlisted code is treated as
 * an achievement id.
 */
package com.lanrinor.supermonkeygo;

import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.Gdx;

final class GameMessageHandler extends Handler {
	final SuperMonkeyGoAndroid activity;

	GameMessageHandler(SuperMonkeyGoAndroid activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if(msg.what == 1)
		{
			activity.hideBanner();
		}
		
		else if(msg.what == 2)
		{
			activity.hideBanner();
			activity.resumeAds();
			activity.saveScore();
			return;
		}
		else if(msg.what == 3)
		{
			activity.hideBanner();
			Gdx.app.log("SuperPlatformerAndroid", "ON_LEVEL_SCREEN");
			Gdx.app.log("SuperPlatformerAndroid", "showInterstitialADInterval=" + activity.levelsUntilInterstitial);
			// Counts level screens down to the next interstitial. With interstitialInterval 3, it
			// loads at 0 and resets to 3, and the next three screens go 3→2, 2→1, 1→0, so a load
			// happens on every fourth level screen.
			if(activity.levelsUntilInterstitial<=0)
			{
				activity.loadInterstitial();
				activity.levelsUntilInterstitial=activity.interstitialInterval;
			}
			else
				activity.levelsUntilInterstitial--;
		}
		else if(msg.what == 102)
		{
			// Zeroing the counter makes the next level screen (code 3) load a fresh interstitial.
			activity.levelsUntilInterstitial=0;
			activity.showInterstitial();
			activity.resumeAds();
			Gdx.app.log("SuperPlatformerAndroid", "LEVEL_COMPLETED");
			return;
		}
		
		else if(msg.what == 101 || 
				msg.what == 103)
		{
			activity.showBanner();
			return;
		}
		else if(msg.what == 104)
		{
			activity.hideBanner();
			return;
		}
		
		else if (msg.what == 4)
		{
			activity.showRatingDialog();
			return;
		}
		
		else if (msg.what == 6)
		{
			activity.openLeaderboard();
			return;
		}
		else if (msg.what == 8)
		{
			activity.openInfoWindow();
			return;
		}
		else if (msg.what == 5)
		{
			activity.openPrivacyPolicy();
			return;
		}
		else if (msg.what == 14)
		{
			activity.openAchievements();
			return;
		}
		else if (msg.what == 7)
		{
			activity.openAdActivity();
			return;
		}
		else
		{
			// Any code not matched above, including 0, is passed on as an achievement id.
			activity.unlockAchievement(msg.what);
			return;
		}
		
	// Only codes 1 and 3 reach this line; every other branch returns first.
	activity.resumeAds();

	}
}
