package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.syvedex.game.framework.SpriteActor;

/**
 * Turns sound on and saves it, then shows the off-button in place of the on-button.
 */
final class SoundOnListener extends InputListener {
	final IntroScreen s;
	private final SpriteActor soundOnButton;
	private final SpriteActor soundOffButton;
	
	SoundOnListener(IntroScreen s, SpriteActor soundOnA, SpriteActor soundOffA) {
		this.s = s;
		this.soundOnButton = soundOnA;
		this.soundOffButton = soundOffA;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p,
			int b) {
		Square99Game gameApp = (Square99Game)this.s.game;
		gameApp.setSoundOn(true);
		soundOnButton.setVisible(false);
		soundOffButton.setVisible(true);
		// Returning true claims the touch for this button.
		return true;
	}
}
