// Stand-in for libGDX's Android backend (gdx-backend-android), whose renderer needs EGL and a GPU.
// It runs the game on gdx-backend-headless parts and a GL20 that draws nothing, one frame every
// ~16 ms on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.ObjectMap;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/** An Activity that hosts an {@link ApplicationListener} the way libGDX's Android backend does. */
public class AndroidApplication extends Activity implements Application {
	static final long FRAME_MILLIS = 16;

	protected ApplicationListener listener;
	protected Handler handler;
	protected View view;
	protected StandInGraphics graphics;
	protected Audio audio;
	protected Files files;
	protected Net net;
	protected Input input;
	protected final Array<Runnable> runnables = new Array<Runnable>();
	protected final Array<LifecycleListener> lifecycleListeners = new Array<LifecycleListener>();
	protected final ObjectMap<String, Preferences> preferences = new ObjectMap<String, Preferences>();
	/** Logs to android.util.Log, as the Android backend does. */
	protected ApplicationLogger applicationLogger = new ApplicationLogger() {
		public void log(String tag, String message) {
			android.util.Log.i(tag, message);
		}

		public void log(String tag, String message, Throwable exception) {
			android.util.Log.i(tag, message, exception);
		}

		public void error(String tag, String message) {
			android.util.Log.e(tag, message);
		}

		public void error(String tag, String message, Throwable exception) {
			android.util.Log.e(tag, message, exception);
		}

		public void debug(String tag, String message) {
			android.util.Log.d(tag, message);
		}

		public void debug(String tag, String message, Throwable exception) {
			android.util.Log.d(tag, message, exception);
		}
	};
	protected int logLevel = LOG_INFO;
	private boolean firstResume = true;
	private boolean running;
	private int width, height;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			renderFrame();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/**
	 * Sets up Gdx.* with headless parts, loads the natives, keeps the screen on and hides the system
	 * bars as the config asks, and creates the listener.
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		GdxNativesLoader.load();
		if (config.useWakelock)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (config.useImmersiveMode)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		this.listener = listener;
		handler = new Handler(Looper.getMainLooper());
		view = new View(this);
		graphics = new StandInGraphics();
		graphics.setGL20(noOpGL20());
		// MockAudio plays nothing, unlike the Android backend's audio, so sounds and music are
		// silent here.
		audio = new MockAudio();
		files = new HeadlessFiles();
		net = new HeadlessNet(new HeadlessApplicationConfiguration());
		input = new StandInInput();

		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.gl = graphics.getGL20();
		Gdx.gl20 = graphics.getGL20();
		Gdx.gl30 = null;
		Gdx.audio = audio;
		Gdx.files = files;
		Gdx.net = net;
		Gdx.input = input;

		listener.create();
		width = graphics.getWidth();
		height = graphics.getHeight();
		listener.resize(width, height);
		return view;
	}

	/** One frame: time, posted runnables, a resize if the view's size changed, render. */
	void renderFrame() {
		graphics.updateTime();
		Array<Runnable> toRun;
		synchronized (runnables) {
			toRun = new Array<Runnable>(runnables);
			runnables.clear();
		}
		for (Runnable runnable : toRun)
			runnable.run();
		if (graphics.getWidth() != width || graphics.getHeight() != height) {
			width = graphics.getWidth();
			height = graphics.getHeight();
			listener.resize(width, height);
		}
		graphics.incrementFrameId();
		listener.render();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null)
			return;
		if (firstResume) {
			firstResume = false;
		} else {
			synchronized (lifecycleListeners) {
				for (LifecycleListener lifecycleListener : lifecycleListeners)
					lifecycleListener.resume();
			}
			listener.resume();
		}
		graphics.lastFrame = SystemClock.uptimeMillis();
		running = true;
		handler.removeCallbacks(frame);
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		if (listener != null) {
			running = false;
			handler.removeCallbacks(frame);
			synchronized (lifecycleListeners) {
				for (LifecycleListener lifecycleListener : lifecycleListeners)
					lifecycleListener.pause();
			}
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (listener != null) {
			running = false;
			handler.removeCallbacks(frame);
			synchronized (lifecycleListeners) {
				for (LifecycleListener lifecycleListener : lifecycleListeners)
					lifecycleListener.dispose();
			}
			listener.dispose();
		}
		super.onDestroy();
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return listener;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Files getFiles() {
		return files;
	}

	@Override
	public Net getNet() {
		return net;
	}

	@Override
	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO)
			applicationLogger.log(tag, message);
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO)
			applicationLogger.log(tag, message, exception);
	}

	@Override
	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR)
			applicationLogger.error(tag, message);
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR)
			applicationLogger.error(tag, message, exception);
	}

	@Override
	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG)
			applicationLogger.debug(tag, message);
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG)
			applicationLogger.debug(tag, message, exception);
	}

	@Override
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel() {
		return logLevel;
	}

	@Override
	public void setApplicationLogger(ApplicationLogger applicationLogger) {
		this.applicationLogger = applicationLogger;
	}

	@Override
	public ApplicationLogger getApplicationLogger() {
		return applicationLogger;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	@Override
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap() {
		return android.os.Debug.getNativeHeapAllocatedSize();
	}

	/** Preferences kept as an XML file of that name in the activity's files dir. */
	@Override
	public Preferences getPreferences(String name) {
		Preferences prefs = preferences.get(name);
		if (prefs == null) {
			// The Android backend keeps these preferences in the app's SharedPreferences of that
			// name; here they are a separate file, so values stored through Gdx are not visible
			// through getSharedPreferences.
			prefs = new HeadlessPreferences(new FileHandle(new File(getFilesDir(), name)));
			preferences.put(name, prefs);
		}
		return prefs;
	}

	/** Android's clipboard, as the backend's AndroidClipboard hands it on. */
	@Override
	public Clipboard getClipboard() {
		final ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		return new Clipboard() {
			public boolean hasContents() {
				return manager.hasPrimaryClip();
			}

			public String getContents() {
				ClipData clip = manager.getPrimaryClip();
				CharSequence text = clip == null ? null : clip.getItemAt(0).getText();
				return text == null ? null : text.toString();
			}

			public void setContents(String contents) {
				manager.setPrimaryClip(ClipData.newPlainText(contents, contents));
			}
		};
	}

	/** Runs the runnable on the main thread before the next frame renders. */
	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public void exit() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void addLifecycleListener(LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.add(listener);
		}
	}

	@Override
	public void removeLifecycleListener(LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.removeValue(listener, true);
		}
	}

	/**
	 * A GL20 that draws nothing: shaders compile and link, glGen and glCreate calls hand out new
	 * ids, and every other call returns 0, false or "".
	 */
	static GL20 noOpGL20() {
		final int[] lastId = {0};
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
						((IntBuffer) args[2]).put(0, ok ? 1 : 0);
					} else if (name.equals("equals")) {
						return proxy == args[0];
					}
					if (type == int.class)
						return name.startsWith("glGen") || name.startsWith("glCreate") ? ++lastId[0] : 0;
					if (type == boolean.class)
						return false;
					if (type == String.class)
						return "";
					return null;
				});
	}

	/**
	 * MockGraphics that keeps its GL20 (MockGraphics drops it), with the view's size, the display's
	 * pixels per centimetre and frame times off the looper clock.
	 */
	class StandInGraphics extends MockGraphics {
		GL20 gl20;
		long lastFrame = SystemClock.uptimeMillis();
		float delta;

		@Override
		public GL20 getGL20() {
			return gl20;
		}

		@Override
		public void setGL20(GL20 gl20) {
			this.gl20 = gl20;
		}

		@Override
		public void updateTime() {
			super.updateTime();
			long now = SystemClock.uptimeMillis();
			// Delta comes from the uptime clock, which under Robolectric moves only as the test
			// advances the looper, whereas the backend measures real time between frames.
			delta = (now - lastFrame) / 1000f;
			lastFrame = now;
		}

		@Override
		public float getDeltaTime() {
			return delta;
		}

		DisplayMetrics metrics() {
			return getResources().getDisplayMetrics();
		}

		@Override
		public int getWidth() {
			return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
		}

		@Override
		public int getHeight() {
			return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
		}

		@Override
		public int getBackBufferWidth() {
			return getWidth();
		}

		@Override
		public int getBackBufferHeight() {
			return getHeight();
		}

		@Override
		public float getPpcX() {
			return metrics().xdpi / 2.54f;
		}
	}

	/** Hands key presses to the game's InputProcessor, as the backend's input does; a caught Back stays with the game. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		InputProcessor processor = input.getInputProcessor();
		// Key events reach the processor at once, on the calling thread, whereas the Android
		// backend queues them and hands them over at the next frame; keyTyped is never called
		// here.
		if (processor != null && event.getAction() == KeyEvent.ACTION_DOWN)
			processor.keyDown(event.getKeyCode());
		else if (processor != null && event.getAction() == KeyEvent.ACTION_UP)
			processor.keyUp(event.getKeyCode());
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && input.isCatchBackKey())
			return true;
		return super.dispatchKeyEvent(event);
	}

	/** MockInput that keeps the InputProcessor and the catch-Back setting it is given (MockInput drops them). */
	static class StandInInput extends MockInput {
		private InputProcessor processor;
		private boolean catchBack;

		@Override
		public void setCatchBackKey(boolean catchBack) {
			this.catchBack = catchBack;
		}

		@Override
		public boolean isCatchBackKey() {
			return catchBack;
		}

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}
	}
}
