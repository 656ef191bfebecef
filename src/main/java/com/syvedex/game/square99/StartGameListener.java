/*
 * When the start button is touched, switches to the stage registered as Squer99GameAction, which
 * begins a round and hides the banner ad.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class StartGameListener extends InputListener {
	final IntroScreen screen;

	StartGameListener(IntroScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		screen.game.changeStage("Squer99GameAction");
		return true;
	}
}
