package com.galvotia.bolonggame.menudrawer;

/**
 * The screen edge the menu comes from.
 */
public enum Position {
	LEFT
}
