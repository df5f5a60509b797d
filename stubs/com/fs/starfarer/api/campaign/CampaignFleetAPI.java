// Stands in for the game's CampaignFleetAPI: a fleet of a faction, type, size and quality.
package com.fs.starfarer.api.campaign;

public class CampaignFleetAPI extends SectorEntityToken {
	public CampaignFleetAPI(String factionId, String type, Object size, Object quality) {
		super(type, factionId + " " + type + " (" + size + ", " + quality + ")");
	}
}
