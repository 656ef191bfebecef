/*
 * Mirrors the sound-off handler: saves sound as on and shows the sound-off button in place of this
 * one.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.syvedex.game.framework.SpriteActor;

final class SoundOnListener extends InputListener {
	final IntroScreen screen;
	private final SpriteActor soundOnButton;
	private final SpriteActor soundOffButton;
	
	SoundOnListener(IntroScreen screen, SpriteActor soundOnA, SpriteActor soundOffA) {
		this.screen = screen;
		this.soundOnButton = soundOnA;
		this.soundOffButton = soundOffA;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		((Square99Game) screen.game).setSoundOn(true);
		// Hiding this button also stops it from receiving touches until the other button is
		// pressed.
		soundOnButton.setVisible(false);
		soundOffButton.setVisible(true);
		return true;
	}
}
