// Stands in for the game's TooltipMakerAPI: collects the paragraphs as text.
package com.fs.starfarer.api.ui;

import java.awt.Color;

public class TooltipMakerAPI {
	private final StringBuilder text = new StringBuilder();

	/**
	 * Pad and colour are ignored here, while the game applies both to the paragraph.
	 */
	public void addPara(String para, float pad) { text.append(para).append('\n'); }
	public void addPara(String para, Color color, float pad) { addPara(para, pad); }

	@Override
	public String toString() { return text.toString(); }
}
