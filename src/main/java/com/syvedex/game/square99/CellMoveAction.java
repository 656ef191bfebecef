/*
 * Move-to action for a tile sliding down one row; each update marks the board cell it left as
 * empty.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class CellMoveAction extends MoveToAction {
	final GameScreen owner;
	int row;
	int column;

	public CellMoveAction(GameScreen owner, int column, int row) {
		this.owner = owner;
		this.column = column;
		this.row = row;
	}

	@Override
	protected void update(float percent) {
		// Row 0 is skipped because refillTop has already written a new number there.
		if (row != 0) {
			owner.board[column][row] = -1;
		}
		super.update(percent);
	}
}
