/*
 * Sends the record screen back to the title stage when its menu button is touched.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class MenuListener extends InputListener {
	final RecordScreen screen;

	MenuListener(RecordScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		screen.game.changeStage("MainStage");
		// Returning true marks the touch as handled.
		return true;
	}
}
