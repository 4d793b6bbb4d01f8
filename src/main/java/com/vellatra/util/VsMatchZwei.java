/*
 * Runs a two-team versus match on a grid, where the team1Turn flag picks which side's hero list,
 * cemetery, captured list and grid marker the shared match methods act on. The generation methods
 * read match properties and characters through the persistence handler, then rebuild a grass grid
 * and its AStar. They mark team 1 cells with 12 and team 2 cells with 13, scatter obstacles on
 * empty cells, and end by clearing characters. initializeMatch then merges both teams into
 * characters. Kills and captures remove a character from its team, the character list and the
 * grid, then call checkMatchFinished.
 */
package com.vellatra.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.FloatMath;

import com.vellatra.AStar;
import com.vellatra.Character;
import com.vellatra.DrawUtils;
import com.vellatra.PauseProperties;
import com.vellatra.PriorityComparator;
import com.vellatra.zwei.R;
import com.vellatra.zwei.jobs.Falla;
import com.vellatra.zwei.jobs.ResurrectedCharacter;

import java.util.ArrayList;
import java.util.Collections;

import jobs.BreededCharacter;
import jobs.Hero;
import jobs.NinjaCopy;

public class VsMatchZwei extends MatchZwei {

	public VsMatchZwei(Context context) {
		super(context);
	}

	/**
	 * Live team lists that the placement, kill, capture and summon methods all change in place;
	 * the setters swap the list reference itself.
	 */
	private ArrayList<Hero> team1 = new ArrayList<Hero>();
	private ArrayList<Hero> team2 = new ArrayList<Hero>();
	/**
	 * Team 2 counterparts of the inherited cementery and capturedCharacters; getCementery and
	 * getCapturedCharacers choose between each pair by team1Turn.
	 */
	ArrayList<Character> cementeryTeam2 = new ArrayList<Character>();
	ArrayList<Character> capturedCharacersTeam2 = new ArrayList<Character>();
	boolean team1Win = false;
	boolean team1Turn = false;
	Character characterSelected = null;

	@Override
	public void init(Resources resources, BitmapFactory.Options options) {
		// Builds the grid from the current sizeX and sizeY; both generation methods later rebuild
		// grid and aStar after reading the file's sizes, so init must run first to supply utils
		// and characterManagement.
		this.resources = resources;
		characterGraphics = CharacterGraphicsZwei
				.getZweiInstance(resources, options);
		characterManagement = new CharacterManagementZwei(resources, heroes,
				null, characters, (CharacterGraphicsZwei) characterGraphics);
		utils = new Utils(sizeX, sizeY);
		grid = Utils.createGrass(sizeX, sizeY);
		aStar = new AStar(grid, sizeX, sizeY, utils);
	}

	@Override
	public void initializeMatch(boolean sort) {
		// Appends without clearing, so it relies on characters having been emptied by loadMatch or
		// by the end of a generation method.
		characters.addAll(team1);
		characters.addAll(team2);
		for (Character character : team2) {
			character.setTeam1(false);
		}
		for (Character character : team1) {
			character.setTeam1(true);
		}
		// When sort is true, characters is ordered by PriorityComparator, so priorities set during
		// generation affect the order.
		if (sort) {
			Collections.sort(characters, new PriorityComparator());
		}
	}

	@Override
	public void checkMatchFinished(PauseProperties pauseProperties) {
		// Both checks run on every call, so if both teams are empty the second one wins and
		// team1Win ends up false.
		if (team2.isEmpty()) {
			matchFinished = true;
			team1Win = true;
			pauseProperties.startPause();
		}
		if (team1.isEmpty()) {
			matchFinished = true;
			team1Win = false;
			pauseProperties.startPause();
		}
	}

	@Override
	public void loadMatch() {
		characters.clear();
	}

	@Override
	public void reset() {
		// Clears the per-turn move and attack flags for both teams at once.
		for (Hero hero : team1) {
			hero.setHasAttacked(false);
			hero.setHasMoved(false);
		}
		for (Hero hero : team2) {
			hero.setHasAttacked(false);
			hero.setHasMoved(false);
		}
	}

	@Override
	public synchronized void addCopyToTeam(Character original,
			NinjaCopy ninjaCopy, Coordinates coordinates) {
		// The copy takes its side from the original, and the grid marker follows whether the
		// original is in team1: 12 if it is, 13 otherwise.
		ninjaCopy.setTeam1(original.isTeam1());
		if (team1.contains(original)) {
			team1.add(ninjaCopy);
			grid[coordinates.getX()][coordinates.getY()] = 12;
		} else {
			team2.add(ninjaCopy);
			grid[coordinates.getX()][coordinates.getY()] = 13;
		}
	}

	@Override
	public void removeBreededCharacterFromList(Character character) {
		if (capturedCharacters.contains(character)) {
			capturedCharacters.remove(character);
		} else if (capturedCharacersTeam2.contains(character)) {
			capturedCharacersTeam2.remove(character);
		}
	}

	@Override
	public void drawAttackableZone(int x, int y) {
		// Skips drawing when any character standing on (x, y) has isDissappear set.
		boolean notAttackable = false;
		for (Character character : characters) {
			if ((character.getX() == x && character.getY() == y && character
					.isDissappear())) {
				notAttackable = true;
			}
		}
		if (!notAttackable) {
			utils.drawAttackableZoneVs(grid, x, y, team1Turn);
		}
	}

	@Override
	public void drawAttackableDistanceIncludingAllies(int x, int y) {
		utils.drawAttackableZoneIncludingAlliesVs(grid, x, y, team1Turn);
	}

	@Override
	public void drawHealableZone(int x, int y) {
		utils.drawHealableZone(grid, x, y, team1Turn);
	}

	@Override
	public void cleanTransitableAndAttackable() {
		// Clears cells holding 3, 4 or 7 to 0, and maps 5, 8 and 9 back to team markers relative
		// to the side on turn. For example, on team 1's turn a 5 becomes 13 while 8 and 9 become
		// 12; on team 2's turn the markers swap.
		for (int i = 0; i < sizeX; i++) {
			for (int j = 0; j < sizeY; j++) {
				if (grid[i][j] == 3 || grid[i][j] == 4 || grid[i][j] == 7) {
					grid[i][j] = 0;
				}
				if (team1Turn) {
					if (grid[i][j] == 5) {
						grid[i][j] = 13;
					}
					if (grid[i][j] == 9) {
						grid[i][j] = 12;
					}
					if (grid[i][j] == 8) {
						grid[i][j] = 12;
					}
				} else {
					if (grid[i][j] == 5) {
						grid[i][j] = 12;
					}
					if (grid[i][j] == 9) {
						grid[i][j] = 13;
					}
					if (grid[i][j] == 8) {
						grid[i][j] = 13;
					}
				}
			}
		}
	}

	@Override
	public void characterKilled(Character attackee, ArrayList<String> log,
			PauseProperties pauseProperties) {
		if (log != null) {
			log.add(resources.getString(R.string.killed, attackee.getName()));
		}
		// Setting autoKill depends only on whether the victim sits at index 0 of characters.
		if (getCharacters().get(0).equals(attackee)) {
			autoKill = true;
		}
		// ResurrectedCharacter, Falla and NinjaCopy victims never enter a cemetery; any other
		// victim goes to the cemetery of its own team flag.
		if (!Utils.isInstanceOf(attackee, ResurrectedCharacter.class)
				&& !Utils.isInstanceOf(attackee, Falla.class)
				&& !Utils.isInstanceOf(attackee, NinjaCopy.class)) {
			if (attackee.isTeam1()) {
				cementery.add(attackee);
			} else {
				cementeryTeam2.add(attackee);

			}
		}
		// Anything not in team1 is removed from team2, which does nothing if the character is in
		// neither list.
		if (team1.contains(attackee)) {
			team1.remove(attackee);
		} else {
			team2.remove(attackee);
		}
		characters.remove(attackee);
		// The cell is cleared before the end check, so a finished match leaves no marker for the
		// victim.
		grid[attackee.getX()][attackee.getY()] = 0;
		checkMatchFinished(pauseProperties);
	}

	@Override
	public void characterCaptured(Character character,
			PauseProperties pauseProperties) {
		// The captured list is chosen by whose turn it is, not by the character's team, and a
		// BreededCharacter is stored as its wrapped character.
		if (team1Turn) {
			if (character instanceof BreededCharacter) {
				capturedCharacters.add(((BreededCharacter) character)
						.getCharacter());
			} else {
				capturedCharacters.add(character);
			}
		} else {
			if (character instanceof BreededCharacter) {
				capturedCharacersTeam2
						.add(((BreededCharacter) character).getCharacter());
			} else {
				capturedCharacersTeam2.add(character);
			}
		}
		characters.remove(character);
		// Removing from both teams covers a capture from either side without checking which list
		// holds it.
		team1.remove(character);
		team2.remove(character);
		grid[character.getX()][character.getY()] = 0;
		checkMatchFinished(pauseProperties);
	}

	@Override
	public boolean isAttackable(int x, int y) {
		return utils.isAttackable(grid, x, y, team1Turn);
	}

	@Override
	public boolean checkVersusObstacle(int x, int y) {
		// A cell counts as an obstacle only when it holds the marker of the side on turn, i.e. an
		// allied unit.
		if (team1Turn) {
			return grid[x][y] == 12;
		}
		return grid[x][y] == 13;
	}

	public void generateVsMatchWithTeam(DrawUtils drawUtils) {
		// Mode 0 reads sizes, player count, obstacles and background, and places the characters at
		// random.
		MatchProperties matchProperties = ((DataPersistenceProviderHandlerZwei) DataPersistenceSelector
				.getInstance().getDataPersistenceProviderHandler())
				.readVsMatchFromFile(context, 0,
						campaignNumber);
		setSizeX(matchProperties.getSizeX());
		setSizeY(matchProperties.getSizeY());
		grid = Utils.createGrass(sizeX, sizeY);
		aStar = new AStar(grid, sizeX, sizeY, utils);
		// Team 1 starts at the near edge of the longer side, team 2 at the opposite edge
		int team1EndX, team1EndY, team2StartX, team2StartY, team2EndX, team2EndY;
		// The teams start on opposite edges along the longer axis, and each starting band is just
		// deep enough to hold all players. Example: sizeX 10, sizeY 6 and 8 players gives x =
		// floor(7/6) = 1, so team 1 uses columns 0 to 1 and team 2 uses columns 8 to 9, each band
		// holding 12 cells.
		if (sizeX >= sizeY) {
			int x = (int) FloatMath.floor((float) (matchProperties.getNumberOfPlayers() - 1)
					/ sizeY);
			team1EndX = x;
			team1EndY = sizeY - 1;
			team2StartX = sizeX - 1 - x;
			team2StartY = 0;
			team2EndX = sizeX - 1;
			team2EndY = sizeY - 1;
		} else {
			int y = (int) FloatMath.floor((float) (matchProperties.getNumberOfPlayers() - 1)
					/ sizeX);
			team1EndX = sizeX - 1;
			team1EndY = y;
			team2StartX = 0;
			team2StartY = sizeY - 1 - y;
			team2EndX = sizeX - 1;
			team2EndY = sizeY - 1;
		}
		drawUtils.initializeBackground(matchProperties.getBackground());
		// Takes a first candidate cell inside team 1's band, starting at (0, 0).
		int x = r.nextInt(Math.abs(team1EndX - 0) + 1) + 0;
		int y = r.nextInt(Math.abs(team1EndY - 0) + 1) + 0;
		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()
				.readVsMatchCharactersFromFile(context,
						characterManagement, team1, team2,
						0, campaignNumber);
		// Draws new cells until an empty one turns up, then marks it 12 so the next team 1
		// character cannot land there.
		for (Character character : team1) {
			while (grid[x][y] != 0) {
				x = r.nextInt(Math.abs(team1EndX - 0) + 1) + 0;
				y = r.nextInt(Math.abs(team1EndY - 0) + 1) + 0;
			}
			character.setX(x);
			character.setY(y);
			grid[x][y] = 12;
		}
		// Starts from the last team 1 cell, which is already marked, so with a non-empty team 1
		// the loop draws at least one cell in team 2's band.
		for (Character character : team2) {
			while (grid[x][y] != 0) {
				x = team2StartX
						+ r.nextInt(Math.abs(team2EndX - team2StartX) + 1);
				y = team2StartY
						+ r.nextInt(Math.abs(team2EndY - team2StartY) + 1);
			}
			character.setX(x);
			character.setY(y);
			grid[x][y] = 13;
		}
		// An occupied draw decrements i, so only draws on empty cells count toward the obstacle
		// total; tree, stone and hole each have a one-in-three chance.
		for (int i = 0; i < matchProperties.getNumberOfObstacles(); i++) {
			x = r.nextInt(sizeX);
			y = r.nextInt(sizeY);
			if (grid[x][y] == 0) {
				switch (r.nextInt(3)) {
				case 0:
					characterManagement.addTree(grid, x, y);
					break;
				case 1:
					characterManagement.addStone(grid, x, y);
					break;
				case 2:
					characterManagement.addHole(grid, x, y);
					break;
				}
			} else {
				i--;
			}
		}
		// characters stays empty until initializeMatch merges the teams.
		characters.clear();
	}

	/**
	 * Mode 1 takes each character's position from the file instead of placing it at random.
	 */
	public void generateVsMatchFromFile(DrawUtils drawUtils) {
		MatchProperties matchProperties = ((DataPersistenceProviderHandlerZwei) DataPersistenceSelector
				.getInstance().getDataPersistenceProviderHandler())
				.readVsMatchFromFile(context,
						1, campaignNumber);
		setSizeX(matchProperties.getSizeX());
		setSizeY(matchProperties.getSizeY());
		grid = Utils.createGrass(sizeX, sizeY);
		aStar = new AStar(grid, sizeX, sizeY, utils);
		drawUtils.initializeBackground(matchProperties.getBackground());
		DataPersistenceSelector
				.getInstance().getDataPersistenceProviderHandler()
				.readVsMatchCharactersFromFile(context,
						characterManagement, team1, team2,
						1, campaignNumber);
		for (Character character : team1) {
			grid[character.getX()][character.getY()] = 12;
			character.setFacingLeft(false);
			// When the match is marked random, each character gets a priority from 0 to 99, which
			// a sorted initializeMatch then uses.
			if (matchProperties.isRandom()) {
				character.setPriority(r.nextInt(100));
			}
		}
		for (Character character : team2) {
			grid[character.getX()][character.getY()] = 13;
			// Team 2 faces left and team 1 faces right, toward each other.
			character.setFacingLeft(true);
			if (matchProperties.isRandom()) {
				character.setPriority(r.nextInt(100));
			}
		}
		for (int i = 0; i < matchProperties.getNumberOfObstacles(); i++) {
			int x = r.nextInt(sizeX);
			int y = r.nextInt(sizeY);
			if (grid[x][y] == 0) {
				switch (r.nextInt(3)) {
				case 0:
					characterManagement.addTree(grid, x, y);
					break;
				case 1:
					characterManagement.addStone(grid, x, y);
					break;
				case 2:
					characterManagement.addHole(grid, x, y);
					break;
				}
			} else {
				i--;
			}
		}
		characters.clear();
	}

	public ArrayList<Hero> getTeam1() {
		return team1;
	}

	public void setTeam1(ArrayList<Hero> team1) {
		this.team1 = team1;
	}

	public ArrayList<Hero> getTeam2() {
		return team2;
	}

	public void setTeam2(ArrayList<Hero> team2) {
		this.team2 = team2;
	}

	public boolean isTeam1Win() {
		return team1Win;
	}

	public void setTeam1Win(boolean team1Win) {
		this.team1Win = team1Win;
	}

	public boolean isTeam1Turn() {
		return team1Turn;
	}

	public void setTeam1Turn(boolean team1Turn) {
		this.team1Turn = team1Turn;
	}

	@Override
	public ArrayList<Character> getCapturedCharacers() {
		// Returns the captured list of the side on turn, matching how characterCaptured files its
		// captures.
		return team1Turn ? capturedCharacters : capturedCharacersTeam2;
	}

	@Override
	public void setCharacterSelectedToNull(Character characterSelected) {
		// Always clears the selection; the argument is ignored.
		this.characterSelected = null;
	}

	@Override
	public Character getCharacterSelected() {
		return characterSelected;
	}

	public void setCharacterSelected(Character character) {
		this.characterSelected = character;
	}

	@Override
	public void drawHero(int x, int y) {
		// Writes the marker of the side on turn: 12 for team 1 and 13 for team 2.
		if (team1Turn) {
			getGrid()[x][y] = 12;
		} else {
			getGrid()[x][y] = 13;
		}
	}

	@Override
	public boolean isHeroDrawn(int x, int y) {
		if (team1Turn) {
			return grid [x] [y] == 12;
		} else {
			return grid [x] [y] == 13;
		}
	}

	@Override
	public void addBreededCharacterToHeroes(Character character) {
		// The side on turn takes ownership; the cast throws ClassCastException for a character
		// that is not a Hero.
		if (team1Turn){
			character.setTeam1(true);
			team1.add((Hero) character);
		} else {
			character.setTeam1(false);
			team2.add((Hero) character);
		}
	}

	@Override
	public ArrayList<Character> getCementery() {
		return team1Turn ? cementery : cementeryTeam2;
	}

	@Override
	public void addFallaToTeam(Falla falla, Coordinates coordinates) {
		if (team1Turn) {
			team1.add(falla);
			grid[coordinates.getX()][coordinates.getY()] = 12;
		} else {
			team2.add(falla);
			grid[coordinates.getX()][coordinates.getY()] = 13;
		}
	}

	/**
	 * The new cell takes the team marker: the side on turn for hero, the other side otherwise.
	 */
	@Override
	public void moveToRandomLocation(Character character, boolean hero) {
		super.moveToRandomLocation(character, hero);
		grid[character.getX()][character.getY()] = (hero == team1Turn) ? 12 : 13;
	}

	@Override
	public ArrayList<Hero> getHeroes() {
		// Returns the list of the side on turn, while getOtherTeam below returns the opposing
		// list.
		return team1Turn ? team1 : team2;
	}

	public ArrayList<Hero> getOtherTeam() {
		return !team1Turn ? team1 : team2;
	}

}
