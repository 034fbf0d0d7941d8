package com.lanrinor.supermonkeygo;

import b.c.b.a.a.c_2;

class PauseStateListener implements c_2 {
	final SuperMonkeyGoAndroid game;
	
	PauseStateListener(SuperMonkeyGoAndroid game) {
		this.game = game;
	}

	@Override
	public void a() {
		game.adsReady = true;
	}

	@Override
	public void b() {
		game.adsReady = false;
	}
}
