// Stands in for the game's HubMissionWithBarEvent: a mission's stages, flags, important targets and stage triggers.
package com.fs.starfarer.api.impl.campaign.missions.hub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;
import java.util.*;
import org.lwjgl.util.vector.Vector2f;

public abstract class HubMissionWithBarEvent {
	/**
	 * These hold only the size and quality the missions use; the game's enums have more values.
	 */
	public enum FleetSize { LARGE }
	public enum FleetQuality { VERY_HIGH }

	protected Object currentStage;
	private Object startingStage;
	private String globalReference;
	private String ending;
	private final List<Object> successStages = new ArrayList<>();
	// Each entry: the target's memory, the flag, the stages it holds in.
	private final List<Object[]> important = new ArrayList<>();
	// Each entry: the stage it moves from (null for any), the stage it moves to, the global flag.
	private final List<Object[]> stageFlags = new ArrayList<>();
	private final Map<Object, List<Runnable>> triggers = new HashMap<>();
	private List<Runnable> trigger;
	private Map<String, Object> interaction;
	private CampaignFleetAPI fleet;
	private SectorEntityToken pickedEntity;
	private float pickedRange;

	protected abstract boolean create(MarketAPI createdAt, boolean barEvent);

	protected abstract void updateInteractionDataImpl();

	public abstract void addDescriptionForNonEndStage(TooltipMakerAPI info, float width, float height);

	public abstract boolean addNextStepText(TooltipMakerAPI info, Color tc, float pad);

	public abstract String getBaseName();

	// Creates the mission; where that succeeds, takes it on.
	public boolean accept(MarketAPI createdAt) {
		if (!create(createdAt, false)) {
			Global.getSector().getMemoryWithoutUpdate().remove(globalReference);
			return false;
		}
		setCurrentStage(startingStage);
		return true;
	}

	// Moves the mission to the stage that its global flags say.
	public void advance() {
		Object next = currentStage;
		for (Object[] flag : stageFlags) {
			if ((flag[0] == null || flag[0] == currentStage) && Boolean.TRUE.equals(Global.getSector().getMemoryWithoutUpdate().get(flag[2]))) next = flag[1];
		}
		if (ending == null && next != currentStage) setCurrentStage(next);
	}

	public void updateInteractionData(Map<String, Object> memory) {
		interaction = memory;
		updateInteractionDataImpl();
	}

	public String getEnding() { return ending; }

	@SuppressWarnings("unchecked")
	private void setCurrentStage(Object stage) {
		currentStage = stage;
		if (successStages.contains(stage)) ending = "success";
		if (ending != null) Global.getSector().getMemoryWithoutUpdate().remove(globalReference);
		for (Runnable action : triggers.getOrDefault(stage, Collections.emptyList())) action.run();
		for (Object[] target : important) ((Map<String, Object>) target[0]).remove(target[1]);
		for (Object[] target : important) {
			if (ending == null && Arrays.asList((Object[]) target[2]).contains(stage)) ((Map<String, Object>) target[0]).put((String) target[1], true);
		}
	}

	protected boolean setGlobalReference(String key) {
		Map<String, Object> global = Global.getSector().getMemoryWithoutUpdate();
		if (global.containsKey(key)) return false;
		global.put(key, this);
		globalReference = key;
		return true;
	}

	protected void setStartingStage(Object stage) { startingStage = stage; }
	protected void addSuccessStages(Object... stages) { successStages.addAll(Arrays.asList(stages)); }
	// No mission here names a failure stage.
	protected void addNoPenaltyFailureStages(Object... stages) {}
	/**
	 * This does nothing here; in the game it marks the mission as a story mission.
	 */
	protected void setStoryMission() {}
	public Object getCurrentStage() { return currentStage; }
	protected void makeImportant(SectorEntityToken entity, String flag, Object... stages) { important.add(new Object[] {entity.getMemoryWithoutUpdate(), flag == null ? "$important" : flag, stages}); }
	protected void makeImportant(PersonAPI person, String flag, Object... stages) { important.add(new Object[] {person.getMemoryWithoutUpdate(), flag, stages}); }
	protected PersonAPI getImportantPerson(String id) { return Global.getSector().getImportantPeople().getPerson(id); }
	protected void connectWithGlobalFlag(Object from, Object to, String flag) { stageFlags.add(new Object[] {from, to, flag}); }
	protected void setStageOnGlobalFlag(Object stage, String flag) { connectWithGlobalFlag(null, stage, flag); }
	protected void set(String key, Object value) { interaction.put(key, value); }

	// 2000 units of hyperspace make a light-year.
	protected float getDistanceLY(SectorEntityToken entity) { return Vector2f.sub(Global.getSector().getPlayerFleet().getLocationInHyperspace(), entity.getLocationInHyperspace(), null).length() / 2000f; }
	protected String getGoToSystemTextShort(StarSystemAPI system) { return "Travel to the " + system.getNameWithLowercaseTypeShort(); }

	protected void beginStageTrigger(Object stage) {
		trigger = new ArrayList<>();
		triggers.put(stage, trigger);
	}

	protected void endTrigger() { trigger = null; }
	protected void triggerCreateFleet(FleetSize size, FleetQuality quality, String factionId, String type, SectorEntityToken roughlyWhere) { trigger.add(() -> fleet = new CampaignFleetAPI(factionId, type, size, quality)); }
	protected void triggerSetFleetDoctrineComp(int warships, int carriers, int phase) { setFleetMemory("$doctrineComp", warships + "/" + carriers + "/" + phase); }
	protected void triggerSetFleetCompositionNoSupportShips() { setFleetMemory("$noSupportShips", true); }
	protected void triggerMakeFleetIgnoreOtherFleets() { setFleetMemory("$ignoreOtherFleets", true); }
	protected void triggerSetFleetMissionRef(String ref) { setFleetMemory(ref, this); }
	protected void triggerFleetAddDefeatTrigger(String ruleTrigger) { setFleetMemory("$defeatTrigger", ruleTrigger); }
	protected void triggerMakeFleetGoAwayAfterDefeat() { setFleetMemory("$goAwayAfterDefeat", true); }
	protected void triggerMakeNoRepImpact() { setFleetMemory("$noRepImpact", true); }
	protected void triggerSetPatrol() { setFleetMemory("$patrol", true); }
	/**
	 * This only stores the route in the fleet's memory and nothing moves the fleet, whereas in the
	 * game the fleet patrols those entities.
	 */
	protected void triggerOrderFleetPatrol(SectorEntityToken... route) { setFleetMemory("$patrolRoute", route); }
	protected void triggerFleetMakeImportant(String flag, Object... stages) { trigger.add(() -> makeImportant(fleet, flag, stages)); }

	protected void triggerPickLocationAroundEntity(SectorEntityToken entity, float range) {
		trigger.add(() -> { pickedEntity = entity; pickedRange = range; });
	}

	protected void triggerSpawnFleetAtPickedLocation(String flag, String refKey) {
		trigger.add(() -> {
			// The fleet is placed at a random x offset of up to range from the entity, on the
			// entity's y; the game picks a point around the entity instead.
			fleet.getLocation().set(pickedEntity.getLocation().x + (float) Math.random() * pickedRange, pickedEntity.getLocation().y);
			fleet.getMemoryWithoutUpdate().put(flag, true);
			pickedEntity.getContainingLocation().addEntity(fleet);
		});
	}

	private void setFleetMemory(String key, Object value) { trigger.add(() -> fleet.getMemoryWithoutUpdate().put(key, value)); }
}
