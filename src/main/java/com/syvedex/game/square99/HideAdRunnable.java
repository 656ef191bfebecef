/*
 * Hides the activity's banner ad when it is posted to the Android UI thread.
 */
package com.syvedex.game.square99;

final class HideAdRunnable implements Runnable {

	final Square99Game game;
	
	HideAdRunnable(Square99Game game) {
		this.game = game;
	}
	
	@Override
	public final void run() {
		game.activity.hideAd();
	}
}
