// Stands in for the game's SectorAPI: star systems, people, economy, global memory and the player fleet.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectorAPI {
	private final Map<String, StarSystemAPI> systems = new LinkedHashMap<>();
	private final Map<String, Object> memory = new HashMap<>();
	private final ImportantPeopleAPI importantPeople = new ImportantPeopleAPI();
	private final EconomyAPI economy = new EconomyAPI();
	private final SectorEntityToken playerFleet = new SectorEntityToken("player", "Your fleet");

	public StarSystemAPI createStarSystem(String name) {
		StarSystemAPI system = new StarSystemAPI(name);
		systems.put(name, system);
		return system;
	}

	public StarSystemAPI getStarSystem(String name) {
		return systems.get(name);
	}

	public SectorEntityToken getEntityById(String id) {
		for (StarSystemAPI system : systems.values()) {
			for (SectorEntityToken entity : system.getEntities()) {
				if (entity.getId().equals(id)) return entity;
			}
		}
		return null;
	}

	public Iterable<StarSystemAPI> getStarSystems() {
		return systems.values();
	}

	public ImportantPeopleAPI getImportantPeople() {
		return importantPeople;
	}

	public EconomyAPI getEconomy() {
		return economy;
	}

	public Map<String, Object> getMemoryWithoutUpdate() {
		return memory;
	}

	public SectorEntityToken getPlayerFleet() {
		return playerFleet;
	}
}
