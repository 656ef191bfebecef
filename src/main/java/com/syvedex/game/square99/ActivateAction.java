/*
 * Action that sets the owning screen's state to Active on its first act call and finishes at once.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ActivateAction extends Action {
	final GameScreen owner;

	public ActivateAction(GameScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.state = GameState.Active;
		return true;
	}
}
