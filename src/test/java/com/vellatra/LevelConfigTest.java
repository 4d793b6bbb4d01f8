/*
 * Tests LevelConfigSingleton against characters made by a CharacterManagementZwei built in setUp.
 * The singleton scales stats by level and adds weapon bonuses, raises the level from experience up
 * to a cap of 60, and prices kills by enemy type and level. Characters are created unplaced, with
 * a null grid, -1 coordinates and a null Random.
 */
package com.vellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.LevelConfigSingleton;
import com.vellatra.util.Weapon;

import enemies.Enemy;

import java.util.ArrayList;

import jobs.Hero;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelConfigTest {

	Context context;
	CharacterManagementZwei cm;
	LevelConfigSingleton levels = LevelConfigSingleton.getInstance();

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		cm = new CharacterManagementZwei(null, new ArrayList<Hero>(), new ArrayList<Enemy>(),
				new ArrayList<Character>(), CharacterGraphicsZwei.getZweiInstance(context.getResources(), opts));
	}

	@Test
	public void setupScalesByLevelAndAddsTheWeapon() {
		Character knight = cm.addKnight(null, "K", -1, -1, null);
		Weapon sword = new Weapon();
		sword.setAttack(10);
		sword.setHp(20);
		sword.setMovement(1);
		knight.setWeapon(sword);
		knight.setLevel(9);
		// characterSetup multiplies the class base by a level factor and then adds the weapon's
		// bonuses.
		levels.characterSetup(knight);
		// Knight 75 attack, 150 hp, movement 4; level 9 multiplies by 3.
		assertEquals(75 * 3 + 10, knight.getAttack());
		assertEquals(150 * 3 + 20, knight.getHp());
		// Max hp is set to the new hp, so a character that is set up starts at full health.
		assertEquals(knight.getHp(), knight.getMaxHp());
		assertEquals(4 + 1, knight.getMovement());

		Character fresh = cm.addKnight(null, "K", -1, -1, null);
		fresh.setWeapon(sword);
		levels.characterSetup(fresh);
		assertEquals(75, fresh.getAttack());
	}

	@Test
	public void experienceRaisesTheLevelUpToTheCap() {
		Character mage = cm.addMage(null, "M", -1, -1, null);
		mage.setExperience(450);
		// The return value reports a level change; 450 experience lifts a new mage to level 2.
		assertTrue(levels.calculateNewLevel(context, mage));
		assertEquals(2, mage.getLevel());

		// Far more experience than needed stops at level 60. The return value of this second call
		// is not checked.
		mage.setExperience(3000000);
		levels.calculateNewLevel(context, mage);
		assertEquals(60, mage.getLevel());
	}

	@Test
	public void killedEnemiesGiveExperienceByTypeAndLevel() {
		Character spider = cm.addSpider(null, "S", -1, -1, null);
		// A spider at level 5 is worth five times its default-level figure.
		assertEquals(10, levels.getExperienceForCharacterKilled(spider));
		spider.setLevel(5);
		assertEquals(50, levels.getExperienceForCharacterKilled(spider));

		Character source = cm.addEnemySource(null, "E", -1, -1, null);
		source.setLevel(3);
		// Enemy type changes the price: a level 3 EnemySource is worth 450.
		assertEquals(450, levels.getExperienceForCharacterKilled(source));
	}
}
