/*
 * Copies a saved board into the owning screen cell by cell, then sets the state to Active,
 * finishing in one act call.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.scenes.scene2d.Action;

final class BoardRestoreAction extends Action {
	final GameScreen owner;
	int[][] board;

	public BoardRestoreAction(GameScreen owner, int[][] board) {
		this.owner = owner;
		this.board = board;
	}

	@Override
	public boolean act(float delta) {
		for (int i = 0; i < board.length; i++) {
			for (int j = 0; j < board[i].length; j++) {
				// Only the source's dimensions bound the loops, so the owner's board must be at
				// least that large.
				owner.board[i][j] = board[i][j];
			}
		}
		owner.state = GameState.Active;
		return true;
	}
}
