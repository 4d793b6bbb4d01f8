package com.vellatra;

import android.content.Context;

import com.vellatra.util.CampaignProperties;
import com.vellatra.util.DataPersistenceProviderZwei;
import com.vellatra.util.MatchProperties;
import com.vellatra.zwei.R;

import enemies.Armadillo;
import enemies.BlobLarge;
import enemies.BlobMedium;
import enemies.BlobSmall;
import enemies.Boss;
import enemies.Crab;
import enemies.Cyclops;
import enemies.EnemySource;
import enemies.Hydra;
import enemies.Mushroom;
import enemies.Ostrich;
import enemies.Snake;
import enemies.Spider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import jobs.Archer;
import jobs.Biker;
import jobs.Breeder;
import jobs.Healer;
import jobs.Hero;
import jobs.Knight;
import jobs.Mage;
import jobs.Ninja;
import jobs.SpaceTimeMage;

/**
 * Static persistence of the base game: character lines, level and VS files, progress and the
 * player's files. DataPersistenceProviderZwei adds its own types and files on top.
 *
 * A character line is "code;name;level;experience;attack;hp;maxHp;movement;hitRate;type;
 * priority;createdPage;createdPosition", followed by ";x;y" on positioned lines. Codes: 0..7
 * base jobs, 8..15 Zwei jobs, 50..62 base enemies, 63..70 Zwei enemies.
 */
public class DataPersistenceProvider {

	/** Match code of base mission i is MISSION_OFFSET + i; campaigns are 1..20. */
	public static final int MISSION_OFFSET = 100;
	/** Match code of mission plus i is MISSION_PLUS_OFFSET + i. */
	public static final int MISSION_PLUS_OFFSET = 200;
	public static final int NUMBER_OF_MISSIONS = 50;

	// Base type codes: a character is written with the first code whose class it is an instance
	// of.
	private static final Class<?>[] BASE_CLASSES = { Knight.class, Archer.class, Mage.class, Healer.class,
			Biker.class, Breeder.class, SpaceTimeMage.class, Ninja.class, Cyclops.class, Crab.class,
			Snake.class, Ostrich.class, Boss.class, Armadillo.class, EnemySource.class, BlobLarge.class,
			BlobMedium.class, BlobSmall.class, Spider.class, Mushroom.class, Hydra.class };
	private static final int[] BASE_CODES = { 0, 1, 2, 3, 4, 5, 6, 7, 50, 51, 52, 53, 54, 55, 56, 57,
			58, 59, 60, 61, 62 };

	private static final int[] CAMPAIGNS = { R.raw.campaign1, R.raw.campaign2, R.raw.campaign3,
			R.raw.campaign4, R.raw.campaign5, R.raw.campaign6, R.raw.campaign7, R.raw.campaign8,
			R.raw.campaign9, R.raw.campaign10, R.raw.campaign11, R.raw.campaign12, R.raw.campaign13,
			R.raw.campaign14, R.raw.campaign15, R.raw.campaign16, R.raw.campaign17, R.raw.campaign18,
			R.raw.campaign19, R.raw.campaign20 };
	private static final int[] MISSIONS = { R.raw.mission0, R.raw.mission1, R.raw.mission2, R.raw.mission3,
			R.raw.mission4, R.raw.mission5, R.raw.mission6, R.raw.mission7, R.raw.mission8, R.raw.mission9,
			R.raw.mission10, R.raw.mission11, R.raw.mission12, R.raw.mission13, R.raw.mission14,
			R.raw.mission15, R.raw.mission16, R.raw.mission17, R.raw.mission18, R.raw.mission19,
			R.raw.mission20, R.raw.mission21, R.raw.mission22, R.raw.mission23, R.raw.mission24,
			R.raw.mission25, R.raw.mission26, R.raw.mission27, R.raw.mission28, R.raw.mission29,
			R.raw.mission30, R.raw.mission31, R.raw.mission32, R.raw.mission33, R.raw.mission34,
			R.raw.mission35, R.raw.mission36, R.raw.mission37, R.raw.mission38, R.raw.mission39,
			R.raw.mission40, R.raw.mission41, R.raw.mission42, R.raw.mission43, R.raw.mission44,
			R.raw.mission45, R.raw.mission46, R.raw.mission47, R.raw.mission48, R.raw.mission49 };
	private static final int[] MISSIONS_PLUS = { R.raw.mission_plus_0, R.raw.mission_plus_1,
			R.raw.mission_plus_2, R.raw.mission_plus_3, R.raw.mission_plus_4, R.raw.mission_plus_5,
			R.raw.mission_plus_6, R.raw.mission_plus_7, R.raw.mission_plus_8, R.raw.mission_plus_9,
			R.raw.mission_plus_10, R.raw.mission_plus_11, R.raw.mission_plus_12, R.raw.mission_plus_13,
			R.raw.mission_plus_14, R.raw.mission_plus_15, R.raw.mission_plus_16, R.raw.mission_plus_17,
			R.raw.mission_plus_18, R.raw.mission_plus_19, R.raw.mission_plus_20, R.raw.mission_plus_21,
			R.raw.mission_plus_22, R.raw.mission_plus_23, R.raw.mission_plus_24, R.raw.mission_plus_25,
			R.raw.mission_plus_26, R.raw.mission_plus_27, R.raw.mission_plus_28, R.raw.mission_plus_29,
			R.raw.mission_plus_30, R.raw.mission_plus_31, R.raw.mission_plus_32, R.raw.mission_plus_33,
			R.raw.mission_plus_34, R.raw.mission_plus_35, R.raw.mission_plus_36, R.raw.mission_plus_37,
			R.raw.mission_plus_38, R.raw.mission_plus_39, R.raw.mission_plus_40, R.raw.mission_plus_41,
			R.raw.mission_plus_42, R.raw.mission_plus_43, R.raw.mission_plus_44, R.raw.mission_plus_45,
			R.raw.mission_plus_46, R.raw.mission_plus_47, R.raw.mission_plus_48, R.raw.mission_plus_49 };
	// VS match codes 0..5: chess, chess random, classic, classic random, complete, complete
	// random. A random match shares the teams of its plain one.
	private static final int[] VS_MATCHES = { R.raw.chess_match, R.raw.chess_match_random,
			R.raw.classic_match, R.raw.classic_match_random, R.raw.complete_match, R.raw.complete_match_random };
	private static final int[] VS_TEAMS1 = { R.raw.chess_team1, R.raw.chess_team1, R.raw.classic_team1,
			R.raw.classic_team1, R.raw.complete_team1, R.raw.complete_team1 };
	private static final int[] VS_TEAMS2 = { R.raw.chess_team2, R.raw.chess_team2, R.raw.classic_team2,
			R.raw.classic_team2, R.raw.complete_team2, R.raw.complete_team2 };

	private static final String MATCH_ATTRIBUTES_FILE = "vs_attributes.atm";
	private static final String SAVED_MATCH_FILE = "match.atm";

	// ---- character lines ----

	public static void writeCharacterWithoutPosition(Character character, BufferedWriter bw) throws IOException {
		writeCharacter(character, bw);
		bw.newLine();
	}

	public static void writeCharacterWithPosition(Character character, BufferedWriter bw) throws IOException {
		writeCharacter(character, bw);
		bw.write(";" + character.getX() + ";" + character.getY());
		bw.newLine();
	}

	/**
	 * Writes the base code (none for the Zwei types, whose code the Zwei writer has already
	 * written) and the fields.
	 */
	private static void writeCharacter(Character character, BufferedWriter bw) throws IOException {
		for (int i = 0; i < BASE_CLASSES.length; i++) {
			if (BASE_CLASSES[i].isInstance(character)) {
				bw.write(BASE_CODES[i] + ";");
				break;
			}
		}
		bw.write(character.getName() + ";" + character.getLevel() + ";" + character.getExperience() + ";"
				+ character.getAttack() + ";" + character.getHp() + ";" + character.getMaxHp() + ";"
				+ character.getMovement() + ";" + character.getHitRate() + ";" + character.getType() + ";"
				+ character.getPriority() + ";" + character.getCreatedPage() + ";"
				+ character.getCreatedPosition());
	}

	/**
	 * Creates the character of the line in charactersManagement (heroes or enemies list) and
	 * returns it. Zwei codes go to DataPersistenceProviderZwei; an unknown code gives null.
	 */
	public static Character readCharacter(String thisLine, CharacterManagement charactersManagement,
			boolean campaign) throws IOException {
		StringTokenizer st = new StringTokenizer(thisLine, ";");
		int type = Integer.parseInt(st.nextToken());
		if ((type >= 8 && type <= 15) || (type >= 63 && type <= 70)) {
			return DataPersistenceProviderZwei.readCharacter(thisLine, charactersManagement, campaign);
		}
		CharacterManagement cm = charactersManagement;
		Character character;
		switch (type) {
		case 0: character = cm.addKnight(null, "", -1, -1, null); break;
		case 1: character = cm.addArcher(null, "", -1, -1, null); break;
		case 2: character = cm.addMage(null, "", -1, -1, null); break;
		case 3: character = cm.addHealer(null, "", -1, -1, null); break;
		case 4: character = cm.addBiker(null, "", -1, -1, null); break;
		case 5: character = cm.addBreeder(null, "", -1, -1, null); break;
		case 6: character = cm.addSpaceTimeMage(null, "", -1, -1, null); break;
		case 7: character = cm.addNinja(null, "", -1, -1, null); break;
		case 50: character = cm.addCyclops(null, "", -1, -1, null); break;
		case 51: character = cm.addCrab(null, "", -1, -1, null); break;
		case 52: character = cm.addSnake(null, "", -1, -1, null); break;
		case 53: character = cm.addOstrich(null, "", -1, -1, null); break;
		case 54: character = cm.addBoss(null, "", -1, -1, null); break;
		case 55: character = cm.addArmadillo(null, "", -1, -1, null); break;
		case 56: character = cm.addEnemySource(null, "", -1, -1, null); break;
		case 57: character = cm.addBlobLarge(null, "", -1, -1, null); break;
		case 58: character = cm.addBlobMedium(null, "", -1, -1, null); break;
		case 59: character = cm.addBlobSmall(null, "", -1, -1, null); break;
		case 60: character = cm.addSpider(null, "", -1, -1, null); break;
		case 61: character = cm.addMushroom(null, "", -1, -1, null); break;
		case 62: character = cm.addHydra(null, "", -1, -1, null); break;
		default: return null;
		}
		return setCharacterStats(character, st);
	}

	/**
	 * Reads the fields after the type code; x and y follow on positioned lines.
	 */
	public static Character setCharacterStats(Character character, StringTokenizer st) {
		character.setName(st.nextToken());
		character.setLevel(Integer.parseInt(st.nextToken()));
		character.setExperience(Integer.parseInt(st.nextToken()));
		character.setAttack(Integer.parseInt(st.nextToken()));
		character.setHp(Integer.parseInt(st.nextToken()));
		character.setMaxHp(Integer.parseInt(st.nextToken()));
		character.setMovement(Integer.parseInt(st.nextToken()));
		character.setHitRate(Integer.parseInt(st.nextToken()));
		character.setType(Integer.parseInt(st.nextToken()));
		character.setPriority(Integer.parseInt(st.nextToken()));
		character.setCreatedPage(Integer.parseInt(st.nextToken()));
		character.setCreatedPosition(Integer.parseInt(st.nextToken()));
		if (st.hasMoreTokens()) {
			character.setX(Integer.parseInt(st.nextToken()));
			character.setY(Integer.parseInt(st.nextToken()));
		}
		return character;
	}

	// ---- grids and level files ----

	/**
	 * Reads sizeY lines of sizeX ';'-separated cell codes; the result is indexed grid[x][y].
	 */
	public static int[][] readGrid(BufferedReader br, int sizeX, int sizeY) throws IOException {
		int[][] grid = new int[sizeX][sizeY];
		for (int y = 0; y < sizeY; y++) {
			StringTokenizer st = new StringTokenizer(br.readLine(), ";");
			for (int x = 0; x < sizeX; x++) {
				grid[x][y] = Integer.parseInt(st.nextToken());
			}
		}
		return grid;
	}

	/**
	 * Writes the sizeX and sizeY lines, then the rows that readGrid reads.
	 */
	public static void writeGrid(int[][] grid, BufferedWriter bw, int sizeX, int sizeY) throws IOException {
		bw.write(sizeX + "\n" + sizeY + "\n");
		for (int y = 0; y < sizeY; y++) {
			for (int x = 0; x < sizeX; x++) {
				bw.write((x == 0 ? "" : ";") + grid[x][y]);
			}
			bw.newLine();
		}
	}

	/**
	 * Writes the first six header lines of a level: background, number of heroes, then both
	 * corners of the hero start area.
	 */
	public static void writeCampaignProperties(BufferedWriter bw, int numberOfHeroes, int xHeroBase,
			int yHeroBase, int xBoss, int yBoss, int background) throws IOException {
		bw.write(background + "\n" + numberOfHeroes + "\n" + xHeroBase + "\n" + yHeroBase + "\n" + xBoss
				+ "\n" + yBoss + "\n");
	}

	/**
	 * Raw level of a base match code: campaigns 1..20, missions and missions plus by their
	 * offsets; -1 for any other code.
	 */
	public static int getCampaign(int match) {
		if (match >= 1 && match <= CAMPAIGNS.length) {
			return CAMPAIGNS[match - 1];
		}
		if (match >= MISSION_OFFSET && match < MISSION_OFFSET + NUMBER_OF_MISSIONS) {
			return MISSIONS[match - MISSION_OFFSET];
		}
		if (match >= MISSION_PLUS_OFFSET && match < MISSION_PLUS_OFFSET + NUMBER_OF_MISSIONS) {
			return MISSIONS_PLUS[match - MISSION_PLUS_OFFSET];
		}
		return -1;
	}

	public static CampaignProperties readTutorialFromFile(Context context, CharacterManagement charactersManagement) {
		try {
			InputStream fis = context.getResources().openRawResource(R.raw.tutorial);
			return DataPersistenceProviderZwei.readStandardCampaignProperties(null, fis, charactersManagement);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The tutorial team lines are positioned; the heroes stay in the manager, as in the Zwei
	 * tutorial.
	 */
	public static void readTutorialTeamFromFile(Context context, CharacterManagement charactersManagement,
			ArrayList<Hero> charactersTeam1) {
		try {
			BufferedReader br = reader(context.getResources().openRawResource(R.raw.tutorial_team));
			String thisLine;
			while ((thisLine = br.readLine()) != null) {
				readCharacter(thisLine, charactersManagement, true);
			}
		} catch (Exception e) {
		}
	}

	/** App file of level-editor slot match. */
	public static String getEditFile(int match) {
		return "edit" + match + ".atm";
	}

	public static boolean checkExistsEditCampaignFromFile(Context context, int match) {
		return new File(context.getFilesDir(), getEditFile(match)).exists();
	}

	public static boolean deleteEditCampaignFromFile(Context context, int match) {
		return context.deleteFile(getEditFile(match));
	}

	/** The stage file of slot match, to attach to an e-mail. */
	public static File getFileToSendEmail(Context context, int match) throws FileNotFoundException {
		File file = new File(context.getFilesDir(), getEditFile(match));
		if (!file.exists()) {
			throw new FileNotFoundException(file.getPath());
		}
		return file;
	}

	// ---- VS files ----

	/**
	 * Mode 1: the predefined VS match of code match (0..5). Otherwise the attributes the players
	 * set, written by writeMatchWithAttributesProperties.
	 */
	public static BufferedReader getMatch(Context context, int mode, int match) throws FileNotFoundException {
		if (mode == 1) {
			return reader(context.getResources().openRawResource(VS_MATCHES[match]));
		}
		return reader(context.openFileInput(MATCH_ATTRIBUTES_FILE));
	}

	public static BufferedReader getTeam1(Context context, int mode, int match) throws FileNotFoundException {
		if (mode == 1) {
			return reader(context.getResources().openRawResource(VS_TEAMS1[match]));
		}
		return reader(context.openFileInput("team1.atm"));
	}

	public static BufferedReader getTeam2(Context context, int mode, int match) throws FileNotFoundException {
		if (mode == 1) {
			return reader(context.getResources().openRawResource(VS_TEAMS2[match]));
		}
		return reader(context.openFileInput("team2.atm"));
	}

	/**
	 * Six lines: width, height, obstacles, team size, background, and whether priorities are
	 * drawn again. Any failure returns null. The Zwei reader parses them.
	 */
	public static MatchProperties readVsMatchFromFile(Context context, int mode, int match) {
		return DataPersistenceProviderZwei.readVsMatchFromFile(context, mode, match);
	}

	/**
	 * Saves the players' match settings in the format readVsMatchFromFile reads (mode 0); the
	 * priorities are kept.
	 */
	public static void writeMatchWithAttributesProperties(Context context, int xFields, int yFields,
			int nrObstacles, int nrEnemiesPerZone, int background) {
		try {
			BufferedWriter bw = writer(context, MATCH_ATTRIBUTES_FILE);
			bw.write(xFields + "\n" + yFields + "\n" + nrObstacles + "\n" + nrEnemiesPerZone + "\n" + background + "\nfalse\n");
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ---- progress ----

	public static void writeMissions(boolean[] missions, BufferedWriter bw) throws IOException {
		for (boolean mission : missions) {
			bw.write(Boolean.toString(mission));
			bw.newLine();
		}
	}

	/** Finished flags of the base missions; a missing file gives all false. */
	public static boolean[] readMissions(Context context) {
		return readFlags(context, "misssions.atm");
	}

	public static void writeMissions(Context context, boolean[] missions) {
		writeFlags(context, "misssions.atm", missions);
	}

	public static boolean[] readMissionsPlus(Context context) {
		return readFlags(context, "misssionsplus.atm");
	}

	public static void writeMissionsPlus(Context context, boolean[] missions) {
		writeFlags(context, "misssionsplus.atm", missions);
	}

	private static boolean[] readFlags(Context context, String file) {
		boolean[] missions = new boolean[NUMBER_OF_MISSIONS];
		try {
			BufferedReader br = reader(context.openFileInput(file));
			for (int m = 0; m < NUMBER_OF_MISSIONS; m++) {
				missions[m] = Boolean.parseBoolean(br.readLine());
			}
			br.close();
		} catch (IOException e) {
		}
		return missions;
	}

	private static void writeFlags(Context context, String file, boolean[] missions) {
		try {
			BufferedWriter bw = writer(context, file);
			writeMissions(missions, bw);
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Number of campaigns finished. */
	public static int readProgress(Context context) {
		return context.getSharedPreferences("progress", 0).getInt("progress", 0);
	}

	public static void saveProgress(Context context, int progress) {
		context.getSharedPreferences("progress", 0).edit().putInt("progress", progress).commit();
	}

	public static int readScore(Context context) {
		return context.getSharedPreferences("progress", 0).getInt("score", 0);
	}

	public static void saveScore(Context context, int score) {
		context.getSharedPreferences("progress", 0).edit().putInt("score", score).commit();
	}

	/** Whether any captured monster is stored. */
	public static boolean readCapturedMonstersCount(Context context) {
		try {
			BufferedReader br = reader(context.openFileInput("captured.atm"));
			boolean any = br.readLine() != null;
			br.close();
			return any;
		} catch (IOException e) {
			return false;
		}
	}

	// ---- saved match ----

	/**
	 * Saves a match in progress: its grid, then every character with its position.
	 */
	public static void writeMatchToFile(Context context, int[][] grid, int sizeX, int sizeY,
			ArrayList<Character> characters) {
		try {
			BufferedWriter bw = writer(context, SAVED_MATCH_FILE);
			writeGrid(grid, bw, sizeX, sizeY);
			for (Character character : characters) {
				DataPersistenceProviderZwei.writeCharacterWithPosition(character, bw);
			}
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the saved match: its cells into obstacles and its characters into the manager.
	 */
	public static void readMatchFromFile(Context context, CharacterManagement charactersManagement, int[][] obstacles) {
		try {
			BufferedReader br = reader(context.openFileInput(SAVED_MATCH_FILE));
			int sizeX = Integer.parseInt(br.readLine());
			int sizeY = Integer.parseInt(br.readLine());
			int[][] grid = readGrid(br, sizeX, sizeY);
			for (int x = 0; x < Math.min(sizeX, obstacles.length); x++) {
				System.arraycopy(grid[x], 0, obstacles[x], 0, Math.min(sizeY, obstacles[x].length));
			}
			String thisLine;
			while ((thisLine = br.readLine()) != null) {
				readCharacter(thisLine, charactersManagement, true);
			}
			br.close();
		} catch (Exception e) {
		}
	}

	private static BufferedReader reader(InputStream is) {
		return new BufferedReader(new InputStreamReader(is), 8192);
	}

	private static BufferedWriter writer(Context context, String file) throws FileNotFoundException {
		return new BufferedWriter(new OutputStreamWriter(context.openFileOutput(file, Context.MODE_PRIVATE)));
	}
}
