/*
 * Adds the mod's star system to a new game, then the people its missions send the player to.
 * onNewGame builds Prasritia with an orange star and two planets, and addMarket gives each planet
 * a market. onNewGameAfterEconomyLoad files eight people afterwards. The order matters because
 * addPerson looks up a planet by id and writes into that planet's market's comm directory. Each
 * planet id it gets must already name an entity with a market; otherwise the chain throws a
 * NullPointerException.
 */
package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public class PSM_ModPlugin extends BaseModPlugin {
	@Override
	public void onNewGame() {
		StarSystemAPI system = Global.getSector().createStarSystem("Prasritia");
		// Away from Hybrasil
		system.getLocation().set(5000f, 7000f);
		SectorEntityToken star = system.initStar("PSM_Prasritia_star", "star_orange", 500f, 300f);
		addMarket(system.addPlanet("Prasrity", star, "Prasrity", "terran", 30f, 150f, 2500f, 90f), 6);
		addMarket(system.addPlanet("Wass", star, "Wass", "barren", 210f, 110f, 4500f, 160f), 4);
	}

	private static void addMarket(SectorEntityToken planet, int size) {
		// The id becomes, for example, "Prasrity_market", and the market takes the planet's name.
		MarketAPI market = Global.getFactory().createMarket(planet.getId() + "_market", planet.getName(), size);
		market.setPrimaryEntity(planet);
		planet.setMarket(market);
		Global.getSector().getEconomy().addMarket(market, true);
	}

	// Each person where the missions send the player
	@Override
	public void onNewGameAfterEconomyLoad() {
		addPerson("PSM_Resistance1", "Aine", "Cald", "eochu_bres");
		addPerson("PSM_Resistance", "Tarlo", "Venn", "Prasrity");
		addPerson("PSM_Leader", "Mira", "Prass", "Prasrity");
		addPerson("PSM_Cilicia", "Cilicia", "Haud", "Prasrity");
		addPerson("PSM_DulgDor", "Dulg", "Dor", "Wass");
		addPerson("PSM_ZigzagDunn", "Zigzag", "Dunn", "Wass");
		addPerson("PSM_YehahDor", "Yehah", "Dor", "Wass");
		addPerson("PSM_WarBoss", "War", "Boss", "Wass");
	}

	private static void addPerson(String id, String first, String last, String planetId) {
		PersonAPI person = Global.getFactory().createPerson();
		person.setId(id);
		person.getName().setFirst(first);
		person.getName().setLast(last);
		Global.getSector().getImportantPeople().addPerson(person);
		Global.getSector().getEntityById(planetId).getMarket().getCommDirectory().addPerson(person);
	}
}
