/*
 * Robolectric tests of the character factories in CharacterManagementZwei. Each test gets a fresh
 * manager over empty hero, enemy and character lists and graphics loaded from the application
 * resources, then checks what the factories build and which list each result lands in. The first
 * test drives every hero type and all 21 enemies through idle, mode 1 and mode 2 animation. The
 * other tests cover copying a stored hero into the team, grid placement, null for unknown hero
 * types, an egg wrapping a spider, and two sprite-selection cases.
 */
package com.vellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.Utils;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.enemies.Bomb;
import com.vellatra.zwei.jobs.Capoeirist;
import com.vellatra.zwei.jobs.MaskMonk;

import enemies.Enemy;
import enemies.Spider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import jobs.BreededCharacter;
import jobs.Hero;
import jobs.Knight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CharactersTest {

	/** Enemy factories by code 50..70, as the level files and the editor number them. */
	static final String[] ENEMIES = {"Cyclops", "Crab", "Snake", "Ostrich", "Boss", "Armadillo",
			"EnemySource", "BlobLarge", "BlobMedium", "BlobSmall", "Spider", "Mushroom", "Hydra",
			"Rabbit", "Dragon", "Siren", "Robot", "BlobXL", "Bomb", "AncientCyclops", "Ogre"};

	CharacterGraphicsZwei cg;
	/**
	 * The manager is handed these lists in setUp and the factories append to them, so tests read
	 * them to see where a created character went.
	 */
	ArrayList<Hero> heroes = new ArrayList<Hero>();
	ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	ArrayList<Character> characters = new ArrayList<Character>();
	CharacterManagementZwei cm;

	@Before
	public void setUp() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Bitmaps are decoded at their stored pixel size with no density scaling, so sprite
		// identity does not depend on the test display density.
		opts.inScaled = false;
		cg = CharacterGraphicsZwei.getZweiInstance(RuntimeEnvironment.getApplication().getResources(), opts);
		cm = new CharacterManagementZwei(null, heroes, enemies, characters, cg);
	}

	@Test
	public void everyHeroAndEnemyIsMadeWithSpritesAndPortraitAndAnimates() throws Exception {
		NameDictionary names = new NameDictionary();
		ArrayList<Character> all = new ArrayList<Character>();
		// Types 0 to 15 all give heroes; the third test shows that 16 gives null. Each type gets
		// its own seed, 4000 + type.
		for (int type = 0; type <= 15; type++) {
			all.add(cm.getHero(type, names, 4000 + type));
		}
		for (String enemy : ENEMIES) {
			Method add = cm.getClass().getMethod("add" + enemy + "AndAddToCharacters",
					int[][].class, String.class, int.class, int.class, Random.class);
			// The null grid, -1 coordinates and null Random build an enemy without placing it
			// anywhere, the same pattern the other tests use.
			all.add((Character) add.invoke(cm, null, enemy, -1, -1, null));
		}
		// Only the 21 reflective factories fill characters; getHero adds nothing to it, so the
		// count stays 21, not 37.
		assertEquals(21, enemies.size());
		assertEquals(21, characters.size());
		for (Character c : all) {
			String who = c.getClass().getSimpleName();
			assertNotNull(who, c.getName());
			assertNotNull(who + " portrait", c.getPortrait());
			// Every sprite needs an inverted partner; the facing-left check below depends on it.
			assertEquals(who, c.getListSprites().size(), c.getInvertedSprites().size());

			Set<Bitmap> idle = new HashSet<Bitmap>();
			// The idle cycle must show at least two distinct bitmaps within 200 ticks of animate
			// followed by update(1).
			for (int t = 0; t < 200; t++) {
				c.animate();
				idle.add(c.getSprite());
				c.update(1);
			}
			assertTrue(who + " idle loops", idle.size() > 1);

			c.setMode(1);
			for (int t = 0; t < 30; t++) {
				c.animate();
				assertNotNull(who, c.getSprite());
				c.update(1);
			}

			c.setFacingLeft(true);
			c.setMode(2);
			int ticks = 0;
			// Mode 2 must drop back to mode 0 on its own. The tick bound in the loop, attack
			// duration plus 2, turns a mode that never ends into a failed assertion instead of an
			// endless loop.
			while (c.getMode() == 2) {
				c.animate();
				// While facing left, each frame has to come from the inverted list.
				assertTrue(who + " faces left", c.getInvertedSprites().contains(c.getSprite()));
				c.update(1);
				assertTrue(who + " attack ends", ++ticks <= c.getAttackDuration() + 2);
			}
			assertEquals(who, 0, c.getMode());
		}
	}

	@Test
	public void teamCopyKeepsWhatACreatedCharacterCarries() {
		Weapon sword = new Weapon();
		sword.setName("Sword");
		sword.setAttack(12);
		// Both heroes share seed 7 and differ only in type, 0 and 8.
		Character[] stored = {cm.getHero(0, new NameDictionary(), 7), cm.getHero(8, new NameDictionary(), 7)};
		for (Character c : stored) {
			c.setLevel(12);
			c.setExperience(16000);
			c.setWeapon(sword);
			// Attack is raised above the class value so the copy is seen to keep the changed
			// figure.
			c.setAttack(c.getAttack() + 14);
			c.setHitRate(93);
			c.setType(2);
			c.setCreatedPage(3);
			c.setCreatedPosition(15);

			// addHero must return a new object of the same class and append it to heroes. The
			// weapon is shared by reference, as assertSame checks below.
			Character copy = cm.addHero(c, new Random(1));
			assertTrue(copy != c && copy.getClass() == c.getClass());
			assertSame(copy, heroes.get(heroes.size() - 1));
			assertEquals(c.getName(), copy.getName());
			assertEquals(12, copy.getLevel());
			assertEquals(16000, copy.getExperience());
			assertSame(sword, copy.getWeapon());
			assertEquals(c.getAttack(), copy.getAttack());
			assertEquals(93, copy.getHitRate());
			assertEquals(2, copy.getType());
			assertEquals(3, copy.getCreatedPage());
			assertEquals(15, copy.getCreatedPosition());
		}
		// Two heroes after two getHero and two addHero calls shows that getHero itself adds
		// nothing to heroes.
		assertEquals(2, heroes.size());
		assertTrue(characters.isEmpty());
	}

	@Test
	public void factoriesPlaceOnTheGridAndUnknownTypesGiveNull() {
		int[][] grid = new int[5][5];
		Character knight = cm.addKnight(grid, "K", 1, 2, new Random(3));
		Character crab = cm.addCrab(grid, "C", 3, 4, new Random(3));
		// The grid is indexed [x][y]: the knight at (1, 2) marks grid[1][2], and the crab's getX
		// and getY confirm the order.
		assertEquals(CharacterManagement.HERO_CELL, grid[1][2]);
		assertEquals(CharacterManagement.ENEMY_CELL, grid[3][4]);
		assertEquals(3, crab.getX());
		assertEquals(4, crab.getY());
		assertTrue(knight instanceof Knight && heroes.contains(knight) && enemies.contains(crab));
		assertTrue(characters.isEmpty());
		// A character made by a plain factory, not copied from a stored one, has created page -1.
		assertEquals(-1, knight.getCreatedPage());

		assertNull(cm.getHero(16, new NameDictionary(), 0));
		// 50 is the first enemy code, so the hero factory does not accept enemy codes.
		assertNull(cm.getHero(50, new NameDictionary(), 0));
		assertNotNull(new NameDictionary().getFemaleName(65535));
	}

	@Test
	public void breededCharacterHatchesIntoTheCharacterItHolds() {
		Spider spider = (Spider) cm.addSpider(null, "S", -1, -1, null);
		BreededCharacter egg = new BreededCharacter(spider, cg);
		// getInstanceOf looks through the egg to the spider it wraps, and returns null when the
		// wrapped object is not of the asked type.
		assertSame(spider, Utils.getInstanceOf(egg, Spider.class));
		assertTrue(Utils.isInstanceOf(egg, Enemy.class));
		assertNull(Utils.getInstanceOf(egg, Capoeirist.class));
		egg.setX(4);
		egg.setHp(7);
		// Setters called on the egg write through to the wrapped spider.
		assertEquals(4, spider.getX());
		assertEquals(7, spider.getHp());

		// Before hatching, the portrait is the first egg graphic; after 100 ticks the egg shows
		// the spider's portrait and one of its sprites.
		assertSame(cg.getEggGraphics().get(0), egg.getPortrait());
		for (int t = 0; t < 100; t++) {
			egg.animate();
			egg.update(1);
		}
		egg.animate();
		assertSame(spider.getPortrait(), egg.getPortrait());
		assertTrue(spider.getListSprites().contains(egg.getSprite()));
	}

	@Test
	public void monkUnknownMaskShowsThePlainMaskAndBombShowsItsThirdIdleFrame() {
		MaskMonk monk = (MaskMonk) cm.addMaskMonk(null, "M", -1, -1, null);
		monk.setMaskType(17);
		// A mask type the monk does not recognise falls back to sprite 11 of its list.
		assertSame(monk.getListSprites().get(11), monk.getMask());

		Bomb bomb = (Bomb) cm.addBomb(null, "B", -1, -1, null);
		bomb.update(50);
		bomb.animate();
		// Without setFacingLeft, after 50 time units the bomb draws its inverted sprite at index
		// 2.
		assertSame(bomb.getInvertedSprites().get(2), bomb.getSprite());
	}
}
