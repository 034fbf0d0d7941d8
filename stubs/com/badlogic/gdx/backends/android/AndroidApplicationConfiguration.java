// Stand-in for libGDX's Android backend (gdx-backend-android): the settings the host activity sets.
package com.badlogic.gdx.backends.android;

/** Settings handed to {@link AndroidApplication#initializeForView}. The stand-in only keeps them. */
public class AndroidApplicationConfiguration {
	public boolean useGLSurfaceView20API18 = false;
	public boolean useWakelock = false;
	public boolean useImmersiveMode = false;
	public boolean hideStatusBar = false;
}
