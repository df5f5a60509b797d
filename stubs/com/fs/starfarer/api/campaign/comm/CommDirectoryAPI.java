// Stands in for the game's CommDirectoryAPI: the people one can reach at a market.
package com.fs.starfarer.api.campaign.comm;

import com.fs.starfarer.api.characters.PersonAPI;
import java.util.ArrayList;
import java.util.List;

public class CommDirectoryAPI {
	private final List<PersonAPI> people = new ArrayList<>();

	public void addPerson(PersonAPI person) { people.add(person); }
	public List<PersonAPI> getPeople() { return people; }
}
