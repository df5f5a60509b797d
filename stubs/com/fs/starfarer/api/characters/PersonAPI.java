// Stands in for the game's PersonAPI: a person with an id, a name and a memory.
package com.fs.starfarer.api.characters;

import java.util.HashMap;
import java.util.Map;

public class PersonAPI {
	private final FullName name = new FullName();
	private final Map<String, Object> memory = new HashMap<>();
	private String id;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public FullName getName() { return name; }
	public Map<String, Object> getMemoryWithoutUpdate() { return memory; }
}
