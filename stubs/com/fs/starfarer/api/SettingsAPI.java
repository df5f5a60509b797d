// Stands in for the game's SettingsAPI: the texts of data/strings/strings.json.
package com.fs.starfarer.api;

import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SettingsAPI {
	private final JSONObject strings;

	SettingsAPI() {
		try (FileReader reader = new FileReader("data/strings/strings.json")) {
			strings = new JSONObject(new JSONTokener(reader));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String category, String id) {
		return strings.getJSONObject(category).getString(id);
	}
}
