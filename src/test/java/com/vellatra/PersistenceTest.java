/*
 * Checks that the persistence handlers write and read back teams, versus teams, created pages,
 * camera and captured characters, positioned character lines, saved matches, mission flags and
 * progress, and that achievement toasts show. setUp gets the handler from the
 * DataPersistenceSelector singleton and keeps it both as the base type and cast to the Zwei type.
 * Characters come from hero or fill with a seed, so every expected value can be rebuilt and
 * compared field by field with assertSameCharacter. weapon does the same for weapons and is shared
 * with the other tests.
 */
package com.vellatra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import com.vellatra.util.AchievementProvider;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.DataPersistenceProviderHandler;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.R;
import com.vellatra.zwei.StartActivityZwei;
import com.vellatra.zwei.SelectCharacterActivityZwei;
import com.vellatra.zwei.jobs.Rider;

import enemies.Enemy;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import jobs.Hero;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The handler, the player's character files, progress, toasts. */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

	Context ctx;
	CharacterGraphicsZwei cg;
	/**
	 * This is the same object as zwei, held as the base type so that the base-handler calls are
	 * tested through that type.
	 */
	DataPersistenceProviderHandler handler;
	DataPersistenceProviderHandlerZwei zwei;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		DataPersistenceSelector.getInstance().init(ctx);
		handler = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
		zwei = (DataPersistenceProviderHandlerZwei) handler;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		cg = CharacterGraphicsZwei.getZweiInstance(ctx.getResources(), opts);
	}

	CharacterManagementZwei manager() {
		return new CharacterManagementZwei(ctx.getResources(), new ArrayList<Hero>(), new ArrayList<Enemy>(),
				new ArrayList<Character>(), cg);
	}

	/** A hero of job code (0..15) with every persisted field set from seed. */
	Character hero(CharacterManagementZwei cm, int code, int seed) {
		// The seed passed to getHero need not match the one given to fill, because fill overwrites
		// every field that assertSameCharacter compares.
		Character c = cm.getHero(code, new NameDictionary(), seed);
		return fill(c, seed);
	}

	/**
	 * Every value comes from the seed: seed 19 gives level 19, experience 133, attack 29, hp 39,
	 * maxHp 49, movement 4, hit rate 4, type 1, priority 19, page 4, position 3 and cell (5, 1).
	 */
	static Character fill(Character c, int seed) {
		c.setName("N" + seed);
		c.setLevel(seed % 60);
		c.setExperience(seed * 7);
		c.setAttack(10 + seed);
		c.setHp(20 + seed);
		c.setMaxHp(30 + seed);
		c.setMovement(seed % 5);
		c.setHitRate(seed % 15);
		c.setType(seed % 3);
		c.setPriority(seed % 100);
		c.setCreatedPage(seed % 5);
		c.setCreatedPosition(seed % 16);
		c.setX(seed % 7);
		c.setY(seed % 9);
		return c;
	}

	/**
	 * Seed 7 gives type 7, name W7, level 7, attack 14 and price 21; weapons built from the same
	 * seed are compared with assertEquals, so equality must go by field values.
	 */
	static Weapon weapon(int seed) {
		Weapon w = new Weapon();
		w.setType(seed % 16);
		w.setName("W" + seed);
		w.setLevel(seed);
		w.setAttack(seed * 2);
		w.setPrice(seed * 3);
		return w;
	}

	/**
	 * Compares class, name and eleven counters, and checks the cell only when positioned is true,
	 * for formats that store it.
	 */
	static void assertSameCharacter(Character e, Character a, boolean positioned) {
		assertEquals(e.getClass(), a.getClass());
		int[] expected = { e.getLevel(), e.getExperience(), e.getAttack(), e.getHp(), e.getMaxHp(), e.getMovement(),
				e.getHitRate(), e.getType(), e.getPriority(), e.getCreatedPage(), e.getCreatedPosition() };
		int[] actual = { a.getLevel(), a.getExperience(), a.getAttack(), a.getHp(), a.getMaxHp(), a.getMovement(),
				a.getHitRate(), a.getType(), a.getPriority(), a.getCreatedPage(), a.getCreatedPosition() };
		assertEquals(e.getName(), a.getName());
		assertArrayEquals(expected, actual);
		if (positioned) {
			assertEquals(e.getX(), a.getX());
			assertEquals(e.getY(), a.getY());
		}
	}

	@Test
	public void startScreenInitialisesTheZweiHandler() throws Exception {
		// The private handler field of the selector is set to null through reflection, so the
		// check below depends on the start activity setting it again when created.
		Field current = DataPersistenceSelector.class.getDeclaredField("dataPersistenceProviderHandler");
		current.setAccessible(true);
		current.set(DataPersistenceSelector.getInstance(), null);
		Robolectric.buildActivity(StartActivityZwei.class).create();
		assertTrue(DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler() instanceof DataPersistenceProviderHandlerZwei);
	}

	@Test
	public void teamWithWeaponsAndVsTeamsReadBack() {
		CharacterManagementZwei cm = manager();
		Character capoeirist = hero(cm, 8, 1), knight = hero(cm, 0, 2);
		capoeirist.setWeapon(weapon(5));
		// The team keeps its order and each hero's weapon; the knight, written without a weapon,
		// reads back with null.
		handler.writeTeamToFile(new ArrayList<Character>(Arrays.asList(capoeirist, knight)), ctx);
		CharacterManagementZwei read = manager();
		handler.readTeamFromFile(ctx, read);
		assertEquals(2, read.getHeroes().size());
		assertSameCharacter(capoeirist, read.getHeroes().get(0), false);
		assertSameCharacter(knight, read.getHeroes().get(1), false);
		assertEquals(weapon(5), read.getHeroes().get(0).getWeapon());
		assertNull(read.getHeroes().get(1).getWeapon());

		Character mage = hero(cm, 2, 3), werewolf = hero(cm, 11, 4), rider = hero(cm, 9, 6);
		handler.writeVsTeam1ToFile(new ArrayList<Character>(Arrays.asList(mage, werewolf)), ctx);
		handler.writeVsTeam2ToFile(new ArrayList<Character>(Arrays.asList(rider)), ctx);
		ArrayList<Hero> team1 = new ArrayList<Hero>(), team2 = new ArrayList<Hero>();
		// Match 0 with number -1 reads the two versus teams written above into team1 and team2.
		handler.readVsMatchCharactersFromFile(ctx, manager(), team1, team2, 0, -1);
		assertEquals(2, team1.size());
		assertSameCharacter(werewolf, team1.get(1), false);
		assertEquals(1, team2.size());
		assertSameCharacter(rider, team2.get(0), false);
	}

	@Test
	public void createdPagesKeepEveryCharacterAndWeapon() {
		CharacterManagementZwei cm = manager();
		// Five pages of sixteen heroes, one per job code, each with a weapon from the same seed as
		// its stats; seed page * 16 + i is unique across all 80.
		for (int page = 0; page < 5; page++) {
			Character[] created = new Character[16];
			for (int i = 0; i < 16; i++) {
				created[i] = hero(cm, i, page * 16 + i);
				created[i].setCreatedPage(page);
				created[i].setWeapon(weapon(page * 16 + i));
			}
			zwei.saveCreatedCharacters(ctx, created, page);
		}
		for (int page = 0; page < 5; page++) {
			Character[] read = zwei.readCreatedCharacters(ctx, cg, page);
			for (int i = 0; i < 16; i++) {
				// Expected heroes are rebuilt rather than reused, so the comparison checks stored
				// values and not shared objects.
				Character expected = fill(cm.getHero(i, new NameDictionary(), 0), page * 16 + i);
				expected.setCreatedPage(page);
				expected.setCreatedPosition(i);
				assertSameCharacter(expected, read[i], false);
				assertEquals(weapon(page * 16 + i), read[i].getWeapon());
			}
		}
	}

	@Test
	public void cameraAndCapturedCharactersReadBackThroughTheBaseHandler() {
		CharacterManagementZwei cm = manager();
		Character knight = hero(cm, 0, 1), necromancer = hero(cm, 10, 2);
		Character dragon = fill(cm.addDragon(null, "", -1, -1, null), 3);
		// Written as dragon, null, knight, necromancer, the camera list reads back as knight,
		// necromancer, dragon, with the empty slot last.
		handler.saveCameraCharacters(ctx, new Character[] { dragon, null, knight, necromancer });
		Character[] camera = handler.readCameraCharacters(ctx, cg);
		assertSameCharacter(knight, camera[0], false);
		assertSameCharacter(necromancer, camera[1], false);
		assertSameCharacter(dragon, camera[2], false);
		assertNull(camera[3]);

		// Before anything is saved, the captured-monsters check is false.
		assertFalse(handler.readCapturedMonstersCount(ctx));
		Character crab = fill(cm.addCrab(null, "", -1, -1, null), 4), ninja = hero(cm, 7, 5);
		Character robot = fill(cm.addRobot(null, "", -1, -1, null), 6);
		// Written as crab, ninja, robot, they read back as ninja, crab, robot, and the check turns
		// true.
		handler.saveCapturedMonsters(ctx, new ArrayList<Character>(Arrays.asList(crab, ninja, robot)));
		ArrayList<Character> captured = handler.readCapturedMonsters(ctx, cg);
		assertSameCharacter(ninja, captured.get(0), false);
		assertSameCharacter(crab, captured.get(1), false);
		assertSameCharacter(robot, captured.get(2), false);
		assertTrue(handler.readCapturedMonstersCount(ctx));
	}

	@Test
	public void positionedLinesKeepTheCellOfBaseAndZweiTypes() throws Exception {
		CharacterManagementZwei cm = manager();
		// A spider, an ogre and heroes of job codes 1 and 14, each written as one line.
		Character[] written = { fill(cm.addSpider(null, "", -1, -1, null), 1), fill(cm.addOgre(null, "", -1, -1, null), 2),
				hero(cm, 1, 3), hero(cm, 14, 4) };
		StringWriter out = new StringWriter();
		BufferedWriter bw = new BufferedWriter(out);
		for (Character c : written) {
			com.vellatra.util.DataPersistenceProviderZwei.writeCharacterWithPosition(c, bw);
		}
		bw.close();
		// Each write ends with a line break, so four characters give four lines.
		String[] lines = out.toString().split("\n");
		assertEquals(4, lines.length);
		CharacterManagementZwei read = manager();
		for (int i = 0; i < 4; i++) {
			// Reading with positioned true restores the cell and adds each character to the enemy
			// or hero list of the manager, two of each here.
			assertSameCharacter(written[i], DataPersistenceProvider.readCharacter(lines[i], read, true), true);
		}
		assertEquals(2, read.getEnemies().size());
		assertEquals(2, read.getHeroes().size());
		// An unknown type code gives null instead of a character.
		assertNull(DataPersistenceProvider.readCharacter("99;x", read, false));

		// The saved match: its cells and its positioned characters.
		int[][] grid = new int[7][9];
		// The only non-zero cell sits in the far corner of the 7 by 9 grid, so the last row and
		// column must both round-trip.
		grid[6][8] = 10;
		// writeMatchToFile is static on the base provider, and the handler reads the match back
		// into a fresh manager and a zeroed grid.
		DataPersistenceProvider.writeMatchToFile(ctx, grid, 7, 9, new ArrayList<Character>(Arrays.asList(written)));
		int[][] loaded = new int[7][9];
		CharacterManagementZwei match = manager();
		handler.readMatchFromFile(ctx, match, loaded);
		assertEquals(10, loaded[6][8]);
		// Enemies and heroes read back in written order, so the ogre is enemy 1 and the job-14
		// hero is hero 1, each on its saved cell.
		assertSameCharacter(written[1], match.getEnemies().get(1), true);
		assertSameCharacter(written[3], match.getHeroes().get(1), true);
	}

	@Test
	public void missionFlagsPerPageAndBaseProgressReadBack() {
		boolean[] flags = new boolean[30];
		flags[0] = flags[17] = flags[29] = true;
		// Flags are kept per page: page 2 reads back exactly, and page 3, never written, reads as
		// 30 false flags.
		zwei.writeMissions(ctx, flags, 2);
		assertArrayEquals(flags, zwei.readMissions(ctx, 2));
		assertArrayEquals(new boolean[30], zwei.readMissions(ctx, 3));

		boolean[] base = new boolean[DataPersistenceProvider.NUMBER_OF_MISSIONS];
		base[3] = true;
		// Base missions and plus missions are stored apart, so writing the base array leaves the
		// plus array all false.
		DataPersistenceProvider.writeMissions(ctx, base);
		assertArrayEquals(base, handler.readMissions(ctx));
		assertArrayEquals(new boolean[DataPersistenceProvider.NUMBER_OF_MISSIONS], handler.readMissionsPlus(ctx));
		handler.saveProgress(ctx, 6);
		assertEquals(6, handler.readProgress(ctx));
	}

	@Test
	public void theFirstRunGivesTheInitialTeamOnce() {
		// Any AsyncTask the activity starts runs inline, so its writes are done when create()
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(ctx, SelectCharacterActivityZwei.class).putExtra("Match_type", 1).putExtra("Campaign_number", 0);
		Robolectric.buildActivity(SelectCharacterActivityZwei.class, intent).create();
		// The first run fills page 0 with the initial team: "Ruddy" first, a Rider at index 7, and
		// nothing from index 8 on.
		Character[] page = zwei.readCreatedCharacters(ctx, cg, 0);
		assertEquals("Ruddy", page[0].getName());
		assertTrue(page[7] instanceof Rider);
		assertNull(page[8]);
		page[0].setName("Renamed");
		// After a rename is saved, a second create must leave page 0 as it is, so the initial team
		// is given only once.
		zwei.saveCreatedCharacters(ctx, page, 0);
		Robolectric.buildActivity(SelectCharacterActivityZwei.class, intent).create();
		assertEquals("Renamed", zwei.readCreatedCharacters(ctx, cg, 0)[0].getName());
		assertNull(zwei.readCreatedCharacters(ctx, cg, 0)[8]);
	}

	static String latestToastText() {
		// Toasts use a custom view, so the text comes from its toast_text view rather than from
		// the toast itself.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	@Test
	public void achievementToastsShowFromAnyThread() throws Exception {
		AchievementProvider.showToast(ctx, "first");
		assertEquals("first", latestToastText());
		// A toast requested on another thread is posted to the main looper, so idle() must run
		// before it can be seen.
		Thread game = new Thread(() -> AchievementProvider.showToast(ctx, "from game"));
		game.start();
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("from game", latestToastText());

		// 99 kills add no toast and leave the count at 2; 450 more make 549, which passes 500 and
		// shows that achievement's text.
		AchievementProvider.addKilledCharacters(ctx, 99);
		assertEquals(2, ShadowToast.shownToastCount());
		AchievementProvider.addKilledCharacters(ctx, 450);
		assertEquals(549, ctx.getSharedPreferences("achievements", 0).getInt("achievements_nr_killed_chars", 0));
		assertEquals(ctx.getString(R.string.achievement_enemies_killed, 500), latestToastText());
		AchievementProvider.saveSurvivalScore(ctx, 5, 6000);
		// The lower, later score does not replace 6000, and the two score saves bring the toast
		// count to 6.
		AchievementProvider.saveSurvivalScore(ctx, 5, 2000);
		assertEquals(6000, ctx.getSharedPreferences("achievements", 0).getInt("achievements_survival_small_not_mixed", 0));
		assertEquals(6, ShadowToast.shownToastCount());
	}
}
