// Stands in for the game's StarSystemAPI: a place in hyperspace holding a star, planets and fleets.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class StarSystemAPI {
	private final String name;
	private final Vector2f location = new Vector2f();
	private final List<SectorEntityToken> entities = new ArrayList<>();

	StarSystemAPI(String name) {
		this.name = name;
	}

	public SectorEntityToken initStar(String id, String type, float radius, float coronaSize) {
		return addPlanet(id, null, name, type, 0f, radius, 0f, 0f);
	}

	public SectorEntityToken addPlanet(String id, SectorEntityToken focus, String name, String type, float angle, float radius, float orbitRadius, float orbitDays) {
		SectorEntityToken planet = new SectorEntityToken(id, name);
		if (focus != null) {
			double radians = Math.toRadians(angle);
			// The planet stays fixed at its starting angle and ignores type, radius and orbitDays,
			// whereas the game moves it around its focus over time.
			planet.getLocation().set(focus.getLocation().x + orbitRadius * (float) Math.cos(radians), focus.getLocation().y + orbitRadius * (float) Math.sin(radians));
		}
		addEntity(planet);
		return planet;
	}

	public void addEntity(SectorEntityToken entity) {
		entity.setContainingLocation(this);
		entities.add(entity);
	}

	public void removeEntity(SectorEntityToken entity) {
		entities.remove(entity);
	}

	public boolean isCurrentLocation() {
		return Global.getSector().getPlayerFleet().getContainingLocation() == this;
	}

	public Vector2f getLocation() { return location; }
	public List<SectorEntityToken> getEntities() { return entities; }
	public String getNameWithNoType() { return name; }
	public String getNameWithLowercaseTypeShort() { return name + " star system"; }
}
