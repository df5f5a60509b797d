// Stands in for the game's SectorAPI: star systems, people, economy, global memory and the player fleet.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectorAPI {
	private final List<StarSystemAPI> systems = new ArrayList<>();
	private final Map<String, Object> memory = new HashMap<>();
	private final ImportantPeopleAPI importantPeople = new ImportantPeopleAPI();
	private final EconomyAPI economy = new EconomyAPI();
	private final SectorEntityToken playerFleet = new SectorEntityToken("player", "Your fleet");

	public StarSystemAPI createStarSystem(String name) {
		systems.add(new StarSystemAPI(name));
		return getStarSystem(name);
	}

	public StarSystemAPI getStarSystem(String name) {
		for (StarSystemAPI system : systems) {
			if (system.getNameWithNoType().equals(name)) return system;
		}
		return null;
	}

	public SectorEntityToken getEntityById(String id) {
		for (StarSystemAPI system : systems) {
			for (SectorEntityToken entity : system.getEntities()) {
				if (entity.getId().equals(id)) return entity;
			}
		}
		return null;
	}

	public List<StarSystemAPI> getStarSystems() { return systems; }
	public ImportantPeopleAPI getImportantPeople() { return importantPeople; }
	public EconomyAPI getEconomy() { return economy; }
	public Map<String, Object> getMemoryWithoutUpdate() { return memory; }
	public SectorEntityToken getPlayerFleet() { return playerFleet; }
}
