/*
 * Opens each screen of the Plus variant by building an explicit Intent to its ZweiPlus activity
 * class, attaching integer or boolean extras, and calling startActivity on the given context.
 * Every method overrides a navigator method of ActivityNavigatorZwei and differs only in target
 * class and extras, so callers can keep using the base type while the shared singleton supplies
 * the Plus screens. Extras use fixed string keys such as "Match_type" and "Campaign_number", and
 * Android returns a value only under the exact same string, spaces and case included. Several
 * Match_type codes are reused across methods, for example 5 for both the Vs game and its match
 * settings.
 */
package com.vellatra.util;

import android.content.Context;
import android.content.Intent;

import com.vellatra.Character;
import com.vellatra.MainActivity;
import com.vellatra.zwei.plus.AchievementsActivityZweiPlus;
import com.vellatra.zwei.plus.CapturedCharacterActivityZweiPlus;
import com.vellatra.zwei.plus.EditModeActivityZweiPlus;
import com.vellatra.zwei.plus.EditSelectActivityZweiPlus;
import com.vellatra.zwei.plus.EquipCharacterActivityZweiPlus;
import com.vellatra.zwei.plus.GameActivityZweiPlus;
import com.vellatra.zwei.plus.HowToSelectActivityZweiPlus;
import com.vellatra.zwei.plus.ImageViewerActivityZweiPlus;
import com.vellatra.zwei.plus.LevelEditorActivityZweiPlus;
import com.vellatra.zwei.plus.MainActivityZweiPlus;
import com.vellatra.zwei.plus.MatchFinishedActivityZweiPlus;
import com.vellatra.zwei.plus.MatchSettingsActivityZweiPlus;
import com.vellatra.zwei.plus.MissionPageListActivtyZweiPlus;
import com.vellatra.zwei.plus.PlayActivityZweiPlus;
import com.vellatra.zwei.plus.SelectCampaignActivityZweiPlus;
import com.vellatra.zwei.plus.SelectCharacterActivityVs1ZweiPlus;
import com.vellatra.zwei.plus.SelectCharacterActivityVs2ZweiPlus;
import com.vellatra.zwei.plus.SelectCharacterActivityZweiPlus;
import com.vellatra.zwei.plus.SelectMissionActivityZweiPlus;
import com.vellatra.zwei.plus.SelectMissionPageActivityZweiPlus;
import com.vellatra.zwei.plus.SelectMissionPlusActivityZweiPlus;
import com.vellatra.zwei.plus.SelectSurvivalActivityZweiPlus;
import com.vellatra.zwei.plus.SettingsActivityZweiPlus;
import com.vellatra.zwei.plus.ShopActivtyZweiPlus;
import com.vellatra.zwei.plus.TeamOverviewActivityZweiPlus;
import com.vellatra.zwei.plus.UpgradeActivityZweiPlus;
import com.vellatra.zwei.plus.VsSelectActivityZweiPlus;
import com.vellatra.zwei.plus.WeaponHarvestListActivtyZweiPlus;
import com.vellatra.zwei.plus.WeaponsListActivtyZweiPlus;

public class ActivityNavigatorZweiPlus extends ActivityNavigatorZwei {

	/**
	 * The single shared navigator, created lazily by getInstance on first use and then kept in
	 * this static field.
	 */
	private static ActivityNavigatorZweiPlus instance = null;
	
	/**
	 * Returns the same object as getInstance, typed as the base navigator so code written against
	 * ActivityNavigatorZwei still gets the Plus screens.
	 */
	public static ActivityNavigatorZwei getZweiInstance(){
		return getInstance();
	}	
	

	@Override
	public void startHowToActivity(Context context, int worldNumber) {
		Intent i = new Intent(context, ImageViewerActivityZweiPlus.class);
		// Offsets the world into a separate number range for the viewer. For example, world 0 is
		// sent as 999 and world 1 as 1000.
		i.putExtra("From HowTo", worldNumber + 1000 - 1);
		context.startActivity(i);		
	}
	
	
	
	@Override
	public void startEndImageActivity(Context context) {
		Intent intent = new Intent(context, ImageViewerActivityZweiPlus.class);
		// Sends Campaign_number -2 with no Match_type, unlike startImageViewerActivity, which
		// sends a real campaign number together with Match_type 3.
		intent.putExtra("Campaign_number", -2);
		context.startActivity(intent);
	}



	@Override
	public void startImageViewerActivity(Context context, int campaignNumber) {
		Intent i = new Intent(context, ImageViewerActivityZweiPlus.class);
		// Match_type 3 is also what startEditSelectCharacterCampaignActivity sends, but to the
		// character selection screen rather than the image viewer.
		i.putExtra("Match_type", 3);
		i.putExtra("Campaign_number", campaignNumber);
		context.startActivity(i);		
	}


	@Override
	public void startTutorialActivity(Context context) {
		Intent i = new Intent(context, GameActivityZweiPlus.class);
		// Match_type 8 with no campaign number; startGameActivity(Context) builds exactly the same
		// Intent.
		i.putExtra("Match_type", 8);
		context.startActivity(i);
	}


	@Override
	public void startVsActivity(Context context, int worldNumber) {
		Intent i = new Intent(context, GameActivityZweiPlus.class);
		// Match_type 5 is also sent by startMatchSettingsActivity(Context, int), so the Vs game
		// and its settings screen get identical extras for the same world.
		i.putExtra("Match_type", 5);
		i.putExtra("Campaign_number", worldNumber);
		context.startActivity(i);
		
	}

	@Override
	public void startEditSelectCharacterActivity(Context context, int worldNumber){
		Intent i = new Intent(context, SelectCharacterActivityZweiPlus.class);
		// Same screen and extras as the campaign variant below except for Match_type, which is 6
		// here and 3 there.
		i.putExtra("Match_type", 6);
		i.putExtra("Campaign_number", worldNumber);
		context.startActivity(i);		
	}

	@Override
	public void startEditSelectCharacterCampaignActivity(Context context, int worldNumber){ 
		Intent i = new Intent(context, SelectCharacterActivityZweiPlus.class);
		i.putExtra("Match_type", 3);
		i.putExtra("Campaign_number", worldNumber);
		context.startActivity(i);		
	}

	@Override
	public void startMatchSettingsActivity(Context context, int worldNumber) {
		Intent i = new Intent(context, MatchSettingsActivityZweiPlus.class);
		i.putExtra("Match_type", 5);
		i.putExtra("Campaign_number", worldNumber);
		context.startActivity(i);
	}

	
	@Override
	public void startMatchSettingsFromLevelEditorActivity(Context context, int worldNumber) {
		Intent i = new Intent(context, MatchSettingsActivityZweiPlus.class);
		// Marks the level editor as the caller with a boolean instead of setting Match_type, so
		// only that flag and the world number travel with the Intent.
		i.putExtra("From Editor", true);
		i.putExtra("Campaign_number", worldNumber);
		context.startActivity(i);
		
	}	
			
	
	
	@Override
	public void startLevelEditorActivity(Context context, int worldNumber){
		Intent i = new Intent(context, LevelEditorActivityZweiPlus.class);
		i.putExtra("Campaign_number", worldNumber);
		context.startActivity(i);		
	}	

	@Override
	public void startEditModeActivity(Context context, int worldNumber){
		Intent i = new Intent(context, EditModeActivityZweiPlus.class);
		i.putExtra("Campaign_number", worldNumber);
		context.startActivity(i);		
	}	
	
	
	@Override
	public void startPlayActivity(MainActivity context){
		Intent i = new Intent(context, PlayActivityZweiPlus.class);
		context.startActivity(i);		
	}

	
	@Override
	public void startMainActivity(Context context){
		Intent i = new Intent(context, MainActivityZweiPlus.class);
		context.startActivity(i);		
	}
	
	@Override
	public void startSettingsActivity(MainActivity context){
		Intent i = new Intent(context, SettingsActivityZweiPlus.class);
		context.startActivity(i);	
	}

	@Override
	public void startHowToSelectActivity(MainActivity context){
		Intent i = new Intent(context, HowToSelectActivityZweiPlus.class);
		context.startActivity(i);	
	}
		
	@Override
	public void startCapturedCharacterActivity(MainActivity context){
		Intent i = new Intent(context, CapturedCharacterActivityZweiPlus.class);
		context.startActivity(i);	
	}
	
	@Override
	public void startAchievementsActivity(MainActivity context){
		Intent i = new Intent(context, AchievementsActivityZweiPlus.class);
		context.startActivity(i);	
	}

	@Override
	public void startSelectCampaignActivity(Context context) {
		Intent i = new Intent(context, SelectCampaignActivityZweiPlus.class);
		context.startActivity(i);
		
	}

	@Override
	public void startSelectCharacterActivityVs1(Context context, int matchType, int campaignNumber) {
		Intent i = new Intent(context, SelectCharacterActivityVs1ZweiPlus.class);
		i.putExtra("Match_type", matchType);
		i.putExtra("Campaign_number", campaignNumber);
		context.startActivity(i);
	}
	

	@Override
	public void startSelectSurvivalActivity(Context context) {
		Intent i = new Intent(context, SelectSurvivalActivityZweiPlus.class);
		i.putExtra("Match_type", 1);
		context.startActivity(i);		
	}
	
	@Override
	public void startSelectMissionActivity (Context context){
		Intent i = new Intent(context, SelectMissionActivityZweiPlus.class);
		context.startActivity(i);					
	}	
	
	@Override
	public void startSelectMissionActivityWithPage (Context context, int page){
		Intent i = new Intent(context, SelectMissionPageActivityZweiPlus.class);
		// The page number uses the key "mission page", with a space rather than an underscore,
		// unlike the Match_type and Campaign_number keys.
		i.putExtra("mission page", page);
		context.startActivity(i);					
	}	
	
	@Override	
	public void startSelectMissionPageActivity(Context context) {
		Intent i = new Intent(context, MissionPageListActivtyZweiPlus.class);
		context.startActivity(i);						
	}	
	
	@Override
	public void startSelectMissionPlusActivity(Context context) {
		Intent i = new Intent(context, SelectMissionPlusActivityZweiPlus.class);
		context.startActivity(i);		
	}

	@Override
	public void startMatchSettingsActivity(Context context) {
		// Sends no extras at all, unlike the overload taking a world number, which adds Match_type
		// 5 and Campaign_number.
		Intent i = new Intent(context, MatchSettingsActivityZweiPlus.class);
		context.startActivity(i);
	}


	@Override
	public void startVsSelectActivity(Context context) {		
		Intent i = new Intent(context, VsSelectActivityZweiPlus.class);
		context.startActivity(i);
	}
	
	@Override
	public void startEditSelectActivity(Context context){
		Intent i = new Intent(context, EditSelectActivityZweiPlus.class);
		context.startActivity(i);		
	}	

	@Override
	public void startGameActivity(Context context){
		Intent i = new Intent(context, GameActivityZweiPlus.class);
		// The no-argument form fixes Match_type 8 and omits Campaign_number; the overload below
		// lets the caller pass both.
		i.putExtra("Match_type", 8);
		context.startActivity(i);					
	}
	
	
	@Override
	public void startGameActivity(Context context, int matchType, int campaignNumber){
		Intent i = new Intent(context, GameActivityZweiPlus.class);
		i.putExtra("Match_type", matchType);
		i.putExtra("Campaign_number", campaignNumber);
		context.startActivity(i);					
	}
	
	
	@Override
	public void startItemHarvestGameActivity(Context context, int matchType, int campaignNumber, int floor, int exp, int nrEnemies){
		Intent i = new Intent(context, GameActivityZweiPlus.class);
		i.putExtra("Match_type", matchType);
		i.putExtra("Campaign_number", campaignNumber);
		// Besides the usual two extras it carries floor, experience and kill count; the last two
		// use the same keys as startMatchFinishedActivity, so both screens get them stored
		// identically.
		i.putExtra("Item harvest floor", floor);	
		i.putExtra("exp_received", exp);
		i.putExtra("number of enemies killed", nrEnemies);
		context.startActivity(i);					
	}	
	
	
	
	
	@Override
	public void startSelectCharacterActivityVs2(Context context, int matchType, int campaignNumber) {
		Intent i = new Intent(context, SelectCharacterActivityVs2ZweiPlus.class);
		i.putExtra("Match_type", matchType);
		i.putExtra("Campaign_number", campaignNumber);
		context.startActivity(i);			
	}


	@Override
	public void startSelectCharacterActivity(Context context, int worldNumber, int missionNumberOffset) {
		Intent i = new Intent(context, SelectCharacterActivityZweiPlus.class);
		// Match_type 7 is sent only by this method.
		i.putExtra("Match_type", 7);
		// World and offset are summed into one Campaign_number, e.g. world 2 with offset 100 is
		// sent as 102, so the two parts cannot be told apart from the extra alone.
		i.putExtra("Campaign_number", worldNumber + missionNumberOffset);
		context.startActivity(i);	
	}


	@Override
	public void startSelectCharacterSurvivalActivity(Context context, int survival_Number) {
		Intent i = new Intent(context, SelectCharacterActivityZweiPlus.class);
		// Match_type 1 matches startSelectSurvivalActivity, so the survival list and its character
		// screen carry the same code.
		i.putExtra("Match_type", 1);
		i.putExtra("Campaign_number", survival_Number);
		context.startActivity(i);		
	}

	
	@Override
	public void startMatchFinishedActivity(Context context, int match_type, int campaignNumber, int exp, int nr_enemies_killed){
		Intent i = new Intent(context, MatchFinishedActivityZweiPlus.class);
		i.putExtra("Match_type", match_type);
		i.putExtra("Campaign_number", campaignNumber);
		i.putExtra("exp_received", exp);
		i.putExtra("number of enemies killed", nr_enemies_killed);
		context.startActivity(i);			
	}
	

	@Override
	public void startWeaponsListActivity(Context context) {
		Intent i = new Intent(context, WeaponsListActivtyZweiPlus.class);
		context.startActivity(i);
	}
	

	@Override
	public void startTeamOverviewActivity(Context context) {
		Intent i = new Intent(context, TeamOverviewActivityZweiPlus.class);
		context.startActivity(i);
	}
	
	@Override
	public void startShopActivity(Context context) {
		Intent i = new Intent(context, ShopActivtyZweiPlus.class);
		context.startActivity(i);		
	}	
	
	@Override
	public void startEquipCharacterActivity(Context context, Character character) {
		Intent i = new Intent(context, EquipCharacterActivityZweiPlus.class);
		// Passes the character's creation page and position instead of the Character object;
		// character must be non-null, because a null argument throws NullPointerException here.
		i.putExtra("character page", character.getCreatedPage());
		i.putExtra("character position", character.getCreatedPosition());
		context.startActivity(i);			
	}

	@Override
	public void startSelectCharacterItemHarvestActivity(Context context, int campaignNumber) {
		Intent i = new Intent(context, SelectCharacterActivityZweiPlus.class);
		// Match_type 9 is sent only here; the item-harvest game itself uses whatever matchType its
		// caller supplies.
		i.putExtra("Match_type", 9);
		i.putExtra("Campaign_number", campaignNumber);
		context.startActivity(i);	
	}
	
	@Override
	public void startItemHarvestListActivity(Context context) {
		Intent i = new Intent(context, WeaponHarvestListActivtyZweiPlus.class);
		context.startActivity(i);						
	}
	
	@Override
	public void startTutorialZweiActivity(Context context) {
		Intent i = new Intent(context, GameActivityZweiPlus.class);
		// Match_type 10 differs from the 8 used by startTutorialActivity, although both open
		// GameActivityZweiPlus.
		i.putExtra("Match_type", 10);
		context.startActivity(i);
	}
	
	
	
	
	@Override
	public void startUpgradeActivityZwei(Context context) {
		Intent intent = new Intent(context, UpgradeActivityZweiPlus.class);
		context.startActivity(intent);	
	}			
	
	
	
	
	
	/**
	 * Creates the navigator on the first call and returns that same object on every later call, so
	 * all callers share one instance.
	 */
	public static ActivityNavigatorZweiPlus getInstance(){

		if (instance == null) {
			instance = new ActivityNavigatorZweiPlus();
		}
		return instance;
	}	
	
}
