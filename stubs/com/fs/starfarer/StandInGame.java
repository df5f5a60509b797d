// Stands in for the game itself: a new game with the mod loaded, played through typed commands.
package com.fs.starfarer;

import com.fs.starfarer.api.*;
import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithBarEvent;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import org.apache.commons.csv.*;
import org.json.JSONObject;
import org.lwjgl.util.vector.Vector2f;

public class StandInGame {
	private final PrintStream out;
	private final List<CSVRecord> rules;
	private final List<CSVRecord> personMissions;
	private final List<HubMissionWithBarEvent> missions = new ArrayList<>();
	private final Map<String, String> options = new LinkedHashMap<>();
	private Map<String, Object> dialog = new HashMap<>();
	private MarketAPI market;

	public static void main(String[] args) throws Exception {
		play(new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public static void play(BufferedReader in, PrintStream out) throws Exception {
		StandInGame game = new StandInGame(out);
		out.print("> ");
		for (String line; (line = in.readLine()) != null; out.print("> ")) game.command(line.trim());
	}

	private StandInGame(PrintStream out) throws Exception {
		this.out = out;
		SectorAPI sector = new SectorAPI();
		Global.setSector(sector);
		StarSystemAPI hybrasil = sector.createStarSystem("Hybrasil");
		hybrasil.getLocation().set(-6000f, -3000f);
		SectorEntityToken eochuBres = hybrasil.addPlanet("eochu_bres", hybrasil.initStar("hybrasil", "star_white", 900f, 600f), "Eochu Bres", "terran", 60f, 150f, 4000f, 120f);
		eochuBres.setMarket(Global.getFactory().createMarket("eochu_bres", "Eochu Bres", 7));
		eochuBres.getMarket().setPrimaryEntity(eochuBres);
		sector.getEconomy().addMarket(eochuBres.getMarket(), true);
		String modPlugin = new JSONObject(new String(Files.readAllBytes(Paths.get("mod_info.json")), "UTF-8")).getString("modPlugin");
		BaseModPlugin plugin = (BaseModPlugin) Class.forName(modPlugin).getDeclaredConstructor().newInstance();
		plugin.onNewGame();
		plugin.onNewGameAfterEconomyLoad();
		rules = csv("data/campaign/rules.csv");
		personMissions = csv("data/campaign/person_missions.csv");
	}

	private static List<CSVRecord> csv(String path) throws IOException {
		try (FileReader reader = new FileReader(path)) {
			return CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).get().parse(reader).getRecords();
		}
	}

	private void command(String line) throws Exception {
		String[] words = line.split("\\s+", 2);
		String arg = words.length > 1 ? words[1] : "";
		if (words[0].equals("goto")) travel(arg);
		else if (words[0].equals("talk")) talk(arg);
		else if (words[0].equals("pick")) pick(arg);
		else if (words[0].equals("defeat")) defeat(arg);
		else if (words[0].equals("intel")) intel();
		else out.println("Unknown command '" + words[0] + "': goto, talk, pick, defeat or intel.");
		// Missions advance once after each typed command here, whereas the game advances them
		// every frame while it runs.
		for (HubMissionWithBarEvent mission : missions) mission.advance();
	}

	private void travel(String name) {
		StarSystemAPI system = Global.getSector().getStarSystem(name);
		if (system == null) {
			out.println("No star system " + name + ".");
			return;
		}
		// Arrival is instant here; in the game the fleet must fly there through hyperspace.
		Global.getSector().getPlayerFleet().setContainingLocation(system);
		out.println("You arrive in the " + system.getNameWithLowercaseTypeShort() + ".");
		for (SectorEntityToken entity : system.getEntities()) {
			String line = "  " + entity.getName() + " (" + entity.getId() + ")";
			if (entity instanceof CampaignFleetAPI) line = "  Fleet: " + entity.getName() + ", near " + nearestPlanet(system, entity).getName();
			else if (entity.getMarket() != null) {
				for (PersonAPI person : entity.getMarket().getCommDirectory().getPeople()) line += " " + person.getId();
			}
			out.println(line);
		}
	}

	private static SectorEntityToken nearestPlanet(StarSystemAPI system, SectorEntityToken fleet) {
		SectorEntityToken nearest = null;
		for (SectorEntityToken planet : system.getEntities()) {
			if (!(planet instanceof CampaignFleetAPI) && (nearest == null || distance(planet, fleet) < distance(nearest, fleet))) nearest = planet;
		}
		return nearest;
	}

	private static float distance(SectorEntityToken a, SectorEntityToken b) {
		return Vector2f.sub(a.getLocation(), b.getLocation(), null).length();
	}

	private void talk(String id) {
		PersonAPI person = Global.getSector().getImportantPeople().getPerson(id);
		SectorEntityToken entity = Global.getSector().getEntityById(id);
		if (person == null && entity == null) {
			out.println("No one and nothing is " + id + ".");
			return;
		}
		market = entity != null ? entity.getMarket() : null;
		for (MarketAPI candidate : Global.getSector().getEconomy().getMarketsCopy()) {
			if (candidate.getCommDirectory().getPeople().contains(person)) market = candidate;
		}
		out.println("You talk to " + (person != null ? person.getName().getFullName() : entity.getName()) + ".");
		open(person != null ? person.getMemoryWithoutUpdate() : entity.getMemoryWithoutUpdate());
		dialog.put("$id", id);
		for (CSVRecord row : rules) {
			if (!row.get("trigger").equals("PopulateOptions") || !holds(row)) continue;
			for (String option : lines(row.get("options"))) {
				String[] parts = option.split(":", 2);
				options.put(parts[0], parts[1]);
				out.println("  [" + parts[0] + "] " + parts[1]);
			}
		}
		if (options.isEmpty()) out.println("  There is nothing to talk about.");
	}

	// A dialogue on a copy of that memory, where running missions write their interaction data.
	private void open(Map<String, Object> memory) {
		dialog = new HashMap<>(memory);
		options.clear();
		for (HubMissionWithBarEvent mission : missions) {
			if (mission.getEnding() == null) mission.updateInteractionData(dialog);
		}
	}

	private void pick(String option) throws Exception {
		if (!options.containsKey(option)) {
			out.println("Option " + option + " is not offered.");
			return;
		}
		options.clear();
		dialog.put("$option", option);
		fire("DialogOptionSelected");
	}

	private void defeat(String flag) throws Exception {
		for (StarSystemAPI system : Global.getSector().getStarSystems()) {
			for (SectorEntityToken fleet : system.getEntities()) {
				// No battle is fought here: the first fleet holding the flag simply counts as
				// beaten.
				if (!(fleet instanceof CampaignFleetAPI) || !Boolean.TRUE.equals(fleet.getMemoryWithoutUpdate().get(flag))) continue;
				out.println("You defeat the " + fleet.getName() + ".");
				if (Boolean.TRUE.equals(fleet.getMemoryWithoutUpdate().get("$goAwayAfterDefeat"))) system.removeEntity(fleet);
				open(fleet.getMemoryWithoutUpdate());
				fire((String) fleet.getMemoryWithoutUpdate().get("$defeatTrigger"));
				return;
			}
		}
		out.println("No fleet holds " + flag + ".");
	}

	// Runs the first row of that trigger whose conditions hold: its script, then its text.
	private void fire(String trigger) throws Exception {
		for (CSVRecord row : rules) {
			if (!row.get("trigger").equals(trigger) || !holds(row)) continue;
			for (String line : lines(row.get("script"))) {
				if (line.startsWith("BeginMission ")) begin(line.substring(13).trim());
				else if (line.startsWith("$global.")) {
					String[] assignment = line.substring(8).split("\\s*=\\s*");
					Global.getSector().getMemoryWithoutUpdate().put("$" + assignment[0], Boolean.valueOf(assignment[1]));
				}
			}
			Matcher key = Pattern.compile("\\$+\\w+").matcher(row.get("text"));
			StringBuffer text = new StringBuffer();
			while (key.find()) {
				Object value = dialog.get(key.group());
				String shown = value instanceof Float ? String.format(Locale.ROOT, "%.1f", value) : value != null ? value.toString() : key.group();
				key.appendReplacement(text, Matcher.quoteReplacement(shown));
			}
			out.println(key.appendTail(text));
			return;
		}
	}

	private void begin(String id) throws Exception {
		for (CSVRecord row : personMissions) {
			if (!row.get("mission id").equals(id)) continue;
			HubMissionWithBarEvent mission = (HubMissionWithBarEvent) Class.forName(row.get("plugin")).getDeclaredConstructor().newInstance();
			if (!mission.accept(market)) {
				out.println("Mission " + id + " was not created.");
				return;
			}
			missions.add(mission);
			mission.updateInteractionData(dialog);
			return;
		}
		out.println("No mission " + id + ".");
	}

	// Each condition line: $key, !$key, or $key == value; $global.X reads the global memory.
	private boolean holds(CSVRecord row) {
		for (String condition : lines(row.get("conditions"))) {
			boolean negated = condition.startsWith("!");
			String[] parts = condition.substring(negated ? 1 : 0).split("\\s*==\\s*");
			Object value = parts[0].startsWith("$global.") ? Global.getSector().getMemoryWithoutUpdate().get("$" + parts[0].substring(8)) : dialog.get(parts[0]);
			boolean holds = parts.length > 1 ? parts[1].equals(String.valueOf(value)) : value != null && !Boolean.FALSE.equals(value);
			if (holds == negated) return false;
		}
		return true;
	}

	private static List<String> lines(String cell) {
		return cell.trim().isEmpty() ? Collections.emptyList() : Arrays.asList(cell.trim().split("\\s*\n\\s*"));
	}

	private void intel() {
		if (missions.isEmpty()) out.println("No missions taken.");
		for (HubMissionWithBarEvent mission : missions) {
			String ended = mission.getEnding() != null ? ", ended in " + mission.getEnding() : "";
			out.println(mission.getBaseName() + " - " + mission.getCurrentStage() + ended);
			if (!ended.isEmpty()) continue;
			TooltipMakerAPI info = new TooltipMakerAPI();
			mission.addDescriptionForNonEndStage(info, 400f, 0f);
			mission.addNextStepText(info, Misc.getHighlightColor(), 3f);
			out.print(info);
		}
	}
}
