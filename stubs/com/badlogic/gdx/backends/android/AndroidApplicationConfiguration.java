// Stand-in for libGDX's Android backend (gdx-backend-android): the settings the host activity sets.
package com.badlogic.gdx.backends.android;

/**
 * Settings handed to {@link AndroidApplication#initializeForView}, which applies useWakelock and
 * useImmersiveMode as the backend does; it has no GL view for useGLSurfaceView20API18 to choose,
 * and the host leaves hideStatusBar false.
 */
public class AndroidApplicationConfiguration {
	public boolean useGLSurfaceView20API18 = false;
	public boolean useWakelock = false;
	public boolean useImmersiveMode = false;
	public boolean hideStatusBar = false;
}
