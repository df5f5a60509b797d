// Stands in for the game's FactoryAPI: makes markets and people.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public class FactoryAPI {
	/**
	 * Id, name and size are ignored in this stub, whereas the game's market carries them.
	 */
	public MarketAPI createMarket(String id, String name, int size) { return new MarketAPI(); }
	public PersonAPI createPerson() { return new PersonAPI(); }
}
