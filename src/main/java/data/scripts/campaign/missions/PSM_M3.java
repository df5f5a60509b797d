/*
 * Runs a story mission that puts a hostile fleet in the player's way. Contacts are flagged per
 * stage, and global flags move the mission through Opening, Engaging, Meeting and Success; each
 * step after Opening is taken when dialogue sets its flag. Entering Engaging spawns a large task
 * force near Wass. Interaction updates expose Prasritia's names and the distance to Wass, and the
 * tooltip methods pick stage-specific text from the "Missions" strings via txt.
 */
package data.scripts.campaign.missions;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithBarEvent;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;

public class PSM_M3 extends HubMissionWithBarEvent {
    public enum Stage {
		PSM_M3_Opening,
        PSM_M3_Engaging,
        PSM_M3_Meeting,
        PSM_M3_Success,
	}
	protected StarSystemAPI Prasritia;
    protected SectorEntityToken Wass;

	@Override
	protected boolean create(MarketAPI createdAt, boolean barEvent) {
		// When this global reference is already taken, no second instance is created.
		if (!setGlobalReference("$PSM_M3_Ref")) {
			return false;
		}
		Prasritia = Global.getSector().getStarSystem("Prasritia");
        Wass = Global.getSector().getEntityById("Wass");
		// Wass must exist because it is the fleet's spawn anchor, its patrol target and the source
		// of the published distance.
		if (Wass == null) return false;
		
		setStoryMission();
		
		setStartingStage(Stage.PSM_M3_Opening);
		addSuccessStages(Stage.PSM_M3_Success);
        addNoPenaltyFailureStages();
        

		// The same contact is flagged at Opening, Meeting and Success, each time under its own
		// memory key; nobody is flagged during Engaging, when the fleet itself is marked instead.
		makeImportant(getImportantPerson("PSM_Cilicia"), "$PSM_M3_Opening", Stage.PSM_M3_Opening);
		makeImportant(getImportantPerson("PSM_Cilicia"), "$PSM_M3_Meeting", Stage.PSM_M3_Meeting);
        makeImportant(getImportantPerson("PSM_Cilicia"), "$PSM_M3_Success", Stage.PSM_M3_Success);

		setStageOnGlobalFlag(Stage.PSM_M3_Engaging, "$PSM_M3_EngagingFlag");
        setStageOnGlobalFlag(Stage.PSM_M3_Meeting, "$PSM_M3_MeetingFlag");
        setStageOnGlobalFlag(Stage.PSM_M3_Success, "$PSM_M3_SuccessFlag");


		// Everything up to endTrigger runs once, when the mission enters Engaging. The calls apply
		// in order: the fleet is created, then configured, then spawned at the location picked
		// before the spawn.
		beginStageTrigger(Stage.PSM_M3_Engaging);
		triggerCreateFleet(FleetSize.LARGE, FleetQuality.VERY_HIGH, "tritachyon", 
                           "taskForce", Wass);
		// The doctrine weights 0, 0 and 10 put all of the composition weight on the third
		// category.
		triggerSetFleetDoctrineComp(0, 0, 10);
		triggerSetFleetCompositionNoSupportShips();
		triggerMakeFleetIgnoreOtherFleets();
        // The spawn point is chosen within about 800 units of the planet that belongs to Wass's
        // market.
        triggerPickLocationAroundEntity(Wass.getMarket().getPlanetEntity(), 800f);
		triggerSetFleetMissionRef("$PSM_M3FleetRef");
		triggerFleetMakeImportant(null, Stage.PSM_M3_Engaging);
		// Defeating the fleet fires this trigger name, which dialogue rules can use; after that
		// the fleet leaves, and fighting it costs no reputation.
		triggerFleetAddDefeatTrigger("$PSM_M3FleetDefeated");
		triggerMakeFleetGoAwayAfterDefeat();
		triggerMakeNoRepImpact();
		triggerSetPatrol();
        // The patrol route has a single point, so the fleet keeps circling Wass.
        triggerOrderFleetPatrol(new SectorEntityToken[] {Wass});
		// Nothing appears in the sector before this step, so every fleet setting above has to come
		// before it.
		triggerSpawnFleetAtPickedLocation("$PSM_M3FleetFlag", null);
		endTrigger();

		return true;
    }
    
    @Override
	protected void updateInteractionDataImpl() {
		if (getCurrentStage() == null) return;

        	set("$$PSM_mission_Pir_starName", Prasritia.getNameWithNoType());
        	set("$$PSM_mission_Pir_systemName", Prasritia.getNameWithLowercaseTypeShort());
		set("$$PSM_mission_Pir_dist", getDistanceLY(Wass));
		
	}
	public static String txt(String id) {
		return Global.getSettings().getString("Missions", id);
	}

	@Override
	public void addDescriptionForNonEndStage(TooltipMakerAPI info, float width, float height) {
		float opad = 10f;

		// Success matches no branch, so it adds no description.
		if (currentStage == Stage.PSM_M3_Opening) {
			info.addPara(txt("PSM_M3_Opening1") + (Prasritia.getNameWithLowercaseTypeShort())  + txt("PSM_M3_Opening2"), opad);
		}
		else if (currentStage == Stage.PSM_M3_Engaging) {
			info.addPara(txt("PSM_M3_Engaging1") + (Prasritia.getNameWithLowercaseTypeShort()) + txt("PSM_M3_Engaging2"), opad);
		}
		else if (currentStage == Stage.PSM_M3_Meeting) {
			info.addPara(txt("PSM_M3_Meeting1") + (Prasritia.getNameWithLowercaseTypeShort()) + txt("PSM_M3_Meeting2"), opad);
		}
	}

	@Override
	public boolean addNextStepText(TooltipMakerAPI info, Color tc, float pad) {
		if (currentStage == Stage.PSM_M3_Opening) {
			 // In each active stage the stage hint is shown only inside Prasritia; anywhere else
			 // the player gets a travel instruction to that system.
			 if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_M3_Opening3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		} 
		else if (currentStage == Stage.PSM_M3_Engaging) {
			 if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_M3_Engaging3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		}
		else if (currentStage == Stage.PSM_M3_Meeting) {
			if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_M3_Meeting3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		}
		// False signals that no next step was written, which is the case for Success.
		return false;
	}

	@Override
	public String getBaseName() {
		return txt("PSM_M3_Name");
	}
}
