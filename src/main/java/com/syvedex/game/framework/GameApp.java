/*
 * Runs a libGDX application as a set of named screens: subclasses register them, and changeStage
 * disposes the old screen before resetting and showing the new one. Each frame clears the screen
 * and updates the current screen. That screen then draws into one shared SpriteBatch under a
 * y-down camera and afterwards draws its scene2d stage. createStage puts stages on that same
 * camera and batch.
 */
package com.syvedex.game.framework;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A game of named screens ("stages") over one y-down world of getScreenWidth() x getScreenHeight().
 * One screen is current at a time; changeStage swaps it.
 */
public abstract class GameApp implements ApplicationListener {

	private final Map<String, BaseScreen> stages = new HashMap<String, BaseScreen>();
	/**
	 * Null until the first successful changeStage. render, pause and dispose read it without a
	 * check, so a screen must be chosen before the first frame.
	 */
	private BaseScreen current;

	private SpriteBatch batch;
	private OrthographicCamera camera;
	private AssetManager assetManager;
	private final Color clearColor = new Color(Color.BLACK);

	protected final void addStage(String name, BaseScreen screen) {
		stages.put(name, screen);
	}

	/**
	 * "QuitGame" ends the application. Any other name disposes the current screen, then resets and
	 * shows the named one. Returns false, changing nothing, when no screen has that name.
	 */
	public boolean changeStage(String name) {
		// Checked before the map, so a screen added under this name can never be reached.
		if ("QuitGame".equals(name)) {
			Gdx.app.exit();
			return true;
		}
		BaseScreen next = stages.get(name);
		if (next == null) {
			return false;
		}
		if (current != null) {
			current.dispose();
		}
		next.reset();
		next.show();
		current = next;
		return true;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// true puts y = 0 at the top, so y grows downward as touch coordinates do.
		camera.setToOrtho(true, getScreenWidth(), getScreenHeight());
		assetManager = new AssetManager();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Held locally so update and render reach the same screen even if update switches stages.
		BaseScreen screen = current;
		screen.update(Gdx.graphics.getDeltaTime());
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		screen.render(batch);
		batch.end();
		// render may have changed the stage; the new screen draws its own stage.
		current.renderStage();
	}

	@Override
	public void pause() {
		current.pause();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		current.dispose();
		batch.dispose();
		assetManager.dispose();
	}

	public final AssetManager getAssetManager() {
		return assetManager;
	}

	/**
	 * A new stage over the same y-down world and batch, so actors are hit where they are drawn.
	 */
	public final Stage createStage() {
		return new Stage(new StretchViewport(getScreenWidth(), getScreenHeight(), camera), batch);
	}

	/**
	 * A point on the screen in world coordinates.
	 */
	public final Vector3 unproject(float x, float y) {
		return camera.unproject(new Vector3(x, y, 0));
	}

	public final void setClearColor(Color color) {
		// Copies the components, so later changes to the caller's Color leave the clear colour as
		// it is.
		clearColor.set(color);
	}

	public abstract int getScreenWidth();

	public abstract int getScreenHeight();

	protected abstract String getGameName();
}
