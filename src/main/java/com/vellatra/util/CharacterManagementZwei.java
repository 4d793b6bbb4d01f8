/*
 * Creates the heroes and enemies of this game variant and registers them in the lists shared with
 * the CharacterManagement superclass. Each add method builds one character from a normal and an
 * inverted sprite set taken from the CharacterGraphicsZwei object. It then passes the character
 * through the inherited setStats with a grid position, a hero/enemy flag and the random source,
 * and appends it to heroes or enemies; the AndAddToCharacters variants also append it to
 * characters. Both getHero overrides ask the superclass first and build one of this file's hero
 * types only when it returns null, so the base types take priority.
 */
package com.vellatra.util;

import android.content.res.Resources;

import com.vellatra.Character;
import com.vellatra.CharacterManagement;
import com.vellatra.NameDictionary;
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

import enemies.Enemy;

import java.util.ArrayList;
import java.util.Random;

import jobs.Hero;

/**
 * Every factory below casts the inherited characterGraphics field to CharacterGraphicsZwei, so the
 * object held there must be of that type or the first call throws ClassCastException.
 */
public class CharacterManagementZwei extends CharacterManagement {

	/**
	 * Everything is handed to the superclass unchanged; requiring CharacterGraphicsZwei here
	 * matches the casts that the factory methods make on characterGraphics.
	 */
	public CharacterManagementZwei(Resources resources, ArrayList<Hero> heroes, ArrayList<Enemy> enemies,
			ArrayList<Character> characters, CharacterGraphicsZwei characterGraphics) {
		super(resources, heroes, enemies, characters, characterGraphics);
	}
	
	/**
	 * Hero factories append only to heroes; unlike the enemy AndAddToCharacters methods, none of
	 * them adds the new character to characters.
	 */
	public Character addRandomizer(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Randomizer rando = new Randomizer(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getRandomizerGraphics(), ((CharacterGraphicsZwei) characterGraphics).getRandomizerGraphicsInverted());
		// true marks the character as a hero for setStats, while every enemy factory passes false;
		// column and row give its placement on map_grid.
		setStats(map_grid, rando, column, row, true, rand);
		// The same instance is returned, so the caller can keep configuring it after it is already
		// in heroes.
		this.heroes.add(rando);
		return rando;
	}
	
	public Character addFallera(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Fallera fallera = new Fallera(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getFalleraGraphics(), ((CharacterGraphicsZwei) characterGraphics).getFalleraGraphicsInverted());
		setStats(map_grid, fallera, column, row, true, rand);
		this.heroes.add(fallera);
		return fallera;
	}
	
	public Character addCapoeirist(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Capoeirist capo = new Capoeirist(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getCapoeiristGraphics(), ((CharacterGraphicsZwei) characterGraphics).getCapoeiristGraphicsInverted());
		setStats(map_grid, capo, column, row, true, rand);
		this.heroes.add(capo);
		return capo;
	}
	
	public Character addWerewolf(int[][] map_grid, String name, int column, int row, Random rand)
	{
		// The trailing 2 is what both addWerewolf and getHero(int, ...) pass to the Werewolf
		// constructor, while getHero(Character, ...) passes 0.
		Werewolf wolf = new Werewolf(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getWerewolfGraphics(), ((CharacterGraphicsZwei) characterGraphics).getWerewolfGraphicsInverted(), 2);
		setStats(map_grid, wolf, column, row, true, rand);
		this.heroes.add(wolf);
		return wolf;
	}
	
	/**
	 * This is the only hero factory that does more work after setStats: it rolls a mask when a
	 * random source is given.
	 */
	public Character addMaskMonk(int[][] map_grid, String name, int column, int row, Random rand)
	{
		MaskMonk monk = new MaskMonk(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getMaskMonkGraphics(), ((CharacterGraphicsZwei) characterGraphics).getMaskMonkGraphicsInverted());
		setStats(map_grid, monk, column, row, true, rand);
		// rand may be null here; the monk's mask type is then left unchanged, otherwise
		// nextInt(17) sets a mask type from 0 to 16.
		if(rand != null)	monk.setMaskType(rand.nextInt(17));
		this.heroes.add(monk);
		return monk;
	}
	
	public Character addRider(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Rider rider = new Rider(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getRiderGraphics(), ((CharacterGraphicsZwei) characterGraphics).getRiderGraphicsInverted());
		setStats(map_grid, rider, column, row, true, rand);
		this.heroes.add(rider);
		return rider;
	}
	
	public Character addNecromancer(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Necromancer necro = new Necromancer(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getNecromancerGraphics(), ((CharacterGraphicsZwei) characterGraphics).getNecromancerGraphicsInverted());
		setStats(map_grid, necro, column, row, true, rand);
		this.heroes.add(necro);
		return necro;
	}
	
	public Character addEngineer(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Engineer engin = new Engineer(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getEngineerGraphics(), ((CharacterGraphicsZwei) characterGraphics).getEngineerGraphicsInverted());
		setStats(map_grid, engin, column, row, true, rand);
		this.heroes.add(engin);
		return engin;
	}
	
	/**
	 * Rebuilds a new hero of the same class as character, reusing its name and sprite lists.
	 * random must be non-null whenever the superclass returns null, because it rolls the new
	 * hero's type.
	 */
	@Override
	public Hero getHero(Character character, Random random)
	{
		// A null result means the base class does not handle this character, and only then are
		// this file's types tested.
		Hero hero = super.getHero(character, random);
		if(hero == null)
		{
			// These are separate ifs, not else-ifs, so if one class here extended another, the
			// last matching test would decide the result. If none matches, hero stays null and the
			// setType call below throws NullPointerException, so character must be one of these
			// eight types.
			if (character instanceof Capoeirist) {
				hero = new Capoeirist(character.getName(), this.characterGraphics, character.getListSprites(), character.getInvertedSprites());
			}
			if (character instanceof Rider) {
				hero = new Rider(character.getName(), this.characterGraphics, character.getListSprites(), character.getInvertedSprites());
			}
			if (character instanceof Fallera) {
				hero = new Fallera(character.getName(), this.characterGraphics, character.getListSprites(), character.getInvertedSprites());
			}
			if (character instanceof Werewolf) {
				hero = new Werewolf(character.getName(), this.characterGraphics, character.getListSprites(), character.getInvertedSprites(), 0);
			}
			if (character instanceof Engineer) {
				hero = new Engineer(character.getName(), this.characterGraphics, character.getListSprites(), character.getInvertedSprites());
			}
			if (character instanceof MaskMonk) {
				hero = new MaskMonk(character.getName(), this.characterGraphics, character.getListSprites(), character.getInvertedSprites());
			}
			if (character instanceof Necromancer) {
				hero = new Necromancer(character.getName(), this.characterGraphics, character.getListSprites(), character.getInvertedSprites());
			}
			if (character instanceof Randomizer) {
				hero = new Randomizer(character.getName(), this.characterGraphics, character.getListSprites(), character.getInvertedSprites());
			}
			// nextInt(3) gives 0, 1 or 2, so the rebuilt hero's type is rolled anew rather than
			// copied from character.
			hero.setType(random.nextInt(3));
		}
		return hero;
		
	}
	
	/**
	 * Builds a hero from a numeric type code and a name taken from nameDictionary at nameIndex.
	 * Unlike the add methods, it neither calls setStats nor appends the hero to any list.
	 */
	@Override
	public Hero getHero(int characterType, NameDictionary nameDictionary, int nameIndex)
	{
		Hero hero = super.getHero(characterType, nameDictionary, nameIndex);
		if(hero == null)
		{
			// Codes 8 to 15 map to this file's eight hero types, and any other code the superclass
			// also rejects returns null. For example, characterType 13 yields a Fallera named
			// getFemaleName(nameIndex), while 12 yields an Engineer named getMaleName(nameIndex).
			switch(characterType)
			{
			// Codes 8, 9, 12 and 14 take a male name; 10, 11, 13 and 15 take a female name.
			case 8:
				hero = new Capoeirist(nameDictionary.getMaleName(nameIndex), this.characterGraphics, ((CharacterGraphicsZwei)characterGraphics).getCapoeiristGraphics(), ((CharacterGraphicsZwei)characterGraphics).getCapoeiristGraphicsInverted());
				break;
			case 9:
				hero = new Rider(nameDictionary.getMaleName(nameIndex), this.characterGraphics, ((CharacterGraphicsZwei)characterGraphics).getRiderGraphics(), ((CharacterGraphicsZwei)characterGraphics).getRiderGraphicsInverted());
				break;
			case 10:
				hero = new Necromancer(nameDictionary.getFemaleName(nameIndex), this.characterGraphics, ((CharacterGraphicsZwei)characterGraphics).getNecromancerGraphics(), ((CharacterGraphicsZwei)characterGraphics).getNecromancerGraphicsInverted());
				break;
			case 11:
				hero = new Werewolf(nameDictionary.getFemaleName(nameIndex), this.characterGraphics, ((CharacterGraphicsZwei)characterGraphics).getWerewolfGraphics(), ((CharacterGraphicsZwei)characterGraphics).getWerewolfGraphicsInverted(), 2);
				break;
			case 12:
				hero = new Engineer(nameDictionary.getMaleName(nameIndex), this.characterGraphics, ((CharacterGraphicsZwei)characterGraphics).getEngineerGraphics(), ((CharacterGraphicsZwei)characterGraphics).getEngineerGraphicsInverted());
				break;
			case 13:
				hero = new Fallera(nameDictionary.getFemaleName(nameIndex), this.characterGraphics, ((CharacterGraphicsZwei)characterGraphics).getFalleraGraphics(), ((CharacterGraphicsZwei)characterGraphics).getFalleraGraphicsInverted());
				break;
			case 14:
				hero = new MaskMonk(nameDictionary.getMaleName(nameIndex), this.characterGraphics, ((CharacterGraphicsZwei)characterGraphics).getMaskMonkGraphics(), ((CharacterGraphicsZwei)characterGraphics).getMaskMonkGraphicsInverted());
				break;
			case 15:
				hero = new Randomizer(nameDictionary.getFemaleName(nameIndex), this.characterGraphics, ((CharacterGraphicsZwei)characterGraphics).getRandomizerGraphics(), ((CharacterGraphicsZwei)characterGraphics).getRandomizerGraphicsInverted());
				break;
			
				
			}
		}
		return hero;
	}
	

	/**
	 * Enemy factories come in pairs: the plain version appends only to enemies, and the
	 * AndAddToCharacters version appends to both enemies and characters.
	 */
	public Character addDragon(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Dragon dragon = new Dragon(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getDragonGraphics(), ((CharacterGraphicsZwei) characterGraphics).getDragonGraphicsInverted());
		setStats(map_grid, dragon, column, row, false, rand);
		
		this.enemies.add(dragon);
		return dragon;
	}
	
	/**
	 * Builds the dragon exactly as addDragon does; the extra characters.add is the only
	 * difference.
	 */
	public Character addDragonAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Dragon dragon = new Dragon(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getDragonGraphics(), ((CharacterGraphicsZwei) characterGraphics).getDragonGraphicsInverted());
		setStats(map_grid, dragon, column, row, false, rand);
		
		this.enemies.add(dragon);
		// characters receives the same instance as enemies, so any change to this dragon shows in
		// both lists.
		this.characters.add(dragon);
		
		return dragon;
	}
	
	/**
	 * Rabbit, Siren, Robot, BlobXL, Bomb, AncientCyclops and Ogre follow the same pair pattern as
	 * Dragon and differ only in class and sprite getters.
	 */
	public Character addRabbit(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Rabbit rabbit = new Rabbit(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getRabbitGraphics(), ((CharacterGraphicsZwei) characterGraphics).getRabbitGraphicsInverted());
		setStats(map_grid, rabbit, column, row, false, rand);
		
		this.enemies.add(rabbit);
		return rabbit;
	}
	
	public Character addRabbitAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Rabbit rabbit = new Rabbit(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getRabbitGraphics(), ((CharacterGraphicsZwei) characterGraphics).getRabbitGraphicsInverted());
		setStats(map_grid, rabbit, column, row, false, rand);
		
		this.enemies.add(rabbit);
		this.characters.add(rabbit);
		
		return rabbit;
	}
	
	public Character addSiren(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Siren siren = new Siren(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getSirenGraphics(), ((CharacterGraphicsZwei) characterGraphics).getSirenGraphicsInverted());
		setStats(map_grid, siren, column, row, false, rand);
		
		this.enemies.add(siren);
		return siren;
	}
	
	public Character addSirenAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Siren siren = new Siren(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getSirenGraphics(), ((CharacterGraphicsZwei) characterGraphics).getSirenGraphicsInverted());
		setStats(map_grid, siren, column, row, false, rand);
		
		this.enemies.add(siren);
		this.characters.add(siren);
		return siren;
	}
	
	public Character addRobot(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Robot robot = new Robot(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getRobotGraphics(), ((CharacterGraphicsZwei) characterGraphics).getRobotGraphicsInverted());
		setStats(map_grid, robot, column, row, false, rand);
		
		this.enemies.add(robot);
		return robot;
	}
	
	public Character addRobotAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Robot robot = new Robot(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getRobotGraphics(), ((CharacterGraphicsZwei) characterGraphics).getRobotGraphicsInverted());
		setStats(map_grid, robot, column, row, false, rand);
		
		this.enemies.add(robot);
		this.characters.add(robot);
		return robot;
	}
	
	
	public Character addBlobXL(int[][] map_grid, String name, int column, int row, Random rand)
	{
		BlobXL blob = new BlobXL(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getBlobXLGraphics(), ((CharacterGraphicsZwei) characterGraphics).getBlobXLGraphicsInverted());
		setStats(map_grid, blob, column, row, false, rand);
		
		this.enemies.add(blob);
		return blob;
	}
	
	public Character addBlobXLAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand)
	{
		BlobXL blob = new BlobXL(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getBlobXLGraphics(), ((CharacterGraphicsZwei) characterGraphics).getBlobXLGraphicsInverted());
		setStats(map_grid, blob, column, row, false, rand);
		
		this.enemies.add(blob);
		this.characters.add(blob);
		
		return blob;
	}
	
	public Character addBomb(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Bomb bomb = new Bomb(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getBombGraphics(), ((CharacterGraphicsZwei) characterGraphics).getBombGraphicsInverted());
		setStats(map_grid, bomb, column, row, false, rand);
		
		this.enemies.add(bomb);
		return bomb;
	}
	
	public Character addBombAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Bomb bomb = new Bomb(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getBombGraphics(), ((CharacterGraphicsZwei) characterGraphics).getBombGraphicsInverted());
		setStats(map_grid, bomb, column, row, false, rand);
		
		this.enemies.add(bomb);
		this.characters.add(bomb);
		
		return bomb;
	}
	
	public Character addAncientCyclops(int[][] map_grid, String name, int column, int row, Random rand)
	{
		AncientCyclops cyclops = new AncientCyclops(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getAncientCyclopsGraphics(), ((CharacterGraphicsZwei) characterGraphics).getAncientCyclopsGraphicsInverted());
		setStats(map_grid, cyclops, column, row, false, rand);
		
		this.enemies.add(cyclops);
		return cyclops;
	}
	
	public Character addAncientCyclopsAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand)
	{
		AncientCyclops cyclops = new AncientCyclops(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getAncientCyclopsGraphics(), ((CharacterGraphicsZwei) characterGraphics).getAncientCyclopsGraphicsInverted());
		setStats(map_grid, cyclops, column, row, false, rand);
		
		this.enemies.add(cyclops);
		this.characters.add(cyclops);
		
		return cyclops;
	}
	
	
	public Character addOgre(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Ogre ogre = new Ogre(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getOgreGraphics(), ((CharacterGraphicsZwei) characterGraphics).getOgreGraphicsInverted());
		setStats(map_grid, ogre, column, row, false, rand);
		
		this.enemies.add(ogre);
		return ogre;
	}
	
	public Character addOgreAndAddToCharacters(int[][] map_grid, String name, int column, int row, Random rand)
	{
		Ogre ogre = new Ogre(name, this.characterGraphics, ((CharacterGraphicsZwei) characterGraphics).getOgreGraphics(), ((CharacterGraphicsZwei) characterGraphics).getOgreGraphicsInverted());
		setStats(map_grid, ogre, column, row, false, rand);
		
		this.enemies.add(ogre);
		this.characters.add(ogre);
		
		return ogre;
	}
	
	/**
	 * Takes an enemy built elsewhere, so any Enemy subclass can be placed without a dedicated
	 * factory; it gets the same setStats call and both list insertions as the other
	 * AndAddToCharacters methods.
	 */
	public Character addEnemyAndAddToCharacters(int[][] map_grid, Enemy enemy, int column, int row, Random rand)
	{
		// The enemy is given its stats and position before it enters either list, the same order
		// every other factory in this class uses.
		setStats(map_grid, enemy, column, row, false, rand);
		
		this.enemies.add(enemy);
		this.characters.add(enemy);
		return enemy;
	}
	
	

}
