/*
 * Hosts the libGDX game view inside a RelativeLayout and serves as the game's ScreenSwitcher. It
 * gives the game banner and interstitial ads, Games sign-in, achievements and the leaderboard
 * screen, sharing, a rating dialog, info, privacy and ad screens, and a locally kept high score.
 * onCreate sizes the banner from the screen in dp, resolves ad unit ids from resources or a comma
 * list in default preferences, and starts loading the banner. It also sets up GameHelper and, on
 * Wi-Fi only, starts ad config download. switchTo and reportResult both pass ids as empty messages
 * to GameMessageHandler. onStart and onStop forward to GameHelper.
 */
package com.lanrinor.supermonkeygo;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import game.entities.MainGame;
import game.core.engine.play.platform.ScreenSwitcher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class SuperMonkeyGoAndroid extends
		AndroidApplication implements
		ScreenSwitcher {
	/**
	 * Parent of both the game view and the banner container; showBanner and hideBanner attach and
	 * detach the banner here.
	 */
	private RelativeLayout rootLayout;
	public String bannerAdId = "";
	public AdSize bannerAdSize = AdSize.BANNER;
	public String interstitialAdId = "";
	private GameHelper gamesClient;
	/**
	 * Screen ids and result ids go through this one handler, so they share a single message
	 * space.
	 */
	private Handler handler = new GameMessageHandler(this);
	AdView bannerAdView;
	InterstitialAd interstitialAd;
	/**
	 * Set true when an interstitial load task starts and false only when an interstitial is shown.
	 * At most one load task is therefore started between shows.
	 */
	boolean interstitialLoading;
	int interstitialInterval = 3;
	int levelsUntilInterstitial = 2;
	int screenWidth = 0;
	int screenHeight = 0;
	boolean signedIn = false;
	ViewGroup bannerContainer;
	private RelativeLayout.LayoutParams bannerLayoutParams;
	AdConfigDownloader adConfigDownloader;

	AdListener bannerAdListener = new BannerAdListener(this);

	AdListener interstitialAdListener = new AdLoadListener(this);

	final void hideBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "hide banner");

		// A container with no parent is already hidden, so there is nothing to remove.
		if (bannerContainer.getParent() == null)
			return;

		rootLayout.removeView(bannerContainer);
	}

	final void loadInterstitial() {
		if (interstitialLoading == false) {
			new InterstitialAdLoadTask(this).execute();
			interstitialLoading = true;
		}

	}
	
	/**
	 * True only when an active network exists and it is Wi-Fi; mobile data or no network gives
	 * false.
	 */
	private boolean isWifiConnected() {
	    ConnectivityManager connManager =
	    (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connManager != null) {
	        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
	        return (activeNetwork != null &&
	                activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
	    } else {
	        return false;
	    }
	}

	final void resumeAds() {
	}

	final void shareGame() {
		Intent msgIntent = new Intent(Intent.ACTION_SEND);
		msgIntent
				.putExtra(Intent.EXTRA_SUBJECT,
						"Sharing an Awesome game!Super Monkey Go!");
		msgIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"I would like to share this with you..."
								+ "https://market.android.com/details?id=com.lanrinor.supermonkeygo");

		msgIntent.setType("text/plain");
		// The chooser lets the user pick the sharing app each time. The plain text type makes any
		// app that accepts text a candidate.
		startActivity(Intent.createChooser(msgIntent, "Sharing an Awesome game!"));
	}
	
	final void showBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "show banner");
		// addView throws IllegalStateException for a view that already has a parent, so an
		// attached banner returns early.
		if (bannerContainer.getParent() != null)
			return;

		Gdx.app.log("SuperPlatformerAndroid", "addView");
		// Added after the game view, so the banner draws on top of it.
		rootLayout.addView(bannerContainer, bannerLayoutParams);
	}

	final void showInterstitial() {
		if (interstitialAd == null) {
			return;
		}

		Gdx.app.log("SuperPlatformerAndroid", "showInterstitials");

		// When the ad is not loaded yet, only a log line is written and interstitialLoading stays
		// true, so loadInterstitial starts no second task.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialLoading = false;
		} else
			Gdx.app.log("SuperPlatformerAndroid",
					"showInterstitials not loaded yet");
	}

	public void openLeaderboard() {
		Intent leaderboardIntent = new Intent(this, LeadboardActivity.class);
		startActivity(leaderboardIntent);
	}

	public void openInfoWindow() {
		Intent infoWindowIntent = new Intent(this, InfoWindow.class);
		startActivity(infoWindowIntent);
	}

	public void openPrivacyPolicy() {
		Intent privacyWindowIntent = new Intent(this,
				PrivacyPolicyActivity.class);
		startActivity(privacyWindowIntent);
	}

	public void openAchievements() {
		// Opens the achievements screen with request code 9002 only while signed in; otherwise the
		// call only logs.
		if (isSignedIn() == true) {
			startActivityForResult(
					Games.Achievements.getAchievementsIntent(gamesClient.getApiClient()),
					9002);
		} else {
			Log.e("Morgan", "Login fail");
		}
	}

	private void loadAdsIfWifi() {
		if (isWifiConnected()) {
			// Both the downloader and the task are created only on Wi-Fi, so adConfigDownloader
			// stays null on other networks.
			adConfigDownloader = new AdConfigDownloader(this);
			new BackgroundPrepareTask(this).execute("");
		}
	}

	public void openAdActivity(){
		Intent adIntent = new Intent(this, AdActivity.class);
		startActivity(adIntent);
		// Finishing removes the game screen, so leaving the ad screen does not return to it.
		finish();
	}
	
    @Override
    public void switchTo(int id) {
        Gdx.app.log("SuperPlatformerAndroid", "trackScreen, id=" + id);
        // sendEmptyMessage queues the id as the message's what value, so handling happens later on
        // the handler's looper, not inside this call.
        handler.sendEmptyMessage(id);
    }

    @Override
    public void reportResult(int id) {
        Gdx.app.log("SuperPlatformerAndroid", "trackEvent, id=" + id);
        handler.sendEmptyMessage(id);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        //declare full screen mode 
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);        
        screenHeight = display.heightPixels;  
        screenWidth = display.widthPixels;  
		Log.v("Morgan", "getPackageName()=" +getPackageName());
		// rateApp finishes this activity when the package name differs from the expected one,
		// after trying to open that store page.
		rateApp();

		// The sizes are compared in dp (pixels divided by density). For example, 1280x800 px at
		// density 2.0 is 640x400 dp: that fails 728 but passes 468 and 60, giving FULL_BANNER.
		// Widths under 468 dp keep BANNER.
		if ((float) screenWidth / display.density >= 728
				&& (float) screenHeight / display.density >= 90)
			bannerAdSize = AdSize.MEDIUM_RECTANGLE;
		else if ((float) screenWidth / display.density >= 468
				&& (float) screenHeight / display.density >= 60)
			bannerAdSize = AdSize.FULL_BANNER;

		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		// Create the libgdx View
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		cfg.useGLSurfaceView20API18 = false;
		cfg.useWakelock = true;
		cfg.useImmersiveMode = true;
		cfg.hideStatusBar = false;
		
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);  
        setContentView(rootLayout); 

		// The libGDX view fills the root first; the banner container is added over it later by
		// showBanner.
		View gameView = initializeForView(new MainGame(this), cfg);

		rootLayout.addView(gameView);

		bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A medium rectangle sits centred on the right edge; the two smaller sizes sit centred
		// along the top.
		if (bannerAdSize == AdSize.MEDIUM_RECTANGLE) {
			bannerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}

		bannerContainer = new LinearLayout(this);
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		settings.getString("adv_txt_showtextad", "");
		String adv_txt_admobidlist = settings.getString("adv_txt_admobidlist",
				"");
		String bannerid = getResources().getString(
				R.string.admob_banner_id);
		String intid = getResources().getString(R.string.admob_interstitials_id);

		// A comma list overrides the resource ids, with element 0 for the banner and element 2 for
		// the interstitial. For example, "a,b,c" gives banner "a" and interstitial "c"; "a,b" gives
		// banner "a" and keeps the resource interstitial.
		if (adv_txt_admobidlist != null
				&& adv_txt_admobidlist.indexOf(",") != -1) {
			// A leading comma leaves element 0 empty. For example, ",b,c" gives an empty banner
			// id, so the check below skips the banner load.
			String[] ids = adv_txt_admobidlist.split(",");
			if (ids.length > 0)
				bannerid = ids[0];

			if (ids.length > 2)
				intid = ids[2];
		}

		bannerAdId = bannerid;
		interstitialAdId = intid;

		// The banner load starts only when an id is known.
		if (!bannerAdId.equals("")) {
			new BannerAdLoadTask(this).execute();
		}

		// The helper is built once. Up to 3 automatic sign-in attempts are allowed, and
		// SignInListener receives the results.
		if (gamesClient == null) {
			gamesClient = new GameHelper(this, 1);
			SignInListener listener = new SignInListener(this);
			gamesClient.enableDebugLog(true);
			gamesClient.setMaxAutoSignInAttempts(3);
			gamesClient.setup(listener);
		}

		loadAdsIfWifi();

	}

	@Override
	protected void onDestroy() {
		if (bannerAdView != null)
			bannerAdView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		resumeAds();
		super.onResume();
	}

	public void rateApp() {
		// The comparison ignores case. A matching package skips the whole block, so the normal
		// launch continues.
		if(!getPackageName().equalsIgnoreCase("com.lanrinor.supermonkeygo")){
			Uri uri = Uri.parse("market://details?id="
					+ "com.lanrinor.supermonkeygo");
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(rateIntent);
			} catch (ActivityNotFoundException anf) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.unable_to_reach_market),
						Toast.LENGTH_LONG).show();
			}
			finish();
		}
	}

	public void showRatingDialog() {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Rating")
				.setMessage(
						"Would you please support us via giving a five-stars rating?")
				.setPositiveButton("Rate", new MarketRedirectListener(this,this))
				.setNeutralButton("Share", new ShareDialogListener(this))
				.setNegativeButton("Cancel", new DialogNoOpListener(this))
				.setCancelable(false).show();
	}

	public boolean isSignedIn() {
		// gamesClient is created in onCreate, so this must not be called before onCreate.
		return gamesClient.isSignedIn();
	}

	@Override
	protected void onStart() {
		super.onStart();
		gamesClient.onStart(this);
	}

	@Override
	protected void onStop() {
		gamesClient.onStop();
		super.onStop();
	}
	
	public void unlockAchievement(int achievementID) {
		String achievementsID = "";

		// 9 : RTWW		R
		// 10 : JA     	J
		// 11 : RTAC   	R
		// 12 : DTMF   	D
		// 13 : JIR
		switch(achievementID){
		case 9:
			achievementsID = getResources().getString(R.string.achievement_welcome_to_the_wonder_world);
			break;
		case 10:
			achievementsID = getResources().getString(R.string.achievement_jungle_adventure);
			break;
		case 11:
			achievementsID = getResources().getString(R.string.achievement_roaming_the_abandoned_castle);
			break;
		case 12:
			achievementsID = getResources().getString(R.string.achievement_discover_the_magic_forest);
			break;
		case 13:
			achievementsID = getResources().getString(R.string.achievement_jump_in_rainforest);
			break;
		default:
			achievementsID = "";
			break;
		}

		if (!achievementsID.equalsIgnoreCase("")) {
			// Unlocks requested while signed out are dropped, not kept for later.
			if (isSignedIn() == true) {
				Games.Achievements.unlock(gamesClient.getApiClient(),
						achievementsID);
			}
		}
		
	}
	
	public void saveScore() {
		// Sums the level scores from 1 up to the level progress. For example, progress 3 with
		// scores 3, 2 and 1 gives 6, and progress 0 gives 0.
		int levelCount = MainGame.saveData.getLevelProgress();
		int totalstars = 0;
		for (int i = 1; i <= levelCount; i++) {
			totalstars += MainGame.saveData.getLevelScore(i);
		}

		SharedPreferences savedata = getSharedPreferences("score_save",MODE_PRIVATE);
		int oldscore = savedata.getInt("score", 0);

		// The value is written only when it is higher than the stored one, so the stored score
		// never goes down. SplashScreen submits this value to the leaderboard.
		if (totalstars > oldscore) {
			SharedPreferences.Editor prefEditor = savedata.edit();
			prefEditor.putInt("score", totalstars);
			prefEditor.commit();
		}
	}
}
