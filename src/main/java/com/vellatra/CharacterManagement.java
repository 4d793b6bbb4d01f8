/*
 * Creates hero and enemy objects, gives each the normal and inverted sprite lists from one shared
 * CharacterGraphics, and places them on a grid of cell codes. Every factory runs in the same
 * order: construct the object, call setStats to set position, facing and optional random stats,
 * then append it to one of the lists that were passed in. The class holds those lists by
 * reference, so the caller sees every addition at once, and the same lists come back from the
 * getters. addHero and the two getHero methods build heroes without placing them: one rebuilds a
 * stored character as a fresh object of its job, the other picks a job from a numeric code. The
 * obstacle methods only write cell codes and touch no list.
 */
package com.vellatra;

import android.content.res.Resources;

import enemies.Armadillo;
import enemies.BlobLarge;
import enemies.BlobMedium;
import enemies.BlobSmall;
import enemies.Boss;
import enemies.Crab;
import enemies.Cyclops;
import enemies.Enemy;
import enemies.EnemySource;
import enemies.Hydra;
import enemies.Mushroom;
import enemies.Ostrich;
import enemies.Snake;
import enemies.Spider;

import java.util.ArrayList;
import java.util.Random;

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
 * Builds characters with the shared sprite lists, places them on the grid and keeps them in the
 * lists it was given. Hero factories add to heroes only; enemy factories add to enemies, and the
 * AndAddToCharacters forms also to characters. Any list the caller does not use may be null, as
 * long as no factory that fills it is called.
 */
public class CharacterManagement {

	/**
	 * Grid codes of the cells that setStats and the obstacle factories mark.
	 */
	public static final int ENEMY_CELL = 1;
	public static final int HERO_CELL = 2;
	/**
	 * Obstacle codes written by addTree, addStone and addHole. They differ from ENEMY_CELL and
	 * HERO_CELL, so a cell's code tells whether it holds an obstacle, a hero or an enemy.
	 */
	public static final int TREE = 6;
	public static final int STONE = 10;
	public static final int HOLE = 11;

	/**
	 * The caller's own list, stored as given with no copy. Every hero factory and addHero append
	 * to it.
	 */
	protected ArrayList<Hero> heroes;
	/**
	 * Filled by every enemy factory, including the AndAddToCharacters forms.
	 */
	protected ArrayList<Enemy> enemies;
	/**
	 * Filled only by the AndAddToCharacters forms, so heroes reach it only through the caller.
	 */
	protected ArrayList<Character> characters;
	/**
	 * Source of the sprite lists for the factories. It is also passed into each character's
	 * constructor.
	 */
	protected CharacterGraphics characterGraphics;

	/**
	 * The Resources argument is not stored. Only the four later arguments are kept.
	 */
	public CharacterManagement(Resources resources, ArrayList<Hero> heroes, ArrayList<Enemy> enemies,
			ArrayList<Character> characters, CharacterGraphics characterGraphics) {
		this.heroes = heroes;
		this.enemies = enemies;
		this.characters = characters;
		this.characterGraphics = characterGraphics;
	}

	/**
	 * Puts the character on cell (column, row) and marks the cell as hero or enemy when there is
	 * a grid and the cell is on it (readers pass a null grid and -1, -1). Enemies face left,
	 * towards the heroes. With a Random the element type and the turn priority are drawn; without
	 * one they stay as they are, for the reader to set.
	 */
	protected void setStats(int[][] map_grid, Character character, int column, int row, boolean hero, Random rand) {
		// Position is set even when no cell is marked. DataPersistenceProvider.readCharacter
		// passes -1, -1 here and later replaces x and y with the values from a positioned line.
		character.setX(column);
		character.setY(row);
		// Only negative indexes are skipped. A column or row at or past the grid's size still
		// indexes the array, so callers must keep them inside it.
		if (map_grid != null && column >= 0 && row >= 0) {
			// Overwrites whatever the cell held. For example, a hero put on a cell holding TREE
			// (6) turns that cell into HERO_CELL (2).
			map_grid[column][row] = hero ? HERO_CELL : ENEMY_CELL;
		}
		character.setFacingLeft(!hero);
		if (rand != null) {
			// nextInt(3) gives 0, 1 or 2, the three element types that
			// DamageController.calculateDamage compares. For example, an attacker of type 0
			// against a rival of type 2 gets (2 - 0 + 3) % 3 = 2, which raises the damage by a
			// quarter.
			character.setType(rand.nextInt(3));
			// Drawn in 0..99. Readers pass no Random, so the priority stored on the line is kept.
			character.setPriority(rand.nextInt(100));
		}
	}

	/**
	 * Cells are indexed map_grid[x][y], column first, as in setStats. There is no bounds check,
	 * and no character or list is touched.
	 */
	public void addTree(int[][] map_grid, int x, int y) {
		map_grid[x][y] = TREE;
	}

	public void addStone(int[][] map_grid, int x, int y) {
		map_grid[x][y] = STONE;
	}

	public void addHole(int[][] map_grid, int x, int y) {
		map_grid[x][y] = HOLE;
	}

	/**
	 * Pattern of every hero factory: the sprite getters of the matching job, setStats with hero =
	 * true, then the add to heroes only. setStats runs before the add, so the list never holds a
	 * character without its position and facing.
	 */
	public Character addKnight(int[][] map_grid, String name, int column, int row, Random rand) {
		Knight knight = new Knight(name, characterGraphics, characterGraphics.getKnightGraphics(), characterGraphics.getKnightGraphicsInverted());
		setStats(map_grid, knight, column, row, true, rand);
		// A hero does not go into characters here. A caller that keeps a combined turn list must
		// add it there itself.
		this.heroes.add(knight);
		return knight;
	}

	public Character addArcher(int[][] map_grid, String name, int column, int row, Random rand) {
		Archer archer = new Archer(name, characterGraphics, characterGraphics.getArcherGraphics(), characterGraphics.getArcherGraphicsInverted());
		setStats(map_grid, archer, column, row, true, rand);
		this.heroes.add(archer);
		return archer;
	}

	public Character addMage(int[][] map_grid, String name, int column, int row, Random rand) {
		Mage mage = new Mage(name, characterGraphics, characterGraphics.getMageGraphics(), characterGraphics.getMageGraphicsInverted());
		setStats(map_grid, mage, column, row, true, rand);
		this.heroes.add(mage);
		return mage;
	}

	public Character addHealer(int[][] map_grid, String name, int column, int row, Random rand) {
		Healer healer = new Healer(name, characterGraphics, characterGraphics.getHealerGraphics(), characterGraphics.getHealerGraphicsInverted());
		setStats(map_grid, healer, column, row, true, rand);
		this.heroes.add(healer);
		return healer;
	}

	public Character addBiker(int[][] map_grid, String name, int column, int row, Random rand) {
		Biker biker = new Biker(name, characterGraphics, characterGraphics.getBikerGraphics(), characterGraphics.getBikerGraphicsInverted());
		setStats(map_grid, biker, column, row, true, rand);
		this.heroes.add(biker);
		return biker;
	}

	public Character addBreeder(int[][] map_grid, String name, int column, int row, Random rand) {
		Breeder breeder = new Breeder(name, characterGraphics, characterGraphics.getBreederGraphics(), characterGraphics.getBreederGraphicsInverted());
		setStats(map_grid, breeder, column, row, true, rand);
		this.heroes.add(breeder);
		return breeder;
	}

	/**
	 * The field name stMage aside, this builds a SpaceTimeMage from its own sprite getters, the
	 * same way the other jobs are built.
	 */
	public Character addSpaceTimeMage(int[][] map_grid, String name, int column, int row, Random rand) {
		SpaceTimeMage stMage = new SpaceTimeMage(name, characterGraphics, characterGraphics.getSpaceTimeMageGraphics(), characterGraphics.getSpaceTimeMageGraphicsInverted());
		setStats(map_grid, stMage, column, row, true, rand);
		this.heroes.add(stMage);
		return stMage;
	}

	public Character addNinja(int[][] map_grid, String name, int column, int row, Random rand) {
		Ninja ninja = new Ninja(name, characterGraphics, characterGraphics.getNinjaGraphics(), characterGraphics.getNinjaGraphicsInverted());
		setStats(map_grid, ninja, column, row, true, rand);
		this.heroes.add(ninja);
		return ninja;
	}

	/**
	 * Pattern of every enemy factory: setStats with hero = false marks ENEMY_CELL and makes the
	 * enemy face left, then the enemy goes into enemies.
	 */
	public Character addCyclops(int[][] map_grid, String name, int column, int row, Random rand) {
		Cyclops cyclops = new Cyclops(name, characterGraphics, characterGraphics.getCyclopsGraphics(), characterGraphics.getCyclopsGraphicsInverted());
		setStats(map_grid, cyclops, column, row, false, rand);
		this.enemies.add(cyclops);
		return cyclops;
	}

	/**
	 * The same object is appended to both enemies and characters. Removing it from one list leaves
	 * it in the other.
	 */
	public Character addCyclopsAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		// Delegating keeps construction and the enemies add in one place. A change to addCyclops
		// therefore also applies here.
		Character cyclops = addCyclops(map_grid, name, column, row, rand);
		this.characters.add(cyclops);
		return cyclops;
	}

	public Character addCrab(int[][] map_grid, String name, int column, int row, Random rand) {
		Crab crab = new Crab(name, characterGraphics, characterGraphics.getCrabGraphics(), characterGraphics.getCrabGraphicsInverted());
		setStats(map_grid, crab, column, row, false, rand);
		this.enemies.add(crab);
		return crab;
	}

	public Character addCrabAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character crab = addCrab(map_grid, name, column, row, rand);
		this.characters.add(crab);
		return crab;
	}

	public Character addSnake(int[][] map_grid, String name, int column, int row, Random rand) {
		Snake snake = new Snake(name, characterGraphics, characterGraphics.getSnakeGraphics(), characterGraphics.getSnakeGraphicsInverted());
		setStats(map_grid, snake, column, row, false, rand);
		this.enemies.add(snake);
		return snake;
	}

	public Character addSnakeAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character snake = addSnake(map_grid, name, column, row, rand);
		this.characters.add(snake);
		return snake;
	}

	public Character addOstrich(int[][] map_grid, String name, int column, int row, Random rand) {
		Ostrich ostrich = new Ostrich(name, characterGraphics, characterGraphics.getOstrichGraphics(), characterGraphics.getOstrichGraphicsInverted());
		setStats(map_grid, ostrich, column, row, false, rand);
		this.enemies.add(ostrich);
		return ostrich;
	}

	public Character addOstrichAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character ostrich = addOstrich(map_grid, name, column, row, rand);
		this.characters.add(ostrich);
		return ostrich;
	}

	public Character addBoss(int[][] map_grid, String name, int column, int row, Random rand) {
		Boss boss = new Boss(name, characterGraphics, characterGraphics.getBossGraphics(), characterGraphics.getBossGraphicsInverted());
		setStats(map_grid, boss, column, row, false, rand);
		this.enemies.add(boss);
		return boss;
	}

	public Character addBossAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character boss = addBoss(map_grid, name, column, row, rand);
		this.characters.add(boss);
		return boss;
	}

	public Character addArmadillo(int[][] map_grid, String name, int column, int row, Random rand) {
		Armadillo armadillo = new Armadillo(name, characterGraphics, characterGraphics.getArmadilloGraphics(), characterGraphics.getArmadilloGraphicsInverted());
		setStats(map_grid, armadillo, column, row, false, rand);
		this.enemies.add(armadillo);
		return armadillo;
	}

	public Character addArmadilloAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character armadillo = addArmadillo(map_grid, name, column, row, rand);
		this.characters.add(armadillo);
		return armadillo;
	}

	/**
	 * The only factory whose constructor takes no sprite lists, only the name and
	 * characterGraphics.
	 */
	public Character addEnemySource(int[][] map_grid, String name, int column, int row, Random rand) {
		EnemySource source = new EnemySource(name, characterGraphics);
		setStats(map_grid, source, column, row, false, rand);
		this.enemies.add(source);
		return source;
	}

	/**
	 * Follows the other AndAddToCharacters forms, so the source is counted in characters as well.
	 */
	public Character addEnemySourceAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character source = addEnemySource(map_grid, name, column, row, rand);
		this.characters.add(source);
		return source;
	}

	/**
	 * The three blob sizes each have their own class and sprite getters but otherwise follow the
	 * shared enemy pattern.
	 */
	public Character addBlobLarge(int[][] map_grid, String name, int column, int row, Random rand) {
		BlobLarge blob = new BlobLarge(name, characterGraphics, characterGraphics.getBlobLargeGraphics(), characterGraphics.getBlobLargeGraphicsInverted());
		setStats(map_grid, blob, column, row, false, rand);
		this.enemies.add(blob);
		return blob;
	}

	public Character addBlobLargeAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character blob = addBlobLarge(map_grid, name, column, row, rand);
		this.characters.add(blob);
		return blob;
	}

	public Character addBlobMedium(int[][] map_grid, String name, int column, int row, Random rand) {
		BlobMedium blob = new BlobMedium(name, characterGraphics, characterGraphics.getBlobMediumGraphics(), characterGraphics.getBlobMediumGraphicsInverted());
		setStats(map_grid, blob, column, row, false, rand);
		this.enemies.add(blob);
		return blob;
	}

	public Character addBlobMediumAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character blob = addBlobMedium(map_grid, name, column, row, rand);
		this.characters.add(blob);
		return blob;
	}

	public Character addBlobSmall(int[][] map_grid, String name, int column, int row, Random rand) {
		BlobSmall blob = new BlobSmall(name, characterGraphics, characterGraphics.getBlobSmallGraphics(), characterGraphics.getBlobSmallGraphicsInverted());
		setStats(map_grid, blob, column, row, false, rand);
		this.enemies.add(blob);
		return blob;
	}

	public Character addBlobSmallAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character blob = addBlobSmall(map_grid, name, column, row, rand);
		this.characters.add(blob);
		return blob;
	}

	public Character addSpider(int[][] map_grid, String name, int column, int row, Random rand) {
		Spider spider = new Spider(name, characterGraphics, characterGraphics.getSpiderGraphics(), characterGraphics.getSpiderGraphicsInverted());
		setStats(map_grid, spider, column, row, false, rand);
		this.enemies.add(spider);
		return spider;
	}

	public Character addSpiderAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character spider = addSpider(map_grid, name, column, row, rand);
		this.characters.add(spider);
		return spider;
	}

	public Character addMushroom(int[][] map_grid, String name, int column, int row, Random rand) {
		Mushroom mushroom = new Mushroom(name, characterGraphics, characterGraphics.getMushroomGraphics(), characterGraphics.getMushroomGraphicsInverted());
		setStats(map_grid, mushroom, column, row, false, rand);
		this.enemies.add(mushroom);
		return mushroom;
	}

	public Character addMushroomAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character mushroom = addMushroom(map_grid, name, column, row, rand);
		this.characters.add(mushroom);
		return mushroom;
	}

	/**
	 * The last enemy factory. Its code 62 closes the base enemy range 50..62 that
	 * DataPersistenceProvider reads.
	 */
	public Character addHydra(int[][] map_grid, String name, int column, int row, Random rand) {
		Hydra hydra = new Hydra(name, characterGraphics, characterGraphics.getHydraGraphics(), characterGraphics.getHydraGraphicsInverted());
		setStats(map_grid, hydra, column, row, false, rand);
		this.enemies.add(hydra);
		return hydra;
	}

	public Character addHydraAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand) {
		Character hydra = addHydra(map_grid, name, column, row, rand);
		this.characters.add(hydra);
		return hydra;
	}

	/**
	 * Adds to heroes a team copy of a stored character (a created or camera one): a fresh hero of
	 * the same job that keeps its name, level, experience, weapon, stats, element type and page
	 * and slot, so that the team can be written back into those slots. Returns null, adding
	 * nothing, for a character of no hero job.
	 */
	public Character addHero(Character character, Random rand) {
		// getHero reuses the stored character's own sprite lists rather than asking
		// characterGraphics, so the copy looks like the original.
		Hero hero = getHero(character, rand);
		// Returning before any setter runs means an enemy or other non-hero character leaves
		// heroes unchanged.
		if (hero == null) {
			return null;
		}
		// Only these fields are copied. Priority, position and facing keep whatever the
		// constructor set, and setStats is not called, so no grid cell is marked.
		hero.setName(character.getName());
		hero.setLevel(character.getLevel());
		hero.setExperience(character.getExperience());
		hero.setWeapon(character.getWeapon());
		hero.setAttack(character.getAttack());
		hero.setHp(character.getHp());
		hero.setMaxHp(character.getMaxHp());
		hero.setMovement(character.getMovement());
		hero.setAttackRange(character.getAttackRange());
		hero.setHitRate(character.getHitRate());
		hero.setType(character.getType());
		hero.setCreatedPage(character.getCreatedPage());
		hero.setCreatedPosition(character.getCreatedPosition());
		// Added last, so the list only ever sees a fully copied hero.
		this.heroes.add(hero);
		return hero;
	}

	/**
	 * A fresh hero of the same base job, with the same name and sprite lists. Null for any other
	 * class.
	 */
	public Hero getHero(Character character, Random random) {
		// Starts null, so a character matching no job class falls through to return null.
		Hero hero = null;
		// The checks are separate ifs with no else. When a character is an instance of more than
		// one of these classes, the last matching check decides the job.
		if (character instanceof Knight) {
			hero = new Knight(character.getName(), characterGraphics, character.getListSprites(), character.getInvertedSprites());
		}
		if (character instanceof Archer) {
			hero = new Archer(character.getName(), characterGraphics, character.getListSprites(), character.getInvertedSprites());
		}
		if (character instanceof Mage) {
			hero = new Mage(character.getName(), characterGraphics, character.getListSprites(), character.getInvertedSprites());
		}
		if (character instanceof Healer) {
			hero = new Healer(character.getName(), characterGraphics, character.getListSprites(), character.getInvertedSprites());
		}
		if (character instanceof Biker) {
			hero = new Biker(character.getName(), characterGraphics, character.getListSprites(), character.getInvertedSprites());
		}
		if (character instanceof Breeder) {
			hero = new Breeder(character.getName(), characterGraphics, character.getListSprites(), character.getInvertedSprites());
		}
		if (character instanceof SpaceTimeMage) {
			hero = new SpaceTimeMage(character.getName(), characterGraphics, character.getListSprites(), character.getInvertedSprites());
		}
		if (character instanceof Ninja) {
			hero = new Ninja(character.getName(), characterGraphics, character.getListSprites(), character.getInvertedSprites());
		}
		return hero;
	}

	/**
	 * A new hero of base job type 0..7, named from the dictionary. Null for any other type.
	 */
	public Hero getHero(int characterType, NameDictionary nameDictionary, int nameIndex) {
		Hero hero = null;
		// The codes 0..7 follow the base job codes of DataPersistenceProvider (0 Knight up to 7
		// Ninja). With no default case, a code such as 8 leaves hero null.
		switch (characterType) {
		case 0:
			// The name comes from the male list here and for Archer, Mage, Biker and
			// SpaceTimeMage. Healer, Breeder and Ninja take nameIndex from the female list.
			hero = new Knight(nameDictionary.getMaleName(nameIndex), characterGraphics, characterGraphics.getKnightGraphics(), characterGraphics.getKnightGraphicsInverted());
			break;
		case 1:
			hero = new Archer(nameDictionary.getMaleName(nameIndex), characterGraphics, characterGraphics.getArcherGraphics(), characterGraphics.getArcherGraphicsInverted());
			break;
		case 2:
			hero = new Mage(nameDictionary.getMaleName(nameIndex), characterGraphics, characterGraphics.getMageGraphics(), characterGraphics.getMageGraphicsInverted());
			break;
		case 3:
			// The female list is read with the same nameIndex as the male list.
			hero = new Healer(nameDictionary.getFemaleName(nameIndex), characterGraphics, characterGraphics.getHealerGraphics(), characterGraphics.getHealerGraphicsInverted());
			break;
		case 4:
			hero = new Biker(nameDictionary.getMaleName(nameIndex), characterGraphics, characterGraphics.getBikerGraphics(), characterGraphics.getBikerGraphicsInverted());
			break;
		case 5:
			hero = new Breeder(nameDictionary.getFemaleName(nameIndex), characterGraphics, characterGraphics.getBreederGraphics(), characterGraphics.getBreederGraphicsInverted());
			break;
		case 6:
			hero = new SpaceTimeMage(nameDictionary.getMaleName(nameIndex), characterGraphics, characterGraphics.getSpaceTimeMageGraphics(), characterGraphics.getSpaceTimeMageGraphicsInverted());
			break;
		case 7:
			hero = new Ninja(nameDictionary.getFemaleName(nameIndex), characterGraphics, characterGraphics.getNinjaGraphics(), characterGraphics.getNinjaGraphicsInverted());
			break;
		}
		return hero;
	}

	/**
	 * Returns the live list passed to the constructor, not a copy, so changes made through it are
	 * seen by this manager.
	 */
	public ArrayList<Hero> getHeroes() {
		return heroes;
	}

	public ArrayList<Enemy> getEnemies() {
		return enemies;
	}

	/**
	 * May be null when the caller passed none. In that case no AndAddToCharacters form may be
	 * called.
	 */
	public ArrayList<Character> getCharacters() {
		return characters;
	}
}
