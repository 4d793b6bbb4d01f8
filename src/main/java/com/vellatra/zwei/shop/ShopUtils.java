/*
 * Keeps the player's shop state and builds shop items. Money, the first-run flag, the full-version
 * flag and character unlocks all live in the private "achievements" SharedPreferences file and are
 * written with commit, so each write finishes before the method returns. Character ids 0 to 7 name
 * the same character in createCharacterShopItem, isCharacterUnlocked and unlockCharacter. The
 * capture methods read the captured list from the selected persistence handler and map each
 * character class to one of 36 fixed slots; the two counting methods and
 * checkIfCharactersCapturable must be kept in step.
 */
package com.vellatra.zwei.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.vellatra.Character;
import com.vellatra.util.AchievementProviderZwei;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.R;
import com.vellatra.zwei.enemies.AncientCyclops;
import com.vellatra.zwei.enemies.BlobXL;
import com.vellatra.zwei.enemies.Bomb;
import com.vellatra.zwei.enemies.Dragon;
import com.vellatra.zwei.enemies.Ogre;
import com.vellatra.zwei.enemies.Rabbit;
import com.vellatra.zwei.enemies.Robot;
import com.vellatra.zwei.enemies.Siren;
import com.vellatra.zwei.jobs.Capoeirist;
import com.vellatra.zwei.jobs.Engineer;
import com.vellatra.zwei.jobs.Fallera;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.jobs.Necromancer;
import com.vellatra.zwei.jobs.Randomizer;
import com.vellatra.zwei.jobs.Rider;
import com.vellatra.zwei.jobs.Werewolf;

import enemies.Armadillo;
import enemies.BlobLarge;
import enemies.BlobMedium;
import enemies.BlobSmall;
import enemies.Boss;
import enemies.Crab;
import enemies.Cyclops;
import enemies.Hydra;
import enemies.Mushroom;
import enemies.Ostrich;
import enemies.Snake;
import enemies.Spider;

import java.util.ArrayList;

import jobs.Archer;
import jobs.Biker;
import jobs.Breeder;
import jobs.Healer;
import jobs.Knight;
import jobs.Mage;
import jobs.Ninja;
import jobs.SpaceTimeMage;

public class ShopUtils {

	/**
	 * Reads the stored total (0 if absent) and reports the new total to AchievementProviderZwei
	 * before saving it; adding 200 to 300 reports and stores 500.
	 */
	public static void addMoney(final Context context, final int money) {
		// Mode 0 is Context.MODE_PRIVATE, as in every other preferences call here.
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		int currentMoney = settings.getInt("money", 0);
		AchievementProviderZwei.earnMoney(context, currentMoney + money);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("money", currentMoney + money);
		prefEditor.commit();
	}
	
	/**
	 * Does not check the balance, so callers compare with getCurrentMoney first.
	 */
	public static void substractMoney(final Context context, final int money){
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		int currentMoney = settings.getInt("money", 0);

		SharedPreferences.Editor prefEditor = settings.edit();
		// Clamps at zero: 300 stored minus 500 stores 0, not -200.
		prefEditor.putInt("money", Math.max(currentMoney - money, 0));
		prefEditor.commit();
	}
	
	/**
	 * Returns 0 when no money has ever been stored.
	 */
	public static int getCurrentMoney(final Context context){
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		return settings.getInt("money", 0);
	}
	
	/**
	 * Has a side effect: the first call returns true and stores false, so every later call returns
	 * false. Call it once per check and keep the result.
	 */
	public static boolean isFirstTime(final Context context){
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		boolean isFirstTime = settings.getBoolean("first time", true);
		if (isFirstTime) {
			// Only the first call writes; later calls just read.
			SharedPreferences.Editor prefEditor = settings.edit();
			prefEditor.putBoolean("first time", false);
			prefEditor.commit();
		}
		return isFirstTime;
	}
	
	/**
	 * False until purchaseFullVersion has stored the flag.
	 */
	public static boolean isFullVersion(final Context context){
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		return settings.getBoolean("is_full_version", false);
	}

	public static void purchaseFullVersion(final Context context) {
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		SharedPreferences.Editor prefEditor = settings.edit();
		// Nothing in this file clears the flag once it is set.
		prefEditor.putBoolean("is_full_version", true);
		prefEditor.commit();
	}
	
	/**
	 * Every character costs 5000 and is drawn in white (255, 255, 255).
	 */
	public static ShopItem createCharacterShopItem(final Resources resources, final int characterType){
		ShopItem shopItem = new ShopItem();
		shopItem.setPrice(5000);
		shopItem.setBlue(255);
		shopItem.setRed(255);
		shopItem.setGreen(255);
		shopItem.setType(ShopItemType.CHARACTER);
		// Kept so that the purchase handler can pass it straight to unlockCharacter, which uses
		// the same id numbering.
		shopItem.setAux(characterType);
		// Ids 0 to 7 follow the same order as the keys in isCharacterUnlocked and the first eight
		// capture slots. Any other id keeps only the price, color, type and aux, and leaves the
		// name, descriptions and image as ShopItem leaves them.
		switch(characterType){
		case 0:
			shopItem.setName(resources.getString(R.string.knight));
			shopItem.setDescription1(resources.getString(R.string.knight_description1));
			shopItem.setDescription2(resources.getString(R.string.knight_description2));
			shopItem.setImage(R.drawable.knight_portrait);
			break;
		case 1:
			shopItem.setName(resources.getString(R.string.archer));
			shopItem.setDescription1(resources.getString(R.string.archer_description1));
			shopItem.setDescription2(resources.getString(R.string.archer_description2));
			shopItem.setImage(R.drawable.archer_portrait);
			break;
		case 2:
			shopItem.setName(resources.getString(R.string.mage));
			shopItem.setDescription1(resources.getString(R.string.mage_description1));
			shopItem.setDescription2(resources.getString(R.string.mage_description2));
			shopItem.setImage(R.drawable.mage_portrait);
			break;
		case 3:
			shopItem.setName(resources.getString(R.string.healer));
			shopItem.setDescription1(resources.getString(R.string.healer_description1));
			shopItem.setDescription2(resources.getString(R.string.healer_description2));
			shopItem.setImage(R.drawable.healer_portrait);
			break;
		case 4:
			shopItem.setName(resources.getString(R.string.biker));
			shopItem.setDescription1(resources.getString(R.string.biker_description1));
			shopItem.setDescription2(resources.getString(R.string.biker_description2));
			shopItem.setImage(R.drawable.biker_portrait);
			break;
		case 5:
			shopItem.setName(resources.getString(R.string.breeder));
			shopItem.setDescription1(resources.getString(R.string.breeder_description1));
			shopItem.setDescription2(resources.getString(R.string.breeder_description2));
			shopItem.setImage(R.drawable.breeder_portrait);
			break;
		case 6:
			shopItem.setName(resources.getString(R.string.stmage));
			shopItem.setDescription1(resources.getString(R.string.st_mage_description1));
			shopItem.setDescription2(resources.getString(R.string.st_mage_description2));
			shopItem.setImage(R.drawable.space_time_mage_portrait);
			break;
		case 7:
			shopItem.setName(resources.getString(R.string.ninja));
			shopItem.setDescription1(resources.getString(R.string.ninja_description1));
			shopItem.setDescription2(resources.getString(R.string.ninja_description2));
			shopItem.setImage(R.drawable.ninja_portrait);
			break;
		default:
			break;
		}
		return shopItem;
	}

	/**
	 * The shown price is 13 times the weapon's own price; the bought weapon keeps its own price.
	 * weaponId becomes aux, which the purchase uses to find and remove the weapon.
	 */
	public static ShopItem createWeaponShopItem(final Resources resources, final Weapon weapon, final int weaponId){
		ShopItem shopItem = new ShopItem();
		// A weapon priced 100 is offered for 1300.
		shopItem.setPrice(weapon.getPrice() * 13);
		shopItem.setBlue(weapon.getBlue());
		shopItem.setRed(weapon.getRed());
		shopItem.setGreen(weapon.getGreen());
		shopItem.setType(ShopItemType.WEAPON);
		shopItem.setAux(weaponId);
		shopItem.setImage(weapon.getImage());
		shopItem.setName(weapon.getName());
		// For attack 3, movement 2 and hp 10, this gives the at label, a space and 3, three
		// spaces, the mo label, a space and 2, three spaces, then the hp label, a space and 10.
		shopItem.setDescription1(resources.getString(R.string.at) + " " + weapon.getAttack() + "   " + resources.getString(R.string.mo) + " " + weapon.getMovement() + 
				"   " + resources.getString(R.string.hp) + " " + weapon.getHp());
		// Weapons get a single dash as their second description line.
		shopItem.setDescription2("-");
		return shopItem;
	}
	
	/**
	 * Each known id reads its own key, which defaults to false; an unknown id reads nothing and
	 * returns false.
	 */
	public static boolean isCharacterUnlocked(final Context context, final int characterId){
		boolean unlocked = false;
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		switch(characterId){
		case 0:
			unlocked = settings.getBoolean("character knight", false);
			break;
		case 1:
			unlocked = settings.getBoolean("character archer", false);
			break;
		case 2:
			unlocked = settings.getBoolean("character mage", false);
			break;
		case 3:
			unlocked = settings.getBoolean("character healer", false);
			break;
		case 4:
			unlocked = settings.getBoolean("character biker", false);
			break;
		case 5:
			unlocked = settings.getBoolean("character breeder", false);
			break;
		case 6:
			unlocked = settings.getBoolean("character stmage", false);
			break;
		case 7:
			unlocked = settings.getBoolean("character ninja", false);
			break;
		default:
			break;
		}
		return unlocked;
	}
	
	/**
	 * Writes true under the same key that isCharacterUnlocked reads for that id.
	 */
	public static void unlockCharacter(final Context context, final int characterId) {
		SharedPreferences settings = context.getSharedPreferences("achievements", 0);
		SharedPreferences.Editor prefEditor = settings.edit();
		switch(characterId){
		case 0:
			prefEditor.putBoolean("character knight", true);
			break;
		case 1:
			prefEditor.putBoolean("character archer", true);
			break;
		case 2:
			prefEditor.putBoolean("character mage", true);
			break;
		case 3:
			prefEditor.putBoolean("character healer", true);
			break;
		case 4:
			prefEditor.putBoolean("character biker", true);
			break;
		case 5:
			prefEditor.putBoolean("character breeder", true);
			break;
		case 6:
			prefEditor.putBoolean("character stmage", true);
			break;
		case 7:
			prefEditor.putBoolean("character ninja", true);
			break;
		default:
			break;
		}
		// Runs even for an unknown id, in which case the commit is empty and nothing changes.
		prefEditor.commit();
	}

	/**
	 * Returns true only when all 36 slots are set, so a null or incomplete captured list gives
	 * false.
	 */
	public static boolean checkIfAllCharactersCaptured(final Context context, final CharacterGraphicsZwei characterGraphics) {
		boolean allCharactersFound = true;
		// A null result skips the loop below and leaves every slot false.
		ArrayList<Character> capturedEnemies = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readCapturedMonsters(context, characterGraphics);
		// One slot per capturable class, in the same index order as
		// getNrOfDifferentCharactersCaptured; a new class needs a slot in both methods and in
		// checkIfCharactersCapturable.
		boolean[] monstersBools = new boolean[36];
		for (int i = 0; i < 36; ++i){
			monstersBools[i] = false;
		}
		if (capturedEnemies != null){
			// The checks use instanceof and are not exclusive, so an instance of a subclass also
			// marks the slot of any listed superclass. Several captures of one class still mark a
			// single slot.
			for (Character character : capturedEnemies){
				if (character instanceof Knight){
					monstersBools[0] = true;
				}
				if (character instanceof Archer){
					monstersBools[1] = true;
				}
				if (character instanceof Mage){
					monstersBools[2] = true;
				}
				if (character instanceof Healer){
					monstersBools[3] = true;
				}
				if (character instanceof Biker){
					monstersBools[4] = true;
				}
				if (character instanceof Breeder){
					monstersBools[5] = true;
				}
				if (character instanceof SpaceTimeMage){
					monstersBools[6] = true;
				}
				if (character instanceof Ninja){
					monstersBools[7] = true;
				}
				if (character instanceof Crab){
					monstersBools[8] = true;
				}
				if (character instanceof Snake){
					monstersBools[9] = true;
				}
				if (character instanceof Ostrich){
					monstersBools[10] = true;
				}
				if (character instanceof Hydra){
					monstersBools[11] = true;
				}
				if (character instanceof Boss){
					monstersBools[12] = true;
				}
				if (character instanceof Armadillo){
					monstersBools[13] = true;
				}
				if (character instanceof Spider){
					monstersBools[14] = true;
				}
				if (character instanceof Cyclops){
					monstersBools[15] = true;
				}
				if (character instanceof BlobLarge){
					monstersBools[16] = true;
				}
				if (character instanceof BlobMedium){
					monstersBools[17] = true;
				}
				if (character instanceof BlobSmall){
					monstersBools[18] = true;
				}
				if (character instanceof Mushroom){
					monstersBools[19] = true;
				}
				if (character instanceof Capoeirist){
					monstersBools[20] = true;
				}
				if (character instanceof Randomizer){
					monstersBools[21] = true;
				}
				if (character instanceof Werewolf){
					monstersBools[22] = true;
				}
				if (character instanceof Fallera){
					monstersBools[23] = true;
				}
				if (character instanceof Rider){
					monstersBools[24] = true;
				}
				if (character instanceof Engineer){
					monstersBools[25] = true;
				}
				if (character instanceof Necromancer){
					monstersBools[26] = true;
				}
				if (character instanceof MaskMonk){
					monstersBools[27] = true;
				}
				if (character instanceof Rabbit){
					monstersBools[28] = true;
				}
				if (character instanceof Dragon){
					monstersBools[29] = true;
				}
				if (character instanceof Siren){
					monstersBools[30] = true;
				}
				if (character instanceof Robot){
					monstersBools[31] = true;
				}
				if (character instanceof BlobXL){
					monstersBools[32] = true;
				}
				if (character instanceof Bomb){
					monstersBools[33] = true;
				}
				if (character instanceof AncientCyclops){
					monstersBools[34] = true;
				}
				if (character instanceof Ogre){
					monstersBools[35] = true;
				}
			}
		}
		// Stops at the first unset slot.
		for (int i = 0; i < 36; ++i){
			if (monstersBools[i] == false){
				allCharactersFound = false;
				break;
			}
		}
		return allCharactersFound;
	}
	
	/**
	 * Tests the same 36 classes as the slot tables; a null character gives false because
	 * instanceof is false for null.
	 */
	public static boolean checkIfCharactersCapturable(final Context context, final Character character) {
		return character instanceof Knight || character instanceof Archer || character instanceof Mage || character instanceof Healer || character instanceof Biker || character instanceof Breeder || character instanceof SpaceTimeMage || character instanceof Ninja || character instanceof Crab || character instanceof Snake || character instanceof Ostrich || 
				character instanceof Hydra || character instanceof Boss || character instanceof Armadillo || character instanceof Spider || character instanceof Cyclops || character instanceof BlobLarge || character instanceof BlobMedium || character instanceof BlobSmall || character instanceof Mushroom || character instanceof Capoeirist || 
				character instanceof Randomizer || character instanceof Werewolf || character instanceof Fallera || character instanceof Rider || character instanceof Engineer || character instanceof Necromancer || character instanceof MaskMonk || character instanceof Rabbit || character instanceof Dragon || character instanceof Siren || character instanceof Robot || 
				character instanceof BlobXL || character instanceof Bomb || character instanceof AncientCyclops || character instanceof Ogre;
	}

	/**
	 * Counts the distinct captured classes, from 0 to 36. For a list of Knight, Knight and Crab,
	 * slots 0 and 8 are set and the result is 2.
	 */
	public static int getNrOfDifferentCharactersCaptured(final Context context,
			final CharacterGraphicsZwei characterGraphics) {
		// A null result leaves every slot false and gives a count of 0.
		ArrayList<Character> capturedEnemies = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readCapturedMonsters(context, characterGraphics);
		boolean[] monstersBools = new boolean[36];
		for (int i = 0; i < 36; ++i){
			monstersBools[i] = false;
		}
		if (capturedEnemies != null){
			// Slot indices must match checkIfAllCharactersCaptured, so that a count of 36 agrees
			// with its true result.
			for (Character character : capturedEnemies){
				if (character instanceof Knight){
					monstersBools[0] = true;
				}
				if (character instanceof Archer){
					monstersBools[1] = true;
				}
				if (character instanceof Mage){
					monstersBools[2] = true;
				}
				if (character instanceof Healer){
					monstersBools[3] = true;
				}
				if (character instanceof Biker){
					monstersBools[4] = true;
				}
				if (character instanceof Breeder){
					monstersBools[5] = true;
				}
				if (character instanceof SpaceTimeMage){
					monstersBools[6] = true;
				}
				if (character instanceof Ninja){
					monstersBools[7] = true;
				}
				if (character instanceof Crab){
					monstersBools[8] = true;
				}
				if (character instanceof Snake){
					monstersBools[9] = true;
				}
				if (character instanceof Ostrich){
					monstersBools[10] = true;
				}
				if (character instanceof Hydra){
					monstersBools[11] = true;
				}
				if (character instanceof Boss){
					monstersBools[12] = true;
				}
				if (character instanceof Armadillo){
					monstersBools[13] = true;
				}
				if (character instanceof Spider){
					monstersBools[14] = true;
				}
				if (character instanceof Cyclops){
					monstersBools[15] = true;
				}
				if (character instanceof BlobLarge){
					monstersBools[16] = true;
				}
				if (character instanceof BlobMedium){
					monstersBools[17] = true;
				}
				if (character instanceof BlobSmall){
					monstersBools[18] = true;
				}
				if (character instanceof Mushroom){
					monstersBools[19] = true;
				}
				if (character instanceof Capoeirist){
					monstersBools[20] = true;
				}
				if (character instanceof Randomizer){
					monstersBools[21] = true;
				}
				if (character instanceof Werewolf){
					monstersBools[22] = true;
				}
				if (character instanceof Fallera){
					monstersBools[23] = true;
				}
				if (character instanceof Rider){
					monstersBools[24] = true;
				}
				if (character instanceof Engineer){
					monstersBools[25] = true;
				}
				if (character instanceof Necromancer){
					monstersBools[26] = true;
				}
				if (character instanceof MaskMonk){
					monstersBools[27] = true;
				}
				if (character instanceof Rabbit){
					monstersBools[28] = true;
				}
				if (character instanceof Dragon){
					monstersBools[29] = true;
				}
				if (character instanceof Siren){
					monstersBools[30] = true;
				}
				if (character instanceof Robot){
					monstersBools[31] = true;
				}
				if (character instanceof BlobXL){
					monstersBools[32] = true;
				}
				if (character instanceof Bomb){
					monstersBools[33] = true;
				}
				if (character instanceof AncientCyclops){
					monstersBools[34] = true;
				}
				if (character instanceof Ogre){
					monstersBools[35] = true;
				}
			}
		}
		// Each set slot counts once, however many characters of that class were captured.
		int nrOfCaptured = 0;
		for (int i = 0; i < 36; ++i){
			if (monstersBools[i] == true){
				++nrOfCaptured;
			}
		}
		return nrOfCaptured;
	}
}
