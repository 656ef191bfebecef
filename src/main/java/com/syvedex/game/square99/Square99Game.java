/*
 * Ties the game together. It registers the three screens under the names the listeners use, keeps
 * the last round's time in memory, and stores the sound flag and five best times in private
 * SharedPreferences. Every stage change also posts an ad show or hide to the Android UI thread.
 */
package com.syvedex.game.square99;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import com.syvedex.game.framework.GameApp;

public class Square99Game extends GameApp {

	private SharedPreferences prefs;

	private static int screenWidth = 320;
	private static int screenHeight = 480;
	private static String gameName = "99Squeres";

	private int currentTime = 0;

	Square99GameActivity activity;

	public Square99Game(Square99GameActivity activity) {
		super();

		// These stage names must match the strings passed to changeStage elsewhere.
		addStage("MainStage", new IntroScreen(this));
		addStage("Squer99GameAction", new GameScreen(this));
		addStage("RecordStage", new RecordScreen(this));
		this.activity = activity;
		prefs = activity.getSharedPreferences(Square99Game.class.getName(),
				Context.MODE_PRIVATE);
	}
	
	public final void setCurrentTime(int time) {
		this.currentTime = time;
	}

	public final int getCurrentTime() {
		return this.currentTime;
	}
	
	@Override
	public final boolean changeStage(String name) {
		// Ads appear only on the title and record stages, and any other name hides them. The
		// change is posted to the UI thread because Android views must not be touched from the
		// game's render thread.
		if ("MainStage".equals(name) || "RecordStage".equals(name)) {
			activity.runOnUiThread(new ShowAdRunnable(this));
		} else {
			activity.runOnUiThread(new HideAdRunnable(this));
		}
		return super.changeStage(name);
	}
	
	public final boolean isSoundOn() {
		// Defaults to on when nothing has been saved.
		return prefs.getBoolean("soundOn", true);
	}

	public final void setSoundOn(boolean soundON) {
		Editor editor = prefs.edit();
		editor.putBoolean("soundOn", soundON);
		editor.commit();
	}

	public final int[] getBestTimes() {
		int[] bestTimes = new int[5];

		for (int i = 0; i < bestTimes.length; i++) {
			// A missing key reads as 0, meaning an empty slot.
			bestTimes[i] = prefs.getInt("besttime" + i, 0);
		}

		return bestTimes;
	}

	public final void setBestTimes(int[] bestTimes) {
		
		if (bestTimes != null) {
			Editor editor = prefs.edit();

			// Writes exactly five entries, so the array must hold at least five.
			for (int i = 0; i < 5; i++) {
				editor.putInt("besttime" + i, bestTimes[i]);
			}

			editor.commit();
		}
	}

	@Override
	public void create() {
		super.create();
		this.changeStage("MainStage");
	}

	@Override
	public final int getScreenWidth() {
		return screenWidth;
	}

	@Override
	public final int getScreenHeight() {
		return screenHeight;
	}

	@Override
	protected final String getGameName() {
		return gameName;
	}
}
