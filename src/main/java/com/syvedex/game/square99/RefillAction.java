/*
 * Writes carried values one row lower in a column, then reactivates the screen and runs the
 * reversal check every seventh move.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RefillAction extends Action {
	final GameScreen owner;
	int column;
	int[] carry;

	public RefillAction(GameScreen owner, int column, int[] carry) {
		this.owner = owner;
		this.column = column;
		this.carry = carry;
	}

	@Override
	public boolean act(float delta) {
		// Carried index i lands at row i + 1; a carry of length 3 fills rows 1 to 3.
		for (int i = carry.length - 1; i >= 0; i--) {
			owner.board[column][i + 1] = carry[i];
		}
		owner.state = GameState.Active;
		if (owner.moveCount % 7 == 0) {
			owner.checkReverse();
		}
		return true;
	}
}
