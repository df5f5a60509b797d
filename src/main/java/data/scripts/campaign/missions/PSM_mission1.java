/*
 * Runs the opening story mission as a courier route with a branch. The player first goes to
 * eochu_bres in Hybrasil, then either on to Wass and back to Prasrity, or straight back to
 * Prasrity. Each move between stages is bound to a global flag set by dialogue, and a separate
 * reward flag jumps to COMPLETED. Interaction updates publish the names of both systems and the
 * distances to all three entities, and the tooltip methods pick per-stage text from the "Missions"
 * strings via txt.
 */
package data.scripts.campaign.missions;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithBarEvent;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;

public class PSM_mission1 extends HubMissionWithBarEvent {
    /**
     * There are two paths: PSMtoTri, TritoPir, PirtoPSM, or PSMtoTri, TritoPSM. COMPLETED is the
     * only success stage.
     */
    public enum Stage {
		PSM_PSMtoTri,
        PSM_TritoPir,
		PSM_PirtoPSM,
        PSM_TritoPSM,
		COMPLETED,
	}
	protected StarSystemAPI Hybrasil;
    protected StarSystemAPI Prasritia;
	protected SectorEntityToken eochu_bres;
    protected SectorEntityToken Wass;
	protected SectorEntityToken Prasrity;
	

	@Override
	protected boolean create(MarketAPI createdAt, boolean barEvent) {
		// If this reference key is already in use, creation stops, so only one instance stays
		// alive.
		if (!setGlobalReference("$PSM_MissionRef")) {
			return false;
		}
		Hybrasil = Global.getSector().getStarSystem("Hybrasil");
        Prasritia = Global.getSector().getStarSystem("Prasritia");
		eochu_bres = Global.getSector().getEntityById("eochu_bres");
		// All three entities are needed, because each one is marked important and measured on
		// every interaction update.
		if (eochu_bres == null) return false;
        Wass = Global.getSector().getEntityById("Wass");
		if (Wass == null) return false;
        Prasrity = Global.getSector().getEntityById("Prasrity");
		if (Prasrity == null) return false;
		
		
		// Unlike the PSM_M2 to PSM_M4 missions, this one is not set as a story mission.
		setStartingStage(Stage.PSM_PSMtoTri);
		addSuccessStages(Stage.COMPLETED);
		addNoPenaltyFailureStages();

		// Entities are flagged per stage: eochu_bres for the first leg, Wass for the pirate leg,
		// and Prasrity for both return legs under the same key, so dialogue there works whichever
		// branch was taken.
		makeImportant(eochu_bres, "$PSM_mission_Tri", Stage.PSM_PSMtoTri);
		makeImportant(Wass, "$PSM_mission_Pir", Stage.PSM_TritoPir);
        makeImportant(Prasrity, "$PSM_mission_PSM", Stage.PSM_PirtoPSM);
		makeImportant(Prasrity, "$PSM_mission_PSM", Stage.PSM_TritoPSM);

		makeImportant(getImportantPerson("PSM_Resistance1"), "$PSM_mission_Tri", Stage.PSM_PSMtoTri);
		
		// Each connection only applies while the mission is in its from-stage, so the Pir flag
		// does nothing unless the Tri flag came first.
		connectWithGlobalFlag(Stage.PSM_PSMtoTri, Stage.PSM_TritoPir, "$PSM_StoryTrifinished");
        connectWithGlobalFlag(Stage.PSM_TritoPir, Stage.PSM_PirtoPSM, "$PSM_StoryPirfinished");
        // Both this flag and "$PSM_StoryTrifinished" lead out of PSMtoTri, so whichever is set
        // first decides the branch.
        connectWithGlobalFlag(Stage.PSM_PSMtoTri, Stage.PSM_TritoPSM, "$PSM_StoryTriNoPayFinished");
		
		// Once the reward flag is set, the mission moves to COMPLETED from whatever stage is
		// current.
		setStageOnGlobalFlag(Stage.COMPLETED, "$PSM_StoryReward");

		return true;
	}

	@Override
	protected void updateInteractionDataImpl() {
		// No variables are written until a stage exists.
		if (getCurrentStage() == null) return;

		set("$$PSM_mission_Tri_starName", Hybrasil.getNameWithNoType());
		set("$$PSM_mission_Tri_systemName", Hybrasil.getNameWithLowercaseTypeShort());
        set("$$PSM_mission_Pir_starName", Prasritia.getNameWithNoType());
        set("$$PSM_mission_Pir_systemName", Prasritia.getNameWithLowercaseTypeShort());
		set("$$PSM_mission_Tri_dist", getDistanceLY(eochu_bres));
		set("$$PSM_mission_Pir_dist", getDistanceLY(Wass));
		set("$$PSM_mission_Pra_dist", getDistanceLY(Prasrity));
		
	}

	public static String txt(String id) {
		return Global.getSettings().getString("Missions", id);
	}

	@Override
	public void addDescriptionForNonEndStage(TooltipMakerAPI info, float width, float height) {
		float opad = 10f;


		// The first leg names Hybrasil and every later leg names Prasritia.
		if (currentStage == Stage.PSM_PSMtoTri) {
			info.addPara(txt("PSM_MissionTri1") + (Hybrasil.getNameWithLowercaseTypeShort())  + txt("PSM_MissionTri2"), opad);
		}
		else if (currentStage == Stage.PSM_TritoPir) {
			info.addPara(txt("PSM_MissionPir1") + (Prasritia.getNameWithLowercaseTypeShort()) + txt("PSM_MissionPir2"), opad);
		}
		else if (currentStage == Stage.PSM_PirtoPSM) {
			info.addPara(txt("PSM_MissionPSM1") + (Prasritia.getNameWithLowercaseTypeShort()) + txt("PSM_MissionPSM2"), opad);
		}
        else if (currentStage == Stage.PSM_TritoPSM) {
			info.addPara(txt("PSM_MissionPSM3") + (Prasritia.getNameWithLowercaseTypeShort()) + txt("PSM_MissionPSM4"), opad);
		}
	}

	@Override
	public boolean addNextStepText(TooltipMakerAPI info, Color tc, float pad) {
		// Each active stage writes one line and returns true; the location check chooses between
		// the stage hint and a travel instruction.
		if (currentStage == Stage.PSM_PSMtoTri) {
			 if (Hybrasil.isCurrentLocation()) {
                 info.addPara(txt("PSM_MissionTri3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Hybrasil), tc, pad);
             }
			return true;
		} 
		else if (currentStage == Stage.PSM_TritoPir) {
			if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_MissionPir3"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		}
		else if (currentStage == Stage.PSM_PirtoPSM) {
			if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_MissionPSM5"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		}
        else if (currentStage == Stage.PSM_TritoPSM) {
			if (Prasritia.isCurrentLocation()) {
                 info.addPara(txt("PSM_MissionPSM6"), tc, pad);
             }
             else {
                 info.addPara(getGoToSystemTextShort(Prasritia), tc, pad);
             }
			return true;
		}
		// Only COMPLETED reaches this point, and it has no next step.
		return false;
	}

	@Override
	public String getBaseName() {
		return txt("PSM_Missionname");
	}
}
