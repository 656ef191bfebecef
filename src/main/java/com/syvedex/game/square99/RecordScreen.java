/*
 * Shows the results after a round, using the same load-then-init cycle as the title screen.
 * initGame also reads the finished time from Square99Game, merges it into the five stored best
 * times and writes the new list back. render draws the background, a column of best times and the
 * centred current time. The retry and menu buttons switch stages by name, and applause plays once
 * when sound is on. dispose unloads every asset queued in show, so the two lists must stay in
 * step.
 */
package com.syvedex.game.square99;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvedex.game.framework.BaseScreen;
import com.syvedex.game.framework.GameApp;
import com.syvedex.game.framework.ImageFactory;
import com.syvedex.game.framework.SpriteActor;

public final class RecordScreen extends BaseScreen {

	private static String recordBgFile = "record_bg.png";
	private static String recordMenuFile = "record_menu.png";
	private static String recordRetryFile = "record_retry.png";
	private static String backgroundFile = "background.png";
	private static String[] assetFiles = new String[] { recordBgFile,
			recordMenuFile, recordRetryFile, backgroundFile };
	private static String applauseFile = "applause.mp3";

	private static String fontFile = "AldotheApache.fnt";

	TextureRegion backgroundRegion, recordBgRegion, menuRegion, retryRegion;

	BitmapFont font;
	int currentTime;
	/**
	 * Holds five entries in ascending order, where 0 marks an empty slot; only initGame sets it.
	 */
	int[] bestTimes;
	Music applause;

	private Stage stage;
	private RecordState state = RecordState.Loading;

	public RecordScreen(GameApp game) {
		super(game);
	}

	@Override
	public final void update(double dt) {
		if (state == RecordState.Loading) {
			if (game.getAssetManager().update()) {
				initGame();
				state = RecordState.Active;
			}
		} else {
			stage.act((float) dt);
		}
	}

	@Override
	public final void render(SpriteBatch batch) {
		if (state != RecordState.Loading) {
			String currentTimeStr;
			int width;

			batch.draw(backgroundRegion, 0, 0);
			batch.draw(recordBgRegion, 0, 0);

			// Rows start at y 106 and step by 40, so the five times land at 106, 146, 186, 226 and
			// 266.
			for (int i = 0; i < bestTimes.length; i++) {
				font.draw(batch, String.valueOf(bestTimes[i]), 99, i * 40 + 106);
			}

			currentTimeStr = " Time : " + this.currentTime + " Sec";
			// Centring example: with a screen width of 320 and a text width of 200, x is 160 - 100
			// = 60; integer division drops any half pixel.
			width = (int) font.getBounds(currentTimeStr).width;

			font.draw(batch, currentTimeStr, game.getScreenWidth() / 2 - width / 2,
					332);
		}
	}

	@Override
	public final void renderStage() {
		stage.draw();
	}

	@Override
	public final void pause() {

	}

	@Override
	public final void reset() {
		state = RecordState.Loading;
	}

	@Override
	public final void show() {
		stage = game.createStage();
		AssetManager am = game.getAssetManager();

		for (String assetFile : assetFiles) {
			am.load(assetFile, Texture.class);
		}

		am.load(applauseFile, Music.class);

		BitmapFontParameter parameter = new BitmapFontParameter();
		// Loads the font flipped vertically, in line with the flipped texture regions drawn with
		// it.
		parameter.flip = true;
		am.load(fontFile, BitmapFont.class, parameter);

		game.setClearColor(Color.BLACK);
	}

	@Override
	public final void dispose() {
		stage.dispose();
		stage = null;
		AssetManager am = game.getAssetManager();
		for (String assetFile : assetFiles) {
			am.unload(assetFile);
		}

		am.unload(applauseFile);
		am.unload(fontFile);
		super.dispose();
	}

	@Override
	public final void initGame() {
		super.initGame();

		AssetManager am = game.getAssetManager();
		recordBgRegion = new TextureRegion(am.get(recordBgFile, Texture.class));
		recordBgRegion.flip(false, true);
		menuRegion = new TextureRegion(am.get(recordMenuFile, Texture.class));
		menuRegion.flip(false, true);
		retryRegion = new TextureRegion(am.get(recordRetryFile, Texture.class));
		retryRegion.flip(false, true);
		backgroundRegion = new TextureRegion(
				am.get(backgroundFile, Texture.class));
		backgroundRegion.flip(false, true);

		applause = am.get(applauseFile, Music.class);

		font = am.get(fontFile, BitmapFont.class);

		this.currentTime = ((Square99Game) game).getCurrentTime();
		int[] playerBestTimes = ((Square99Game) game).getBestTimes();

		// Always five slots, matching the five keys that Square99Game stores.
		int[] bestTimesTemp = new int[5];

		int timeTemp = this.currentTime;
		int timeTemp2 = 0;

		// insert the current time into the ascending list, shifting slower times down
		for (int i = 0; i < playerBestTimes.length; i++) {
			// Trace with best times [10, 20, 0, 0, 0] and a time of 15: slot 0 keeps 10; slot 1
			// takes 15 and carries 20; slot 2 is empty, so it takes 20 and carries 0; the rest
			// stay 0, giving [10, 15, 20, 0, 0]. If all five slots are filled with faster times,
			// the new time is dropped. If the new time beats the slowest, that slowest time falls
			// off the end.
			if (playerBestTimes[i] == 0 || playerBestTimes[i] >= timeTemp) {
				timeTemp2 = playerBestTimes[i];
				bestTimesTemp[i] = timeTemp;
				timeTemp = timeTemp2;
			} else {
				bestTimesTemp[i] = playerBestTimes[i];
			}
		}

		// The merged list is both drawn and saved back to preferences.
		bestTimes = bestTimesTemp;
		((Square99Game) game).setBestTimes(bestTimesTemp);

		SpriteActor retryA = ImageFactory.createActor(retryRegion);
		SpriteActor menuA = ImageFactory.createActor(menuRegion);

		retryA.setPosition(48, 382);
		menuA.setPosition(172, 382);

		retryA.setTouchable(Touchable.enabled);
		retryA.addListener(new RetryListener(this));
		menuA.addListener(new MenuListener(this));

		stage.addActor(retryA);
		stage.addActor(menuA);

		// Applause starts when the results are built, and only if sound is enabled in preferences.
		if (((Square99Game) game).isSoundOn()) {
			applause.play();
		}

		Gdx.input.setInputProcessor(stage);
	}

}
