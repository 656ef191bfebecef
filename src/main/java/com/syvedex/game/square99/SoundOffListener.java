/*
 * Turns sound off when the visible sound-off button is touched, saves the setting and swaps which
 * of the two overlapping buttons is shown.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.syvedex.game.framework.SpriteActor;

final class SoundOffListener extends InputListener {
	
	final IntroScreen screen;
	private final SpriteActor soundOnButton;
	private final SpriteActor soundOffButton;

	SoundOffListener(IntroScreen screen, SpriteActor soundOnA, SpriteActor soundOffA) {
		this.screen = screen;
		this.soundOnButton = soundOnA;
		this.soundOffButton = soundOffA;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		((Square99Game) screen.game).setSoundOn(false);
		// The sound-on button takes its place at the same position, so the next touch turns sound
		// back on.
		soundOnButton.setVisible(true);
		soundOffButton.setVisible(false);
		return true;
	}
}
