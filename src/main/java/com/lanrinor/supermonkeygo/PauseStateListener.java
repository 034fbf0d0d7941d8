package com.lanrinor.supermonkeygo;

import com.google.example.games.basegameutils.GameHelper;

class PauseStateListener implements GameHelper.GameHelperListener {
	final SuperMonkeyGoAndroid game;
	
	PauseStateListener(SuperMonkeyGoAndroid game) {
		this.game = game;
	}

	@Override
	public void onSignInSucceeded() {
		game.adsReady = true;
	}

	@Override
	public void onSignInFailed() {
		game.adsReady = false;
	}
}
