// Stands in for the game's ImportantPeopleAPI: the sector's important people by id.
package com.fs.starfarer.api.characters;

import java.util.HashMap;
import java.util.Map;

public class ImportantPeopleAPI {
	private final Map<String, PersonAPI> people = new HashMap<>();

	public void addPerson(PersonAPI person) { people.put(person.getId(), person); }
	public PersonAPI getPerson(String id) { return people.get(id); }
}
