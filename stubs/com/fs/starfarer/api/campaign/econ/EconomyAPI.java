// Stands in for the game's EconomyAPI: the markets of the sector.
package com.fs.starfarer.api.campaign.econ;

import java.util.ArrayList;
import java.util.List;

public class EconomyAPI {
	private final List<MarketAPI> markets = new ArrayList<>();

	/**
	 * withJunkAndChatter is ignored in this stub, whereas the game adds junk and chatter when it
	 * is true.
	 */
	public void addMarket(MarketAPI market, boolean withJunkAndChatter) { markets.add(market); }
	public List<MarketAPI> getMarketsCopy() { return new ArrayList<>(markets); }
}
