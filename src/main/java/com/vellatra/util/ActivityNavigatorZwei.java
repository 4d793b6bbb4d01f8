/*
 * Opens each screen of the game by building an explicit Intent for the target activity and
 * starting it from the given context. Parameters travel as intent extras under string keys, mainly
 * "Match_type" and "Campaign_number", and each method fixes or passes through the match type
 * number. Methods marked @Override implement the ActivityNavigator contract. The unmarked ones
 * exist only on this class, so they are reachable only through a reference of this type. A single
 * lazily created instance is shared by all callers.
 */
package com.vellatra.util;

import android.content.Context;
import android.content.Intent;

import com.vellatra.MainActivity;
import com.vellatra.zwei.AchievementsActivityZwei;
import com.vellatra.zwei.CapturedCharacterActivityZwei;
import com.vellatra.zwei.EditModeActivityZwei;
import com.vellatra.zwei.EditSelectActivityZwei;
import com.vellatra.zwei.EquipCharacterActivityZwei;
import com.vellatra.zwei.GameActivityZwei;
import com.vellatra.zwei.HowToSelectActivityZwei;
import com.vellatra.zwei.ImageViewerActivityZwei;
import com.vellatra.zwei.LevelEditorActivityZwei;
import com.vellatra.zwei.MainActivityZwei;
import com.vellatra.zwei.MatchFinishedActivityZwei;
import com.vellatra.zwei.MatchSettingsActivityZwei;
import com.vellatra.zwei.MissionPageListActivtyZwei;
import com.vellatra.zwei.PlayActivityZwei;
import com.vellatra.zwei.SelectCampaignActivityZwei;
import com.vellatra.zwei.SelectCharacterActivityVs1Zwei;
import com.vellatra.zwei.SelectCharacterActivityVs2Zwei;
import com.vellatra.zwei.SelectCharacterActivityZwei;
import com.vellatra.zwei.SelectMissionActivityZwei;
import com.vellatra.zwei.SelectMissionPageActivityZwei;
import com.vellatra.zwei.SelectMissionPlusActivityZwei;
import com.vellatra.zwei.SelectSurvivalActivityZwei;
import com.vellatra.zwei.SettingsActivityZwei;
import com.vellatra.zwei.ShopActivtyZwei;
import com.vellatra.zwei.TeamOverviewActivityZwei;
import com.vellatra.zwei.UpgradeActivityZwei;
import com.vellatra.zwei.VsSelectActivityZwei;
import com.vellatra.zwei.WeaponHarvestListActivtyZwei;
import com.vellatra.zwei.WeaponsListActivtyZwei;

public class ActivityNavigatorZwei extends ActivityNavigator {
	/**
	 * Holds the one shared navigator; it stays null until getZweiInstance is first called.
	 */
	private static ActivityNavigatorZwei instance = null;

	public static ActivityNavigator getInstance() {
		return getZweiInstance();
	}

	/**
	 * The HowTo value is offset by 999 from the campaign number, so campaign 1 is sent as 1000 and
	 * campaign 5 as 1004. No "Match_type" extra is set here.
	 */
	@Override
	public void startHowToActivity(Context context, int campNumber) {
		Intent i = new Intent(context, ImageViewerActivityZwei.class);
		i.putExtra("From HowTo", campNumber+1000-1);
		context.startActivity(i);
	}

	/**
	 * Sends -2 as the campaign number with no match type; this is the only method here that sends
	 * a negative campaign number.
	 */
	@Override
	public void startEndImageActivity(Context context) {
		Intent intent = new Intent(context, ImageViewerActivityZwei.class); 
		intent.putExtra("Campaign_number", -2);
		context.startActivity(intent);
	}
	/**
	 * Same target as the two methods above, but with match type 3 and the campaign number passed
	 * through unchanged.
	 */
	@Override
	public void startImageViewerActivity(Context context, int campNumber) {
		Intent i = new Intent(context, ImageViewerActivityZwei.class);
		i.putExtra("Match_type", 3);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}
	/**
	 * This produces exactly the same intent as startGameActivity(Context): the game activity with
	 * match type 8 and no campaign number.
	 */
	@Override
	public void startTutorialActivity(Context context) {
		Intent i = new Intent(context, GameActivityZwei.class);
		i.putExtra("Match_type", 8);
		context.startActivity(i);
	}
	@Override
	public void startVsActivity(Context context, int campNumber) {
		Intent i = new Intent(context, GameActivityZwei.class);
		i.putExtra("Match_type", 5);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}

	/**
	 * Both edit entry points open the same character selection screen and differ only in match
	 * type: 6 here and 3 in the campaign variant below.
	 */
	@Override
	public void startEditSelectCharacterActivity(Context context, int campNumber) {
		Intent i = new Intent(context, SelectCharacterActivityZwei.class);
		i.putExtra("Match_type", 6);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}
	@Override
	public void startEditSelectCharacterCampaignActivity(Context context,
			int campNumber) {
		Intent i = new Intent(context, SelectCharacterActivityZwei.class);
		i.putExtra("Match_type", 3);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}
	@Override
	public void startMatchSettingsActivity(Context context, int campNumber) {
		Intent i = new Intent(context, MatchSettingsActivityZwei.class);
		i.putExtra("Match_type", 5);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}

	/**
	 * Marks the launch with a "From Editor" boolean instead of a match type, unlike the other
	 * startMatchSettingsActivity overload, which sends match type 5.
	 */
	@Override
	public void startMatchSettingsFromLevelEditorActivity(Context context, int campNumber) {
		Intent i = new Intent(context, MatchSettingsActivityZwei.class);
		i.putExtra("From Editor", true);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}

	@Override
	public void startLevelEditorActivity(Context context, int campNumber) {
		Intent i = new Intent(context, LevelEditorActivityZwei.class);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}
	@Override
	public void startEditModeActivity(Context context, int campNumber) {
		Intent i = new Intent(context, EditModeActivityZwei.class);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}

	@Override
	public void startPlayActivity(MainActivity context) {
		Intent i = new Intent(context, PlayActivityZwei.class);
		context.startActivity(i);
	}

	@Override
	public void startMainActivity(Context context) {
		Intent i = new Intent(context, MainActivityZwei.class);
		context.startActivity(i);
	}

	@Override
	public void startSettingsActivity(MainActivity context) {
		Intent i = new Intent(context, SettingsActivityZwei.class);
		context.startActivity(i);
	}

	@Override
	public void startHowToSelectActivity(MainActivity context) {
		Intent i = new Intent(context, HowToSelectActivityZwei.class);
		context.startActivity(i);
	}

	@Override
	public void startCapturedCharacterActivity(MainActivity context) {
		Intent i = new Intent(context, CapturedCharacterActivityZwei.class);
		context.startActivity(i);
	}
	@Override
	public void startAchievementsActivity(MainActivity context) {
		Intent i = new Intent(context, AchievementsActivityZwei.class);
		context.startActivity(i);
	}

	@Override
	public void startSelectCampaignActivity(Context context) {
		Intent i = new Intent(context, SelectCampaignActivityZwei.class);
		context.startActivity(i);
	}

	/**
	 * The match type is passed through from the caller rather than fixed, which is also true of
	 * the Vs2 variant and the three-argument startGameActivity.
	 */
	@Override
	public void startSelectCharacterActivityVs1(Context context, int match_type, int campNumber) {
		Intent i = new Intent(context, SelectCharacterActivityVs1Zwei.class);
		i.putExtra("Match_type", match_type);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}

	/**
	 * Match type 1 is also sent by startSelectCharacterSurvivalActivity, but here no campaign
	 * number is included.
	 */
	@Override
	public void startSelectSurvivalActivity(Context context) {
		Intent i = new Intent(context, SelectSurvivalActivityZwei.class);
		i.putExtra("Match_type", 1);
		context.startActivity(i);
	}

	@Override
	public void startSelectMissionActivity(Context context) {
		Intent i = new Intent(context, SelectMissionActivityZwei.class);
		context.startActivity(i);
	}

	/**
	 * Opens SelectMissionPageActivityZwei with the page index under "mission page". The method
	 * below, with no page, opens MissionPageListActivtyZwei.
	 */
	public void startSelectMissionActivityWithPage(Context context, int page) {
		Intent i = new Intent(context, SelectMissionPageActivityZwei.class);
		i.putExtra("mission page", page);
		context.startActivity(i);
	}
	
	public void startSelectMissionPageActivity(Context context) {
		Intent i = new Intent(context, MissionPageListActivtyZwei.class);
		context.startActivity(i);
	}
	

	@Override
	public void startSelectMissionPlusActivity(Context context) {
		Intent i = new Intent(context, SelectMissionPlusActivityZwei.class);
		context.startActivity(i);

	}
	/**
	 * This overload sends no extras at all, so the settings screen receives neither a match type
	 * nor a campaign number.
	 */
	@Override
	public void startMatchSettingsActivity(Context context) {
		Intent i = new Intent(context, MatchSettingsActivityZwei.class);
		context.startActivity(i);

	}

	@Override
	public void startVsSelectActivity(Context context) {
		Intent i = new Intent(context, VsSelectActivityZwei.class);
		context.startActivity(i);
	}

	@Override
	public void startEditSelectActivity(Context context) {
		Intent i = new Intent(context, EditSelectActivityZwei.class);
		context.startActivity(i);
	}


	@Override
	public void startGameActivity(Context context) {
		Intent i = new Intent(context, GameActivityZwei.class);
		i.putExtra("Match_type", 8);
		context.startActivity(i);
	}

	@Override
	public void startGameActivity(Context context, int match_type, int campNumber) {
		Intent i = new Intent(context, GameActivityZwei.class);
		i.putExtra("Match_type", match_type);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}

	/**
	 * Carries the current floor plus the experience and kill totals so far into the next game
	 * launch. The "exp_received" and "number of enemies killed" keys are the same literals used by
	 * startMatchFinishedActivity, so renaming one breaks the match between them.
	 */
	public void startItemHarvestGameActivity(Context context,int match_type, int campNumber, int item_harvest_floor, int exp_received, int nr_enemies_killed) {
		Intent i = new Intent(context, GameActivityZwei.class);
		i.putExtra("Match_type", match_type);
		i.putExtra("Campaign_number", campNumber);
		i.putExtra("Item harvest floor", item_harvest_floor);
		i.putExtra("exp_received", exp_received);
		i.putExtra("number of enemies killed", nr_enemies_killed);
		context.startActivity(i);
	}

	@Override
	public void startSelectCharacterActivityVs2(Context context,int match_type, int campNumber) {
		Intent i = new Intent(context, SelectCharacterActivityVs2Zwei.class);
		i.putExtra("Match_type", match_type);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}

	/**
	 * The two numbers are summed into one campaign number, for example campNumber 100 and
	 * mission_num 5 are sent as 105, so the receiver cannot tell them apart.
	 */
	@Override
	public void startSelectCharacterActivity(Context context,int campNumber, int mission_num) {
		Intent i = new Intent(context, SelectCharacterActivityZwei.class);
		i.putExtra("Match_type", 7);
		i.putExtra("Campaign_number", campNumber+mission_num);
		context.startActivity(i);
	}

	@Override
	public void startSelectCharacterSurvivalActivity(Context context,int survival_Number) {
		Intent i = new Intent(context, SelectCharacterActivityZwei.class);
		i.putExtra("Match_type", 1);
		i.putExtra("Campaign_number", survival_Number);
		context.startActivity(i);
	}

	/**
	 * Uses the same four keys as startItemHarvestGameActivity, without the floor value.
	 */
	public void startMatchFinishedActivity(Context context, int match_type,int campNumber, int exp_received, int nr_enemies_killed) {
		Intent i = new Intent(context, MatchFinishedActivityZwei.class);
		i.putExtra("Match_type", match_type);
		i.putExtra("Campaign_number", campNumber);
		i.putExtra("exp_received", exp_received);
		i.putExtra("number of enemies killed", nr_enemies_killed);
		context.startActivity(i);
	}
	
	public void startWeaponsListActivity(Context context) {
		Intent i = new Intent(context, WeaponsListActivtyZwei.class);
		context.startActivity(i);
	}

	public void startTeamOverviewActivity(Context context) {
		Intent i = new Intent(context, TeamOverviewActivityZwei.class);
		context.startActivity(i);
	
	}
	public void startShopActivity(Context context) {
		Intent i = new Intent(context, ShopActivtyZwei.class);
		context.startActivity(i);
		
	}

	/**
	 * The character is sent as the page and position it was created at, not as an object.
	 * selectedCharacter must be non-null, or the call throws before any intent is started.
	 */
	public void startEquipCharacterActivity(Context context, com.vellatra.Character selectedCharacter) {
		Intent i = new Intent(context, EquipCharacterActivityZwei.class);
		i.putExtra("character page", selectedCharacter.getCreatedPage());
		i.putExtra("character position", selectedCharacter.getCreatedPosition());
		context.startActivity(i);
	}
	
	/**
	 * Match type 9 is sent only from here and from callers that pass 9 to the pass-through
	 * methods.
	 */
	public void startSelectCharacterItemHarvestActivity(Context context, int campNumber){
		Intent i = new Intent(context, SelectCharacterActivityZwei.class);
		i.putExtra("Match_type", 9);
		i.putExtra("Campaign_number", campNumber);
		context.startActivity(i);
	}
	
	public void startItemHarvestListActivity(Context context) {
		Intent i = new Intent(context, WeaponHarvestListActivtyZwei.class);
		context.startActivity(i);
	}
	
	/**
	 * Match type 10 differs from the 8 sent by startTutorialActivity, although both open
	 * GameActivityZwei.
	 */
	public void startTutorialZweiActivity(Context context) {
		Intent i = new Intent(context, GameActivityZwei.class);
		i.putExtra("Match_type", 10);
		context.startActivity(i);
		
	}
	
	public void startUpgradeActivityZwei(Context context) {
		Intent intent = new Intent(context, UpgradeActivityZwei.class); 
		context.startActivity(intent);

	}

	/**
	 * The instance is created on first use without any synchronization. Every later call returns
	 * that same object, and so does getInstance.
	 */
	public static ActivityNavigatorZwei getZweiInstance() {
		if (instance == null) {
			instance = new ActivityNavigatorZwei();
		}
		return instance;
	}
}
