/*
 * Shows a read-only achievements screen. onCreate fills each TextView in the achievements layout
 * by calling one helper per achievement group with a view id and a threshold. Each helper styles
 * the view through setTextProperties. It then reads progress from the "achievements"
 * SharedPreferences, the data persistence handler or ShopUtils, and picks the unlocked or locked
 * background and format string. Unlocked text carries only the target, while locked text shows
 * current progress against it. Nothing is written back, so the screen only reflects state stored
 * elsewhere.
 */
package com.vellatra.zwei;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.vellatra.util.AchievementProviderZwei;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.shop.ShopUtils;

import java.util.List;

public class AchievementsActivityZwei extends Activity {

	    int speed = 1;
	    
	    public void onCreate(Bundle icicle) {
	        super.onCreate(icicle);
	        // Hides the status bar so the achievement list uses the whole screen.
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        // Must run before any helper below, because they all look up their views with
	        // findViewById, which returns null before a layout is set and would make
	        // setTextProperties throw.
	        setContentView(R.layout.achievements);
	        
	        // One handle is shared by most helpers; missionText reads the persistence handler
	        // instead, and some locked branches read ShopUtils or the weapons file for their
	        // progress figure.
	        SharedPreferences settings = getSharedPreferences("achievements", MODE_PRIVATE);
	        
	        // mission achievements
	        missionText(R.id.mission_0_over_15, 15, 0);
	        // The third argument is the mission page (group) and the second is how many of its
	        // missions must be done, so each group gets a 15 and a 30 tier.
	        missionText(R.id.mission_0_over_30, 30, 0);
	        missionText(R.id.mission_1_over_15, 15, 1);
	        missionText(R.id.mission_1_over_30, 30, 1);
	        missionText(R.id.mission_2_over_15, 15, 2);
	        missionText(R.id.mission_2_over_30, 30, 2);
	        missionText(R.id.mission_3_over_15, 15, 3);
	        missionText(R.id.mission_3_over_30, 30, 3);
	        missionText(R.id.mission_4_over_15, 15, 4);
	        missionText(R.id.mission_4_over_30, 30, 4);
	        
	        // enemies killed 
	        enemiesKilledText(R.id.enemies_killed_over_100, settings, 100);
	        // Every tier reads the same "achievements_nr_killed_chars" counter and differs only in
	        // threshold; a stored 750 unlocks the 100 and 500 tiers and shows 750 against the
	        // target on every higher one.
	        enemiesKilledText(R.id.enemies_killed_over_500, settings, 500);
	        enemiesKilledText(R.id.enemies_killed_over_1000, settings, 1000);
	        enemiesKilledText(R.id.enemies_killed_over_9000, settings, 9000);
	        enemiesKilledText(R.id.enemies_killed_over_10000, settings, 10000);
	        enemiesKilledText(R.id.enemies_killed_over_100000, settings, 100000);
	        enemiesKilledText(R.id.enemies_killed_over_1000000, settings, 1000000);
	        
	        // survival (0 = large mixed, 1 = large not mixed, 2 = medium mixed,
	        // 3 = medium not mixed, 4 = small mixed, 5 = small not mixed)
	        survivalAchievementText(R.id.survival_small_mixed_over_1000, settings, 4, 1000);
	        // The third argument selects which preference key survivalAchievementText reads,
	        // following the mapping in the comment above; the fourth is the score to reach.
	        survivalAchievementText(R.id.survival_small_mixed_over_5000, settings, 4, 5000);
	        survivalAchievementText(R.id.survival_small_mixed_over_10000, settings, 4, 10000);
	        survivalAchievementText(R.id.survival_small_mixed_over_100000, settings, 4, 100000);
	        
	        survivalAchievementText(R.id.survival_small_not_mixed_1000, settings, 5, 1000);
	        survivalAchievementText(R.id.survival_small_not_mixed_5000, settings, 5, 5000);
	        survivalAchievementText(R.id.survival_small_not_mixed_10000, settings, 5, 10000);
	        survivalAchievementText(R.id.survival_small_not_mixed_100000, settings, 5, 100000);
	        
	        survivalAchievementText(R.id.survival_medium_mixed_1000, settings, 2, 1000);
	        survivalAchievementText(R.id.survival_medium_mixed_5000, settings, 2, 5000);
	        survivalAchievementText(R.id.survival_medium_mixed_10000, settings, 2, 10000);
	        survivalAchievementText(R.id.survival_medium_mixed_100000, settings, 2, 100000);
	        
	        survivalAchievementText(R.id.survival_medium_not_mixed_1000, settings, 3, 1000);
	        survivalAchievementText(R.id.survival_medium_not_mixed_5000, settings, 3, 5000);
	        survivalAchievementText(R.id.survival_medium_not_mixed_10000, settings, 3, 10000);
	        survivalAchievementText(R.id.survival_medium_not_mixed_100000, settings, 3, 100000);
	        
	        survivalAchievementText(R.id.survival_large_mixed_1000, settings, 0, 1000);
	        survivalAchievementText(R.id.survival_large_mixed_5000, settings, 0, 5000);
	        survivalAchievementText(R.id.survival_large_mixed_10000, settings, 0, 10000);
	        survivalAchievementText(R.id.survival_large_mixed_100000, settings, 0, 100000);
	        
	        survivalAchievementText(R.id.survival_large_not_mixed_1000, settings, 1, 1000);
	        survivalAchievementText(R.id.survival_large_not_mixed_5000, settings, 1, 5000);
	        survivalAchievementText(R.id.survival_large_not_mixed_10000, settings, 1, 10000);
	        survivalAchievementText(R.id.survival_large_not_mixed_100000, settings, 1, 100000);
	        
	        // weapon harvest
	        weaponHarvestText(R.id.weapon_harvest_easy, 0, "achievements_weapon_harvest_0", settings);
	        // The number picks the displayed difficulty name and the string is the boolean
	        // preference key that marks the campaign as finished.
	        weaponHarvestText(R.id.weapon_harvest_normal, 1, "achievements_weapon_harvest_1", settings);
	        weaponHarvestText(R.id.weapon_harvest_hard, 2, "achievements_weapon_harvest_2", settings);
	        weaponHarvestText(R.id.weapon_harvest_very_hard, 3, "achievements_weapon_harvest_3", settings);
	        
	        // gotta catch 'em all
	        capturedCharactes(R.id.gotta_catch_em_all, settings);
	        
	        // money
	        moneyAchievement(R.id.money_over_20000, settings, "achievements_money_20000", 20000);
	        // Money tiers unlock on stored boolean flags, not on a comparison made here; the
	        // number is only used in the displayed text.
	        moneyAchievement(R.id.money_over_100000, settings, "achievements_money_100000", 100000);
	        moneyAchievement(R.id.money_over_1000000, settings, "achievements_money_1000000", 1000000);
	        
	        // weapon collections
	        weaponAchievement(R.id.weapon_over_20, settings, "achievements_weapons_20", 20);
	        // Weapon tiers also unlock on stored flags, and the count only feeds the text.
	        weaponAchievement(R.id.weapon_over_100, settings, "achievements_weapons_100", 100);
	        weaponAchievement(R.id.weapon_over_500, settings, "achievements_weapons_500", 500);
	        
	    }
	    
	    /**
	     * Called once per achievement view, so the font asset is loaded again for every view.
	     * Sizes come from the display in pixels with integer division: a 480-wide, 800-high screen
	     * gives text size 480/60 = 8 (scaled pixels, as setTextSize defaults to) and vertical
	     * padding 800/35 = 22 px, with a fixed 20 px on the sides.
	     */
	    public void setTextProperties(TextView text) {
	    	
	    	// set font
	    	Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/junegull rg.ttf");
	    	
	    	// get dimensions
	    	Display display = getWindowManager().getDefaultDisplay();
	    	
	    	text.setTypeface(tf);
	    	text.setTextSize(display.getWidth() / 60);
	    	text.setPadding(20, display.getHeight() / 35, 20, display.getHeight() / 35);
	    }
	    
	    
	    /**
	     * The threshold is inclusive, so a counter of exactly 9000 unlocks the 9000 tier; a
	     * missing key reads as 0, leaving every tier locked and showing 0 of the target.
	     */
	    private void enemiesKilledText(int textTitle, SharedPreferences settings, int maxScore) {
	    	TextView killsText = (TextView) findViewById(textTitle);
	    	setTextProperties(killsText);
	    	if (settings.getInt("achievements_nr_killed_chars", 0) >= maxScore) {
	    		killsText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
	    		killsText.setText(getString(R.string.achievement_enemies_killed_unlocked, maxScore));
	    	} else {
	    		killsText.setBackgroundResource(R.drawable.achievement_rounded_button);
	    		killsText.setText(getString(R.string.achievement_enemies_killed_locked, settings.getInt("achievements_nr_killed_chars", 0), maxScore));
	    	}
	    	
	    }
	    
	    /**
	     * Each case repeats the same unlocked/locked logic with its own preference key and
	     * strings. A survivalNumber outside 0 to 5 matches no case, so the view keeps its layout
	     * text and background with only the font and padding applied.
	     */
	    private void survivalAchievementText(int textTitle, SharedPreferences settings, int survivalNumber, int maxScore) {
	    	TextView survivalText = (TextView) findViewById(textTitle);
	    	setTextProperties(survivalText);
	    	switch (survivalNumber) {
		    	case 4:
		    		if (settings.getInt("achievements_survival_small_mixed", 0) >= maxScore) {
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
		    			survivalText.setText(getString(R.string.achievement_survival_small_mixed_unlocked, maxScore));
		    		} else {
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button);
		    			survivalText.setText(getString(R.string.achievement_survival_small_mixed_locked, settings.getInt("achievements_survival_small_mixed", 0), maxScore));
		    		}
		    		break;
		    	case 5:
		    		if (settings.getInt("achievements_survival_small_not_mixed", 0) >= maxScore) {                                                                                                                    
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
		    			survivalText.setText(getString(R.string.achievement_survival_small_not_mixed_unlocked, maxScore));
		    		} else {
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button);
		    			survivalText.setText(getString(R.string.achievement_survival_small_not_mixed_locked, settings.getInt("achievements_survival_small_not_mixed", 0), maxScore));
		    		}
		    		break;
		    	case 2:
		    		if (settings.getInt("achievements_survival_medium_mixed", 0) >= maxScore) {                                                                                                                    
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
		    			survivalText.setText(getString(R.string.achievement_survival_medium_mixed_unlocked, maxScore));
		    		} else {
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button);
		    			survivalText.setText(getString(R.string.achievement_survival_medium_mixed_locked, settings.getInt("achievements_survival_medium_mixed", 0), maxScore));
		    		}
		    		break;                       
		    	case 3:
		    		if (settings.getInt("achievements_survival_medium_not_mixed", 0) >= maxScore) {                                                                                                                    
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
		    			survivalText.setText(getString(R.string.achievement_survival_medium_not_mixed_unlocked, maxScore));
		    		} else {
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button);
		    			survivalText.setText(getString(R.string.achievement_survival_medium_not_mixed_locked, settings.getInt("achievements_survival_medium_not_mixed", 0), maxScore));
		    		}
		    		break;           
		    	case 0:
		    		// Large map modes are stored under "big" keys while their strings use "large";
		    		// both spellings must stay as they are to match the stored data and the
		    		// resources.
		    		if (settings.getInt("achievements_survival_big_mixed", 0) >= maxScore) {                                                                                                                    
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
		    			survivalText.setText(getString(R.string.achievement_survival_large_mixed_unlocked, maxScore));
		    		} else {
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button);
		    			survivalText.setText(getString(R.string.achievement_survival_large_mixed_locked, settings.getInt("achievements_survival_big_mixed", 0), maxScore));
		    		}
		    		break;                 
		    	case 1:
		    		if (settings.getInt("achievements_survival_big_not_mixed", 0) >= maxScore) {                                                                                                                    
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
		    			survivalText.setText(getString(R.string.achievement_survival_large_not_mixed_unlocked, maxScore));
		    		} else {
		    			survivalText.setBackgroundResource(R.drawable.achievement_rounded_button);
		    			survivalText.setText(getString(R.string.achievement_survival_large_not_mixed_locked, settings.getInt("achievements_survival_big_not_mixed", 0), maxScore));
		    		}
		    		break;
	    	}
	    }
	    
	    /**
	     * Counts the true entries in the page's mission array and compares the count with the
	     * limit, inclusively. For example, 20 completed missions unlock the 15 tier and show 20 of
	     * 30 on the 30 tier.
	     */
	    private void missionText(int textTitle, int missionLimitToSurpass, int page) {
	    	TextView missionsText = (TextView) findViewById(textTitle);
	    	setTextProperties(missionsText);
	    	// The cast to the Zwei handler is needed to reach readMissions; if the selector
	    	// returns another handler type, this line throws ClassCastException.
	    	boolean[] list = ((DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).
	    			readMissions(this, page);
	    	// With no stored mission data the view is left styled but with its layout text and
	    	// background, rather than shown as locked with zero progress.
	    	if (list == null) {
	    		return;
	    	}
	    	int count = 0;
	    	for (boolean l : list) {
	    		if (true == l) {
	    			count++;
	    		}
	    	}
	    	if (count >= missionLimitToSurpass) {
	    		missionsText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
	    		missionsText.setText(getString(R.string.achievement_mission_over_unlocked, missionLimitToSurpass, AchievementProviderZwei.getMissionGroupName(page)));
	    	} else {
	    		missionsText.setBackgroundResource(R.drawable.achievement_rounded_button);
	    		missionsText.setText(getString(R.string.achievement_mission_over_locked, count, missionLimitToSurpass, AchievementProviderZwei.getMissionGroupName(page)));
	    	}
	    }
	    
	    /**
	     * The switch only turns campaignNumber into a display name; the locked or unlocked state
	     * comes solely from the boolean stored under campaignId. Numbers other than 0 to 3 leave
	     * campaignName null, and that null is passed into the format string unchanged.
	     */
	    private void weaponHarvestText(int textTitle, int campaignNumber, String campaignId, SharedPreferences settings) {
	    	
	    	TextView weapon_harvest = (TextView) findViewById(textTitle);
	    	setTextProperties(weapon_harvest);
	    	String campaignName = null;
	    	switch(campaignNumber) {
	    	case 0:
	    		campaignName = getResources().getString(R.string.weapon_harvest_name_easy);
	    		break;
	    	case 1:
	    		campaignName = getResources().getString(R.string.weapon_harvest_name_normal);
	    		break;
	    	case 2:
	    		campaignName = getResources().getString(R.string.weapon_harvest_name_hard);
	    		break;
	    	case 3:
	    		campaignName = getResources().getString(R.string.weapon_harvest_name_very_hard);
	    		break;
	    	}
	    	
	    	if (settings.getBoolean(campaignId, false)) {
	    		weapon_harvest.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
	    		weapon_harvest.setText(getString(R.string.achievement_weapon_harvest_unlocked, campaignName));
	    	} else {
	    		weapon_harvest.setBackgroundResource(R.drawable.achievement_rounded_button);
	    		weapon_harvest.setText(getString(R.string.achievement_weapon_harvest_locked, campaignName));
	    	}
	    }
	    
	    /**
	     * The unlocked state is a stored flag. Only when it is unset is the number of different
	     * captured characters computed through ShopUtils, which needs the character graphics
	     * instance.
	     */
	    private void capturedCharactes(int textTitle, SharedPreferences settings) {
	    	TextView gotta_catch_em_all = (TextView) findViewById(textTitle);
	    	setTextProperties(gotta_catch_em_all);
	    	if (settings.getBoolean("achievements_gotta_catch_em_all", false)) {
	    		gotta_catch_em_all.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
	    		gotta_catch_em_all.setText(getString(R.string.achievement_gotta_catch_em_all_unlocked));
	    	} else {
	    		// Disables density scaling for the bitmaps loaded by the character graphics, and
	    		// is built only when the locked count is needed.
	    		BitmapFactory.Options options = new BitmapFactory.Options();
		        options.inScaled = false;
		        
	    		gotta_catch_em_all.setBackgroundResource(R.drawable.achievement_rounded_button);
	    		int nrCharactersCaptured = ShopUtils.getNrOfDifferentCharactersCaptured(this,
	    				CharacterGraphicsZwei.getZweiInstance(getResources(), options));
	    		gotta_catch_em_all.setText(getString(R.string.achievement_gotta_catch_em_all_locked, nrCharactersCaptured));
	    	}
	    }
	    
	    /**
	     * constantValue is the preference key holding the unlock flag; the locked text shows the
	     * current balance from ShopUtils next to the target amount.
	     */
	    private void moneyAchievement(int textTitle, SharedPreferences settings, String constantValue, int money) {
	    	TextView moneyText = (TextView) findViewById(textTitle);
	    	setTextProperties(moneyText);
	    	if (settings.getBoolean(constantValue, false)) {
	    		moneyText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
	    		moneyText.setText(getString(R.string.achievement_earned_money_unlocked, money));
	    	} else {
	    		moneyText.setBackgroundResource(R.drawable.achievement_rounded_button);
	    		moneyText.setText(getString(R.string.achievement_earned_money_locked, ShopUtils.getCurrentMoney(this), money));
	    	}
	    }
	    
	    /**
	     * constantValue is the flag key; the locked text counts the weapons read from the
	     * persistence handler.
	     */
	    private void weaponAchievement(int textTitle, SharedPreferences settings, String constantValue, int nrWeapons) {
	    	TextView weaponsText = (TextView) findViewById(textTitle);
	    	setTextProperties(weaponsText);
	    	if (settings.getBoolean(constantValue, false)) {
	    		weaponsText.setBackgroundResource(R.drawable.achievement_rounded_button_unlocked);
	    		weaponsText.setText(getString(R.string.achievement_collect_weapons_unlocked, nrWeapons));
	    	} else {
	    		List<Weapon> weapons = ((DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).
	    		readWeaponsFromFile(this);
	    		int qty = 0;
	    		// A null weapon list is shown as 0 weapons rather than failing.
	    		if (weapons != null) {
	    			qty = weapons.size();
	    		}
	    		weaponsText.setBackgroundResource(R.drawable.achievement_rounded_button);
	    		weaponsText.setText(getString(R.string.achievement_collect_weapons_locked, qty, nrWeapons));
	    	}
	    }
	}
