package com.syvedex.game.square99.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The start here: Robolectric launches Square99GameActivity, GdxHost runs its frames until the
 * title screen has loaded, and what the screen shows is printed. Run it with
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		GdxHost host = GdxHost.start();
		System.out.println("Square99GameActivity runs; the title screen shows:");
		for (Actor button : ((Stage) Gdx.input.getInputProcessor()).getActors()) {
			if (button.isVisible()) {
				System.out.println("  a " + button.getWidth() + " x " + button.getHeight()
						+ " button at " + button.getX() + ", " + button.getY());
			}
		}
		ViewGroup content = host.activity.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		View ad = layout.getChildAt(layout.getChildCount() - 1);
		System.out.println("  and above the game view the banner " + ad.getClass().getSimpleName()
				+ (ad.getVisibility() == View.VISIBLE ? ", shown" : ", hidden"));
	}
}
