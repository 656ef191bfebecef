/*
 * Marks whether the title screen is still loading assets or is interactive.
 */
package com.syvedex.game.square99;

public enum IntroState {
	Loading, 
	Active
	}
