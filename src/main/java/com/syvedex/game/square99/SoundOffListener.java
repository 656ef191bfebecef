package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.syvedex.game.framework.SpriteActor;

/**
 * Turns sound off, saves it through setSoundOn, and swaps which of the two stacked buttons is
 * visible.
 */
final class SoundOffListener extends InputListener {
	
	final IntroScreen s;
	private final SpriteActor soundOnButton;
	private final SpriteActor soundOffButton;

	/**
	 * Arguments are the on-button, then the off-button, the same order as in SoundOnListener.
	 */
	SoundOffListener(IntroScreen s, SpriteActor soundOnA, SpriteActor soundOffA) {
		this.s = s;
		this.soundOnButton = soundOnA;
		this.soundOffButton = soundOffA;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p,
			int b) {
		Square99Game gameApp = (Square99Game)this.s.game;
		gameApp.setSoundOn(false);
		soundOnButton.setVisible(true);
		soundOffButton.setVisible(false);
		return true;
	}
}
