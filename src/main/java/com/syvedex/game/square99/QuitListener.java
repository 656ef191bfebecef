package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Asks the game for the stage named "QuitGame". The result of changeStage is ignored.
 */
final class QuitListener extends InputListener {
	final IntroScreen s;

	QuitListener(IntroScreen s) {
		this.s = s;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p,
			int b) {
		s.game.changeStage("QuitGame");
		return true;
	}
}
