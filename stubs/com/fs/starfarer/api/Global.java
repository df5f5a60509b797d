// Stands in for the game's Global: the running game's sector, settings and factory.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.FactoryAPI;
import com.fs.starfarer.api.campaign.SectorAPI;

public class Global {
	private static SectorAPI sector;
	private static final SettingsAPI settings = new SettingsAPI();
	private static final FactoryAPI factory = new FactoryAPI();

	public static SectorAPI getSector() { return sector; }
	public static void setSector(SectorAPI newSector) { sector = newSector; }
	public static SettingsAPI getSettings() { return settings; }
	public static FactoryAPI getFactory() { return factory; }
}
