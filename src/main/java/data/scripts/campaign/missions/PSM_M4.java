/*
 * Runs a short story mission with one active stage. At Opening four contacts are flagged together,
 * and the mission ends in Success once dialogue sets the success flag. Interaction updates publish
 * Prasritia's names and separate distances to Wass and Prasrity. The tooltip methods give Opening
 * text from the "Missions" strings via txt.
 */
package data.scripts.campaign.missions;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithBarEvent;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;

public class PSM_M4 extends HubMissionWithBarEvent {
    public enum Stage {
		PSM_M4_Opening,
        PSM_M4_Success,
	}
	protected StarSystemAPI Prasritia;
    protected SectorEntityToken Wass;
    protected SectorEntityToken Prasrity;

	@Override
	protected boolean create(MarketAPI createdAt, boolean barEvent) {
		// An existing instance under this reference blocks creation of another.
		if (!setGlobalReference("$PSM_M4_Ref")) {
			return false;
		}
		Prasritia = Global.getSector().getStarSystem("Prasritia");
        Wass = Global.getSector().getEntityById("Wass");
		// Both Wass and Prasrity must exist, since each distance is published on every interaction
		// update.
		if (Wass == null) return false;
        Prasrity = Global.getSector().getEntityById("Prasrity");
		if (Prasrity == null) return false;
		
		setStoryMission();
		
		setStartingStage(Stage.PSM_M4_Opening);
		addSuccessStages(Stage.PSM_M4_Success);
        addNoPenaltyFailureStages();
        

		// All four contacts share the "$PSM_M4_Opening" key, so any of them can carry the Opening
		// dialogue.
		makeImportant(getImportantPerson("PSM_DulgDor"), "$PSM_M4_Opening", Stage.PSM_M4_Opening);
		makeImportant(getImportantPerson("PSM_ZigzagDunn"), "$PSM_M4_Opening", Stage.PSM_M4_Opening);
        makeImportant(getImportantPerson("PSM_YehahDor"), "$PSM_M4_Opening", Stage.PSM_M4_Opening);
        makeImportant(getImportantPerson("PSM_WarBoss"), "$PSM_M4_Opening", Stage.PSM_M4_Opening);
        makeImportant(getImportantPerson("PSM_Resistance"), "$PSM_M4_Success", Stage.PSM_M4_Success);

		setStageOnGlobalFlag(Stage.PSM_M4_Opening, "$PSM_M4_OpeningFlag");
        setStageOnGlobalFlag(Stage.PSM_M4_Success, "$PSM_M4_SuccessFlag");
		return true;
	}
    
    @Override
	protected void updateInteractionDataImpl() {
		// With no current stage, no dialogue variables are written.
		if (getCurrentStage() == null) return;

        set("$$PSM_mission_Pir_starName", Prasritia.getNameWithNoType());
        set("$$PSM_mission_Pir_systemName", Prasritia.getNameWithLowercaseTypeShort());
		set("$$PSM_mission_Wass_dist", getDistanceLY(Wass));
		set("$$PSM_mission_Pra_dist", getDistanceLY(Prasrity));
		
	}
	public static String txt(String id) {
		return Global.getSettings().getString("Missions", id);
	}

	@Override
	public void addDescriptionForNonEndStage(TooltipMakerAPI info, float width, float height) {
		float opad = 10f;

		// Only Opening has a description; Success adds nothing.
		if (currentStage == Stage.PSM_M4_Opening) {
			info.addPara(txt("PSM_M4_Opening1") + (Prasritia.getNameWithLowercaseTypeShort())  + txt("PSM_M4_Opening2"), opad);
		}
	}

	@Override
	public boolean addNextStepText(TooltipMakerAPI info, Color tc, float pad) {
		if (currentStage == Stage.PSM_M4_Opening) {
			 // Inside Prasritia the Opening hint is shown; elsewhere the player gets a short
			 // instruction to travel there.
			 if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_M4_Opening3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		} 
		// Success has no next step, so false is returned.
		return false;
	}

	@Override
	public String getBaseName() {
		return txt("PSM_M4_Name");
	}
}
