/*
 * Keeps SuperMonkeyGoAndroid.signedIn in step with the game-services helper: true after a
 * successful sign-in, false after a failed one.
 */
package com.lanrinor.supermonkeygo;

import com.google.example.games.basegameutils.GameHelper;

class SignInListener implements GameHelper.GameHelperListener {
	final SuperMonkeyGoAndroid activity;
	
	SignInListener(SuperMonkeyGoAndroid activity) {
		this.activity = activity;
	}

	@Override
	public void onSignInSucceeded() {
		activity.signedIn = true;
	}

	@Override
	public void onSignInFailed() {
		activity.signedIn = false;
	}
}
