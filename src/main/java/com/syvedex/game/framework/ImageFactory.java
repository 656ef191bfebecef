/*
 * Wraps SpriteActor's constructor and prepare in one call, so the actor starts region-sized, at
 * scale 1 and unrotated.
 */
package com.syvedex.game.framework;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class ImageFactory {

	private ImageFactory() {
	}

	/**
	 * An actor the size of the region.
	 */
	public static SpriteActor createActor(TextureRegion region) {
		SpriteActor actor = new SpriteActor(region);
		actor.prepare();
		return actor;
	}
}
