/*
 * Saves and loads game data as semicolon-separated text lines, using app-private files and bundled
 * raw resources: captured monsters, teams with their equipped weapons, created characters per
 * page, the weapon inventory, mission flags, campaigns and versus matches. A character line starts
 * with a numeric type tag. The tag is written by writeCharacterWithoutPosition or
 * writeCharacterWithPosition, and readCharacter's switch maps it back to a class; tags not handled
 * here go to the DataPersistenceProvider base. Most readers build a fresh CharacterManagementZwei,
 * feed it each line through readCharacter, then collect its heroes followed by its enemies. Weapon
 * files that go with a team or roster hold one line per written character in the same order, with
 * NO_WEAPON for an empty slot, so weapons are reattached by index. Many methods swallow I/O errors
 * and return null or an empty result, or leave a partly written file.
 */
package com.vellatra.util;

import android.content.Context;

import com.vellatra.Character;
import com.vellatra.CharacterGraphics;
import com.vellatra.CharacterManagement;
import com.vellatra.DataPersistenceProvider;
import com.vellatra.zwei.R;
import com.vellatra.zwei.enemies.AncientCyclops;
import com.vellatra.zwei.enemies.BlobXL;
import com.vellatra.zwei.enemies.Bomb;
import com.vellatra.zwei.enemies.Dragon;
import com.vellatra.zwei.enemies.Ogre;
import com.vellatra.zwei.enemies.Rabbit;
import com.vellatra.zwei.enemies.Robot;
import com.vellatra.zwei.enemies.Siren;
import com.vellatra.zwei.item.WeaponUtils;
import com.vellatra.zwei.jobs.Capoeirist;
import com.vellatra.zwei.jobs.Engineer;
import com.vellatra.zwei.jobs.Fallera;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.jobs.Necromancer;
import com.vellatra.zwei.jobs.Randomizer;
import com.vellatra.zwei.jobs.Rider;
import com.vellatra.zwei.jobs.Werewolf;
import com.vellatra.zwei.shop.ShopUtils;

import enemies.Enemy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jobs.Hero;

/**
 * Holds static helpers only. Inherited statics such as setCharacterStats, readGrid, writeGrid and
 * getEditFile come from the base class. Methods here with the same signature as a base method hide
 * that method for callers that name this class.
 */
public class DataPersistenceProviderZwei extends DataPersistenceProvider {

	public static void saveCapturedMonsters(Context context, ArrayList<Character> capturedMonsters) {
		BufferedWriter bw = null;
		try {
			// A null list returns before deleteFile, so the existing captured.atm is left
			// untouched.
			if(capturedMonsters == null) {
				return;
			}
			// The file is rebuilt from scratch on each save, so any monster not in the passed list
			// is gone after this call.
			context.deleteFile("captured.atm");
			FileOutputStream fos = context.openFileOutput("captured.atm", Context.MODE_PRIVATE);
			bw = new BufferedWriter( new OutputStreamWriter(fos));
			for(Character monster : capturedMonsters) {
				// Monsters that ShopUtils does not report as capturable are never written, so they
				// will not come back from readCapturedMonsters.
				if(ShopUtils.checkIfCharactersCapturable(context, monster)) {
					writeCharacterWithoutPosition(monster, bw);
				}
			}
		} catch (Exception e) {

		} finally {
			// Flushing in finally keeps the lines written before an exception, which the empty
			// catch above has already swallowed.
			if(bw != null) {
				try { bw.flush(); bw.close(); } catch (Exception e) { }
			}
		}


	}

	/**
	 * characterGraphics is cast before the try block, so an argument that is not a
	 * CharacterGraphicsZwei throws ClassCastException to the caller rather than producing null.
	 */
	public static ArrayList<Character> readCapturedMonsters(Context context, CharacterGraphics characterGraphics) {
		CharacterManagementZwei charactersManagement = new CharacterManagementZwei(context.getResources(), 
				new ArrayList<Hero>(), new ArrayList<Enemy>(), new ArrayList<Character>(), (CharacterGraphicsZwei)characterGraphics);
		FileInputStream fis = null;
		BufferedReader br = null;
		try {
			// A missing file or any line that fails to parse returns null for the whole read, not
			// a partial list.
			fis = context.openFileInput("captured.atm");
			br = new BufferedReader(new InputStreamReader(fis), 8192);
			String thisLine;
			while((thisLine = br.readLine()) != null) {
				readCharacter(thisLine, charactersManagement, false); 
			}
			br.close();
			// The returned list gets the heroes appended first, then the enemies, whatever order
			// their lines had in the file.
			charactersManagement.getCharacters().addAll(charactersManagement.getHeroes());
			charactersManagement.getCharacters().addAll(charactersManagement.getEnemies());
			return charactersManagement.getCharacters();
		}catch (Exception e) {
			return null;
		}
	}


	/**
	 * Writes the type tag that readCharacter's switch turns back into the same class, then hands
	 * the rest of the line to the base writer. A class with no tag here writes nothing in this
	 * method, and the base call handles the whole line.
	 */
	public static void writeCharacterWithoutPosition(Character character,
			BufferedWriter bw) throws IOException {
		if(character instanceof Capoeirist) bw.write("8;");
		if(character instanceof Randomizer) bw.write("15;");
		if(character instanceof Werewolf) bw.write("11;");
		if(character instanceof Fallera) bw.write("13;");
		if(character instanceof Rider) bw.write("9;");
		if(character instanceof Engineer) bw.write("12;");
		if(character instanceof Necromancer) bw.write("10;");
		if(character instanceof MaskMonk) bw.write("14;");
		if(character instanceof Rabbit) bw.write("63;");
		if(character instanceof Dragon) bw.write("64;");
		if(character instanceof Siren) bw.write("65;");
		if(character instanceof Robot) bw.write("66;");
		if(character instanceof BlobXL) bw.write("67;");
		if(character instanceof Bomb) bw.write("68;");
		if(character instanceof AncientCyclops) bw.write("69;");
		if(character instanceof Ogre) bw.write("70;");
		DataPersistenceProvider.writeCharacterWithoutPosition(character, bw);
	}

	/**
	 * Targets team.atm, the file that readTeamFromFile reads back.
	 */
	public static void writeTeamToFile(ArrayList<Character> selectedEnemies,
			Context context) {
		DataPersistenceProviderZwei.writeTeamToFile(selectedEnemies, context, "team.atm");
	}

	/**
	 * Loads the team from team.atm into charactersManagement, then reattaches weapons from
	 * equipped_team.atm. The two try blocks are separate, so a failure in the first still lets the
	 * weapon pass run on whatever heroes were read.
	 */
	public static void readTeamFromFile(Context context, CharacterManagement charactersManagement) {
		FileInputStream fis = null;
		BufferedReader fstream = null;
		try {
			fis = context.openFileInput("team.atm");
			fstream = new BufferedReader(new InputStreamReader(fis), 8192);
			String thisLine;
			while((thisLine = fstream.readLine()) != null) {
				DataPersistenceProviderZwei.readCharacter(thisLine, charactersManagement, false);
			}
			fstream.close();
		}catch (Exception e) {
		}
		try {
			fis = context.openFileInput("equipped_team.atm");
			fstream = new BufferedReader(new InputStreamReader(fis), 8192);
			String thisLine;
			// i counts every line, including NO_WEAPON lines that add no map entry, so key n stays
			// the weapon of the nth written character; for the lines "NO_WEAPON" and then a weapon
			// line, the map holds only key 1.
			int i = 0;
			Map<Integer, Weapon> weapons = new HashMap<Integer, Weapon>();
			while((thisLine = fstream.readLine()) != null) {
				Weapon equippedTeamWeapon = readWeapon(thisLine, context);
				if(equippedTeamWeapon != null) {
					weapons.put(i, equippedTeamWeapon);
				}
				i++;
			}
			fstream.close();
			i = 0;
			// Weapons go to heroes by their index in getHeroes. A hero whose index has no entry
			// keeps the weapon it already had.
			for(Character character : charactersManagement.getHeroes()) {
				Weapon weapon = weapons.get(i);
				if(weapon != null) {
					weapons.put(i, weapon);
					character.setWeapon(weapon);
				}
				i++;
			}
		}catch (Exception e) {
		}
	}

	/**
	 * file names only the character file. Weapon lines always go to equipped_team.atm, so writing
	 * team1.atm or team2.atm through this method also replaces that weapon file.
	 */
	public static void writeTeamToFile(ArrayList<Character> selectedEnemies,
			Context context, String file) {
		BufferedWriter bw = null;
		BufferedWriter bwWeapon = null;
		try {
			context.deleteFile(file);
			FileOutputStream fos = context.openFileOutput(file, Context.MODE_PRIVATE);
			FileOutputStream fosWeapon = context.openFileOutput("equipped_team.atm", Context.MODE_PRIVATE);
			bw = new BufferedWriter(new OutputStreamWriter(fos)); 
			bwWeapon = new BufferedWriter(new OutputStreamWriter(fosWeapon)); 
			// Each character produces one character line and one weapon line, with NO_WEAPON when
			// it has none, so readers can pair the two files by line index.
			for(Character character : selectedEnemies) {
				DataPersistenceProviderZwei.writeCharacterWithoutPosition(character, bw);
				if(character.getWeapon() != null) {
					writeWeaponToFile(character.getWeapon(), bwWeapon);
				} else {
				 bwWeapon.write("NO_WEAPON");
				 bwWeapon.newLine();
				}
			}
		} catch(Exception e) {

		} finally {
			// Both writers are flushed in finally, so lines already written stay on disk when the
			// loop stopped on an exception.
			try {
				if(bw != null) {
					bw.flush();
					bw.close();
				}
				if(bwWeapon != null) {
					bwWeapon.flush();
					bwWeapon.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the same tag table as writeCharacterWithoutPosition, then defers to the base writer
	 * that includes the board position; writeGeneratedMatch uses it for campaign enemies.
	 */
	public static void writeCharacterWithPosition(Character character,
			BufferedWriter bw) throws IOException {
		if(character instanceof Capoeirist) bw.write("8;");
		if(character instanceof Randomizer) bw.write("15;");
		if(character instanceof Werewolf) bw.write("11;");
		if(character instanceof Fallera) bw.write("13;");
		if(character instanceof Rider) bw.write("9;");
		if(character instanceof Engineer) bw.write("12;");
		if(character instanceof Necromancer) bw.write("10;");
		if(character instanceof MaskMonk) bw.write("14;");
		if(character instanceof Rabbit) bw.write("63;");
		if(character instanceof Dragon) bw.write("64;");
		if(character instanceof Siren) bw.write("65;");
		if(character instanceof Robot) bw.write("66;");
		if(character instanceof BlobXL) bw.write("67;");
		if(character instanceof Bomb) bw.write("68;");
		if(character instanceof AncientCyclops) bw.write("69;");
		if(character instanceof Ogre) bw.write("70;");
		DataPersistenceProvider.writeCharacterWithPosition(character, bw);
	}

	/**
	 * Parses one line whose first ';' token is the type tag, creates the matching character
	 * through the manager's add method, then fills its stats from the remaining tokens. If the
	 * manager is not a CharacterManagementZwei, nothing is read and null is returned. campaign
	 * only reaches the base reader in the default branch.
	 */
	public static Character readCharacter(String thisLine,
			CharacterManagement charactersManagement, boolean campaign)
					throws IOException {
		// 15 = Randomizer
		Character character = null;
		if(charactersManagement instanceof CharacterManagementZwei) {
			CharacterManagementZwei charactersManagementZwei = (CharacterManagementZwei)charactersManagement;
			StringTokenizer st = new StringTokenizer(thisLine, ";");
			String typeValue = st.nextToken();
			// A non-numeric tag throws NumberFormatException, which ends the loop that is reading
			// the file.
			int type = Integer.parseInt(typeValue);
			switch (type) {
			case 8:
				character = charactersManagementZwei.addCapoeirist(null, "", -1, -1, null);
				break;
			case 15:
				character = charactersManagementZwei.addRandomizer(null, "", -1, -1, null);
				break;
			case 11:
				character = charactersManagementZwei.addWerewolf(null, "", -1, -1, null);
				break;
			case 13:
				character = charactersManagementZwei.addFallera(null, "", -1, -1, null);
				break;
			case 9:
				character = charactersManagementZwei.addRider(null, "", -1, -1, null);
				break;
			case 12:
				character = charactersManagementZwei.addEngineer(null, "", -1, -1, null);
				break;
			case 10:
				character = charactersManagementZwei.addNecromancer(null, "", -1, -1, null);
				break;
			case 14:
				character = charactersManagementZwei.addMaskMonk(null, "", -1, -1, null);
				break;
			case 63:
				character = charactersManagementZwei.addRabbit(null, "", -1, -1, null);
				break;
			case 64:
				character = charactersManagementZwei.addDragon(null, "", -1, -1, null);
				break;
			case 65:
				character = charactersManagementZwei.addSiren(null, "", -1, -1, null);
				break;
			case 66:
				character = charactersManagementZwei.addRobot(null, "", -1, -1, null);
				break;
			case 67:
				character = charactersManagementZwei.addBlobXL(null, "", -1, -1, null);
				break;
			case 68:
				character = charactersManagementZwei.addBomb(null, "", -1, -1, null);
				break;
			case 69:
				character = charactersManagementZwei.addAncientCyclops(null, "", -1, -1, null);
				break;
			case 70:
				character = charactersManagementZwei.addOgre(null, "", -1, -1, null);
				break;
			default:
				// An unknown tag goes to the base reader with the whole line, so the base parses
				// the tag again itself. Its result is returned directly, and setCharacterStats
				// below is skipped.
				return DataPersistenceProvider.readCharacter(thisLine, charactersManagement, campaign);
			}
			// The tokenizer has already consumed the tag, so setCharacterStats sees only the
			// fields after it.
			character = setCharacterStats(character, st);
		}
		return character;
	}

	/**
	 * br is passed as null because readStandardCampaignProperties builds its own reader. Any
	 * failure, including no edit file for this match, returns null.
	 */
	public static CampaignProperties readEditCampaignFromFile(Context context, CharacterManagement charactersManagement, int match) {
		BufferedReader br = null;
		try {
			InputStream fis = context.openFileInput(getEditFile(match));
			return readStandardCampaignProperties(br, fis, charactersManagement);
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Expects eight integer header lines in this order: background resource, hero count, hero base
	 * x and y, boss x and y, width, height. The grid that readGrid reads with width and height
	 * follows, and every remaining line is a character. The characters land in
	 * charactersManagement, not in the returned properties.
	 */
	public static CampaignProperties readStandardCampaignProperties(BufferedReader br,
			InputStream fis, CharacterManagement charactersManagement) throws IOException {
		// The br argument is ignored and replaced here, which is why callers can pass null.
		br = new BufferedReader(new InputStreamReader(fis), 8192);
		String thisLine;
		// A missing header line makes readLine return null, and parseInt then throws
		// NumberFormatException to the caller.
		thisLine = br.readLine();
		int backgroundResource = Integer.parseInt(thisLine);
		thisLine = br.readLine();
		int numberOfHeroes = Integer.parseInt(thisLine);
		thisLine = br.readLine();
		int xHeroBase = Integer.parseInt(thisLine);
		thisLine = br.readLine();
		int yHeroBase = Integer.parseInt(thisLine);
		thisLine = br.readLine();
		int xBoss = Integer.parseInt(thisLine);
		thisLine = br.readLine();
		int yBoss = Integer.parseInt(thisLine);
		thisLine = br.readLine();
		int size = Integer.parseInt(thisLine);
		thisLine = br.readLine();
		int sizeY = Integer.parseInt(thisLine);
		int[][] grid = readGrid(br, size, sizeY);
		while ((thisLine = br.readLine()) != null) {
			// These lines are read with campaign set to true, unlike the roster and team files.
			DataPersistenceProviderZwei.readCharacter(thisLine, charactersManagement, true);
		}
		br.close();
		return new CampaignProperties(grid, size, sizeY,
				numberOfHeroes, xHeroBase, yHeroBase, xBoss, yBoss, backgroundResource);
	}

	/**
	 * Writes the edit file for match that readEditCampaignFromFile reads back: header, then grid,
	 * then one positioned line per enemy, the same order readStandardCampaignProperties expects.
	 */
	public static void writeGeneratedMatch(Context context, int[][] grid,
			ArrayList<Enemy> grassEnemies, int size, int sizeY, int numberOfHeroes, int xHeroBase, int yHeroBase, int xBoss, int yBoss, int backgroundResource, int match) {
		BufferedWriter bw = null;
		try {
			// The old file is deleted before writing, so a failure partway through leaves a
			// truncated file rather than the previous one.
			context.deleteFile(getEditFile(match));
			FileOutputStream fos = context.openFileOutput(getEditFile(match), Context.MODE_PRIVATE);
			bw = new BufferedWriter( new OutputStreamWriter(fos));
			writeCampaignProperties(bw, numberOfHeroes, xHeroBase, yHeroBase, xBoss, yBoss, backgroundResource);
			writeGrid(grid, bw, size, sizeY);
			for(Character character : grassEnemies) {
				// Enemies are written with their position, unlike the captured, team and roster
				// files, which use writeCharacterWithoutPosition.
				writeCharacterWithPosition(character, bw);
			}
		} catch (Exception e) {

		} finally {
			if(bw != null) {
				try {
					bw.flush();
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns a fixed array of 16 slots. Slots beyond the number of characters read stay null.
	 */
	public static com.vellatra.Character[] readCameraCharacters(Context context, CharacterGraphicsZwei characterGraphics) {
		CharacterManagementZwei charactersManagement = new CharacterManagementZwei(context.getResources(), 
				new ArrayList<Hero>(), new ArrayList<Enemy>(), new ArrayList<Character>(), characterGraphics);
		FileInputStream fis = null;
		BufferedReader br = null;
		try {
			fis = context.openFileInput("camera.atm");
			br = new BufferedReader(new InputStreamReader(fis), 8192);
			String thisLine;
			while((thisLine = br.readLine()) != null) {
				readCharacter(thisLine, charactersManagement, false); 
			}
			charactersManagement.getCharacters().addAll(charactersManagement.getHeroes());
			charactersManagement.getCharacters().addAll(charactersManagement.getEnemies());
			// With more than 16 characters the copy runs past the array, and the caught
			// ArrayIndexOutOfBoundsException makes the method return null.
			com.vellatra.Character[] cameraCharacters = new com.vellatra.Character[16];
			for (int i = 0; i < charactersManagement.getCharacters().size(); i++) {
				cameraCharacters[i] = charactersManagement.getCharacters().get(i);
			}
			return cameraCharacters;
		}catch (Exception e) {
			return null;
		}
	}

	/**
	 * A null array returns before deleteFile and keeps the existing camera.atm.
	 */
	public static void saveCameraCharacters(Context context, com.vellatra.Character[] bookedEnemies) {
		BufferedWriter bw = null;
		try {
			if(bookedEnemies == null) {
				return;
			}
			context.deleteFile("camera.atm");
			FileOutputStream fos = context.openFileOutput("camera.atm", Context.MODE_PRIVATE);
			bw = new BufferedWriter( new OutputStreamWriter(fos));
			for(Character monster : bookedEnemies) {
				// Null slots are skipped, so gaps close up on reload, because readCameraCharacters
				// fills slots from index 0.
				if(monster != null) {
					writeCharacterWithoutPosition(monster, bw);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(bw != null) {
				try {
					bw.flush();
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * page prefixes both file names; for example, page 2 uses "2camera.atm" and "2equipped.atm".
	 */
	public static void saveCreatedCharacters(Context context, com.vellatra.Character[] bookedEnemies, int page) {
		BufferedWriter bw = null;
		BufferedWriter bwWeapon = null;
		try {
			if(bookedEnemies == null) {
				return;
			}
			context.deleteFile(page + "camera.atm");
			context.deleteFile(page + "equipped.atm");
			FileOutputStream fos = context.openFileOutput(page + "camera.atm", Context.MODE_PRIVATE);
			FileOutputStream fosEquipped = context.openFileOutput(page + "equipped.atm", Context.MODE_PRIVATE);
			bw = new BufferedWriter( new OutputStreamWriter(fos));
			bwWeapon = new BufferedWriter( new OutputStreamWriter(fosEquipped));
			// i counts only non-null entries, so each saved character's createdPosition is
			// renumbered to its compact index: [A, null, B] gives A position 0 and B position 1.
			int i = 0;
			for(Character monster : bookedEnemies) {
				if(monster != null) {
					monster.setCreatedPosition(i);
					writeCharacterWithoutPosition(monster, bw);
					// One weapon line is written per saved character, matching the slot index that
					// readCreatedCharacters uses to reattach weapons.
					if(monster.getWeapon() != null) {
						writeWeaponToFile(monster.getWeapon(), bwWeapon);
					} else {
						bwWeapon.write("NO_WEAPON");
						bwWeapon.newLine();
					}
					i++;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(bw != null) {

					bw.flush();
					bw.close();
				}
				if(bwWeapon != null) {

					bwWeapon.flush();
					bwWeapon.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static com.vellatra.Character[] readCreatedCharacters(Context context,
			CharacterGraphicsZwei characterGraphics, int page) {
		CharacterManagementZwei charactersManagement = new CharacterManagementZwei(context.getResources(), 
				new ArrayList<Hero>(), new ArrayList<Enemy>(), new ArrayList<Character>(), characterGraphics);
		FileInputStream fis = null;
		BufferedReader br = null;
		// Sixteen slots, the same fixed capacity as the weapon array below and the loop that
		// applies weapons.
		com.vellatra.Character[] characters = new com.vellatra.Character[16];
		String thisLine;
		try {
			fis = context.openFileInput(page + "camera.atm");
			br = new BufferedReader(new InputStreamReader(fis), 8192);
			while((thisLine = br.readLine()) != null) {
				readCharacter(thisLine, charactersManagement, false); 
			}
			br.close();
			charactersManagement.getCharacters().addAll(charactersManagement.getHeroes());
			charactersManagement.getCharacters().addAll(charactersManagement.getEnemies());
			for (int i = 0; i < charactersManagement.getCharacters().size(); i++) {
				characters[i] = charactersManagement.getCharacters().get(i);
			}
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fis = context.openFileInput(page + "equipped.atm");
			br = new BufferedReader(new InputStreamReader(fis), 8192);
			Weapon[] weapons = new Weapon[16];
			int i = 0;
			while((thisLine = br.readLine()) != null) {
				// Line i fills weapons[i], and a NO_WEAPON line stores null there.
				weapons[i] = readWeapon(thisLine, context);
				i++;
			}
			br.close();
			// Each slot that has a character gets the weapon from the same index, which is null
			// when the line was NO_WEAPON or absent.
			for (int j = 0; j < 16; j++) {
				if(characters[j] != null) {
					characters[j].setWeapon(weapons[j]);
				}
			}
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return characters;
	}

	public static void addWeaponsToFile(ArrayList<Weapon> weapons,
			Context context) {
		// Reads, appends and rewrites the whole weapons file. The achievement check then receives
		// the new total count, so a reward weapon it adds lands in the written file.
		List<Weapon> weaponList = readWeaponsFromFile(context);
		// When weapons.atm is missing or unreadable, the read gives an empty list, so the
		// rewritten file holds only the new weapons.
		weaponList.addAll(weapons);
		writeWeaponsToFile(weaponList, context);
		AchievementProviderZwei.getWeapon(context, weaponList.size());
	}

	/**
	 * Read-append-rewrite for a single weapon. A read that fails entirely leaves the file holding
	 * just this weapon, and the achievement check gets the resulting count.
	 */
	public static void addWeaponToFile(Weapon weaponToAdd, Context context) {
		List<Weapon> weaponList = readWeaponsFromFile(context);
		weaponList.add(weaponToAdd);
		writeWeaponsToFile(weaponList, context);
		AchievementProviderZwei.getWeapon(context, weaponList.size());
	}

	/**
	 * Rewrites weapons.atm in list order. If an IOException stops the loop, finally still keeps
	 * the lines written so far, and the rest of the list is not saved.
	 */
	public static void writeWeaponsToFile(List<Weapon> weaponList, Context context) {
		BufferedWriter bw = null;
		try {
			context.deleteFile("weapons.atm");
			FileOutputStream fos = context.openFileOutput("weapons.atm", Context.MODE_PRIVATE);
			bw = new BufferedWriter(new OutputStreamWriter(fos)); 
			for(Weapon weapon : weaponList) {
				writeWeaponToFile(weapon, bw);
			}
		}catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if(bw != null) {
				try {
					bw.flush();
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes ten ';'-separated fields in the order readWeapon parses them:
	 * type;name;level;attack;movement;hp;price;red;green;blue. For example, a type 3 weapon named
	 * Axe might give "3;Axe;2;10;0;5;100;255;0;0". A name containing ';' would split into extra
	 * tokens when read back.
	 */
	public static void writeWeaponToFile(Weapon weapon,
			BufferedWriter bw) throws IOException {
		// A weapon named NO_WEAPON writes nothing, so no stored line can match the empty-slot
		// marker that readWeapon checks for.
		if(!weapon.getName().equals("NO_WEAPON")) {
			bw.write(weapon.getType() + ";" + weapon.getName() + ";" +
					weapon.getLevel() + ";" + weapon.getAttack() + ";" +
					weapon.getMovement() + ";" + weapon.getHp() + ";" +
					weapon.getPrice() + ";" + weapon.getRed() + ";" +
					weapon.getGreen() + ";" + weapon.getBlue());
			bw.newLine();
		}
	}

	/**
	 * List.remove(Object) removes only the first element for which equals holds, and nothing if
	 * none matches; the remaining list is then written back.
	 */
	public static void deleteWeaponFromFile(Weapon weapon, Context context) throws IOException {
		List<Weapon> weaponList = readWeaponsFromFile(context);
		weaponList.remove(weapon);
		writeWeaponsToFile(weaponList, context);
	}

	/**
	 * A missing file returns an empty list. A line that fails to parse is skipped, so the other
	 * weapons are kept when the list is written back.
	 */
	public static List<Weapon> readWeaponsFromFile(Context context) {
		List<Weapon> weaponList;
		try {
			FileInputStream fis = context.openFileInput("weapons.atm");
			BufferedReader fstream = new BufferedReader(new InputStreamReader(fis), 8192);
			weaponList = new ArrayList<Weapon>();
			String thisLine;
			while((thisLine = fstream.readLine()) != null) {
				try {
					Weapon weapon = readWeapon(thisLine, context);
					weaponList.add(weapon);
				} catch (RuntimeException e) {
					// A line cut short or garbled is left out; the rest are kept.
				}
			}
			fstream.close();
		}catch (Exception e) {
			// Any failure outside a single line's parsing replaces the list, so weapons read
			// before that failure are dropped and an empty list is returned.
			weaponList = new ArrayList<Weapon>();
		}
		return weaponList;
	}

	/**
	 * Returns null for the NO_WEAPON marker; otherwise parses the ten fields that
	 * writeWeaponToFile writes.
	 */
	public static Weapon readWeapon(String thisLine, Context context) {
		Weapon weapon;
		if(thisLine.equals("NO_WEAPON")) {
			weapon = null;
		} else {
			// A short line makes nextToken throw NoSuchElementException, and a bad number throws
			// NumberFormatException. Both are RuntimeExceptions that readWeaponsFromFile skips
			// line by line.
			StringTokenizer st = new StringTokenizer(thisLine, ";");
			weapon = new Weapon();
			weapon.setType(Integer.parseInt(st.nextToken()));
			weapon.setName(st.nextToken());
			weapon.setLevel(Integer.parseInt(st.nextToken()));
			weapon.setAttack(Integer.parseInt(st.nextToken()));
			weapon.setMovement(Integer.parseInt(st.nextToken()));
			weapon.setHp(Integer.parseInt(st.nextToken()));
			weapon.setPrice(Integer.parseInt(st.nextToken()));
			weapon.setRed(Integer.parseInt(st.nextToken()));
			weapon.setGreen(Integer.parseInt(st.nextToken()));
			weapon.setBlue(Integer.parseInt(st.nextToken()));
			// The image is not stored in the file. It is looked up again from the type on every
			// read.
			weapon.setImage(WeaponUtils.getWeaponImage(context.getResources(), weapon.getType()));
		}
		return weapon;
	}

	/**
	 * Loads the character's page, clears the slot at its created position, and saves. Saving
	 * compacts the page, so later characters move down: removing A from [A, B] saves B with
	 * position 0. The position must be within 0 to 15.
	 */
	public static void removeCreatedCharacter(Character character, Context context, CharacterGraphicsZwei characterGraphics) throws IOException {
		int page = character.getCreatedPage();
		com.vellatra.Character[] characters = readCreatedCharacters(context, characterGraphics, page);
		int position = character.getCreatedPosition();
		characters[position] = null;
		saveCreatedCharacters(context, characters, page);
	}

	/**
	 * Places the character at its created position and saves the page. Saving renumbers positions
	 * compactly, so adding at slot 5 when only slots 0 and 1 are filled stores it with position 2.
	 */
	public static void addCreatedCharacter(Character character,
			Context context, CharacterGraphicsZwei characterGraphics) throws IOException {
		int page = character.getCreatedPage();
		com.vellatra.Character[] characters = readCreatedCharacters(context, characterGraphics, page);
		int position = character.getCreatedPosition();
		characters[position] = character;
		saveCreatedCharacters(context, characters, page);
	}

	/**
	 * Reads six header lines in order: width, height, obstacle count, maximum characters,
	 * background resource, and a boolean flag. Any missing or non-numeric line returns null.
	 */
	public static MatchProperties readVsMatchFromFile(Context context, int numberOfplayers, int match) {
		try {
			BufferedReader br = getMatch(context,numberOfplayers, match);
			String thisLine;
			thisLine = br.readLine();
			int sizeX = Integer.parseInt(thisLine);
			thisLine = br.readLine();
			int sizeY = Integer.parseInt(thisLine);
			thisLine = br.readLine();
			int numberOfObstacles = Integer.parseInt(thisLine);
			thisLine = br.readLine();
			int maxAmountOfCharacters = Integer.parseInt(thisLine);
			thisLine = br.readLine();
			int backgroundResource = Integer.parseInt(thisLine);
			thisLine = br.readLine();
			// Boolean.parseBoolean returns true only for "true", ignoring case; any other text or
			// null gives false.
			boolean changing = Boolean.parseBoolean(thisLine);
			br.close();
			return new MatchProperties(sizeX, sizeY, numberOfObstacles, maxAmountOfCharacters, backgroundResource, changing);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads team 1 and team 2 through the same manager and splits them by moving heroes out
	 * between the two reads. A failed read keeps whatever was read before the error.
	 */
	public static void readVsMatchCharactersFromFile(
			Context context,
			CharacterManagement charactersManagement, ArrayList<Hero> charactersTeam1, ArrayList<Hero> charactersTeam2, int numberOfplayers, int match) {
		BufferedReader br;
		String thisLine;
		try {
			br = getTeam1(context, numberOfplayers, match);
			while((thisLine = br.readLine()) != null) {
				// campaign is true for any nonzero number of players.
				readCharacter(thisLine, charactersManagement, numberOfplayers != 0);
			}
		} catch (Exception e) {
		}
		charactersTeam1.addAll(charactersManagement.getHeroes());
		// The hero list is cleared here so the team 2 read starts empty. The enemy list is not
		// split, and enemies read go into neither team list.
		charactersManagement.getHeroes().clear();
		try {
			br = getTeam2(context, numberOfplayers, match);
			while ((thisLine = br.readLine()) != null) {
				readCharacter(thisLine, charactersManagement, numberOfplayers != 0);
			}
		} catch (Exception e) {

		}
		// The manager's hero list still holds team 2 afterwards, since it is not cleared again.
		charactersTeam2.addAll(charactersManagement.getHeroes());
	}

	public static void writeVsTeam1ToFile(
			ArrayList<Character> selectedCharacters, Context context) {
		writeTeamToFile(selectedCharacters, context, "team1.atm");
	}

	public static void writeVsTeam2ToFile(
			ArrayList<Character> selectedCharacters, Context context) {
		writeTeamToFile(selectedCharacters, context, "team2.atm");
	}
	
	/**
	 * The file name appends the page, e.g. page 3 reads "misssions.atm3". A missing file gives 30
	 * false flags.
	 */
	public static boolean[] readMissions(Context context, int page) {
		boolean[] missions = new boolean[30];
		FileInputStream fis;
		try {
			fis = context.openFileInput("misssions.atm" + page);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis), 8192);
			missions = readMissionsPerPage(br);
			br.close();
		}catch (Exception e) {
			for (int i = 0; i < 30; i++) {
				missions[i] = false;
			}
		}
		return missions;
	}

	public static boolean[] readMissionsPerPage(BufferedReader br) {
		boolean[] missions = new boolean[30];
		String thisLine;
		try {
			for (int m = 0; m < 30; m++) {
				// Past the end of the file readLine returns null, and parseBoolean(null) is false,
				// so a short file leaves the remaining missions false.
				thisLine = br.readLine();
				missions[m] = Boolean.parseBoolean(thisLine);
			}
		}catch (IOException e) {
			// An IOException returns null, and readMissions passes that null on, because no
			// exception reaches its catch.
			missions = null;
		}
		return missions;
	}
	
	/**
	 * Rewrites the page's mission file and delegates the line layout to the inherited
	 * writeMissions overload. Errors are swallowed.
	 */
	public static void writeMissions(Context context, boolean[] missionsinPage, int page) {
		BufferedWriter bw = null;
		try {
			context.deleteFile("misssions.atm" + page);
			FileOutputStream fos = context.openFileOutput("misssions.atm" + page, Context.MODE_PRIVATE);
			bw = new BufferedWriter(new OutputStreamWriter(fos)); 
			writeMissions(missionsinPage, bw);
		}catch (Exception e) {

		} finally {
			if(bw != null) {
				try {
					bw.flush();
					bw.close();
				}catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reads every line of the bundled tutorial team into charactersManagement with campaign set to
	 * true. Errors are swallowed after any lines already read.
	 */
	public static void readTutorialZweiTeamFromFile(
			Context context,
			CharacterManagement charactersManagement, ArrayList<Hero> charactersTeam1) {
		BufferedReader br;
		String thisLine;
		try {
			br = getTutorialZweiTeam(context);
			while((thisLine = br.readLine()) != null) {
				readCharacter(thisLine, charactersManagement, true);
			}
			br.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Opens a raw resource packaged with the app rather than a file in app storage.
	 */
	public static BufferedReader getTutorialZweiTeam(Context context) throws FileNotFoundException {
		InputStream fis = context.getResources().openRawResource(R.raw.tutorial_zwei_team);
		return new BufferedReader(new InputStreamReader(fis), 8192);
	}
	
	/**
	 * The tutorial map uses the same header, grid and character layout as campaign files, so it
	 * shares readStandardCampaignProperties.
	 */
	public static CampaignProperties readTutorialZweiFromFile(Context context, CharacterManagement charactersManagement) {
		BufferedReader br = null;
		try{
			InputStream fis = context.getResources().openRawResource(R.raw.tutorial_zwei);
			return readStandardCampaignProperties(br, fis, charactersManagement);
		} catch (Exception e) {
			return null;
		}
	}
	

	/**
	 * Tries the base table first and falls back to getCampaignZwei only when the base returns -1.
	 * If both return -1, openRawResource fails and null is returned.
	 */
	public static CampaignProperties readCampaignFromFile(Context context, CharacterManagement charactersManagement, int match) {
		BufferedReader br = null;
		try{
			int resourceId = getCampaign(match);
			if(resourceId == -1) {
				resourceId = getCampaignZwei(match);
			}
			InputStream fis = context.getResources().openRawResource(resourceId);
			return readStandardCampaignProperties(br, fis, charactersManagement);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Accepts ids 10000–10029, 11000–11029, 12000–12029, 13000–13029 and 14000–14029. The
	 * thousands digit picks the resource group and the last two digits the entry; for example,
	 * 12007 gives mission_40_60_7. Any other id returns -1.
	 */
	public static int getCampaignZwei(int match) {
		switch (match) {
		case 10000: return R.raw.mission_0_20_0;
		case 10001: return R.raw.mission_0_20_1;
		case 10002: return R.raw.mission_0_20_2;
		case 10003: return R.raw.mission_0_20_3;
		case 10004: return R.raw.mission_0_20_4;
		case 10005: return R.raw.mission_0_20_5;
		case 10006: return R.raw.mission_0_20_6;
		case 10007: return R.raw.mission_0_20_7;
		case 10008: return R.raw.mission_0_20_8;
		case 10009: return R.raw.mission_0_20_9;
		case 10010: return R.raw.mission_0_20_10;
		case 10011: return R.raw.mission_0_20_11;
		case 10012: return R.raw.mission_0_20_12;
		case 10013: return R.raw.mission_0_20_13;
		case 10014: return R.raw.mission_0_20_14;
		case 10015: return R.raw.mission_0_20_15;
		case 10016: return R.raw.mission_0_20_16;
		case 10017: return R.raw.mission_0_20_17;
		case 10018: return R.raw.mission_0_20_18;
		case 10019: return R.raw.mission_0_20_19;
		case 10020: return R.raw.mission_0_20_20;
		case 10021: return R.raw.mission_0_20_21;
		case 10022: return R.raw.mission_0_20_22;
		case 10023: return R.raw.mission_0_20_23;
		case 10024: return R.raw.mission_0_20_24;
		case 10025: return R.raw.mission_0_20_25;
		case 10026: return R.raw.mission_0_20_26;
		case 10027: return R.raw.mission_0_20_27;
		case 10028: return R.raw.mission_0_20_28;
		case 10029: return R.raw.mission_0_20_29;
		case 11000: return R.raw.mission_20_40_0;
		case 11001: return R.raw.mission_20_40_1;
		case 11002: return R.raw.mission_20_40_2;
		case 11003: return R.raw.mission_20_40_3;
		case 11004: return R.raw.mission_20_40_4;
		case 11005: return R.raw.mission_20_40_5;
		case 11006: return R.raw.mission_20_40_6;
		case 11007: return R.raw.mission_20_40_7;
		case 11008: return R.raw.mission_20_40_8;
		case 11009: return R.raw.mission_20_40_9;
		case 11010: return R.raw.mission_20_40_10;
		case 11011: return R.raw.mission_20_40_11;
		case 11012: return R.raw.mission_20_40_12;
		case 11013: return R.raw.mission_20_40_13;
		case 11014: return R.raw.mission_20_40_14;
		case 11015: return R.raw.mission_20_40_15;
		case 11016: return R.raw.mission_20_40_16;
		case 11017: return R.raw.mission_20_40_17;
		case 11018: return R.raw.mission_20_40_18;
		case 11019: return R.raw.mission_20_40_19;
		case 11020: return R.raw.mission_20_40_20;
		case 11021: return R.raw.mission_20_40_21;
		case 11022: return R.raw.mission_20_40_22;
		case 11023: return R.raw.mission_20_40_23;
		case 11024: return R.raw.mission_20_40_24;
		case 11025: return R.raw.mission_20_40_25;
		case 11026: return R.raw.mission_20_40_26;
		case 11027: return R.raw.mission_20_40_27;
		case 11028: return R.raw.mission_20_40_28;
		case 11029: return R.raw.mission_20_40_29;
		case 12000: return R.raw.mission_40_60_0;
		case 12001: return R.raw.mission_40_60_1;
		case 12002: return R.raw.mission_40_60_2;
		case 12003: return R.raw.mission_40_60_3;
		case 12004: return R.raw.mission_40_60_4;
		case 12005: return R.raw.mission_40_60_5;
		case 12006: return R.raw.mission_40_60_6;
		case 12007: return R.raw.mission_40_60_7;
		case 12008: return R.raw.mission_40_60_8;
		case 12009: return R.raw.mission_40_60_9;
		case 12010: return R.raw.mission_40_60_10;
		case 12011: return R.raw.mission_40_60_11;
		case 12012: return R.raw.mission_40_60_12;
		case 12013: return R.raw.mission_40_60_13;
		case 12014: return R.raw.mission_40_60_14;
		case 12015: return R.raw.mission_40_60_15;
		case 12016: return R.raw.mission_40_60_16;
		case 12017: return R.raw.mission_40_60_17;
		case 12018: return R.raw.mission_40_60_18;
		case 12019: return R.raw.mission_40_60_19;
		case 12020: return R.raw.mission_40_60_20;
		case 12021: return R.raw.mission_40_60_21;
		case 12022: return R.raw.mission_40_60_22;
		case 12023: return R.raw.mission_40_60_23;
		case 12024: return R.raw.mission_40_60_24;
		case 12025: return R.raw.mission_40_60_25;
		case 12026: return R.raw.mission_40_60_26;
		case 12027: return R.raw.mission_40_60_27;
		case 12028: return R.raw.mission_40_60_28;
		case 12029: return R.raw.mission_40_60_29;
		case 13000: return R.raw.mission_60_80_0;
		case 13001: return R.raw.mission_60_80_1;
		case 13002: return R.raw.mission_60_80_2;
		case 13003: return R.raw.mission_60_80_3;
		case 13004: return R.raw.mission_60_80_4;
		case 13005: return R.raw.mission_60_80_5;
		case 13006: return R.raw.mission_60_80_6;
		case 13007: return R.raw.mission_60_80_7;
		case 13008: return R.raw.mission_60_80_8;
		case 13009: return R.raw.mission_60_80_9;
		case 13010: return R.raw.mission_60_80_10;
		case 13011: return R.raw.mission_60_80_11;
		case 13012: return R.raw.mission_60_80_12;
		case 13013: return R.raw.mission_60_80_13;
		case 13014: return R.raw.mission_60_80_14;
		case 13015: return R.raw.mission_60_80_15;
		case 13016: return R.raw.mission_60_80_16;
		case 13017: return R.raw.mission_60_80_17;
		case 13018: return R.raw.mission_60_80_18;
		case 13019: return R.raw.mission_60_80_19;
		case 13020: return R.raw.mission_60_80_20;
		case 13021: return R.raw.mission_60_80_21;
		case 13022: return R.raw.mission_60_80_22;
		case 13023: return R.raw.mission_60_80_23;
		case 13024: return R.raw.mission_60_80_24;
		case 13025: return R.raw.mission_60_80_25;
		case 13026: return R.raw.mission_60_80_26;
		case 13027: return R.raw.mission_60_80_27;
		case 13028: return R.raw.mission_60_80_28;
		case 13029: return R.raw.mission_60_80_29;
		case 14000: return R.raw.mission_80_100_0;
		case 14001: return R.raw.mission_80_100_1;
		case 14002: return R.raw.mission_80_100_2;
		case 14003: return R.raw.mission_80_100_3;
		case 14004: return R.raw.mission_80_100_4;
		case 14005: return R.raw.mission_80_100_5;
		case 14006: return R.raw.mission_80_100_6;
		case 14007: return R.raw.mission_80_100_7;
		case 14008: return R.raw.mission_80_100_8;
		case 14009: return R.raw.mission_80_100_9;
		case 14010: return R.raw.mission_80_100_10;
		case 14011: return R.raw.mission_80_100_11;
		case 14012: return R.raw.mission_80_100_12;
		case 14013: return R.raw.mission_80_100_13;
		case 14014: return R.raw.mission_80_100_14;
		case 14015: return R.raw.mission_80_100_15;
		case 14016: return R.raw.mission_80_100_16;
		case 14017: return R.raw.mission_80_100_17;
		case 14018: return R.raw.mission_80_100_18;
		case 14019: return R.raw.mission_80_100_19;
		case 14020: return R.raw.mission_80_100_20;
		case 14021: return R.raw.mission_80_100_21;
		case 14022: return R.raw.mission_80_100_22;
		case 14023: return R.raw.mission_80_100_23;
		case 14024: return R.raw.mission_80_100_24;
		case 14025: return R.raw.mission_80_100_25;
		case 14026: return R.raw.mission_80_100_26;
		case 14027: return R.raw.mission_80_100_27;
		case 14028: return R.raw.mission_80_100_28;
		case 14029: return R.raw.mission_80_100_29;
		default:
			break;
		}
		return -1;
	}
}
