/*
 * Drives GameActivityZwei and its Panel under Robolectric through whole matches and through single
 * actions. It checks board marks, hit points, turn order, saved progress and the activity each
 * match starts when it ends. Helpers save a team, start the activity with a match type and a
 * campaign number, or empty a 10 x 10 survival board so each test can place its own characters.
 * Matches then advance through direct calls to step, taps, clickButton with a button index and
 * select with a cell. Saved data is read back through the persistence handler that is set up
 * before each test.
 */
package com.vellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.graphics.BitmapFactory;

import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.LevelConfigSingleton;
import com.vellatra.panel.VsPanelZwei;
import com.vellatra.util.MatchZwei;
import com.vellatra.zwei.GameActivityZwei;
import com.vellatra.zwei.MatchFinishedActivityZwei;

import com.vellatra.util.PausePropertiesZwei;
import com.vellatra.util.VsMatchZwei;
import com.vellatra.util.Coordinates;
import com.vellatra.zwei.jobs.Falla;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.jobs.Werewolf;
import com.vellatra.zwei.jobs.ResurrectedCharacter;

import java.util.ArrayList;
import java.util.Arrays;

import enemies.BlobLarge;
import enemies.Enemy;

import jobs.BreededCharacter;
import jobs.Hero;
import jobs.NinjaCopy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric supplies the Android framework on the JVM, so activities, shared preferences,
 * bitmaps and motion events work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Taken from the selector after it is initialised with the application. Tests write teams and
	 * matches through it and read back scores, progress, missions and saved characters.
	 */
	DataPersistenceProviderHandlerZwei handler;

	@Before
	public void setUp() throws Exception {
		DataPersistenceSelector.getInstance().init(app);
		handler = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
	}

	/** Saves a team of heroes of the given type codes as team.atm. */
	void team(int... types) {
		// With inScaled false, decoded bitmaps keep their pixel size.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		// A manager with empty lists, used here only to build heroes from type codes.
		CharacterManagementZwei cm = new CharacterManagementZwei(app.getResources(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
				CharacterGraphicsZwei.getZweiInstance(app.getResources(), opts));
		ArrayList<Character> team = new ArrayList<>();
		for (int i = 0; i < types.length; i++) {
			Hero hero = cm.getHero(types[i], new NameDictionary(), i);
			// Names H0, H1 and so on replace whatever name the dictionary drew.
			hero.setName("H" + i);
			team.add(hero);
		}
		handler.writeTeamToFile(team, app);
	}

	ActivityController<GameActivityZwei> controller;

	GameActivityZwei game(int matchType, int campaign) {
		Intent intent = new Intent(app, GameActivityZwei.class).putExtra("Match_type", matchType).putExtra("Campaign_number", campaign);
		// setup() carries the activity through create, start and resume, so the panel and its
		// match exist on return. The controller is kept so a test can destroy the activity later.
		controller = Robolectric.buildActivity(GameActivityZwei.class, intent).setup();
		return controller.get();
	}

	/** Heroes that win every fight. */
	static void strong(Match match) {
		// In versus only team 1 is made strong, which is why the versus checks expect team 1 to
		// win. Movement and range of 20 match the largest board side in these tests, which is 20.
		for (Hero hero : match instanceof VsMatchZwei ? ((VsMatchZwei) match).getTeam1() : match.getHeroes()) {
			hero.setAttack(10000);
			hero.setMaxHp(10000);
			hero.setHp(10000);
			hero.setMovement(20);
			hero.setAttackRange(20);
		}
	}

	static ArrayList<? extends Character> opponents(Match match) {
		return match instanceof VsMatchZwei ? ((VsMatchZwei) match).getOtherTeam() : match.getEnemies();
	}

	/** Plays the heroes' turns (attack the nearest enemy) and advances the match tick by tick. */
	static void play(Panel panel, int ticks) {
		Match match = panel.getMatch();
		// Stops at the tick limit, or once the match is finished and no longer paused, so a pause
		// still running at the end is played out first.
		for (int t = 0; t < ticks && !(match.isMatchFinished() && !panel.pauseProperties.isPaused()); t++) {
			// A target is picked only when the panel is idle, a hero has the turn and an opponent
			// is left. Otherwise the tick only steps the match, which runs enemy turns and
			// animations.
			if (!panel.isBusy() && match.getCharacterSelected() instanceof Hero && !opponents(match).isEmpty()) {
				Character hero = match.getCharacterSelected();
				Character target = null;
				for (Character enemy : opponents(match)) {
					// Nearest by getDistanceCharacters; on equal distance the strict comparison
					// keeps the one found first.
					if (target == null || panel.getDistanceCharacters(hero, enemy) < panel.getDistanceCharacters(hero, target)) {
						target = enemy;
					}
				}
				panel.clickOnAttackable(target.getX(), target.getY());
			}
			panel.step();
		}
		panel.step();
	}

	@Test
	public void survivalMatchesOfEverySizeArePlayedToTheirEndAndTheirRewardsAreShown() {
		team(0, 1);
		// Indexes 0-5 of both arrays are the six survival numbers: board side and achievement key,
		// in mixed and not mixed pairs.
		int[] sizes = { 20, 20, 15, 15, 10, 10 };
		String[] bests = { "big_mixed", "big_not_mixed", "medium_mixed", "medium_not_mixed", "small_mixed", "small_not_mixed" };
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences achievements = app.getSharedPreferences("achievements", 0);
		int kills = 0, best = 0;
		// All six matches run in one test against the same preferences, so kills add up and best
		// keeps the highest score so far.
		for (int survival = 0; survival <= 5; survival++) {
			GameActivityZwei activity = game(1, survival);
			Panel panel = activity.getPanel();
			assertEquals(sizes[survival], panel.getMatch().getSizeX());
			assertFalse(panel.getMatch().getEnemies().isEmpty());
			assertTrue(draw(panel).contains(panel.drawUtils.grass));
			strong(panel.getMatch());
			// 30000 ticks is only a ceiling; play returns as soon as the match has ended.
			play(panel, 30000);
			assertTrue(panel.getMatch().isVictory());
			// getNextStartedActivity yields the intent the activity passed to startActivity, here
			// the results screen with its extras.
			Intent results = shadowOf(activity).getNextStartedActivity();
			assertEquals(MatchFinishedActivityZwei.class.getName(), results.getComponent().getClassName());
			assertEquals(1, results.getIntExtra("Match_type", -1));
			assertEquals(survival, results.getIntExtra("Campaign_number", -1));
			assertTrue(results.getIntExtra("number of enemies killed", 0) > 0);
			assertTrue(activity.isFinishing());
			// Kills, the best score and the score of this survival are kept.
			kills += results.getIntExtra("number of enemies killed", 0);
			assertEquals(kills, achievements.getInt("achievements_nr_killed_chars", -1));
			best = Math.max(best, panel.getMatch().getScore());
			// The stored score is the highest over all matches so far, not the last one.
			assertEquals(best, handler.readScore(app));
			// Each survival key holds the score of its own match.
			assertEquals(panel.getMatch().getScore(), achievements.getInt("achievements_survival_" + bests[survival], -1));
		}
	}

	/** A 10 x 10 board emptied of the survival match, for characters placed by the test. */
	Panel arena() {
		team(0);
		// Survival 5 has the 10 x 10 board, the last size in the survival test; its generated
		// characters are dropped next.
		Panel panel = game(1, 5).getPanel();
		Match match = panel.getMatch();
		match.getHeroes().clear();
		match.getEnemies().clear();
		match.getCharacters().clear();
		// Each column is zeroed so that no value from the generated board remains before the test
		// places its own characters.
		for (int[] column : match.getGrid()) {
			java.util.Arrays.fill(column, 0);
		}
		return panel;
	}

	static CharacterManagementZwei cm(Panel panel) {
		return (CharacterManagementZwei) panel.getMatch().getCharacterManagement();
	}

	/** Puts the character in the turn list (in call order) with the given stats. */
	static Character add(Panel panel, Character character, int hp, int attack, int movement, int range) {
		// The stats given here replace those the manager gave the character, with max hp set
		// before hp.
		character.setMaxHp(hp);
		character.setHp(hp);
		character.setAttack(attack);
		character.setMovement(movement);
		character.setAttackRange(range);
		panel.getMatch().getCharacters().add(character);
		return character;
	}

	/** A tap on the screen at (x,y). */
	static void touch(Panel panel, float x, float y) {
		// MotionEvent.obtain takes down time, event time, action, x, y and meta state. A down and
		// an up at one point make one tap, given in screen pixels.
		panel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		panel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Draws a frame, as the game thread does after each step, and returns the bitmaps drawn. */
	static ArrayList<Bitmap> draw(Panel panel) {
		final ArrayList<Bitmap> drawn = new ArrayList<>();
		// The canvas reports 480 x 800 and records only the four-argument drawBitmap; other calls
		// go to Canvas unchanged.
		panel.onDraw(new Canvas() {
			@Override public int getWidth() { return 480; }
			@Override public int getHeight() { return 800; }
			@Override public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) { drawn.add(bitmap); }
		});
		return drawn;
	}

	/** Advances until nothing is moving, animated or paused, or the enemies have to act. */
	static void idle(Panel panel) {
		// At most 2000 steps.
		for (int t = 0; t < 2000 && (panel.movingCharacter != null || panel.actionAnimation || panel.pauseProperties.isPaused()); t++) {
			panel.step();
		}
	}

	@Test
	public void heroWalksAttacksAndARabbitCountersTheHit() {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		// The knight has movement 3 and starts at (0,0); the rabbit, with attack 20, stands at
		// (3,1). The knight is added first, so it has the first turn.
		Character knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 0, null), 100, 30, 3, 1);
		Character rabbit = add(panel, cm(panel).addRabbit(grid, "Rabbit", 3, 1, null), 100, 20, 1, 1);
		panel.startTurn();
		// After startTurn, (2,1), three steps from the knight, is marked 3, while (4,1), five
		// steps away, stays 0.
		assertEquals(3, grid[2][1]);
		assertEquals(0, grid[4][1]);

		// A cell spans 100 units, so the centre of (2,1) is at 250, 150. That point is shifted by
		// the board offset and multiplied by the scale to get screen pixels.
		touch(panel, (2 * 100 + 50 + panel.pos_x) * panel.scale, (1 * 100 + 50 + panel.pos_y) * panel.scale);
		assertEquals(Panel.MODE_MOVING, panel.mode);
		idle(panel);
		assertEquals(2, knight.getX());
		assertEquals(1, knight.getY());
		assertTrue(knight.isHasMoved());
		// From (2,1) the rabbit at (3,1) is next to the knight, and its cell is now marked 5.
		assertEquals(5, grid[3][1]);

		panel.select(3, 1);
		// The damage is 30, the knight's attack, and the rabbit's hp already drops to 70 before
		// any animation runs.
		assertEquals(30, (int) panel.damageController.getDamage().get(0));
		assertEquals(70, rabbit.getHp());
		while (!panel.damageController.isDamageAnimationStarted()) {
			panel.step();
		}
		// The rabbit shows mode 3 while its damage animation plays.
		assertEquals(3, rabbit.getMode());
		draw(panel);
		// Stepping until the rabbit is the attacker reaches its counter-attack; 80 is 100 less the
		// rabbit's 20.
		while (panel.attacker != rabbit) {
			panel.step();
		}
		idle(panel);
		assertEquals(80, knight.getHp());
		// The zoom buttons at the top right change the scale.
		touch(panel, panel.screenX - 25, 25);
		assertEquals(1.25F, panel.getScale(), 0.001F);
		// The knight had moved, so after the counter the rabbit's turn comes.
		assertEquals(rabbit, panel.getMatch().getCharacters().get(0));
		assertTrue(panel.enemyTurn);
	}

	/**
	 * Reads under the panel's monitor, since the game thread changes hp while the test polls.
	 */
	static int hp(Panel panel, Character character) {
		synchronized (panel) {
			return character.getHp();
		}
	}

	@Test
	public void theGameThreadPlaysTheMatchUntilTheActivityIsDestroyed() throws Exception {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		// The crab, added first, takes the first turn and hits the knight, which has attack and
		// movement 0.
		add(panel, cm(panel).addCrab(grid, "Crab", 1, 0, null), 100, 10, 1, 1);
		Character knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 0, null), 100, 0, 0, 1);
		panel.startTurn();
		// Only the surface starts the thread: the other tests step the match alone.
		assertEquals(null, panel.thread);
		panel.surfaceCreated(panel.getHolder());
		Thread thread = panel.thread;
		// Polls every 50 ms for at most 400 rounds, 20 seconds in all, until the crab's hit of 10
		// lands.
		for (int wait = 0; wait < 400 && hp(panel, knight) == 100; wait++) {
			Thread.sleep(50);
		}
		assertEquals(90, hp(panel, knight));
		// The thread reference was kept so the test can check that destroying the activity stopped
		// it.
		controller.destroy();
		assertFalse(thread.isAlive());
		assertEquals(null, panel.thread);
	}

	/** Index of the button with the given code. */
	static int button(Panel panel, int code) {
		// List.indexOf gives -1 when the code is absent; clickButton takes this index, not the
		// code.
		return panel.buttonsController.getButtons().indexOf(code);
	}

	/** Ticks until the character's turn has started and the board waits for a tap. */
	static void turnOf(Panel panel, Character character) {
		// At most 3000 steps; the assert fails if the turn never came.
		for (int t = 0; t < 3000 && (panel.getMatch().getCharacters().get(0) != character || panel.isBusy()); t++) {
			panel.step();
		}
		assertEquals(character, panel.getMatch().getCharacters().get(0));
	}

	@Test
	public void falleraPlacesAFallaAndExplodesIt() {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		// The crab has attack 0, so nothing but the falla changes hit points here.
		Character fallera = add(panel, cm(panel).addFallera(grid, "Fallera", 0, 0, null), 100, 40, 2, 1);
		Character crab = add(panel, cm(panel).addCrab(grid, "Crab", 4, 0, null), 100, 0, 0, 1);
		panel.startTurn();
		// Code 18 is absent before a falla exists; code 17 marks (3,0) with 4 as a cell where the
		// falla can go.
		assertEquals(-1, button(panel, 18));
		panel.clickButton(button(panel, 17));
		assertEquals(4, grid[3][0]);
		// A tap beside the board selects nothing.
		touch(panel, (-150 + panel.pos_x) * panel.scale, (150 + panel.pos_y) * panel.scale);
		assertEquals(17, panel.mode);
		panel.select(3, 0);
		// The falla joins the turn list as its third entry, and the hero list too.
		Character falla = panel.getMatch().getCharacters().get(2);
		assertTrue(falla instanceof Falla);
		assertEquals(3, falla.getX());
		assertTrue(panel.getMatch().getHeroes().contains(falla));
		assertTrue(fallera.isHasAttacked());
		// With its attack spent, the fallera's walk cells, such as (1,1), are marked 3 again.
		assertEquals(3, grid[1][1]);

		// Index 0 ends the turn. turnOf then steps through the other turns until the fallera's
		// comes round, by which time the falla's count has dropped to 2.
		panel.clickButton(0);
		turnOf(panel, fallera);
		assertEquals(2, ((Falla) falla).getTimeToExplode());
		panel.clickButton(button(panel, 18));
		idle(panel);
		assertFalse(panel.getMatch().getCharacters().contains(falla));
		// The crab at (4,0), next to the falla at (3,0), ends at 60, which is 40 below its 100.
		assertEquals(60, crab.getHp());
	}

	@Test
	public void necromancerRaisesAFallenHeroFromTheCemetery() {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		Character necromancer = add(panel, cm(panel).addNecromancer(grid, "Necro", 0, 0, null), 100, 20, 2, 1);
		add(panel, cm(panel).addCrab(grid, "Crab", 9, 9, null), 100, 0, 0, 1);
		// Made without a grid at (-1,-1), then moved from the heroes into the cemetery, so the
		// match starts with one living hero and one dead one.
		Character fallen = cm(panel).addKnight(null, "Fallen", -1, -1, null);
		panel.getMatch().getHeroes().remove(fallen);
		panel.getMatch().getCementery().add(fallen);
		panel.startTurn();
		panel.clickButton(button(panel, 22));
		// Code 22 replaces the buttons with 0, 1 and 23. Index 2 then picks code 23, and (2,1) is
		// marked 4 as a place to raise the dead.
		assertEquals(Arrays.asList(0, 1, 23), panel.buttonsController.getButtons());
		panel.clickButton(2);
		assertEquals(4, grid[2][1]);
		panel.select(2, 1);
		assertTrue(panel.getMatch().getCementery().isEmpty());
		// The raised hero is a ResurrectedCharacter holding the very object taken from the
		// cemetery, second in the hero list.
		Character raised = panel.getMatch().getHeroes().get(1);
		assertTrue(raised instanceof ResurrectedCharacter);
		assertEquals(fallen, ((ResurrectedCharacter) raised).getCharacter());
		assertEquals(2, raised.getX());
		assertTrue(necromancer.isHasMoved());
		// Raising sets hasMoved, and the turn passes to the enemies.
		assertTrue(panel.enemyTurn);
	}

	@Test
	public void randomizerRollsAnEffectOnOneAndOnAll() {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		Character randomizer = add(panel, cm(panel).addRandomizer(grid, "Rand", 0, 0, null), 100, 20, 2, 1);
		add(panel, cm(panel).addCrab(grid, "Crab", 2, 0, null), 100, 0, 0, 1);
		panel.startTurn();
		// Code 24 marks the crab at (2,0) with 5; selecting the crab starts the random animation
		// and spends the attack.
		panel.clickButton(button(panel, 24));
		assertEquals(5, grid[2][0]);
		panel.select(2, 0);
		assertTrue(((PausePropertiesZwei) panel.pauseProperties).isRandomAnimation());
		assertTrue(randomizer.isHasAttacked());
		// The animation pauses the match for 120 steps: after 119 it is still paused, and the
		// 120th step ends both the pause and the animation.
		for (int t = 0; t < 119; t++) {
			panel.step();
		}
		assertTrue(panel.pauseProperties.isPaused());
		draw(panel);
		panel.step();
		assertFalse(panel.pauseProperties.isPaused());
		assertFalse(((PausePropertiesZwei) panel.pauseProperties).isRandomAnimation());
		// The randomizer has not moved, so its turn goes on in normal mode.
		assertEquals(randomizer, panel.getMatch().getCharacters().get(0));
		assertEquals(Panel.MODE_NORMAL, panel.mode);

		// Here select(1,0) walks the randomizer one cell, and code 25 then applies an effect to
		// all and pauses again.
		randomizer.setHasAttacked(false);
		panel.buttonsController.setButtons((Hero) randomizer, null, panel.getMatch().getHeroes(), panel.getMatch().getCementery());
		panel.select(1, 0);
		idle(panel);
		panel.clickButton(button(panel, 25));
		assertTrue(panel.pauseProperties.isPaused());
		idle(panel);
		// The randomizer had moved, so the turn passes once the effect is made.
		assertTrue(panel.enemyTurn);
	}

	@Test
	public void engineerRaisesTheAttackMovementOrHpOfAnAlly() {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		Character engineer = add(panel, cm(panel).addEngineer(grid, "Engineer", 0, 0, null), 100, 20, 2, 1);
		Character knight = add(panel, cm(panel).addKnight(grid, "Knight", 2, 0, null), 100, 30, 3, 1);
		add(panel, cm(panel).addCrab(grid, "Crab", 9, 9, null), 100, 0, 0, 1);
		panel.startTurn();
		// Codes 19, 20 and 21 pair with ATTACK_UP, MOVEMENT_UP and HP_UP, which are shown as the
		// damage value on the target.
		int[] codes = { 19, 20, 21 };
		int[] shown = { DamageController.ATTACK_UP, DamageController.MOVEMENT_UP, DamageController.HP_UP };
		for (int i = 0; i < 3; i++) {
			// Each round resets the attack flag and rebuilds the buttons so the engineer can act
			// again without a new turn. The knight at (2,0) is then marked 9 as the target.
			engineer.setHasAttacked(false);
			panel.buttonsController.setButtons((Hero) engineer, null, panel.getMatch().getHeroes(), panel.getMatch().getCementery());
			panel.clickButton(button(panel, codes[i]));
			assertEquals(9, grid[2][0]);
			panel.select(2, 0);
			assertEquals(shown[i], (int) panel.damageController.getDamage().get(0));
			idle(panel);
			assertEquals(Panel.MODE_NORMAL, panel.mode);
			// Once the effect has played, mode returns to normal and the engineer's walk cell
			// (1,0) shows 3 again.
			assertEquals(3, grid[1][0]);
		}
		// One use of each: attack goes from 30 to 40, movement from 3 to 4, and hp and max hp from
		// 100 to 120.
		assertEquals(40, knight.getAttack());
		assertEquals(4, knight.getMovement());
		assertEquals(120, knight.getHp());
		assertEquals(120, knight.getMaxHp());
	}

	/** Plays a match of the given type with strong heroes and returns the activity after its end. */
	GameActivityZwei won(Intent intent) {
		// Unlike game, this helper does not store the controller.
		GameActivityZwei activity = Robolectric.buildActivity(GameActivityZwei.class, intent).setup().get();
		strong(activity.getPanel().getMatch());
		play(activity.getPanel(), 30000);
		assertTrue(activity.getPanel().getMatch().isMatchFinished());
		assertTrue(activity.isFinishing());
		Panel panel = activity.getPanel();
		DrawUtils drawUtils = panel.drawUtils;
		// A versus panel is expected to show team1_win, since strong only helps team 1; otherwise
		// the banner follows isVictory.
		Bitmap result = panel instanceof VsPanelZwei ? drawUtils.team1_win : panel.getMatch().isVictory() ? drawUtils.you_win : drawUtils.you_lose;
		assertTrue(draw(panel).contains(result));
		return activity;
	}

	Intent intent(int matchType, int campaign) {
		return new Intent(app, GameActivityZwei.class).putExtra("Match_type", matchType).putExtra("Campaign_number", campaign);
	}

	static Intent next(GameActivityZwei activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void matchesOfEachTypeStartAndEnd() {
		// Hero types 0, 2 and 8 play every non-versus match below.
		team(0, 2, 8);
		// Campaign, edited stage and missions: the rewards; a won campaign raises the progress and
		// a mission is marked done first.
		assertEquals(3, next(won(intent(3, 1))).getIntExtra("Match_type", -1));
		assertEquals(1, handler.readProgress(app));
		BitmapFactory.Options opts = new BitmapFactory.Options();
		CharacterManagementZwei cm = new CharacterManagementZwei(app.getResources(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
				CharacterGraphicsZwei.getZweiInstance(app.getResources(), opts));
		ArrayList<Enemy> stageEnemies = new ArrayList<>();
		stageEnemies.add((Enemy) cm.addCrab(null, "Crab", 5, 5, null));
		// Writes a 6 x 6 stage with one crab at (5,5) for the edited stage match, type 6.
		handler.writeGeneratedMatch(app, new int[6][6], stageEnemies, 6, 6, 3, 0, 0, 1, 1, 0, 2);
		GameActivityZwei stage = won(intent(6, 2));
		assertEquals(6, stage.getPanel().getMatch().getSizeX());
		assertEquals(MatchFinishedActivityZwei.class.getName(), next(stage).getComponent().getClassName());
		// Each type 7 win still leads to a screen of type 7 and sets one flag in turn: in
		// readMissions(app, 0), readMissions(app) and readMissionsPlus(app).
		assertEquals(7, next(won(intent(7, 10003))).getIntExtra("Match_type", -1));
		assertTrue(handler.readMissions(app, 0)[3]);
		assertEquals(7, next(won(intent(7, 104))).getIntExtra("Match_type", -1));
		assertTrue(handler.readMissions(app)[4]);
		assertEquals(7, next(won(intent(7, 205))).getIntExtra("Match_type", -1));
		assertTrue(handler.readMissionsPlus(app)[5]);
		// The base tutorial and versus matches just close; in versus a team has won.
		assertEquals(null, next(won(intent(8, -1))));
		// Written before the versus matches: one hero of type 0 for team 1 and one of type 1 for
		// team 2.
		handler.writeMatchWithAttributesProperties(app, 6, 6, 2, 1, 0);
		handler.writeVsTeam1ToFile(new ArrayList<Character>(Arrays.asList(cm.getHero(0, new NameDictionary(), 1))), app);
		handler.writeVsTeam2ToFile(new ArrayList<Character>(Arrays.asList(cm.getHero(1, new NameDictionary(), 2))), app);
		for (int type = 4; type <= 5; type++) {
			// Types 4 and 5 both build a VsPanelZwei, with campaign -1 for type 4 and 0 for type
			// 5.
			GameActivityZwei versus = won(intent(type, type == 4 ? -1 : 0));
			assertTrue(versus.getPanel() instanceof VsPanelZwei);
			assertTrue(((VsMatchZwei) versus.getPanel().getMatch()).isTeam1Win());
		}
	}

	@Test
	public void aWonHerosPageKeepsItsBaseStatsSoTheNextMatchScalesThemOnce() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		CharacterGraphicsZwei graphics = CharacterGraphicsZwei.getZweiInstance(app.getResources(), opts);
		Hero hero = new CharacterManagementZwei(app.getResources(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), graphics)
				.getHero(0, new NameDictionary(), 0);
		// Level 2, with one point more than the experience at index 2 of the required list, saved
		// to page 0, slot 0 and used as the team.
		hero.setLevel(2);
		hero.setExperience(LevelConfigSingleton.getInstance().getExpRequired().get(2) + 1);
		hero.setCreatedPage(0);
		hero.setCreatedPosition(0);
		// The base attack before any match.
		int attack = hero.getAttack();
		Character[] page = new Character[16];
		page[0] = hero;
		handler.saveCreatedCharacters(app, page, 0);
		handler.writeTeamToFile(new ArrayList<Character>(Arrays.asList(hero)), app);
		// The results screen is set up with the intent that the won campaign produced.
		Robolectric.buildActivity(MatchFinishedActivityZwei.class, next(won(intent(3, 1)))).setup();
		Character stored = handler.readCreatedCharacters(app, graphics, 0)[0];
		// The stored page still holds the base attack, and one characterSetupDummy pass on it
		// gives the attack the next campaign match shows, so the level scaling is applied once.
		assertEquals(attack, stored.getAttack());
		int once = LevelConfigSingleton.getInstance().characterSetupDummy(stored).getAttack();
		assertEquals(once, game(3, 1).getPanel().getMatch().getHeroes().get(0).getAttack());
	}

	@Test
	public void itemHarvestGoesDownItsFloorsAndTheLastShowsTheTotals() {
		// A small team draws small floors: there are never more enemies than free cells.
		team(0, 2);
		// Floor 2 starts with 5 exp and 3 kills carried in. Winning sends a new game on floor 1
		// with this floor's exp and kills added.
		GameActivityZwei first = won(intent(9, 0).putExtra("Item harvest floor", 2).putExtra("exp_received", 5).putExtra("number of enemies killed", 3));
		MatchZwei firstMatch = (MatchZwei) first.getPanel().getMatch();
		Intent floor = next(first);
		assertEquals(GameActivityZwei.class.getName(), floor.getComponent().getClassName());
		assertEquals(1, floor.getIntExtra("Item harvest floor", -1));
		assertEquals(firstMatch.getExp() + 5, floor.getIntExtra("exp_received", -1));
		assertEquals(firstMatch.getNrEnemiesKilled() + 3, floor.getIntExtra("number of enemies killed", -1));

		GameActivityZwei last = won(floor);
		MatchZwei lastMatch = (MatchZwei) last.getPanel().getMatch();
		Intent results = next(last);
		assertEquals(MatchFinishedActivityZwei.class.getName(), results.getComponent().getClassName());
		// The last floor hands the results screen the totals of both floors plus the 5 and 3
		// carried in.
		assertEquals(lastMatch.getExp() + firstMatch.getExp() + 5, results.getIntExtra("exp_received", -1));
		assertEquals(lastMatch.getNrEnemiesKilled() + firstMatch.getNrEnemiesKilled() + 3, results.getIntExtra("number of enemies killed", -1));
		// Each floor counted its own kills once.
		assertEquals(lastMatch.getNrEnemiesKilled() + firstMatch.getNrEnemiesKilled(),
				app.getSharedPreferences("achievements", 0).getInt("achievements_nr_killed_chars", -1));
	}

	/** Advances until the hero's turn has come round. */
	static void untilHeroTurn(Panel panel, Character hero) {
		panel.startTurn();
		turnOf(panel, hero);
	}

	@Test
	public void enemiesWalkToTheHeroesAndUseTheirOwnAttacks() {
		// A crab walks up to the knight and hits it.
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		// Enemies added first move before the knight: the crab, three cells away with movement 3,
		// walks to (1,0), frees (3,0) and hits for 10.
		Character crab = add(panel, cm(panel).addCrab(grid, "Crab", 3, 0, null), 100, 10, 3, 1);
		Character knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 0, null), 100, 0, 0, 1);
		untilHeroTurn(panel, knight);
		assertEquals(1, crab.getX());
		assertEquals(0, grid[3][0]);
		assertEquals(90, knight.getHp());

		// A dragon burns the three cells in a row toward its target.
		panel = arena();
		grid = panel.getMatch().getGrid();
		// The dragon at (0,4) has range 3, and the knight at (0,1) and the mage at (0,2) lie in
		// the cells toward them, so both lose 10.
		add(panel, cm(panel).addDragon(grid, "Dragon", 0, 4, null), 100, 10, 0, 3);
		knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 1, null), 100, 0, 0, 1);
		Character mage = add(panel, cm(panel).addMage(grid, "Mage", 0, 2, null), 100, 0, 0, 1);
		untilHeroTurn(panel, knight);
		assertEquals(90, knight.getHp());
		assertEquals(90, mage.getHp());

		// A robot jumps somewhere else and transforms at the start of its turn.
		panel = arena();
		grid = panel.getMatch().getGrid();
		Character robot = add(panel, cm(panel).addRobot(grid, "Robot", 9, 9, null), 100, 10, 0, 1);
		knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 0, null), 100, 0, 0, 1);
		panel.startTurn();
		// The robot's cell is read through getX and getY after the step, since the jump can land
		// anywhere.
		panel.step();
		assertEquals(10, robot.sprite);
		assertEquals(1, grid[robot.getX()][robot.getY()]);

		// A bomb at 0 hp explodes over everyone around it, itself included.
		panel = arena();
		grid = panel.getMatch().getGrid();
		Character bomb = add(panel, cm(panel).addBomb(grid, "Bomb", 1, 0, null), 100, 10, 0, 1);
		knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 0, null), 100, 0, 0, 1);
		mage = add(panel, cm(panel).addMage(grid, "Mage", 2, 1, null), 100, 0, 0, 1);
		// The bomb starts at 0 hp; its turn hits the knight at (0,0), the mage at (2,1) and
		// itself.
		bomb.setHp(0);
		panel.startTurn();
		// At most 200 steps, until the mage appears among the damaged.
		for (int t = 0; t < 200 && !panel.damageController.getCharacterDamaged().contains(mage); t++) {
			panel.step();
		}
		// The blast's damage is what is shown, and no normal attack follows it.
		assertEquals(Arrays.asList(knight, mage, bomb), panel.damageController.getCharacterDamaged());
		turnOf(panel, knight);
		// The bomb leaves the turn list and its cell (1,0) is cleared.
		assertFalse(panel.getMatch().getCharacters().contains(bomb));
		assertEquals(0, grid[1][0]);
		assertEquals(90, mage.getHp());
		assertEquals(90, knight.getHp());

		// An enemy source makes an enemy next to it; a killed BlobXL splits in two.
		panel = arena();
		grid = panel.getMatch().getGrid();
		Character source = add(panel, cm(panel).addEnemySource(grid, "Source", 5, 5, null), 100, 0, 0, 1);
		Character blob = add(panel, cm(panel).addBlobXL(grid, "Blob", 9, 0, null), 10, 0, 0, 1);
		// With attack 50 and range 20, the knight reaches the blob at (9,0) from (0,0) and takes
		// its 10 hp in one hit.
		knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 0, null), 100, 50, 0, 20);
		untilHeroTurn(panel, knight);
		// Before the knight's turn the source has made a third enemy, at the source's level and
		// one cell from (5,5).
		assertEquals(3, panel.getMatch().getEnemies().size());
		Character spawned = panel.getMatch().getEnemies().get(2);
		assertEquals(source.getLevel(), spawned.getLevel());
		assertEquals(1, Math.abs(spawned.getX() - 5) + Math.abs(spawned.getY() - 5));
		long large = panel.getMatch().getEnemies().stream().filter(e -> e instanceof BlobLarge).count();
		panel.select(9, 0);
		idle(panel);
		assertFalse(panel.getMatch().getEnemies().contains(blob));
		// The killed blob is gone and two more BlobLarge are present than before the hit.
		assertEquals(large + 2, panel.getMatch().getEnemies().stream().filter(e -> e instanceof BlobLarge).count());
	}

	@Test
	public void fallaWerewolfMaskMonkAndPoisonActOnTheirOwnTurns() {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		// In list order: knight, werewolf, monk, crab, then the falla that addFalla appends at
		// (5,4), next to the crab.
		Character knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 0, null), 100, 40, 0, 1);
		Werewolf werewolf = (Werewolf) add(panel, cm(panel).addWerewolf(grid, "Wolf", 0, 9, null), 50, 40, 5, 1);
		MaskMonk monk = (MaskMonk) add(panel, cm(panel).addMaskMonk(grid, "Monk", 9, 0, null), 100, 40, 2, 1);
		Character crab = add(panel, cm(panel).addCrab(grid, "Crab", 5, 5, null), 100, 0, 0, 1);
		((MatchZwei) panel.getMatch()).addFalla(new Coordinates(5, 4), knight);
		Falla falla = (Falla) panel.getMatch().getCharacters().get(4);
		// Counter 0 makes the werewolf transform on its next turn. Mask type 99 lies outside
		// 0..16, so the range check below shows the value was replaced.
		werewolf.setTimeToTransform(0);
		monk.setMaskType(99);
		knight.setPoisoned(true);
		panel.startTurn();
		// The poisoned knight loses 10 as its turn starts.
		assertEquals(90, knight.getHp());
		// Three taps on index 0 per round pass the turns up to the next knight turn; the first
		// round checks the werewolf and the monk between taps.
		for (int round = 1; round <= 4; round++) {
			panel.clickButton(0);
			if (round == 1) {
				// The werewolf's counter ran out: it turned into the beast.
				assertTrue(werewolf.isTransformed());
				// 120, against the 40 given by add.
				assertEquals(120, werewolf.getAttack());
				panel.clickButton(0);
				assertTrue(monk.getMaskType() >= 0 && monk.getMaskType() <= 16);
			} else {
				panel.clickButton(0);
			}
			panel.clickButton(0);
			turnOf(panel, knight);
			if (round < 4) {
				// The falla counts 2, 1, 0 after rounds 1 to 3 and explodes in round 4.
				assertEquals(3 - round, falla.getTimeToExplode());
			}
		}
		// On its fourth turn the falla blew up next to the crab.
		assertFalse(panel.getMatch().getCharacters().contains(falla));
		assertTrue(crab.getHp() < 100);
		// Poison costs 10 at each of the knight's five turn starts: 100 - 5 x 10 = 50.
		assertEquals(50, knight.getHp());
	}

	@Test
	public void theMatchIsLostWhenTheLastHeroDies() {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		// The crab acts first, and its 50 equals the knight's whole hp, so one hit ends the match.
		add(panel, cm(panel).addCrab(grid, "Crab", 1, 0, null), 100, 50, 1, 1);
		add(panel, cm(panel).addKnight(grid, "Knight", 0, 0, null), 50, 10, 0, 1);
		panel.startTurn();
		play(panel, 500);
		assertTrue(panel.getMatch().isMatchFinished());
		assertFalse(panel.getMatch().isVictory());
		GameActivityZwei activity = (GameActivityZwei) panel.getContext();
		// A lost match starts no further screen; the activity only finishes.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	/** Lets the hero on turn act again, as on a new turn without moving. */
	static void again(Panel panel, Character hero) {
		hero.setHasAttacked(false);
		// Clearing hasAttacked and rebuilding the buttons offers the actions again without a new
		// turn.
		panel.buttonsController.setButtons((Hero) hero, panel.getMatch().getCapturedCharacers(), panel.getMatch().getHeroes(), panel.getMatch().getCementery());
	}

	@Test
	public void baseJobButtonsDoWhatTheySay() {
		Panel panel = arena();
		int[][] grid = panel.getMatch().getGrid();
		// The mage at (0,0) has attack 30 and range 2 and the healer at (0,1) has attack 20. The
		// knight at (0,2) is set to 50 hp and poisoned, and the crab is at (2,0).
		Character mage = add(panel, cm(panel).addMage(grid, "Mage", 0, 0, null), 100, 30, 2, 2);
		Character healer = add(panel, cm(panel).addHealer(grid, "Healer", 0, 1, null), 100, 20, 2, 2);
		Character knight = add(panel, cm(panel).addKnight(grid, "Knight", 0, 2, null), 100, 0, 0, 1);
		Character crab = add(panel, cm(panel).addCrab(grid, "Crab", 2, 0, null), 100, 0, 0, 1);
		knight.setHp(50);
		knight.setPoisoned(true);
		panel.startTurn();
		// Cancel gives back the range and buttons that the mage had before choosing a target.
		panel.clickButton(button(panel, ButtonsController.MAGIC));
		// Choosing magic clears the walk mark on (1,0); cancel brings the 3 back.
		assertEquals(0, grid[1][0]);
		panel.clickButton(button(panel, ButtonsController.CANCEL));
		assertEquals(3, grid[1][0]);
		panel.clickButton(button(panel, ButtonsController.MAGIC));
		panel.select(2, 0);
		idle(panel);
		// The crab at (2,0) takes the mage's 30.
		assertEquals(70, crab.getHp());
		panel.clickButton(0);
		assertEquals(healer, panel.getMatch().getCharacters().get(0));
		panel.clickButton(button(panel, ButtonsController.HEAL));
		// The heal marks the knight's cell with 8 and raises the knight from 50 to 70.
		assertEquals(8, grid[0][2]);
		panel.select(0, 2);
		idle(panel);
		assertEquals(70, knight.getHp());
		again(panel, healer);
		panel.clickButton(button(panel, ButtonsController.ANTIDOTE));
		panel.select(0, 2);
		idle(panel);
		assertFalse(knight.isPoisoned());
		panel.clickButton(0);
		// Defend sets the flag and ends the knight's turn, so the crab's turn comes.
		panel.clickButton(button(panel, ButtonsController.DEFEND));
		assertTrue(knight.isDefending());
		assertEquals(crab, panel.getMatch().getCharacters().get(0));

		panel = arena();
		grid = panel.getMatch().getGrid();
		Character mageOfTime = add(panel, cm(panel).addSpaceTimeMage(grid, "Time", 0, 0, null), 100, 10, 2, 1);
		crab = add(panel, cm(panel).addCrab(grid, "Crab", 0, 2, null), 100, 0, 0, 1);
		knight = add(panel, cm(panel).addKnight(grid, "Knight", 1, 1, null), 100, 0, 0, 1);
		Character ninja = add(panel, cm(panel).addNinja(grid, "Ninja", 9, 9, null), 100, 10, 2, 1);
		panel.startTurn();
		// Speed up moves the knight to second place and speed down moves the crab to fourth, the
		// last place. Teleport then puts the mage on (4,0) and ends its turn.
		panel.clickButton(button(panel, ButtonsController.SPEED_UP));
		panel.select(1, 1);
		assertEquals(knight, panel.getMatch().getCharacters().get(1));
		again(panel, mageOfTime);
		panel.clickButton(button(panel, ButtonsController.SPEED_DOWN));
		panel.select(0, 2);
		assertEquals(crab, panel.getMatch().getCharacters().get(3));
		again(panel, mageOfTime);
		panel.clickButton(button(panel, ButtonsController.TELEPORT));
		panel.select(4, 0);
		assertEquals(4, mageOfTime.getX());
		assertEquals(knight, panel.getMatch().getCharacters().get(0));
		panel.clickButton(0);
		assertEquals(ninja, panel.getMatch().getCharacters().get(0));
		// Copy on (8,9) adds a NinjaCopy at the end of the hero list.
		panel.clickButton(button(panel, ButtonsController.COPY));
		panel.select(8, 9);
		assertTrue(panel.getMatch().getHeroes().get(panel.getMatch().getHeroes().size() - 1) instanceof NinjaCopy);
		again(panel, ninja);
		panel.clickButton(button(panel, ButtonsController.DISSAPPEAR));
		assertTrue(ninja.isDissappear());

		panel = arena();
		grid = panel.getMatch().getGrid();
		Character breeder = add(panel, cm(panel).addBreeder(grid, "Breeder", 0, 0, null), 100, 10, 2, 1);
		// The crab has max hp 1000000 but hp 1; a second crab at (9,9) keeps an enemy on the board
		// after the capture.
		crab = add(panel, cm(panel).addCrab(grid, "Crab", 1, 0, null), 1000000, 0, 0, 1);
		add(panel, cm(panel).addCrab(grid, "Crab 2", 9, 9, null), 100, 0, 0, 1);
		crab.setHp(1);
		panel.startTurn();
		panel.clickButton(button(panel, ButtonsController.CAPTURE));
		panel.select(1, 0);
		idle(panel);
		// Capture moves the crab from the enemies to the captured list.
		assertTrue(panel.getMatch().getCapturedCharacers().contains(crab));
		assertFalse(panel.getMatch().getEnemies().contains(crab));
		// The freed cell can be walked on; the catch is kept with the player's captured monsters.
		assertEquals(3, grid[1][0]);
		assertEquals("Crab", handler.readCapturedMonsters(app, panel.getMatch().getCharacterGraphics()).get(0).getName());
		again(panel, breeder);
		// Breed with button index 2 picks the captured crab and places it on (0,1) as the second
		// hero, which empties the captured list.
		panel.clickButton(button(panel, ButtonsController.BREED));
		panel.clickButton(2);
		panel.select(0, 1);
		assertTrue(panel.getMatch().getHeroes().get(1) instanceof BreededCharacter);
		assertTrue(panel.getMatch().getCapturedCharacers().isEmpty());

		panel = arena();
		grid = panel.getMatch().getGrid();
		Character biker = add(panel, cm(panel).addBiker(grid, "Biker", 0, 0, null), 100, 30, 4, 1);
		crab = add(panel, cm(panel).addCrab(grid, "Crab", 2, 0, null), 100, 0, 0, 1);
		panel.startTurn();
		// A biker starts its turn in MODE_BIKER, with the crab two cells ahead marked 5.
		assertEquals(Panel.MODE_BIKER, panel.mode);
		assertEquals(5, grid[2][0]);
		// Riding to (4,0) passes through the crab at (2,0), which takes the biker's 30.
		panel.select(4, 0);
		idle(panel);
		assertEquals(4, biker.getX());
		assertEquals(70, crab.getHp());
	}
}
