/*
 * Declares one abstract method per screen, with no state, so a subclass decides how each screen is
 * opened. Screens get an instance from their own getActivityNavigator() and pass themselves as the
 * context, plus the numbers that pick a campaign, mission, match type or survival.
 */
package com.vellatra.util;

import android.content.Context;

import com.vellatra.MainActivity;

/**
 * Opens the screens of the game. Each flavour has its own subclass that starts its own activity
 * classes with the same extras; the screens reach it through getActivityNavigator().
 */
public abstract class ActivityNavigator {

	public abstract void startHowToActivity(Context context, int campNumber);

	public abstract void startEndImageActivity(Context context);

	public abstract void startImageViewerActivity(Context context, int campNumber);

	public abstract void startTutorialActivity(Context context);

	/**
	 * VsSelectActivity passes its row position 0 to 5 here, so campNumber is then a prepared VS
	 * match number.
	 */
	public abstract void startVsActivity(Context context, int campNumber);

	public abstract void startEditSelectCharacterActivity(Context context, int campNumber);

	public abstract void startEditSelectCharacterCampaignActivity(Context context, int campNumber);

	/**
	 * The versus list's last row calls the overload below that takes only a context.
	 */
	public abstract void startMatchSettingsActivity(Context context, int campNumber);

	public abstract void startMatchSettingsFromLevelEditorActivity(Context context, int campNumber);

	public abstract void startLevelEditorActivity(Context context, int campNumber);

	public abstract void startEditModeActivity(Context context, int campNumber);

	/**
	 * Like the settings, how-to select, captured character and achievements starters, this one
	 * takes a MainActivity, so only code holding the main screen can call it.
	 */
	public abstract void startPlayActivity(MainActivity context);

	public abstract void startMainActivity(Context context);

	public abstract void startSettingsActivity(MainActivity context);

	public abstract void startHowToSelectActivity(MainActivity context);

	public abstract void startCapturedCharacterActivity(MainActivity context);

	public abstract void startAchievementsActivity(MainActivity context);

	public abstract void startSelectCampaignActivity(Context context);

	public abstract void startSelectCharacterActivityVs1(Context context, int match_type, int campNumber);

	public abstract void startSelectSurvivalActivity(Context context);

	public abstract void startSelectMissionActivity(Context context);

	public abstract void startSelectMissionPlusActivity(Context context);

	public abstract void startMatchSettingsActivity(Context context);

	public abstract void startVsSelectActivity(Context context);

	public abstract void startEditSelectActivity(Context context);

	public abstract void startGameActivity(Context context);

	public abstract void startGameActivity(Context context, int match_type, int campNumber);

	public abstract void startSelectCharacterActivityVs2(Context context, int match_type, int campNumber);

	public abstract void startSelectCharacterActivity(Context context, int campNumber, int mission_num);

	/**
	 * SelectSurvivalActivity passes its row position here, so survival_Number runs 0 to 5 in the
	 * order of its name and icon arrays.
	 */
	public abstract void startSelectCharacterSurvivalActivity(Context context, int survival_Number);
}
