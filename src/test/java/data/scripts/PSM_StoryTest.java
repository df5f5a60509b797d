/*
 * Each test builds a fresh StandInGame through play, feeds it one script of commands and looks for
 * strings in all the printed output. The constants hold the command scripts for missions one to
 * three and are joined in story order, so later tests replay the earlier missions first.
 */
package data.scripts;

import static data.scripts.campaign.missions.PSM_mission1.txt;
import static org.junit.Assert.*;

import com.fs.starfarer.StandInGame;
import java.io.*;
import org.junit.Test;

// Plays the story in the stand-in game through typed commands.
public class PSM_StoryTest {
	private static final String M1 = "talk PSM_Leader\npick PSM_m1_Accept\n";
	private static final String M1_PAY = "talk PSM_Resistance1\npick PSM_m1_Pay\nintel\ntalk Wass\npick PSM_m1_Pir\ntalk Prasrity\npick PSM_m1_Report\n";
	private static final String M2 = "talk PSM_Resistance\npick PSM_M2_Search\nintel\ntalk PSM_Leader\npick PSM_M2_Found\ntalk PSM_Resistance\npick PSM_M2_Report\n";
	private static final String M3 = "talk PSM_Cilicia\npick PSM_M3_Engage\ngoto Prasritia\nintel\ndefeat $PSM_M3FleetFlag\nintel\ntalk PSM_Cilicia\npick PSM_M3_Meet\n";

	private static String play(String commands) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInGame.play(new BufferedReader(new StringReader(commands)), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	@Test
	public void mission1EndsOnThePayBranch() throws Exception {
		String out = play(M1 + M1_PAY + "intel\n");
		// The value 3.4 fits a player fleet left at the origin: Hybrasil lies at (-6000, -3000),
		// about 6708 units away, which is 3.35 light-years at 2000 units each.
		assertTrue(out.contains("Hybrasil star system (3.4 light"));
		assertTrue(out.contains("- PSM_TritoPir\n" + txt("PSM_MissionPir1") + "Prasritia star system"));
		assertTrue(out.contains("- COMPLETED, ended in success"));
	}

	@Test
	public void mission2Ends() throws Exception {
		String out = play(M1 + M1_PAY + M2 + "intel\n");
		assertTrue(out.contains("leader on Prasrity in the Prasritia star system (4.3 light"));
		assertTrue(out.contains("- PSM_M2_Searching\n" + txt("PSM_M2_Searching1") + "Prasritia star system"));
		assertTrue(out.contains("- PSM_M2_Success, ended in success"));
	}

	@Test
	public void mission3FleetComesByWassAndItsDefeatLeadsOn() throws Exception {
		String out = play("goto Prasritia\n" + M1 + M1_PAY + M2 + M3 + "goto Prasritia\n");
		// Splitting on "Fleet: " gives two pieces only when the marker appears once, so across the
		// three visits to Prasritia the fleet is listed a single time.
		assertEquals(2, out.split("Fleet: ").length);
		assertTrue(out.contains("Fleet: tritachyon taskForce (LARGE, VERY_HIGH), near Wass\n"));
		assertTrue(out.contains("- PSM_M3_Engaging\n" + txt("PSM_M3_Engaging1") + "Prasritia star system"));
		assertTrue(out.contains("- PSM_M3_Meeting\n" + txt("PSM_M3_Meeting1")));
		// The value is 0.0 because the last goto put the player fleet in Prasritia, and a token
		// inside a system takes the system's place in hyperspace, the same place as Prasrity.
		assertTrue(out.contains("Cilicia waits on Prasrity in the Prasritia star system (0.0 light"));
	}

	@Test
	public void mission4Ends() throws Exception {
		String out = play(M1 + M1_PAY + M2 + M3.replace("goto Prasritia\n", "") + "intel\ntalk PSM_WarBoss\npick PSM_M4_Deal\nintel\n");
		assertTrue(out.contains("Wass is in the Prasritia star system (4.3 light"));
		assertTrue(out.contains("- PSM_M4_Opening\n" + txt("PSM_M4_Opening1") + "Prasritia star system"));
		assertTrue(out.contains("- PSM_M4_Success, ended in success"));
	}

	@Test
	public void mission1WithoutPayGoesBackToPrasrity() throws Exception {
		String out = play(M1 + "talk PSM_Resistance1\npick PSM_m1_NoPay\nintel\ntalk Wass\ntalk Prasrity\npick PSM_m1_Report\nintel\n");
		assertTrue(out.contains("- PSM_TritoPSM\n" + txt("PSM_MissionPSM3")));
		assertTrue(out.contains("Wass.\n  There is nothing to talk about."));
		assertTrue(out.contains("- COMPLETED, ended in success"));
	}

	@Test
	public void leaderOffersMission1OnlyBeforeItRuns() throws Exception {
		String out = play(M1 + M1 + M1_PAY + M1);
		// split gives one piece more than there are matches. The option is listed once, on the
		// first talk, and refused twice, on the second and last M1.
		assertEquals(2, out.split("\\[PSM_m1_Accept\\]").length);
		assertEquals(3, out.split("PSM_m1_Accept is not offered").length);
	}
}
