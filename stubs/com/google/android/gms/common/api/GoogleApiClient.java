// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (not
// served here): only its connection state, which the sign-in helper GameHelper sets.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	/**
	 * Connects at once; the real connect is asynchronous.
	 */
	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
