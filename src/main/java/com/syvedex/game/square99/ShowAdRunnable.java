/*
 * Resumes, reloads and shows the activity's banner ad when it is posted to the UI thread.
 */
package com.syvedex.game.square99;

final class ShowAdRunnable implements Runnable {
	
	final Square99Game game;

	ShowAdRunnable(Square99Game game) {
		this.game = game;
	}
	
	@Override
	public final void run() {
		game.activity.showAd();
	}
}
