/*
 * Plays Square99 rounds through GdxHost taps and frames, setting GameScreen's board, pool, move
 * count and start time directly to reach each case. Every test taps start on the title screen and,
 * where it needs to tap tiles, waits for them to land first.
 */
package com.syvedex.game.square99;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.syvedex.game.square99.host.GdxHost;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private GdxHost host;
	private Square99Game game;
	private GameScreen round;

	@Before
	public void launch() {
		host = GdxHost.start();
		game = (Square99Game) host.activity.getApplicationListener();
	}

	private void startRound() {
		// (160, 266) is the start button, where TitleScreenTest finds it.
		host.tap(160, 266);
		host.frameUntil("the round", () -> Gdx.input.getInputProcessor() instanceof GameScreen);
		round = (GameScreen) Gdx.input.getInputProcessor();
	}

	private void play() {
		startRound();
		host.frameUntil("the tiles landing", () -> round.state == GameState.Active);
	}

	private void tapCell(int column, int row) {
		// Cell centres lie 64 apart from (64, 96); column 1, row 3 is tapped at (128, 288).
		host.tap(64 + 64 * column, 96 + 64 * row);
	}

	/**
	 * Column c, row r holds 30 + 6c + r, except the smallest, 1, at column 1, row 3; the pool has
	 * the rest.
	 */
	private void layOut() {
		// The pool gets 2 to 29 and 54 to 99 (74 numbers) plus 39, the value that 1 displaces.
		// Pool and board then hold 1 to 99 once each: 75 plus 24.
		round.numberPool = new ArrayList<Integer>();
		for (int n = 2; n <= 99; n++) {
			if (n < 30 || n > 53) {
				round.numberPool.add(n);
			}
		}
		round.numberPool.add(30 + 6 + 3);
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 6; r++) {
				round.board[c][r] = 30 + 6 * c + r;
			}
		}
		round.board[1][3] = 1;
	}

	/**
	 * Clones each column, because comparing against round.board itself would see later changes.
	 */
	private int[][] board() {
		int[][] copy = new int[4][];
		for (int c = 0; c < 4; c++) {
			copy[c] = round.board[c].clone();
		}
		return copy;
	}

	private View ad() {
		return host.activity.layout.getChildAt(1);
	}

	@Test
	public void startDealsTwentyFourDistinctNumbersOnceTheTilesLand() {
		startRound();
		assertEquals(View.GONE, ad().getVisibility());
		assertEquals(75, round.numberPool.size());
		tapCell(0, 5);
		assertEquals(0, round.moveCount);

		host.frameUntil("the tiles landing", () -> round.state == GameState.Active);
		Set<Integer> numbers = new HashSet<Integer>(round.numberPool);
		for (int[] column : round.board) {
			for (int n : column) {
				assertTrue(n >= 1 && n <= 99);
				numbers.add(n);
			}
		}
		assertEquals(99, numbers.size());
	}

	@Test
	public void theSmallestGoesTheColumnDropsAndTheTopRefills() {
		play();
		layOut();
		int[][] before = board();
		ArrayList<Integer> pool = new ArrayList<Integer>(round.numberPool);

		// Before this tap, column 1 reads 36, 37, 38, 1, 40, 41.
		tapCell(1, 3);
		assertEquals(GameState.Processing, round.state);
		assertTrue(round.tickSound.isPlaying());
		assertTrue(round.matchSound.isPlaying());
		host.frameUntil("the drop", () -> round.state == GameState.Active);

		// The three tiles above row 3 move down one row and a new top comes from the pool. Exactly
		// that number leaves the pool, and the other columns stay as they were.
		int top = round.board[1][0];
		assertTrue(pool.remove((Integer) top));
		assertEquals(pool, round.numberPool);
		assertArrayEquals(new int[] { top, 36, 37, 38, 40, 41 }, round.board[1]);
		before[1] = round.board[1];
		assertArrayEquals(before, round.board);
	}

	@Test
	public void aWrongTileSpringsAndTapsOffTheBoardOrOnAnEmptyCellDoNothing() {
		play();
		layOut();
		// -1 marks an empty cell.
		round.board[2][0] = -1;
		int[][] before = board();

		// Cell (0, 0) holds 30, not the smallest, so it only springs: one animated actor and no
		// change of state.
		tapCell(0, 0);
		assertEquals(1, round.blockGroup.getChildren().size);
		assertEquals(GameState.Active, round.state);
		host.frameUntil("the spring", () -> round.blockGroup.getChildren().size == 0);

		tapCell(2, 0);
		// (10, 10) and (310, 470) each lie farther than 32 from every cell centre.
		host.tap(10, 10);
		host.tap(310, 470);
		assertEquals(0, round.blockGroup.getChildren().size);
		assertEquals(0, round.moveCount);
		assertArrayEquals(before, round.board);
	}

	@Test
	public void theSeventhRemovalReversesAndBlocksTapsUntilTheBannerArrives() {
		play();
		layOut();
		// Six moves are done, so removing the 1 is the seventh.
		round.moveCount = 6;

		tapCell(1, 3);
		host.frameUntil("the reverse", () -> round.mode == GameScreen.modeReverse);
		assertTrue(round.reverseSound.isPlaying());
		assertEquals(GameState.Processing, round.state);
		int[][] before = board();
		int column = 0, row = 0;
		// Finds the largest tile, which the test later expects a reversed round to accept.
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 6; r++) {
				if (round.board[c][r] > round.board[column][row]) {
					column = c;
					row = r;
				}
			}
		}
		// The banner is still coming and the state is Processing, so this tap changes nothing.
		tapCell(column, row);
		assertArrayEquals(before, round.board);

		host.frameUntil("the banner", () -> round.state == GameState.Active);
		tapCell(column, row);
		// The count is 6, plus the 1, plus this tile, which makes 8. The removed cell itself reads
		// -1 afterwards.
		assertEquals(8, round.moveCount);
		assertEquals(-1, round.board[column][row]);
	}

	@Test
	public void aSeventhRemovalReversesOnlyWithSevenTilesLeftFallingOnesCounted() {
		play();
		round.numberPool.clear();
		// left counts the tiles that remain once the 1 goes. Column 1 keeps 50, 51 and 52, and
		// column 0 fills rows 9 - left to 5, so the total is 3 + 3 = 6 or 3 + 4 = 7.
		for (int left = 6; left <= 7; left++) {
			for (int[] column : round.board) {
				Arrays.fill(column, -1);
			}
			for (int r = 0; r < 3; r++) {
				round.board[1][r] = 50 + r;
			}
			round.board[1][3] = 1;
			for (int r = 9 - left; r < 6; r++) {
				round.board[0][r] = 60 + r;
			}
			round.moveCount = 6;

			tapCell(1, 3);
			// With the pool empty nothing refills, so 52 reaching row 3 marks the end of the drop.
			// Only the 7-tile layout turns to reverse, with the three falling tiles among those 7.
			host.frameUntil("the drop", () -> round.board[1][3] == 52);
			assertEquals(left == 7 ? GameScreen.modeReverse : GameScreen.modeNormal, round.mode);
		}
	}

	@Test
	public void theLastTileRecordsTheWholeSecondsAndOpensTheRecords() {
		play();
		round.numberPool.clear();
		for (int[] column : round.board) {
			Arrays.fill(column, -1);
		}
		round.board[2][3] = 5;
		// 65432 ms ago gives 65 whole seconds; the fraction is dropped.
		round.startTime = System.currentTimeMillis() - 65432;

		tapCell(2, 3);
		host.frameUntil("the records", () -> Gdx.input.getInputProcessor() instanceof Stage);
		assertEquals(65, game.getCurrentTime());
		assertEquals(2, ((Stage) Gdx.input.getInputProcessor()).getActors().size);
		assertEquals(View.VISIBLE, ad().getVisibility());
	}

	@Test
	public void backDuringARoundOpensTheTitleScreen() {
		play();
		host.back();
		host.frameUntil("the title screen", () -> Gdx.input.getInputProcessor() instanceof Stage);
		// The four actors are start, the two swapping sound buttons and exit, as TitleScreenTest
		// shows.
		assertEquals(4, ((Stage) Gdx.input.getInputProcessor()).getActors().size);
		assertEquals(View.VISIBLE, ad().getVisibility());
	}

	@Test
	public void withSoundOffNoRoundSoundPlays() {
		game.setSoundOn(false);
		play();
		layOut();
		round.moveCount = 6;

		tapCell(1, 3);
		assertFalse(round.tickSound.isPlaying());
		assertFalse(round.matchSound.isPlaying());
		host.frameUntil("the reverse", () -> round.mode == GameScreen.modeReverse);
		assertFalse(round.reverseSound.isPlaying());
	}
}
