// Stand-in for the Play Games sample helper's GameHelper (BaseGameUtils, not served here):
// holds the GoogleApiClient and signs in when its activity starts. Sign-in succeeds unless a
// test clears signInSucceeds; the listener hears of it on the main thread.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	/** Hears the sign-in result: onSignInSucceeded() when it succeeded, onSignInFailed() when it failed. */
	public interface GameHelperListener {
		void onSignInSucceeded();

		void onSignInFailed();
	}

	/** Whether sign-in succeeds; a test may clear it to make sign-in fail. */
	public static boolean signInSucceeds = true;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Activity activity;
	private final int clientsToUse;
	private boolean debugLog;
	private int maxAutoSignInAttempts = 3;
	private GoogleApiClient apiClient;
	private GameHelperListener listener;

	public GameHelper(Activity activity, int clientsToUse) {
		this.activity = activity;
		this.clientsToUse = clientsToUse;
	}

	/**
	 * Stored but never read here; the real helper logs its steps when this is on.
	 */
	public void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	public void setMaxAutoSignInAttempts(int max) {
		maxAutoSignInAttempts = max;
	}

	/** Creates the api client and keeps the listener. */
	public void setup(GameHelperListener listener) {
		this.listener = listener;
		apiClient = new GoogleApiClient();
	}

	/** Signs in unless already signed in. */
	public void onStart(Activity activity) {
		// Ignores its activity argument and shows no sign-in screen; the outcome rests only on
		// signInSucceeds.
		if (apiClient.isConnected())
			return;
		mainHandler.post(() -> {
			if (signInSucceeds) {
				apiClient.connect();
				if (listener != null)
					listener.onSignInSucceeded();
			} else if (listener != null) {
				listener.onSignInFailed();
			}
		});
	}

	/** Disconnects; the next onStart signs in again. */
	public void onStop() {
		apiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient != null && apiClient.isConnected();
	}
}
