/*
 * Draws one TextureRegion as a scene2d actor, reading every transform from the Actor's own fields
 * at draw time.
 */
package com.syvedex.game.framework;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws its region with its position, origin, scale, rotation and colour.
 */
public class SpriteActor extends Actor {
	private final TextureRegion region;

	public SpriteActor(TextureRegion region) {
		this.region = region;
	}

	/**
	 * Readies the actor for an effect: the region's size, unscaled and unrotated.
	 */
	public void prepare() {
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setScale(1f);
		setRotation(0f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Alpha is multiplied by parentAlpha so that a group's fade reaches the actor. The batch
		// keeps this colour for whatever it draws next.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
