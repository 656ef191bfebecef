/*
 * When the retry button is touched, switches to the game stage registered as Squer99GameAction,
 * starting another round from the record screen.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class RetryListener extends InputListener {
	final RecordScreen screen;

	RetryListener(RecordScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		screen.game.changeStage("Squer99GameAction");
		return true;
	}
}
