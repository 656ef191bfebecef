/*
 * Checks the title screen right after launch: its three buttons, found by hit tests down the
 * centre line, the banner placed after the game view, the sound toggle, and exit.
 */
package com.syvedex.game.square99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.syvedex.game.square99.host.GdxHost;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	private GdxHost host;
	private Stage stage;

	@Before
	public void launch() {
		host = GdxHost.start();
		stage = (Stage) Gdx.input.getInputProcessor();
	}

	private Actor buttonAt(float y) {
		// hit takes stage coordinates, the same y-down world that GdxHost.tap maps into, and with
		// touchable true it returns only actors that take touches.
		return stage.hit(160, y, true);
	}

	@Test
	public void launchShowsStartSoundExitAndTheAdAboveTheGame() {
		assertTrue(buttonAt(266) != null);
		assertTrue(buttonAt(317) != null);
		assertTrue(buttonAt(369) != null);
		View gameView = ((AndroidGraphics) host.activity.getGraphics()).getView();
		assertSame(gameView, host.activity.layout.getChildAt(0));
		View ad = host.activity.layout.getChildAt(1);
		assertEquals("AdView", ad.getClass().getSimpleName());
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void soundButtonFlipsTheSavedSettingAndSwapsTheButtons() {
		Square99Game game = (Square99Game) host.activity.getApplicationListener();
		assertTrue(game.isSoundOn());
		// While sound is on, the button at 317 is the one that turns it off.
		Actor turnOff = buttonAt(317);

		host.tap(160, 317);
		assertFalse(game.isSoundOn());
		assertFalse(turnOff.isVisible());
		Actor turnOn = buttonAt(317);
		// The toggle hides one actor and reveals another at the same place; the second tap brings
		// back the first.
		assertNotSame(turnOff, turnOn);

		host.tap(160, 317);
		assertTrue(game.isSoundOn());
		assertFalse(turnOn.isVisible());
		assertSame(turnOff, buttonAt(317));
	}

	@Test
	public void exitFinishesTheActivity() {
		host.tap(160, 369);
		assertTrue(host.activity.isFinishing());
	}
}
