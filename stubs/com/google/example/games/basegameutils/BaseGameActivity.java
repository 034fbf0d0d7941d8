// Stand-in for the Play Games sample helper's BaseGameActivity (BaseGameUtils, not served here):
// an activity that owns a sign-in helper GameHelper, signs in when it starts and hears the result
// as onSignInSucceeded() or onSignInFailed(). getApiClient() gives the api client.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {
	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this, 1);
		mHelper.setup(this);
	}

	/**
	 * Unlike the sample's class, no onStop here calls mHelper.onStop, so the client stays
	 * connected.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart(this);
	}

	public GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}
}
