// Stands in for the game's SectorEntityToken: a planet, star or fleet, with its place, market and memory.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import java.util.HashMap;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

public class SectorEntityToken {
	private final String id;
	private final String name;
	private final Vector2f location = new Vector2f();
	private final Map<String, Object> memory = new HashMap<>();
	private StarSystemAPI containingLocation;
	private MarketAPI market;

	public SectorEntityToken(String id, String name) {
		this.id = id;
		this.name = name;
	}

	// In a star system, its place in hyperspace is the system's.
	public Vector2f getLocationInHyperspace() {
		return containingLocation == null ? location : containingLocation.getLocation();
	}

	public String getId() { return id; }
	public String getName() { return name; }
	public Vector2f getLocation() { return location; }
	public StarSystemAPI getContainingLocation() { return containingLocation; }
	public void setContainingLocation(StarSystemAPI location) { containingLocation = location; }
	public MarketAPI getMarket() { return market; }
	public void setMarket(MarketAPI market) { this.market = market; }
	public Map<String, Object> getMemoryWithoutUpdate() { return memory; }
}
