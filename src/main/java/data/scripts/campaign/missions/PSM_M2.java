/*
 * Runs a three-step story mission around the Prasritia system. create marks the contacts to speak
 * with and ties each later stage to a global flag, so dialogue elsewhere advances the mission by
 * setting those flags. While the mission runs, updateInteractionDataImpl publishes the system's
 * names and the distance to Prasrity for dialogue text. The two tooltip methods choose their text
 * by the current stage, reading it from the "Missions" strings through txt. No fleets or rewards
 * are made here.
 */
package data.scripts.campaign.missions;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithBarEvent;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;

public class PSM_M2 extends HubMissionWithBarEvent {
    /**
     * Stages run Opening, Searching, Reporting, Success; each step after Opening happens only when
     * the matching global flag registered in create is set.
     */
    public enum Stage {
		PSM_M2_Opening,
        PSM_M2_Searching,
        PSM_M2_Reporting,
        PSM_M2_Success,
	}
	protected StarSystemAPI Prasritia;
    protected SectorEntityToken Prasrity;

	@Override
	protected boolean create(MarketAPI createdAt, boolean barEvent) {
		// If another instance already holds this global reference, creation stops here, so only
		// one copy of the mission runs at a time.
		if (!setGlobalReference("$PSM_M2_Ref")) {
			return false;
		}
		Prasritia = Global.getSector().getStarSystem("Prasritia");
        Prasrity = Global.getSector().getEntityById("Prasrity");
		// Prasrity is required because its distance is published on every interaction update; a
		// missing entity aborts creation.
		if (Prasrity == null) return false;
		
		setStoryMission();
		
		setStartingStage(Stage.PSM_M2_Opening);
		addSuccessStages(Stage.PSM_M2_Success);
        // No stage is passed, so none is registered as a failure stage and the mission can only
        // finish through Success.
        addNoPenaltyFailureStages();
        

		// Each contact is flagged only during its own stage; the Resistance person is flagged
		// again at Reporting under a different memory key.
		makeImportant(getImportantPerson("PSM_Resistance"), "$PSM_M2_Opening", Stage.PSM_M2_Opening);
		makeImportant(getImportantPerson("PSM_Leader"), "$PSM_M2_Searching", Stage.PSM_M2_Searching);
        makeImportant(getImportantPerson("PSM_Resistance"), "$PSM_M2_Reporting", Stage.PSM_M2_Reporting);

		setStageOnGlobalFlag(Stage.PSM_M2_Searching, "$PSM_M2_SearchingFlag");
        setStageOnGlobalFlag(Stage.PSM_M2_Reporting, "$PSM_M2_ReportingFlag");
        setStageOnGlobalFlag(Stage.PSM_M2_Success, "$PSM_M2_SuccessFlag");
		return true;
	}
    
    @Override
	protected void updateInteractionDataImpl() {
		// Before any stage is set there is nothing to describe, so no variables are written.
		if (getCurrentStage() == null) return;

        set("$$PSM_mission_Pir_starName", Prasritia.getNameWithNoType());
        set("$$PSM_mission_Pir_systemName", Prasritia.getNameWithLowercaseTypeShort());
		set("$$PSM_mission_Pir_dist", getDistanceLY(Prasrity));
		
	}
	/**
	 * Looks up a text entry by id in the "Missions" category of the game's strings; the paragraphs
	 * below are built as prefix text, then the system name, then suffix text.
	 */
	public static String txt(String id) {
		return Global.getSettings().getString("Missions", id);
	}

	@Override
	public void addDescriptionForNonEndStage(TooltipMakerAPI info, float width, float height) {
		float opad = 10f;

		// Success matches no branch, so it adds no description.
		if (currentStage == Stage.PSM_M2_Opening) {
			info.addPara(txt("PSM_M2_Opening1") + (Prasritia.getNameWithLowercaseTypeShort())  + txt("PSM_M2_Opening2"), opad);
		}
		else if (currentStage == Stage.PSM_M2_Searching) {
			info.addPara(txt("PSM_M2_Searching1") + (Prasritia.getNameWithLowercaseTypeShort()) + txt("PSM_M2_Searching2"), opad);
		}
		else if (currentStage == Stage.PSM_M2_Reporting) {
			info.addPara(txt("PSM_M2_Ending1") + (Prasritia.getNameWithLowercaseTypeShort()) + txt("PSM_M2_Ending2"), opad);
		}
	}

	@Override
	public boolean addNextStepText(TooltipMakerAPI info, Color tc, float pad) {
		if (currentStage == Stage.PSM_M2_Opening) {
			 // While the player is already in Prasritia, the stage's own hint is shown; elsewhere
			 // a short travel instruction to the system is shown instead.
			 if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_M2_Opening3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		} 
		else if (currentStage == Stage.PSM_M2_Searching) {
			 if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_M2_Searching3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		}
		else if (currentStage == Stage.PSM_M2_Reporting) {
			if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_M2_Ending3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		}
		// Returning false tells the caller that no next step was written, as happens in the
		// Success stage.
		return false;
	}

	@Override
	public String getBaseName() {
		return txt("PSM_M2_Name");
	}
}
