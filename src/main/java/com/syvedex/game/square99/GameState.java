/*
 * Game screen phases: loading, setting up, play, animating and finished.
 */
package com.syvedex.game.square99;

public enum GameState {
	Loading, Active, Processing, Complete, Setting
}
