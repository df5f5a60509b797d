// Stands in for the game's MarketAPI: a market on a planet, with its comm directory.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.CommDirectoryAPI;

public class MarketAPI {
	private final CommDirectoryAPI commDirectory = new CommDirectoryAPI();
	private SectorEntityToken primaryEntity;

	public void setPrimaryEntity(SectorEntityToken entity) { primaryEntity = entity; }
	public SectorEntityToken getPlanetEntity() { return primaryEntity; }
	public CommDirectoryAPI getCommDirectory() { return commDirectory; }
}
