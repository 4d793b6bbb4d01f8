/*
 * Grants achievements and their reward weapons, recording each one-time achievement as a boolean
 * flag in the private "achievements" shared preferences so that later calls skip it. Each static
 * method is an independent entry point that receives a progress value (mission page, money, weapon
 * count, harvest stage) or a capture check. It compares that value against fixed thresholds, shows
 * a toast through AchievementProvider, and may create a weapon through WeaponUtils. Mission
 * progress is the exception: it is read from the data-persistence handler and keeps no flag of its
 * own.
 */
package com.vellatra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;

import com.vellatra.zwei.R;
import com.vellatra.zwei.item.WeaponUtils;
import com.vellatra.zwei.shop.ShopUtils;

public class AchievementProviderZwei {
	/**
	 * Maps a mission page index to a label covering 20 missions per page, for example page 2 gives
	 * "40 ~ 60"; any page outside 0 to 4 gives an empty name.
	 */
	public static String getMissionGroupName(int page){
		String name = "";
		switch (page) {
		case 0:name = "0 ~ 20";break;
		case 1:name = "20 ~ 40";break;
		case 2:name = "40 ~ 60";break;
		case 3:name = "60 ~ 80";break;
		case 4:name = "80 ~ 100";break;

		default: break;
		}
		return name;
	}
	/**
	 * Counts the true entries in the page's mission array, so the result depends only on how many
	 * missions are finished, not which ones. The handler returned by the selector is cast to
	 * DataPersistenceProviderHandlerZwei, so it must be that type or the cast throws.
	 */
	public static void finishMission(Context context, int page){
				boolean[] missionFinished = ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readMissions(context, page); 
				int count = 0;
				for (boolean bool : missionFinished) {
					if (bool) {
						count++;
					}
				}
				// The test is for exactly 30, with no stored flag here, so the page's weapon is
				// created on every call made while the count is 30.
				if (count == 30) {
					switch (page) {
					case 0: WeaponUtils.createKewingTrigger(context.getResources(), context); break;
					case 1: WeaponUtils.createJaninaBike(context.getResources(), context); break;
					case 2: WeaponUtils.createBleznorClaw(context.getResources(), context); break;
					case 3: WeaponUtils.createHerzioMegaherzioMask(context.getResources(), context); break;
					case 4: WeaponUtils.createRebanaescrotos(context.getResources(), context); break;
					default:break;
					}

				}
				
		// A toast appears at the halfway mark and at completion. For example, 15 finished missions
		// on page 1 produce the toast with 15 and "20 ~ 40".
		if (count == 15 || count == 30) {
			AchievementProvider.showToast(context,context.getString(R.string.achievement_mission_number_over, count, getMissionGroupName(page)));
		}		
	}
	public static void earnMoney(Context context, int money){
		// Mode 0 is Context.MODE_PRIVATE. All methods here use the same "achievements" file, so
		// flag keys must stay distinct across methods.
		SharedPreferences settings = context.getSharedPreferences("achievements", 0); 
		SharedPreferences.Editor prefEditor = settings.edit();
		// The three thresholds are separate ifs, not else-ifs, so one call can award several at
		// once. With 1,500,000 and no flags set, all three toasts show and all three flags are
		// committed in turn through the shared editor.
		if(money >= 20000){
			if (!settings.getBoolean("achievements_money_20000", false)) {
				AchievementProvider.showToast(context,context.getString(R.string.achievement_earned_money, 20000));
				prefEditor.putBoolean("achievements_money_20000", true); prefEditor.commit();
			}
		}
		if(money >= 100000){
			if (!settings.getBoolean("achievements_money_100000", false)) {
				AchievementProvider.showToast(context,context.getString(R.string.achievement_earned_money, 100000));
				prefEditor.putBoolean("achievements_money_100000", true); prefEditor.commit();
			}
		}
		// Only this top tier grants a weapon, and its flag is committed before the weapon is
		// created.
		if(money >= 1000000){
			if (!settings.getBoolean("achievements_money_1000000", false)) {
				AchievementProvider.showToast(context,context.getString(R.string.achievement_earned_money, 1000000));
				prefEditor.putBoolean("achievements_money_1000000", true); prefEditor.commit();
				WeaponUtils.createRiuWand(context.getResources(), context);
			}
		}
	}
	public static void getWeapon(Context context, int weapons){
		SharedPreferences settings = context.getSharedPreferences("achievements", 0); 
		SharedPreferences.Editor prefEditor = settings.edit();
		// These use the same independent-threshold pattern as earnMoney, at 20, 100 and 500
		// weapons. For example, a count of 120 on a fresh install awards the 20 and 100 tiers in a
		// single call.
		if(weapons >= 20){
			if (!settings.getBoolean("achievements_weapons_20", false)) {
				AchievementProvider.showToast(context,context.getString(R.string.achievement_collect_weapons, 20));
				prefEditor.putBoolean("achievements_weapons_20", true); prefEditor.commit();
			}
		}
		if(weapons >= 100){
			if (!settings.getBoolean("achievements_weapons_100", false)) {
				AchievementProvider.showToast(context,context.getString(R.string.achievement_collect_weapons, 100));
				prefEditor.putBoolean("achievements_weapons_100", true); prefEditor.commit();
			}
		}
		if(weapons >= 500){
			if (!settings.getBoolean("achievements_weapons_500", false)) {
				AchievementProvider.showToast(context,context.getString(R.string.achievement_collect_weapons, 500));
				prefEditor.putBoolean("achievements_weapons_500", true); prefEditor.commit();
				// The key is created only after the flag has been committed: adding it comes back
				// here with 500 or more weapons.
				WeaponUtils.createKtulinhoKey(context.getResources(), context);
			}
		}
	}
	/**
	 * Stages 0 to 3 each have their own flag, so each stage's weapon, toast and flag run only
	 * until that flag is committed; any other stage does nothing. Here the weapon is created
	 * before the toast and the flag.
	 */
	public static void finishWeaponHarvest(Context context, int stage) {
		SharedPreferences settings = context.getSharedPreferences("achievements", 0); 
		SharedPreferences.Editor prefEditor = settings.edit();
		switch (stage) {
		case 0:
			if (!settings.getBoolean("achievements_weapon_harvest_0", false)) { 
				WeaponUtils.createZebrahDeck(context.getResources(), context);
				AchievementProvider.showToast(context,context.getString(R.string.achievement_weapon_harvest_unlocked, context.getString(R.string.weapon_harvest_name_easy)));
				prefEditor.putBoolean("achievements_weapon_harvest_0", true); prefEditor.commit();
			}
			break;
		case 1:
			if (!settings.getBoolean("achievements_weapon_harvest_1", false)) { 
				WeaponUtils.createBowDKF(context.getResources(), context);
				AchievementProvider.showToast(context,context.getString(R.string.achievement_weapon_harvest_unlocked,context.getString(R.string.weapon_harvest_name_normal)));
				prefEditor.putBoolean("achievements_weapon_harvest_1", true); prefEditor.commit();
			}
			break;
		case 2:
			if (!settings.getBoolean("achievements_weapon_harvest_2", false)) {
				WeaponUtils.createSedsockerMedkit(context.getResources(), context);
				AchievementProvider.showToast(context,context.getString(R.string.achievement_weapon_harvest_unlocked, context.getString(R.string.weapon_harvest_name_hard)));
				prefEditor.putBoolean("achievements_weapon_harvest_2", true); prefEditor.commit();
			}
			break;
		case 3:
			if (!settings.getBoolean("achievements_weapon_harvest_3", false)) { 
				WeaponUtils.createJorjKunai(context.getResources(), context);
				AchievementProvider.showToast(context,context.getString(R.string.achievement_weapon_harvest_unlocked, context.getString(R.string.weapon_harvest_name_very_hard)));
				prefEditor.putBoolean("achievements_weapon_harvest_3", true); prefEditor.commit();
			}
			break;

		default:
			break;
		}
	}
	
	public static void captureCharacter(Context context, BitmapFactory.Options options) {
		SharedPreferences settings = context.getSharedPreferences("achievements", 0); 
		SharedPreferences.Editor prefEditor = settings.edit();
		 // The flag is checked first, so the all-characters check and the CharacterGraphicsZwei
		 // lookup run only until the achievement has been earned.
		 if(!settings.getBoolean("achievements_gotta_catch_em_all", false)){
			 if (ShopUtils.checkIfAllCharactersCaptured(context, CharacterGraphicsZwei.getZweiInstance(context.getResources(), options))) {
					AchievementProvider.showToast(context,context.getString(R.string.achievement_catched_em_all));
					prefEditor.putBoolean("achievements_gotta_catch_em_all", true); prefEditor.commit();
					WeaponUtils.createPanetNet(context.getResources(), context);
			}
		}
	}


}
