package com.syvedex.game.square99.host;

import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.syvedex.game.square99.Square99GameActivity;

/**
 * Stand-in for the device: Robolectric hosts Square99GameActivity, and this class plays the GL
 * thread's part (the surface's size, then frames) and the finger's (taps on the libGDX view, BACK).
 * Each frame moves Android's clock, which libGDX's frame times read, on by 16 ms.
 */
public final class GdxHost {
	public final Square99GameActivity activity;
	private final AndroidGraphics graphics;
	private final View view;
	private final GL10 gl;

	private GdxHost(Square99GameActivity activity) {
		this.activity = activity;
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		Object noGL = NoGL.create();
		gl = (GL10) noGL;
		Gdx.gl = Gdx.gl20 = (GL20) noGL;
		// On a device onSurfaceCreated runs first and sets up GL. Here the proxy is put in Gdx.gl
		// by hand and only onSurfaceChanged is called.
		graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	/**
	 * Launches the activity as Android would, lets the GL thread create the game and runs frames
	 * until the title screen has loaded.
	 */
	public static GdxHost start() {
		String arch = System.getProperty("os.arch");
		assumeTrue("libGDX 1.5.5 ships JVM natives for x86 only, not for " + arch,
				arch.equals("amd64") || arch.equals("x86_64") || arch.equals("x86"));
		// Every sound reports 1000 ms and no preparation delay, rather than the real length of its
		// file.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GdxHost host = new GdxHost(Robolectric.buildActivity(Square99GameActivity.class).setup().get());
		host.frameUntil("the title screen", () -> Gdx.input.getInputProcessor() instanceof Stage);
		return host;
	}

	public void frame() {
		SystemClock.sleep(16);
		graphics.onDrawFrame(gl);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Runs frames until the condition holds; fails after 5000 frames. Each waits 2 ms of real time
	 * too, for the AssetManager's loading thread.
	 */
	public void frameUntil(String what, BooleanSupplier condition) {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 5000) {
				fail("never reached: " + what);
			}
			frame();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Touches and lets go of the point (x, y) of the game's 320 x 480 world, then runs a frame.
	 */
	public void tap(float x, float y) {
		float px = x * view.getWidth() / 320f;
		float py = y * view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
		frame();
	}

	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}
}
