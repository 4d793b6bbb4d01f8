/*
 * Loads shipped levels, tutorials and versus matches through the Zwei persistence handler and
 * checks each against the same shape rules, then writes a player's versus settings and an edited
 * stage and reads them back. setUp gets the handler from the DataPersistenceSelector singleton
 * after init and builds the character graphics once per test. Each read gets a fresh manager from
 * manager(), and load checks the level's invariants against the enemies that read put into that
 * manager.
 */
package com.vellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.vellatra.util.CampaignProperties;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceProviderZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.MatchProperties;
import com.vellatra.zwei.R;
import com.vellatra.zwei.enemies.Ogre;
import com.vellatra.zwei.jobs.Fallera;

import enemies.Enemy;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import jobs.Hero;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every level file and VS file loads with its characters. */
@RunWith(RobolectricTestRunner.class)
public class LevelFilesTest {

	Context ctx;
	CharacterGraphicsZwei cg;
	DataPersistenceProviderHandlerZwei handler;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		// init must run before the handler is requested; the cast throws ClassCastException if the
		// selector hands back another handler type.
		DataPersistenceSelector.getInstance().init(ctx);
		handler = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inScaled false, BitmapFactory decodes resources at their stored pixel size instead
		// of scaling them for screen density.
		opts.inScaled = false;
		cg = CharacterGraphicsZwei.getZweiInstance(ctx.getResources(), opts);
	}

	/**
	 * Each call starts from empty hero, enemy and character lists, so the enemies seen after a
	 * read come only from that read.
	 */
	CharacterManagementZwei manager() {
		return new CharacterManagementZwei(ctx.getResources(), new ArrayList<Hero>(), new ArrayList<Enemy>(),
				new ArrayList<Character>(), cg);
	}

	/** Checks the level's shape and returns its enemies. */
	ArrayList<Enemy> load(CampaignProperties level, CharacterManagementZwei cm) {
		// The grid is indexed [x][y], so a level of size 10 by 12 must have grid.length 10 and
		// grid[0].length 12. The end cell must lie inside the board and the background index
		// within 0 to 7 inclusive. Each level must also bring at least one player slot and at
		// least one enemy.
		assertNotNull(level);
		assertEquals(level.getSizeX(), level.getGrid().length);
		assertEquals(level.getSizeY(), level.getGrid()[0].length);
		assertTrue(level.getNumberOfPlayers() > 0);
		assertTrue(level.getEndX() < level.getSizeX() && level.getEndY() < level.getSizeY());
		assertTrue(level.getBackground() >= 0 && level.getBackground() <= 7);
		assertFalse(cm.getEnemies().isEmpty());
		for (Enemy enemy : cm.getEnemies()) {
			assertTrue(enemy.getX() >= 0 && enemy.getX() < level.getSizeX() && enemy.getY() < level.getSizeY());
		}
		return cm.getEnemies();
	}

	@Test
	public void eachKindOfLevelLoadsWithItsEnemies() {
		// cm is reassigned inside each call so that load receives the same manager the reader just
		// filled.
		CharacterManagementZwei cm;
		// Zwei mission page 2, mission 5: enemies in the band 40 ~ 60.
		for (Enemy enemy : load(handler.readCampaignFromFile(ctx, cm = manager(), 12005), cm)) {
			// The band is inclusive, so levels 40 and 60 both pass.
			assertTrue(enemy.getLevel() >= 40 && enemy.getLevel() <= 60);
		}
		load(handler.readCampaignFromFile(ctx, cm = manager(), 7), cm);
		load(handler.readCampaignFromFile(ctx, cm = manager(), DataPersistenceProvider.MISSION_OFFSET + 49), cm);
		load(handler.readCampaignFromFile(ctx, cm = manager(), DataPersistenceProvider.MISSION_PLUS_OFFSET), cm);
		// A campaign number with no level behind it reads as null rather than throwing.
		assertNull(handler.readCampaignFromFile(ctx, manager(), 99));

		load(handler.readTutorialFromFile(ctx, cm = manager()), cm);
		// The tutorial team is read into the manager that already holds the tutorial enemies, and
		// it must add four heroes.
		handler.readTutorialTeamFromFile(ctx, cm, cm.getHeroes());
		assertEquals(4, cm.getHeroes().size());

		CampaignProperties tutorial = handler.readTutorialZweiFromFile(ctx, cm = manager());
		load(tutorial, cm);
		assertTrue(cm.getEnemies().get(0) instanceof Ogre);
		// generateTutorialMatchZwei marks only the heroes: the file marks the enemy cells.
		for (Enemy enemy : cm.getEnemies()) {
			assertEquals(CharacterManagement.ENEMY_CELL, tutorial.getGrid()[enemy.getX()][enemy.getY()]);
		}
		// The team read must put a Fallera first, standing on cell (3, 9).
		handler.readTutorialZweiTeamFromFile(ctx, cm, cm.getHeroes());
		assertTrue(cm.getHeroes().get(0) instanceof Fallera);
		assertEquals(3, cm.getHeroes().get(0).getX());
		assertEquals(9, cm.getHeroes().get(0).getY());
	}

	@Test
	public void everyRawLevelAndVsFileParses() throws Exception {
		int levels = 0;
		// Every static field of R.raw is a raw resource id; names containing "_team" or "_match"
		// are skipped, and all the others must parse as levels.
		for (Field f : R.raw.class.getFields()) {
			String name = f.getName();
			if (name.contains("_team") || name.contains("_match")) {
				continue;
			}
			CharacterManagementZwei cm = manager();
			// f.getInt(null) reads the static resource id, and the raw stream is parsed with a
			// null first argument.
			load(DataPersistenceProviderZwei.readStandardCampaignProperties(null,
					ctx.getResources().openRawResource(f.getInt(null)), cm), cm);
			levels++;
		}
		// Because the count is exact, adding or removing a raw level resource fails this test
		// until the number is updated.
		assertEquals(272, levels);
		for (int match = 0; match < 6; match++) {
			// In mode 1, matches 0 to 5 alternate and the odd ones are random: match 3 gives 3 % 2
			// == 1, so isRandom must be true.
			MatchProperties props = handler.readVsMatchFromFile(ctx, 1, match);
			assertEquals(match % 2 == 1, props.isRandom());
			ArrayList<Hero> team1 = new ArrayList<Hero>(), team2 = new ArrayList<Hero>();
			handler.readVsMatchCharactersFromFile(ctx, manager(), team1, team2, 1, match);
			assertEquals(props.getNumberOfPlayers(), team1.size());
			assertEquals(props.getNumberOfPlayers(), team2.size());
			// Team 2 starts on the last row, so on a board with sizeY 8 its first hero stands at y
			// 7.
			assertTrue(team2.get(0).getY() == props.getSizeY() - 1);
		}
	}

	@Test
	public void playersVsSettingsAndEditedStagesReadBack() throws Exception {
		// The read-back checks 9 as the width, 5 as the player count and 6 as the background;
		// match 0 with number -1 reads these saved settings instead of a shipped match.
		handler.writeMatchWithAttributesProperties(ctx, 9, 7, 3, 5, 6);
		MatchProperties props = DataPersistenceProvider.readVsMatchFromFile(ctx, 0, -1);
		assertEquals(9, props.getSizeX());
		assertEquals(5, props.getNumberOfPlayers());
		assertEquals(6, props.getBackground());
		assertFalse(props.isRandom());

		CharacterManagementZwei cm = manager();
		// The 6 by 5 grid has one non-zero cell, (2, 3) = 25, which must come back unchanged.
		int[][] grid = new int[6][5];
		grid[2][3] = 25;
		ArrayList<Enemy> enemies = new ArrayList<Enemy>();
		enemies.add((Enemy) cm.addBomb(grid, "Boom", 4, 1, null));
		enemies.add((Enemy) cm.addSnake(grid, "Sly", 5, 4, null));
		// Stage slot 3 must not exist before the write and must exist after it.
		assertFalse(handler.checkExistsEditCampaignFromFile(ctx, 3));
		handler.writeGeneratedMatch(ctx, grid, enemies, 6, 5, 4, 0, 0, 1, 4, 2, 3);
		assertTrue(handler.checkExistsEditCampaignFromFile(ctx, 3));
		CharacterManagementZwei read = manager();
		CampaignProperties stage = handler.readEditCampaignFromFile(ctx, read, 3);
		assertEquals(25, stage.getGrid()[2][3]);
		assertEquals(4, stage.getNumberOfPlayers());
		assertEquals(1, stage.getEndX());
		assertEquals(2, stage.getBackground());
		// Enemies read back in the order they were written, so the snake added second is at index
		// 1 with y 4.
		assertEquals("Sly", read.getEnemies().get(1).getName());
		assertEquals(4, read.getEnemies().get(1).getY());
		assertTrue(handler.getFileToSendEmail(ctx, 3).length() > 0);
		// After deletion the stage reads as null, and asking for its mail file throws
		// FileNotFoundException.
		assertTrue(handler.deleteEditCampaignFromFile(ctx, 3));
		assertNull(handler.readEditCampaignFromFile(ctx, manager(), 3));
		try {
			handler.getFileToSendEmail(ctx, 3);
			fail();
		} catch (FileNotFoundException expected) {
		}
	}
}
