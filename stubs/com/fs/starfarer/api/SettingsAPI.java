// Stands in for the game's SettingsAPI: the texts of data/strings/strings.json.
package com.fs.starfarer.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;

public class SettingsAPI {
	private final JSONObject strings;

	SettingsAPI() {
		try {
			strings = new JSONObject(new String(Files.readAllBytes(Paths.get("data/strings/strings.json")), "UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String category, String id) {
		return strings.getJSONObject(category).getString(id);
	}
}
