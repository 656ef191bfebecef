/*
 * Declares the hooks GameApp drives on whichever screen is current. Extending InputAdapter lets a
 * screen act as an input processor, and every input method returns false until a screen overrides
 * it.
 */
package com.syvedex.game.framework;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One screen of a GameApp. GameApp calls reset() and show() when the screen becomes current,
 * update and render(batch) and renderStage() each frame, and dispose() when it is left.
 */
public abstract class BaseScreen extends InputAdapter {
	public final GameApp game;

	public BaseScreen(GameApp game) {
		this.game = game;
	}

	/**
	 * dt is in seconds, as GameApp passes it from Gdx.graphics.getDeltaTime().
	 */
	public abstract void update(double dt);

	public abstract void render(SpriteBatch batch);

	public abstract void renderStage();

	public abstract void pause();

	public abstract void reset();

	public abstract void show();

	/**
	 * Builds the screen once its assets have loaded.
	 */
	public void initGame() {
	}

	public void dispose() {
	}
}
