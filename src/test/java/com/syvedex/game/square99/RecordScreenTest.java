/*
 * Finishes real rounds in chosen times by backdating GameScreen's start time and leaving one tile.
 * It then checks the record screen: how a time enters the five saved best times, that they
 * persist, what it draws, and where retry and menu lead.
 */
package com.syvedex.game.square99;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.syvedex.game.square99.host.GdxHost;

@RunWith(RobolectricTestRunner.class)
public class RecordScreenTest {
	private GdxHost host;
	private Square99Game game;

	@Before
	public void launch() {
		host = GdxHost.start();
		game = (Square99Game) host.activity.getApplicationListener();
		// Every test begins with a round opening from the start button.
		host.tap(160, 266);
	}

	/**
	 * Plays the round that is opening down to its last tile, taps it after the given seconds, and
	 * returns the record screen once it has loaded.
	 */
	private RecordScreen finishRound(int seconds) {
		host.frameUntil("the round", () -> Gdx.input.getInputProcessor() instanceof GameScreen);
		GameScreen round = (GameScreen) Gdx.input.getInputProcessor();
		host.frameUntil("the tiles landing", () -> round.state == GameState.Active);
		round.numberPool.clear();
		for (int[] column : round.board) {
			Arrays.fill(column, -1);
		}
		round.board[0][0] = 7;
		// The extra 500 ms keeps the whole-second count at seconds despite the frames that follow;
		// for 40 the round began 40500 ms ago, which reads as 40.
		round.startTime = System.currentTimeMillis() - seconds * 1000L - 500;
		host.tap(64, 96);
		host.frameUntil("the records", () -> Gdx.input.getInputProcessor() instanceof Stage);
		Stage stage = (Stage) Gdx.input.getInputProcessor();
		// The record screen is reached through the retry button's listener, which belongs to the
		// stage's first actor.
		return ((RetryListener) stage.getActors().get(0).getListeners().get(0)).screen;
	}

	private View ad() {
		return host.activity.layout.getChildAt(1);
	}

	@Test
	public void theRoundsTimeJoinsTheSavedBestTimes() {
		// 0 marks an empty slot, and it stays after every real time.
		game.setBestTimes(new int[] { 30, 45, 0, 0, 0 });
		RecordScreen records = finishRound(40);

		assertEquals(40, records.currentTime);
		assertArrayEquals(new int[] { 30, 40, 45, 0, 0 }, records.bestTimes);
		assertTrue(records.applause.isPlaying());
		assertEquals(View.VISIBLE, ad().getVisibility());
		// The banner has one child, its label, added once however often an ad is loaded.
		assertEquals(1, ((ViewGroup) ad()).getChildCount());
		List<TextureRegion> drawn = new ArrayList<>();
		// Only draw(region, x, y) calls are recorded, so the list shows which regions render draws
		// that way, in order.
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y) {
				drawn.add(region);
			}
		};
		batch.begin();
		records.render(batch);
		batch.end();
		assertEquals(Arrays.asList(records.backgroundRegion, records.recordBgRegion), drawn);
		// A second activity reads the saved times back, showing that they were stored.
		Square99Game restarted = (Square99Game) GdxHost.start().activity.getApplicationListener();
		assertArrayEquals(new int[] { 30, 40, 45, 0, 0 }, restarted.getBestTimes());
	}

	@Test
	public void bestTimesStayAscendingAndDropWhatPassesTheFifth() {
		game.setSoundOn(false);
		int[] five = { 10, 20, 30, 40, 50 };
		// Each case gives the saved times, the round's seconds and the expected times. 50 fills
		// the first empty slot, 25 pushes 50 out, a tied 30 sits beside the old 30, and 60, slower
		// than all five, changes nothing.
		int[][][] cases = {
				{ { 0, 0, 0, 0, 0 }, { 50 }, { 50, 0, 0, 0, 0 } },
				{ five, { 25 }, { 10, 20, 25, 30, 40 } },
				{ five, { 30 }, { 10, 20, 30, 30, 40 } },
				{ five, { 60 }, five } };
		for (int[][] c : cases) {
			game.setBestTimes(c[0]);
			RecordScreen records = finishRound(c[1][0]);
			assertArrayEquals(c[2], records.bestTimes);
			assertArrayEquals(c[2], game.getBestTimes());
			assertFalse(records.applause.isPlaying());
			// (98, 404) is retry, which opens the next round for finishRound.
			host.tap(98, 404);
		}
	}

	@Test
	public void retryStartsARoundAndMenuOpensTheTitleScreen() {
		finishRound(5);
		host.tap(98, 404);
		finishRound(5);
		assertEquals(View.VISIBLE, ad().getVisibility());

		// (222, 404) is the menu button.
		host.tap(222, 404);
		host.frameUntil("the title screen",
				() -> ((Stage) Gdx.input.getInputProcessor()).getActors().size == 4);
		assertEquals(View.VISIBLE, ad().getVisibility());
	}
}
