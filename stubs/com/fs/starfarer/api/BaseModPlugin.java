// Stands in for the game's BaseModPlugin: the game calls these when a new game begins.
package com.fs.starfarer.api;

public class BaseModPlugin {
	public void onNewGame() {}
	public void onNewGameAfterEconomyLoad() {}
}
