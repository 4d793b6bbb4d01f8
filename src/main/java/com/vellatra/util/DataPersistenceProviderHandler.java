/*
 * Only abstract methods and no fields, so all behaviour and where the data is kept come from the
 * concrete subclass. Reads hand back boolean arrays, counts, character lists or a
 * CampaignProperties, or take a CharacterManagement and team lists along with the context. Writes
 * take the data and a context.
 */
package com.vellatra.util;

import android.content.Context;

import com.vellatra.Character;
import com.vellatra.CharacterGraphics;
import com.vellatra.CharacterManagement;

import enemies.Enemy;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import jobs.Hero;

/**
 * The persistence operations that screens and matches reach through
 * DataPersistenceSelector.getDataPersistenceProviderHandler(). The app's handler class, named by
 * the data_persistence_class string, implements them over its static provider.
 */
public abstract class DataPersistenceProviderHandler {

	public abstract boolean[] readMissions(Context context);

	public abstract boolean[] readMissionsPlus(Context context);

	/**
	 * FertigArrayAdapter calls this in getView for each TYPE_EDIT row it draws, with the row
	 * position as campaignNumber. It shows that row's icon only on true, so this runs on the UI
	 * thread every time such a row is drawn.
	 */
	public abstract boolean checkExistsEditCampaignFromFile(Context context, int campaignNumber);

	public abstract boolean deleteEditCampaignFromFile(Context context, int campaignNumber);

	public abstract ArrayList<Character> readCapturedMonsters(Context context, CharacterGraphics characterGraphics);

	public abstract void saveCapturedMonsters(Context context, ArrayList<Character> chTeam);

	public abstract boolean readCapturedMonstersCount(Context context);

	/**
	 * Declared to throw FileNotFoundException, so every caller must catch or pass it on.
	 */
	public abstract File getFileToSendEmail(Context context, int vsMatchesPlayed) throws FileNotFoundException;

	public abstract int readProgress(Context context);

	public abstract void saveProgress(Context context, int progress);

	public abstract int readScore(Context context);

	public abstract void readMatchFromFile(Context c, CharacterManagement characterManagement, int[][] obstacles);

	public abstract CampaignProperties readEditCampaignFromFile(Context c, CharacterManagement characterManagement, int editCampaignTime);

	public abstract CampaignProperties readCampaignFromFile(Context c, CharacterManagement characterManagement, int campaignTime);

	public abstract CampaignProperties readTutorialFromFile(Context c, CharacterManagement characterManagement);

	public abstract void readTutorialTeamFromFile(Context c, CharacterManagement characterManagement, ArrayList<Hero> team1);

	public abstract void readTeamFromFile(Context c, CharacterManagement characterManagement);

	/**
	 * Unlike most methods here, these three writers take the context last.
	 */
	public abstract void writeTeamToFile(ArrayList<Character> heroes, Context context);

	public abstract void writeVsTeam1ToFile(ArrayList<Character> heroes, Context context);

	public abstract void writeVsTeam2ToFile(ArrayList<Character> heroes, Context context);

	public abstract void readVsMatchCharactersFromFile(Context c, CharacterManagement characterManagement,
			ArrayList<Hero> team1, ArrayList<Hero> team2, int attributesTime, int round);

	public abstract void writeMatchWithAttributesProperties(Context context, int xFields, int yFields,
			int nrObstacles, int nrEnemiesPerZone, int background);

	public abstract void writeGeneratedMatch(Context context, int[][] obstacles, ArrayList<Enemy> enemies,
			int xFields, int yFields, int nrEnemiesPerZone, int nrZonesX, int nrZonesY, int xSafe,
			int ySafe, int background, int matchIndex);

	// The select-team screen reads camera characters through this type, so the Zwei handler's
	// method must override this one to be reached.
	public abstract Character[] readCameraCharacters(Context context, CharacterGraphicsZwei characterGraphics);

	/**
	 * The counterpart of readCameraCharacters, but it takes a plain Character array and no
	 * graphics object.
	 */
	public abstract void saveCameraCharacters(Context context, Character[] characters);
}
