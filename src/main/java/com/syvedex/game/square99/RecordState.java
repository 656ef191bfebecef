package com.syvedex.game.square99;

/**
 * Marks whether the record screen is still loading assets or is interactive.
 */
public enum RecordState {
	Loading, 
	Active
}
