package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Starts a round by switching to the stage registered as "Squer99GameAction". The name must match
 * exactly.
 */
final class StartGameListener extends InputListener {
	final IntroScreen s;

	StartGameListener(IntroScreen s) {
		this.s = s;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p,
			int b) {
		s.game.changeStage("Squer99GameAction");
		return true;
	}
}
