// Stand-in for the Play Games sample helper's GameHelper (obfuscated name, not served here):
// holds the GoogleApiClient and signs in when its activity starts. Sign-in succeeds unless a
// test clears signInSucceeds; the listener hears of it on the main thread.
package b.c.b.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class e {
	/** Whether sign-in succeeds; a test may clear it to make sign-in fail. */
	public static boolean signInSucceeds = true;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Activity activity;
	private final int clientsToUse;
	private boolean debugLog;
	private int maxAutoSignInAttempts = 3;
	private GoogleApiClient apiClient;
	private c_2 listener;

	public e(Activity activity, int clientsToUse) {
		this.activity = activity;
		this.clientsToUse = clientsToUse;
	}

	/** enableDebugLog */
	public void a(boolean enabled) {
		debugLog = enabled;
	}

	/** setMaxAutoSignInAttempts */
	public void a(int max) {
		maxAutoSignInAttempts = max;
	}

	/** setup: creates the api client and keeps the listener. */
	public void a(c_2 listener) {
		this.listener = listener;
		apiClient = new GoogleApiClient();
	}

	/** onStart: signs in unless already signed in. */
	public void a(Activity activity) {
		if (apiClient.isConnected())
			return;
		mainHandler.post(() -> {
			if (signInSucceeds) {
				apiClient.connect();
				if (listener != null)
					listener.a();
			} else if (listener != null) {
				listener.b();
			}
		});
	}

	/** onStop: disconnects; the next onStart signs in again. */
	public void onStop() {
		apiClient.disconnect();
	}

	/** getApiClient */
	public GoogleApiClient d() {
		return apiClient;
	}

	/** isSignedIn */
	public boolean g() {
		return apiClient != null && apiClient.isConnected();
	}
}
