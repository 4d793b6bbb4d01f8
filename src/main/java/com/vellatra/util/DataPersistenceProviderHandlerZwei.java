/*
 * Routes every persistence call to the matching static method of DataPersistenceProviderZwei, so
 * code written against DataPersistenceProviderHandler can use the Zwei storage without knowing
 * about the static class. None of the methods adds logic, state, validation or error handling:
 * arguments pass through unchanged, results come straight back, and checked exceptions propagate
 * to the caller. The overridden methods satisfy the parent type. The rest are extra entry points
 * (page-aware missions, second tutorial, weapons, created characters, versus matches) that only a
 * caller holding this concrete type can reach.
 */
package com.vellatra.util;

import android.content.Context;

import com.vellatra.CharacterGraphics;
import com.vellatra.CharacterManagement;

import enemies.Enemy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jobs.Hero;

public class DataPersistenceProviderHandlerZwei extends DataPersistenceProviderHandler {


	/**
	 * Reads missions without a page argument; the page-aware overload below selects which page is
	 * read.
	 */
	@Override
	public boolean[] readMissions(Context context) {
		return DataPersistenceProviderZwei.readMissions(context);
	}
	
	
	/**
	 * Not an override, so a caller typed as the parent class can only reach the one-argument
	 * version above.
	 */
	public boolean[] readMissions(Context context, int page) {
		return DataPersistenceProviderZwei.readMissions(context,page);
	}	
	
	@Override
	public boolean checkExistsEditCampaignFromFile(Context context,
			int campaignNumber) {
		return DataPersistenceProviderZwei.checkExistsEditCampaignFromFile(context, campaignNumber);
	}

	@Override
	public ArrayList<com.vellatra.Character> readCapturedMonsters(Context context,
			CharacterGraphics characterGraphics) {
		return DataPersistenceProviderZwei.readCapturedMonsters(context,
				characterGraphics);
	}

	@Override
	public boolean deleteEditCampaignFromFile(Context context,
			int campaignNumber) {
		return DataPersistenceProviderZwei.deleteEditCampaignFromFile(context,
				campaignNumber);
	}

	@Override
	public void saveCapturedMonsters(Context context,
			ArrayList<com.vellatra.Character> chTeam) {
		DataPersistenceProviderZwei.saveCapturedMonsters(context, chTeam);
	}

	/**
	 * FileNotFoundException from the static provider is declared here and passes straight through
	 * to the caller.
	 */
	@Override
	public File getFileToSendEmail(Context context, int vsMatchesPlayed)
			throws FileNotFoundException {
		return DataPersistenceProviderZwei.getFileToSendEmail(context,
				vsMatchesPlayed);
	}

	@Override
	public boolean readCapturedMonstersCount(Context context) {
		return DataPersistenceProviderZwei.readCapturedMonstersCount(context);
	}

	@Override
	public int readProgress(Context context) {
		return DataPersistenceProviderZwei.readProgress(context);
	}

	@Override
	public void saveProgress(Context context, int progress) {
		DataPersistenceProviderZwei.saveProgress(context, progress);
	}

	/**
	 * The obstacles array is handed over by reference, so whatever the provider fills into it is
	 * visible to the caller afterwards.
	 */
	@Override
	public void readMatchFromFile(Context c,
			CharacterManagement characterManagement, int[][] obstacles) {
		DataPersistenceProviderZwei.readMatchFromFile(c, characterManagement,
				obstacles);
	}

	@Override
	public CampaignProperties readEditCampaignFromFile(Context c,
			CharacterManagement characterManagement, int editCampaignTime) {
		return DataPersistenceProviderZwei.readEditCampaignFromFile(c,
				characterManagement, editCampaignTime);
	}

	@Override
	public CampaignProperties readCampaignFromFile(Context c,
			CharacterManagement characterManagement, int campaignTime) {
		return DataPersistenceProviderZwei.readCampaignFromFile(c,
				characterManagement, campaignTime);
	}

	@Override
	public void readTeamFromFile(Context c,
			CharacterManagement characterManagement) {
		DataPersistenceProviderZwei.readTeamFromFile(c, characterManagement);
	}

	@Override
	public CampaignProperties readTutorialFromFile(Context c,
			CharacterManagement characterManagement) {
		return DataPersistenceProviderZwei.readTutorialFromFile(c,
				characterManagement);
	}
	
	/**
	 * team1 is passed by reference; any heroes the provider adds to it end up in the caller's own
	 * list.
	 */
	@Override
	public void readTutorialTeamFromFile(Context c,
			CharacterManagement characterManagement, ArrayList<Hero> team1) {
		DataPersistenceProviderZwei.readTutorialTeamFromFile(c, characterManagement, team1);

	}
	
	/**
	 * Counterpart to readTutorialFromFile for the second tutorial; not declared in the parent, so
	 * it needs a reference of this concrete type.
	 */
	public CampaignProperties readTutorialZweiFromFile(Context c,
			CharacterManagement characterManagement) {
		return DataPersistenceProviderZwei.readTutorialZweiFromFile(c,
				characterManagement);
	}
	
	public void readTutorialZweiTeamFromFile(Context c,
			CharacterManagement characterManagement, ArrayList<Hero> team1) {
		DataPersistenceProviderZwei.readTutorialZweiTeamFromFile(c, characterManagement, team1);

	}

	@Override
	public void writeMatchWithAttributesProperties(Context context, int xFields,
			int yFields, int nrObstacles, int nrEnemiesPerZone, int background) {
		DataPersistenceProviderZwei.writeMatchWithAttributesProperties(context,
				xFields, yFields, nrObstacles, nrEnemiesPerZone, background);
	}

	@Override
	public int readScore(Context context) {
		return DataPersistenceProviderZwei.readScore(context);
	}

	public com.vellatra.Character[] readCameraCharacters(Context context,
			CharacterGraphicsZwei characterGraphics) {
		return DataPersistenceProviderZwei.readCameraCharacters(context,
				characterGraphics);
	}

	@Override
	public void saveCameraCharacters(Context context, com.vellatra.Character[] characters) {
		DataPersistenceProviderZwei.saveCameraCharacters(context, characters);
	}

	@Override
	public void writeTeamToFile(ArrayList<com.vellatra.Character> heroes, Context context) {
		DataPersistenceProviderZwei.writeTeamToFile(heroes, context);
	}

	@Override
	public void writeVsTeam1ToFile(ArrayList<com.vellatra.Character> heroes, Context context) {
		DataPersistenceProviderZwei.writeVsTeam1ToFile(heroes, context);

	}

	@Override
	public void writeVsTeam2ToFile(ArrayList<com.vellatra.Character> heroes, Context context) {
		DataPersistenceProviderZwei.writeVsTeam2ToFile(heroes, context);
	}

	@Override
	public boolean[] readMissionsPlus(Context context) {
		return DataPersistenceProviderZwei.readMissionsPlus(context);
	}

	/**
	 * Neither team1 nor team2 is copied; both lists are passed by reference together with the
	 * round and time values.
	 */
	@Override
	public void readVsMatchCharactersFromFile(Context c,
			CharacterManagement characterManagement, ArrayList<Hero> team1,
			ArrayList<Hero> team2, int attributesTime, int round) {
		DataPersistenceProviderZwei.readVsMatchCharactersFromFile(c,
				characterManagement, team1, team2, attributesTime, round);

	}
	
	/**
	 * All generation parameters, including the safe-zone coordinates xSafe and ySafe and the
	 * matchIndex, are forwarded unchanged; this wrapper checks none of them against xFields or
	 * yFields.
	 */
	@Override
	public void writeGeneratedMatch(Context context, int[][] obstacles,
			ArrayList<Enemy> enemies, int xFields, int yFields,
			int nrEnemiesPerZone, int nrZonesX, int nrZonesY, int xSafe,
			int ySafe, int background, int matchIndex) {
		DataPersistenceProviderZwei.writeGeneratedMatch(context, obstacles,
				enemies, xFields, yFields, nrEnemiesPerZone, nrZonesX, nrZonesY,
				xSafe, ySafe, background, matchIndex);

	}
	
	/**
	 * campaignPage is forwarded as is, so saving and reading created characters must use the same
	 * page value to refer to the same data.
	 */
	public void saveCreatedCharacters(Context context, com.vellatra.Character[] creations, int campaignPage) {
		DataPersistenceProviderZwei.saveCreatedCharacters(context, creations, campaignPage);
	}
	
	public com.vellatra.Character[] readCreatedCharacters(Context context,
			CharacterGraphicsZwei characterGraphics, int campaignPage) {
		return DataPersistenceProviderZwei.readCreatedCharacters(context,
				characterGraphics, campaignPage);
	}
	
	public void addWeaponsToFile(ArrayList<Weapon> weapons, Context c) {
		DataPersistenceProviderZwei.addWeaponsToFile(weapons,c);
	}
	
	public void addWeaponToFile(Weapon newElement, Context c) {
		DataPersistenceProviderZwei.addWeaponToFile(newElement,c);
	}
	
	/**
	 * IOException from the provider is not caught here, so the caller must handle a failed delete.
	 */
	public void deleteWeaponFromFile(Weapon toBeDeleted, Context context) throws IOException {
		DataPersistenceProviderZwei.deleteWeaponFromFile(toBeDeleted,context);
	}
	
	public void writeWeaponsToFile(List<Weapon> weapons, Context c) {
		DataPersistenceProviderZwei.writeWeaponsToFile(weapons,c);
	}
	
	/**
	 * The writer belongs to the caller: this wrapper neither opens, flushes nor closes it, so
	 * several weapons can be written to one stream before the caller closes it.
	 */
	public void writeWeaponToFile(Weapon weapon, BufferedWriter writer) throws IOException {
		DataPersistenceProviderZwei.writeWeaponToFile(weapon,writer);
	}
	
	
	public List<Weapon> readWeaponsFromFile(Context c) {
		return DataPersistenceProviderZwei.readWeaponsFromFile(c);
	}
	
	/**
	 * Hands a single text line to the static reader and returns whatever Weapon it builds from
	 * that line.
	 */
	public Weapon readWeapon(String line, Context c) {
		return DataPersistenceProviderZwei.readWeapon(line,c);
	}

	
	/**
	 * Both this and addCreatedCharacter declare IOException and take the graphics object along
	 * with the target character.
	 */
	public void removeCreatedCharacter(com.vellatra.Character target, Context context,	CharacterGraphicsZwei characterGraphics) throws IOException {
		DataPersistenceProviderZwei.removeCreatedCharacter(target, context, characterGraphics);
	}
	
	public void addCreatedCharacter(com.vellatra.Character target, Context context,	CharacterGraphicsZwei characterGraphics) throws IOException {
		DataPersistenceProviderZwei.addCreatedCharacter(target, context, characterGraphics);		
	}
	
	public MatchProperties readVsMatchFromFile(Context context,
			int vsMatchesPlayed, int currentRound) {
		return DataPersistenceProviderZwei.readVsMatchFromFile(context,
				vsMatchesPlayed, currentRound);
	}

	/**
	 * Write-side counterpart of the page-aware readMissions; values goes to the provider without
	 * any length check.
	 */
	public void writeMissions(Context context, boolean[] values, int page) {
		DataPersistenceProviderZwei.writeMissions(context, values, page);
	}

}
