/*
 * Exercises the board rules of MatchZwei: movement and target marking, paths, the best spot to
 * move to, damage, kills and their rewards, turn order, and versus teleports. Each test builds a
 * fresh square board with board() and places characters whose add calls write into the match grid.
 * It then runs one rule and reads grid cell codes or match state. Marks left by the range
 * calculations stay in the grid until cleanTransitableAndAttackable runs, so the tests clear them
 * between calculations.
 */
package com.vellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.vellatra.util.Coordinates;
import com.vellatra.util.MatchZwei;
import com.vellatra.util.VsMatchZwei;

import enemies.BlobMedium;
import enemies.Enemy;

import java.util.ArrayList;

import jobs.Hero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Both sizes are set before init, and every test then treats the grid as size by size.
	 */
	private MatchZwei board(MatchZwei match, int size) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		match.setSizeX(size);
		match.setSizeY(size);
		match.init(app.getResources(), opts);
		return match;
	}

	/**
	 * The caller sets movement but attack range is always 1, so in these tests a hero's reach is
	 * its movement plus one cell.
	 */
	private Character hero(Match match, int x, int y, int movement) {
		Character hero = match.getCharacterManagement().addKnight(match.getGrid(), "Hero", x, y, null);
		hero.setMovement(movement);
		hero.setAttackRange(1);
		return hero;
	}

	private Character enemy(Match match, int x, int y) {
		return match.getCharacterManagement().addCrabAndAddToCharacters(match.getGrid(), "Crab", x, y, null);
	}

	@Test
	public void walkingPassesAlliesStopsAtObstaclesAndMarksOpponentsInReach() {
		MatchZwei match = board(new MatchZwei(app), 5);
		int[][] grid = match.getGrid();
		Character knight = hero(match, 0, 0, 2);
		hero(match, 0, 1, 2);
		match.getCharacterManagement().addStone(grid, 1, 0);
		enemy(match, 2, 1);
		enemy(match, 4, 4);
		match.setCharacterSelected(knight);

		// Empty cells two steps away are marked 3: (1,1) and (0,2) are reached through the ally at
		// (0,1), whose own cell keeps 2. (2,0) stays 0 because the stone blocks the direct step
		// and the way round takes three steps. The crab at (2,1) lies next to a reached cell and
		// within range 1, so it is marked 5, while the crab at (4,4) keeps 1.
		match.calculateWalkingDistance(0, 0, 2);
		assertEquals(3, grid[1][1]);
		assertEquals(3, grid[0][2]);
		assertEquals(2, grid[0][1]);
		assertEquals(0, grid[2][0]);
		assertEquals(5, grid[2][1]);
		assertEquals(1, grid[4][4]);

		// Cleaning returns reached cells to 0 and the marked crab to 1.
		match.cleanTransitableAndAttackable();
		assertEquals(0, grid[1][1]);
		assertEquals(1, grid[2][1]);

		// Once the knight has attacked, the crab within reach is no longer marked.
		knight.setHasAttacked(true);
		match.calculateWalkingDistance(0, 0, 2);
		assertEquals(1, grid[2][1]);
	}

	@Test
	public void targetRangesIncludeAlliesOnlyWhereAsked() {
		MatchZwei match = board(new MatchZwei(app), 5);
		int[][] grid = match.getGrid();
		hero(match, 2, 2, 1);
		hero(match, 2, 3, 1);
		enemy(match, 3, 2);
		match.getCharacterManagement().addTree(grid, 1, 2);

		// With the flag false, the ally at (2,3) gets 9, the crab at (3,2) gets 5 and the caster's
		// own cell (2,2) gets 2.
		match.calculateAttackableDistanceIncludingAllies(2, 2, 1, false);
		assertEquals(9, grid[2][3]);
		assertEquals(5, grid[3][2]);
		assertEquals(2, grid[2][2]);
		match.cleanTransitableAndAttackable();

		// Breeding or teleport range marks free cells only: (2,1) becomes 4, while the tree at
		// (1,2) and the crab at (3,2) keep their codes.
		match.calculateBreedableOrTeleportableDistance(2, 2, 1);
		assertEquals(4, grid[2][1]);
		assertEquals(CharacterManagement.TREE, grid[1][2]);
		assertEquals(1, grid[3][2]);
	}

	@Test
	public void pathGoesAroundObstaclesAndThroughOwnTeam() {
		MatchZwei match = board(new MatchZwei(app), 3);
		int[][] grid = match.getGrid();
		Character walker = hero(match, 0, 0, 5);
		hero(match, 0, 1, 1);
		match.getCharacterManagement().addStone(grid, 1, 0);
		match.getCharacterManagement().addStone(grid, 1, 1);

		// From (0,0), with stones at (1,0) and (1,1), the only route is (0,1), (0,2), (1,2),
		// (2,2), (2,1), (2,0). That is six steps, the first through the ally's cell, and the start
		// cell is not part of the path.
		ArrayList<Coordinates> path = match.getPath(walker, 2, 0);
		assertEquals(6, path.size());
		assertEquals(0, path.get(0).getX());
		assertEquals(1, path.get(0).getY());
		assertEquals(2, path.get(5).getX());

		// The third stone closes column 1, so no path exists and getPath returns null.
		match.getCharacterManagement().addStone(grid, 1, 2);
		assertNull(match.getPath(walker, 2, 0));
	}

	@Test
	public void bestSpotReachesAttackRangeOrComesCloser() {
		MatchZwei match = board(new MatchZwei(app), 6);
		Character crab = enemy(match, 5, 0);
		crab.setMovement(2);
		crab.setAttackRange(1);
		Character target = hero(match, 2, 0, 1);

		// The crab at (5,0), with movement 2 and range 1, moves two cells to (3,0), next to the
		// target at (2,0).
		Coordinates spot = match.getBestSpotToMove(crab, target);
		assertEquals(3, spot.getX());
		assertEquals(0, spot.getY());

		crab.setMovement(1);
		target.setX(0);
		// With movement 1 and the target at x 0, attack range cannot be reached, so the spot is
		// the closest reachable cell, (4,0).
		spot = match.getBestSpotToMove(crab, target);
		assertEquals(4, spot.getX());

		match.getCharacterManagement().addStone(match.getGrid(), 4, 0);
		match.getCharacterManagement().addStone(match.getGrid(), 5, 1);
		// Stones on (4,0) and (5,1) fill every on-board neighbour of (5,0), which leaves no spot
		// and a null result.
		assertNull(match.getBestSpotToMove(crab, target));
	}

	@Test
	public void damageFollowsLevelTypeAndDefence() {
		DamageController damageController = new DamageController();
		MatchZwei match = board(new MatchZwei(app), 3);
		Character attacker = hero(match, 0, 0, 1);
		Character rival = enemy(match, 1, 0);
		attacker.setAttack(100);

		// An attack of 100 between equal types does 100 damage; against type 2 it rises to 125,
		// and against type 1 it falls to 75.
		attacker.setType(0);
		rival.setType(0);
		assertEquals(100, damageController.calculateDamage(attacker, rival, false, 0));
		rival.setType(2);
		assertEquals(125, damageController.calculateDamage(attacker, rival, false, 0));
		rival.setType(1);
		assertEquals(75, damageController.calculateDamage(attacker, rival, false, 0));
		// With the third argument true the type effect does not show (100 instead of 75), and with
		// a fourth argument of 14 the result is the HP_UP constant.
		assertEquals(100, damageController.calculateDamage(attacker, rival, true, 0));
		assertEquals(DamageController.HP_UP, damageController.calculateDamage(attacker, rival, true, 14));

		rival.setType(0);
		// Defending halves the damage from 100 to 50; raising the attacker's level to 20 then
		// gives 120.
		rival.setDefending(true);
		assertEquals(50, damageController.calculateDamage(attacker, rival, false, 0));
		rival.setDefending(false);
		attacker.setLevel(20);
		assertEquals(120, damageController.calculateDamage(attacker, rival, false, 0));

		rival.setDissappear(true);
		// A rival marked as gone takes the NO_DAMAGE constant.
		assertEquals(DamageController.NO_DAMAGE, damageController.calculateDamage(attacker, rival, false, 0));
	}

	@Test
	public void killsSplitBlobsCountExperienceAndEndTheMatch() {
		MatchZwei match = board(new MatchZwei(app), 5);
		PauseProperties pause = new PauseProperties();
		ArrayList<String> log = new ArrayList<String>();
		Character hero = hero(match, 0, 0, 1);
		Character blob = match.getCharacterManagement().addBlobLargeAndAddToCharacters(match.getGrid(), "Blob", 2, 2, null);
		// The hero is put first in the turn list.
		match.getCharacters().add(0, hero);

		// Killing the large blob clears its cell to 0 and places two medium blobs on cells one
		// step from (2,2). It also counts one kill and grants experience while enemies remain.
		match.characterKilled(blob, log, pause);
		assertEquals(2, match.getEnemies().size());
		for (Enemy child : match.getEnemies()) {
			assertTrue(child instanceof BlobMedium);
			assertEquals(CharacterManagement.ENEMY_CELL, match.getGrid()[child.getX()][child.getY()]);
			assertEquals(1, Math.abs(child.getX() - 2) + Math.abs(child.getY() - 2));
		}
		assertEquals(0, match.getGrid()[2][2]);
		assertEquals(1, match.getNrEnemiesKilled());
		assertTrue(match.getExp() > 0);
		assertFalse(match.isMatchFinished());

		// The loops run over copies because characterKilled changes the enemy list; the second
		// pass kills whatever the first leaves, after which the match ends in victory and pauses.
		for (Enemy child : new ArrayList<Enemy>(match.getEnemies()))
			match.characterKilled(child, log, pause);
		for (Enemy child : new ArrayList<Enemy>(match.getEnemies()))
			match.characterKilled(child, log, pause);
		assertTrue(match.isMatchFinished());
		assertTrue(match.isVictory());
		assertTrue(pause.isPaused());

		// A dead hero sets autoKill, goes first into the cemetery list and leaves its cell at 0.
		match.characterKilled(hero, log, pause);
		assertTrue(match.autoKill);
		assertEquals(hero, match.getCementery().get(0));
		assertEquals(0, match.getGrid()[0][0]);
	}

	@Test
	public void turnOrderFollowsPriority() {
		MatchZwei match = board(new MatchZwei(app), 4);
		Character first = enemy(match, 3, 3);
		Character second = hero(match, 0, 0, 1);
		Character third = enemy(match, 3, 0);
		// The list is emptied first, so initializeMatch must rebuild it, and it is expected back
		// ordered by priority 90, 50, 10.
		match.getCharacters().clear();
		first.setPriority(90);
		second.setPriority(50);
		third.setPriority(10);

		match.initializeMatch(true);
		assertEquals(first, match.getCharacters().get(0));
		assertEquals(second, match.getCharacters().get(1));
		assertEquals(third, match.getCharacters().get(2));
	}

	@Test
	public void versusTeleportKeepsTeamMarkersAndSizeMovesBounds() {
		VsMatchZwei match = (VsMatchZwei) board(new VsMatchZwei(app), 4);
		Character one = hero(match, 0, 0, 1);
		Character two = hero(match, 3, 3, 1);
		match.getTeam1().add((Hero) one);
		match.getTeam2().add((Hero) two);
		match.setTeam1Turn(true);

		// Teleported heroes keep their team marker in the grid: 12 for team 1 and 13 for team 2.
		match.moveToRandomLocation(one, true);
		match.moveToRandomLocation(two, false);
		assertEquals(12, match.getGrid()[one.getX()][one.getY()]);
		assertEquals(13, match.getGrid()[two.getX()][two.getY()]);

		// Bounds follow the current width: x 5 is outside a 4-wide board but inside once sizeX is
		// 6, with no new init.
		assertFalse(match.getUtils().notOutOfBounds(5, 0));
		match.setSizeX(6);
		assertTrue(match.getUtils().notOutOfBounds(5, 0));
	}
}
