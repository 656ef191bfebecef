/*
 * After a tile is removed, refills the top cell of its column and animates the tiles that were
 * above it sliding down one row. Each carried value that is not -1 gets a temporary sprite with a
 * CellMoveAction. Only the last carried index also queues a RefillAction, which writes the shifted
 * values back. If nothing is queued that way, the screen returns to Active right away, and every
 * seventh move checks for a mode reversal.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;

import com.syvedex.game.framework.ImageFactory;
import com.syvedex.game.framework.SpriteActor;

final class ColumnDropAction extends Action {
	final GameScreen owner;
	int row;
	int column;
	int[] carry;

	public ColumnDropAction(GameScreen owner, int column, int row, int[] carry) {
		this.owner = owner;
		this.column = column;
		this.row = row;
		this.carry = carry;
	}

	@Override
	public boolean act(float delta) {
		owner.refillTop(column);

		boolean animate = false;
		if (carry != null) {
			for (int i = 0; i < carry.length; i++) {
				if (carry[i] == -1) {
					continue;
				}
				SpriteActor tile = ImageFactory.createActor(owner.tileRegions[(carry[i] - 1)]);

				// The sprite starts at row i and moves to row i + 1, one cell further along.
				tile.setPosition(GameScreen.boardX + GameScreen.cellSize * column, GameScreen.boardY
						+ GameScreen.cellSize * i);

				CellMoveAction move = new CellMoveAction(owner, column, i);
				move.setPosition(GameScreen.boardX + GameScreen.cellSize * column, GameScreen.boardY
						+ GameScreen.cellSize * i + GameScreen.cellSize);

				move.setDuration(0.2f);
				move.setInterpolation(Interpolation.bounceOut);

				// If the last carried value is -1, it is skipped above, so animate stays false.
				if (i == carry.length - 1) {
					animate = true;
					tile.addAction(Actions.sequence(move,
							new RefillAction(owner, column, carry),
							new RemoveActorAction()));
				} else {
					tile.addAction(Actions.sequence(move,
							new RemoveActorAction()));
				}

				owner.blockGroup.addActor(tile);
			}

			if (!animate) {
				owner.state = GameState.Active;

				// Example: with moveCount 7 or 14 the check runs; with 8 it does not.
				if (owner.moveCount % 7 == 0) {
					owner.checkReverse();
				}
			}
		} else {
			owner.state = GameState.Active;

			if (owner.moveCount % 7 == 0) {
				owner.checkReverse();
			}

		}
		return true;
	}
}
