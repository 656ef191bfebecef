/*
 * When the exit button is touched, asks the game to switch to the stage named QuitGame, claiming
 * the touch.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class QuitListener extends InputListener {
	final IntroScreen screen;

	QuitListener(IntroScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		screen.game.changeStage("QuitGame");
		return true;
	}
}
