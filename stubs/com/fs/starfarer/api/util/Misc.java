// Stands in for the game's Misc: the highlight colour.
package com.fs.starfarer.api.util;

import java.awt.Color;

public class Misc {
	/**
	 * Always yellow here, while the game takes its highlight colour from its settings.
	 */
	public static Color getHighlightColor() { return Color.YELLOW; }
}
