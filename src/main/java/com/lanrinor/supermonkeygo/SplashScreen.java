/*
 * Splash screen that plays an intro animation and a sound, cycles tips through the title view with
 * TextTickerTimer, resets two preference flags and requests storage write permission. It then
 * waits for Games sign-in. Both sign-in callbacks go through proceed to scheduleNextScreen, which
 * posts LaunchMainRunnable after splashDelayMillis; a successful sign-in first submits the saved
 * high score. onResume hands FullscreenRunnable to the UI thread and reschedules when
 * pendingSplash is set. onPause stops the music, and onDestroy cancels the tip timer and releases
 * the player.
 */
package com.lanrinor.supermonkeygo;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.Random;

public class SplashScreen extends BaseGameActivity {
	protected boolean autoAdvance = true;
	/**
	 * Cleared by scheduleNextScreen once the launch of the next screen has been posted.
	 */
	protected boolean delayActive = true;
	/**
	 * Delay in milliseconds between scheduling and running LaunchMainRunnable, 1.5 s by default.
	 */
	protected int splashDelayMillis = 1500;
	private boolean pendingSplash = false;
	TextView titleView;
	MediaPlayer musicPlayer;
	CountDownTimer tipTimer;

	private void scheduleNextScreen() {
		delayActive = false;
		// A Handler made with no Looper argument is bound to the calling thread's looper, so the
		// runnable runs on that thread after the delay.
		Handler mainThreadHandler = new Handler();
		mainThreadHandler.postDelayed(new LaunchMainRunnable(this, this),
				splashDelayMillis);
	}

	private void proceed() {

		scheduleNextScreen();
	}

	@Override
	public void onSignInSucceeded() {
		GoogleApiClient googleApiClient = getApiClient();

	    // Are we currently connected,
	    if (googleApiClient.isConnected()) {
	    	// Reads the same "score_save" file and "score" key that SuperMonkeyGoAndroid.saveScore
	    	// writes; 0 is submitted if nothing was saved yet.
	    	SharedPreferences savedata = getSharedPreferences("score_save",MODE_PRIVATE);
			int highScore = savedata.getInt("score", 0);
	    	Games.Leaderboards.submitScore(googleApiClient, getResources().getString(R.string.leaderboard_high_scores), highScore);
	    }
		
		proceed();
	}

	@Override
	public void onSignInFailed() {
		proceed();
	}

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

		setContentView(R.layout.splash);
		
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/Cloudy With a Chance of Love.ttf");

        // Show Intro ImageView
		ImageView introImage = (ImageView) findViewById(R.id.SplashImageView);
		// The pool has one entry, so nextInt(1) always returns 0. Adding entries makes the pick
		// random with no other change.
		int[] introIDPool = new int[] {
				R.drawable.goldfishanimation
				};
		Random introRand = new Random();
		introImage.setBackgroundResource(introIDPool[introRand.nextInt(introIDPool.length)]);
		// The cast requires the chosen background to be an animation-list drawable; any other kind
		// throws ClassCastException here.
		AnimationDrawable anim = (AnimationDrawable) introImage
				.getBackground();
		anim.start();

		// Load Tips
		final String[] tips = new String[]{
				"Jump and run through the super levels",
				"Good luck!",
				"Collect gold coin to get high scores",
				"Pick up specified stuff to get new ability or buff."
        };
        titleView = (TextView) findViewById(R.id.SplashTitle);
        titleView.setText("What's up?");
        titleView.setTypeface(fontFace);
        titleView.setTextSize(18);
        titleView.setTextColor(getResources().getColor(R.color.titlecolor));
        // Runs 12 s with a 3 s tick interval; with four tips that is one interval per tip.
        tipTimer = new TextTickerTimer(this, 12000, 3000, tips);
        tipTimer.start();
        
        int soundIDPool[] = new int[] { R.raw.bird1, };
		Random soundRand = new Random();
		// MediaPlayer.create returns null when it cannot prepare the sound, hence the null checks
		// here and in onPause and onDestroy.
		final MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), 
			soundIDPool[soundRand.nextInt(soundIDPool.length)]);
		musicPlayer = mPlayer;
		if(mPlayer!=null){
			mPlayer.setLooping(false);
			mPlayer.seekTo(0);
			mPlayer.setVolume(0.5f, 0.5f);
			mPlayer.start();
		}

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefEditor = settings.edit();
		// commit writes synchronously. Every splash launch resets the rating flag to false and the
		// full-screen ad flag to true.
		prefEditor.putBoolean("isRatingFiveStar", false);
		prefEditor.putBoolean("isShowFullScreenAd", true);
		prefEditor.commit();
		ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },1001);
		// Asks again only when the permission is still not granted at this point; both requests
		// use request code 1001.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(
					this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					1001);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		// capture each KeyEvent here...
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without super keeps the default back handling from starting, so back
			// does not leave the splash.
			return false;
		}
		return super.onKeyDown(keyCode, evt);
	}
	
	@Override
	protected void onPause() {
		if(musicPlayer != null && musicPlayer.isPlaying())
		{
		// A stopped MediaPlayer must be prepared again before it can play, so returning to this
		// screen does not restart the sound.
		musicPlayer.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The tip timer restarts itself when it ends, so it stops with this screen.
		tipTimer.cancel();
		if (musicPlayer != null)
			musicPlayer.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// onResume already runs on the UI thread, so runOnUiThread runs FullscreenRunnable at
		// once.
		runOnUiThread(new FullscreenRunnable(this));

		if (pendingSplash) {
			scheduleNextScreen();
		}
		super.onResume();
	}
}
