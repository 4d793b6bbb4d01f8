package com.vellatra;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.vellatra.util.AchievementProviderZwei;
import com.vellatra.util.CampaignProperties;
import com.vellatra.util.Coordinates;
import com.vellatra.util.DataPersistenceProviderHandler;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Utils;
import com.vellatra.zwei.R;

import enemies.BlobLarge;
import enemies.BlobMedium;
import enemies.Enemy;
import enemies.EnemySource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;

import jobs.BreededCharacter;
import jobs.Hero;
import jobs.NinjaCopy;

/**
 * The model of a battle: the grid, the lists of characters, the ranges marked on the grid and the
 * bookkeeping of deaths and captures. The panel drives it; the subclasses add the game's own
 * characters and floors.
 *
 * Grid codes: 0 free, 1 enemy, 2 hero, 3 reachable, 4 free target cell (breed, teleport,
 * placement), 5 opponent in range, 8 ally to heal, 9 ally in range. Obstacles use other codes.
 * Distances are Manhattan distances.
 */
public abstract class Match {

	protected Context context;
	protected Resources resources;
	protected BitmapFactory.Options opts;
	protected CharacterGraphics characterGraphics;
	protected CharacterManagement characterManagement;
	protected NameDictionary nameDictionary;
	protected Random r;
	protected int[][] grid;
	protected Utils utils;
	protected AStar aStar;
	protected int sizeX = 10;
	protected int sizeY = 10;
	protected int matchType;
	protected int campaignNumber;
	protected int score = 0;
	protected int maxScore = -1;

	protected ArrayList<Hero> heroes = new ArrayList<Hero>();
	protected ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	/**
	 * The turn list: index 0 is the character whose turn it is.
	 */
	protected ArrayList<Character> characters = new ArrayList<Character>();
	protected ArrayList<Character> cementery = new ArrayList<Character>();
	protected ArrayList<Character> capturedCharacters = new ArrayList<Character>();
	protected Character characterSelected;
	protected boolean matchFinished = false;
	protected boolean victory = false;
	/**
	 * Set when the character whose turn it is dies: it is already out of the turn list, so the
	 * next turn must not rotate the list.
	 */
	public boolean autoKill = false;

	public Match(Context context) {
		this.context = context;
		r = new Random();
		nameDictionary = new NameDictionary();
	}

	public void init(Resources resources, BitmapFactory.Options opts) {
		this.resources = resources;
		this.opts = opts;
		initCharactersGraphics(opts);
		initCharactersManagement();
		utils = new Utils(sizeX, sizeY);
		grid = Utils.createGrass(sizeX, sizeY);
		aStar = new AStar(grid, sizeX, sizeY, utils);
	}

	protected void initCharactersManagement() {
		characterManagement = new CharacterManagement(resources, heroes, enemies, characters, characterGraphics);
	}

	protected void initCharactersGraphics(BitmapFactory.Options opts) {
		characterGraphics = CharacterGraphics.getInstance(resources, opts);
	}

	/**
	 * Builds the turn list from heroes and enemies; sorted by PriorityComparator when asked.
	 */
	public void initializeMatch(boolean sort) {
		characters.addAll(heroes);
		characters.addAll(enemies);
		if (sort)
			Collections.sort(characters, new PriorityComparator());
	}

	public void reset() {
		for (Character character : characters) {
			character.setHasAttacked(false);
			character.setHasMoved(false);
		}
	}

	/**
	 * Loads the match saved by the game: its characters and obstacles replace the current ones.
	 */
	public void loadMatch() {
		characters.clear();
		heroes.clear();
		enemies.clear();
		getHandler().readMatchFromFile(context, characterManagement, grid);
		markCharactersOnGrid();
	}

	// ---------------------------------------------------------------- generation

	public abstract void generateRandomMatchWithTeam(DrawUtils drawUtils);

	public abstract void generateItemHarvestFloor(int campaignNumber, DrawUtils drawUtils);

	public abstract void generateEnemiesAndObstacles(boolean mixed, DrawUtils drawUtils);

	public abstract void generateEnemiesAndObstaclesItemFloor(boolean mixed, DrawUtils drawUtils, int teamSize);

	public abstract void generateTutorialMatchZwei(DrawUtils drawUtils);

	public abstract void addCompositeObstacles(int number);

	public abstract void processEnemySource(EnemySource enemySource, Coordinates coordinates);

	/**
	 * Whether the grid code is an obstacle of the game's own, which the panel draws itself.
	 */
	public abstract boolean checkAdditionalStructures(int cell);

	public abstract void addEnemySourceAndAddToCharacters(Character attackee, Coordinates coordinates, int index);

	/**
	 * Enemies killed in this match.
	 */
	public abstract int getNrEnemiesKilled();

	/**
	 * Campaign (match type 3) and mission (7): the level file numbered campaignNumber.
	 */
	public void generateCampaignMatch(DrawUtils drawUtils) {
		loadLevel(getHandler().readCampaignFromFile(context, characterManagement, campaignNumber), drawUtils, true);
	}

	/**
	 * Stage made in the level editor (match type 6), slot campaignNumber.
	 */
	public void generateEditCampaignMatch(DrawUtils drawUtils) {
		loadLevel(getHandler().readEditCampaignFromFile(context, characterManagement, campaignNumber), drawUtils, true);
	}

	/**
	 * Base tutorial (match type 8): the level and its own team, both with positions.
	 */
	public void generateTutorialMatch(DrawUtils drawUtils) {
		CampaignProperties level = getHandler().readTutorialFromFile(context, characterManagement);
		getHandler().readTutorialTeamFromFile(context, characterManagement, heroes);
		loadLevel(level, drawUtils, false);
	}

	/**
	 * Takes size, grid and background of a loaded level. The level's characters are already in
	 * the lists with their positions; the saved team, when read here, is placed on free cells of
	 * the hero area (start and end corners of the level).
	 */
	protected void loadLevel(CampaignProperties level, DrawUtils drawUtils, boolean readTeam) {
		setSizeX(level.getSizeX());
		setSizeY(level.getSizeY());
		grid = level.getGrid();
		aStar = new AStar(grid, sizeX, sizeY, utils);
		drawUtils.initializeBackground(level.getBackground());
		markCharactersOnGrid();
		if (readTeam) {
			int placed = heroes.size();
			getHandler().readTeamFromFile(context, characterManagement);
			ArrayList<Coordinates> area = new ArrayList<Coordinates>();
			for (int i = Math.min(level.getStartX(), level.getEndX()); i <= Math.max(level.getStartX(), level.getEndX()); i++)
				for (int j = Math.min(level.getStartY(), level.getEndY()); j <= Math.max(level.getStartY(), level.getEndY()); j++)
					if (utils.notOutOfBounds(i, j) && grid[i][j] == 0)
						area.add(new Coordinates(i, j));
			Collections.shuffle(area, r);
			for (int i = placed; i < heroes.size(); i++) {
				Coordinates spot = area.isEmpty() ? getClosestCoordinatesAround(level.getStartX(), level.getStartY()) : area.remove(0);
				if (spot == null)
					break;
				heroes.get(i).setX(spot.getX());
				heroes.get(i).setY(spot.getY());
				grid[spot.getX()][spot.getY()] = 2;
			}
		}
		characters.clear();
	}

	protected void markCharactersOnGrid() {
		for (Hero hero : heroes)
			if (utils.notOutOfBounds(hero.getX(), hero.getY()))
				grid[hero.getX()][hero.getY()] = 2;
		for (Enemy enemy : enemies)
			if (utils.notOutOfBounds(enemy.getX(), enemy.getY()))
				grid[enemy.getX()][enemy.getY()] = 1;
	}

	protected DataPersistenceProviderHandler getHandler() {
		return DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
	}

	// ---------------------------------------------------------------- ranges

	/**
	 * Marks with 3 the free cells the character at (x,y) reaches in up to movement steps; it can
	 * pass through its own team but not stop there. Unless it has attacked, the opponents within
	 * its attack range of any of those cells are marked 5.
	 */
	public void calculateWalkingDistance(int x, int y, int movement) {
		int[][] steps = walkingSteps(x, y, movement);
		markReachable(steps);
		Character selected = getCharacterSelected();
		if (selected != null && !selected.isHasAttacked()) {
			for (int i = 0; i < sizeX; i++)
				for (int j = 0; j < sizeY; j++)
					if (steps[i][j] == 0 || grid[i][j] == 3)
						calculateAttackableDistance(i, j, selected.getAttackRange());
		}
	}

	public void calculateWalkingDistance1(int x, int y) {
		calculateWalkingDistance(x, y, 1);
	}

	/**
	 * Steps needed from (x,y) to each cell within movement, -1 where it cannot go. Passable are
	 * free cells and cells of the mover's own team (enemies: code 1; the side on turn:
	 * checkVersusObstacle).
	 */
	protected int[][] walkingSteps(int x, int y, int movement) {
		return steps(x, y, movement, true);
	}

	/**
	 * Steps from (x,y) to each cell up to maxSteps over free cells, and over the own team's cells
	 * when passOwnTeam is set; -1 where it cannot go.
	 */
	private int[][] steps(int x, int y, int maxSteps, boolean passOwnTeam) {
		int[][] steps = new int[sizeX][sizeY];
		for (int i = 0; i < sizeX; i++)
			for (int j = 0; j < sizeY; j++)
				steps[i][j] = -1;
		steps[x][y] = 0;
		LinkedList<Coordinates> queue = new LinkedList<Coordinates>();
		queue.add(new Coordinates(x, y));
		int ownCode = grid[x][y];
		int[][] directions = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		while (!queue.isEmpty()) {
			Coordinates c = queue.removeFirst();
			if (steps[c.getX()][c.getY()] >= maxSteps)
				continue;
			for (int[] d : directions) {
				int nx = c.getX() + d[0];
				int ny = c.getY() + d[1];
				if (utils.notOutOfBounds(nx, ny) && steps[nx][ny] == -1 && (utils.isWalkable(grid, nx, ny)
						|| passOwnTeam && (ownCode == 1 ? grid[nx][ny] == 1 : checkVersusObstacle(nx, ny)))) {
					steps[nx][ny] = steps[c.getX()][c.getY()] + 1;
					queue.add(new Coordinates(nx, ny));
				}
			}
		}
		return steps;
	}

	/**
	 * Marks with 3 the free cells that the steps reach.
	 */
	private void markReachable(int[][] steps) {
		for (int i = 0; i < sizeX; i++)
			for (int j = 0; j < sizeY; j++)
				if (steps[i][j] > 0 && utils.isWalkable(grid, i, j))
					grid[i][j] = 3;
	}

	/**
	 * Marks 5 the opponents within range of (x,y).
	 */
	public void calculateAttackableDistance(int x, int y, int range) {
		for (int i = Math.max(0, x - range); i <= Math.min(sizeX - 1, x + range); i++)
			for (int j = Math.max(0, y - range); j <= Math.min(sizeY - 1, y + range); j++)
				if (Math.abs(i - x) + Math.abs(j - y) <= range && (i != x || j != y))
					drawAttackableZone(i, j);
	}

	/**
	 * Marks 5 the opponents and 9 the allies within range of (x,y); the cell (x,y) itself is
	 * marked only when includeOwnCell is set.
	 */
	public void calculateAttackableDistanceIncludingAllies(int x, int y, int range, boolean includeOwnCell) {
		for (int i = Math.max(0, x - range); i <= Math.min(sizeX - 1, x + range); i++)
			for (int j = Math.max(0, y - range); j <= Math.min(sizeY - 1, y + range); j++)
				if (Math.abs(i - x) + Math.abs(j - y) <= range && (includeOwnCell || i != x || j != y))
					drawAttackableDistanceIncludingAllies(i, j);
	}

	/**
	 * Marks 8 the allies within range of (x,y), the healer's own cell included.
	 */
	public void calculateHealableDistance(int x, int y, int range) {
		for (int i = Math.max(0, x - range); i <= Math.min(sizeX - 1, x + range); i++)
			for (int j = Math.max(0, y - range); j <= Math.min(sizeY - 1, y + range); j++)
				if (Math.abs(i - x) + Math.abs(j - y) <= range)
					drawHealableZone(i, j);
	}

	/**
	 * Marks 4 the free cells within range of (x,y): where to breed, teleport or place something.
	 */
	public void calculateBreedableOrTeleportableDistance(int x, int y, int range) {
		for (int i = Math.max(0, x - range); i <= Math.min(sizeX - 1, x + range); i++)
			for (int j = Math.max(0, y - range); j <= Math.min(sizeY - 1, y + range); j++)
				if (Math.abs(i - x) + Math.abs(j - y) <= range && grid[i][j] == 0)
					grid[i][j] = 4;
	}

	/**
	 * A biker rides in a straight line, up to its movement: free cells are marked 3, opponents on
	 * the way 5 (they are run over), anything else stops the ride.
	 */
	public void calculateBikerMovement(int x, int y) {
		int movement = getCharacterSelected() != null ? getCharacterSelected().getMovement() : 1;
		int[][] directions = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		for (int[] d : directions) {
			for (int step = 1; step <= movement; step++) {
				int nx = x + d[0] * step;
				int ny = y + d[1] * step;
				if (!utils.notOutOfBounds(nx, ny))
					break;
				if (grid[nx][ny] == 0 || grid[nx][ny] == 3) {
					grid[nx][ny] = 3;
				} else if (isAttackable(nx, ny)) {
					drawAttackableZone(nx, ny);
				} else if (grid[nx][ny] != 5) {
					break;
				}
			}
		}
	}

	/**
	 * A breeder walks as usual but reaches with its attack only from where it stands.
	 */
	public void calculateBreederMovement(Character breeder, int x, int y) {
		markReachable(walkingSteps(x, y, breeder.getMovement()));
		if (!breeder.isHasAttacked())
			calculateAttackableDistance(x, y, breeder.getAttackRange());
	}

	/**
	 * Per-cell marker of the range calculations: an opponent becomes 5.
	 */
	public void drawAttackableZone(int x, int y) {
		if (grid[x][y] == 1) {
			for (Character character : characters)
				if (character.getX() == x && character.getY() == y && character.isDissappear())
					return;
			grid[x][y] = 5;
		}
	}

	public void drawAttackableDistanceIncludingAllies(int x, int y) {
		if (grid[x][y] == 1)
			grid[x][y] = 5;
		else if (grid[x][y] == 2)
			grid[x][y] = 9;
	}

	public void drawHealableZone(int x, int y) {
		if (isHeroDrawn(x, y))
			grid[x][y] = 8;
	}

	/**
	 * Puts back the codes the range calculations replaced.
	 */
	public void cleanTransitableAndAttackable() {
		for (int i = 0; i < sizeX; i++) {
			for (int j = 0; j < sizeY; j++) {
				if (grid[i][j] == 3 || grid[i][j] == 4 || grid[i][j] == 7)
					grid[i][j] = 0;
				else if (grid[i][j] == 5)
					grid[i][j] = 1;
				else if (grid[i][j] == 8 || grid[i][j] == 9)
					grid[i][j] = 2;
			}
		}
	}

	/**
	 * True if (x,y) holds an opponent of the side on turn.
	 */
	public boolean isAttackable(int x, int y) {
		return grid[x][y] == 1;
	}

	/**
	 * True if (x,y) holds a character of the side on turn: walking passes over it.
	 */
	public boolean checkVersusObstacle(int x, int y) {
		return grid[x][y] == 2;
	}

	public void drawHero(int x, int y) {
		grid[x][y] = 2;
	}

	public boolean isHeroDrawn(int x, int y) {
		return grid[x][y] == 2;
	}

	// ---------------------------------------------------------------- moves and the enemy turn

	/**
	 * The path (without the start cell) that takes the character to (x,y), or null.
	 */
	public ArrayList<Coordinates> getPath(Character character, int x, int y) {
		return aStar.getPath(character.getX(), character.getY(), x, y);
	}

	/**
	 * Moves a character to (x,y) on the grid, keeping its team code.
	 */
	public void moveCharacter(Character character, int x, int y) {
		int code = grid[character.getX()][character.getY()];
		grid[character.getX()][character.getY()] = 0;
		character.setX(x);
		character.setY(y);
		grid[x][y] = code;
	}

	/**
	 * Where mover should go to attack target: the nearest reachable cell from which the target
	 * is in attack range; if there is none, the reachable cell closest to the target by walking.
	 * Null when no move brings it closer.
	 */
	public Coordinates getBestSpotToMove(Character mover, Character target) {
		if (target == null)
			return null;
		int[][] steps = walkingSteps(mover.getX(), mover.getY(), mover.getMovement());
		Coordinates best = null;
		int bestSteps = Integer.MAX_VALUE;
		for (int i = 0; i < sizeX; i++)
			for (int j = 0; j < sizeY; j++)
				if (steps[i][j] > 0 && utils.isWalkable(grid, i, j)
						&& Math.abs(i - target.getX()) + Math.abs(j - target.getY()) <= mover.getAttackRange()
						&& steps[i][j] < bestSteps) {
					best = new Coordinates(i, j);
					bestSteps = steps[i][j];
				}
		if (best != null)
			return best;
		// Walking distance from every free cell to the target.
		int[][] toTarget = steps(target.getX(), target.getY(), Integer.MAX_VALUE, false);
		int bestDistance = distanceOrManhattan(toTarget, mover.getX(), mover.getY(), target);
		for (int i = 0; i < sizeX; i++)
			for (int j = 0; j < sizeY; j++)
				if (steps[i][j] > 0 && utils.isWalkable(grid, i, j)) {
					int distance = distanceOrManhattan(toTarget, i, j, target);
					if (distance < bestDistance || (distance == bestDistance && best != null && steps[i][j] < bestSteps)) {
						best = new Coordinates(i, j);
						bestDistance = distance;
						bestSteps = steps[i][j];
					}
				}
		return best;
	}

	private int distanceOrManhattan(int[][] toTarget, int x, int y, Character target) {
		if (toTarget[x][y] >= 0)
			return toTarget[x][y];
		return sizeX * sizeY + Math.abs(x - target.getX()) + Math.abs(y - target.getY());
	}

	/**
	 * The hero the enemy goes for: the nearest one it can see (a disappeared ninja is not seen).
	 */
	public Character getClosestHero(Character enemy) {
		Character closest = null;
		int closestDistance = Integer.MAX_VALUE;
		for (Hero hero : getHeroes()) {
			int distance = Math.abs(hero.getX() - enemy.getX()) + Math.abs(hero.getY() - enemy.getY());
			if (!hero.isDissappear() && distance < closestDistance) {
				closest = hero;
				closestDistance = distance;
			}
		}
		return closest;
	}

	/**
	 * An enemy source's turn: a new enemy on the nearest free cell. False when there is no room.
	 */
	public boolean enemySourceTurn(EnemySource enemySource, ArrayList<String> log) {
		Coordinates coordinates = getClosestCoordinatesAround(enemySource.getX(), enemySource.getY());
		if (coordinates == null)
			return false;
		processEnemySource(enemySource, coordinates);
		if (log != null)
			log.add(resources.getString(R.string.enemy_source_generated));
		return true;
	}

	/**
	 * The free cell nearest to (x,y), itself excluded; null when the board is full.
	 */
	public Coordinates getClosestCoordinatesAround(int x, int y) {
		for (int d = 1; d < sizeX + sizeY; d++) {
			for (int dx = -d; dx <= d; dx++) {
				int dy = d - Math.abs(dx);
				if (utils.notOutOfBounds(x + dx, y - dy) && grid[x + dx][y - dy] == 0)
					return new Coordinates(x + dx, y - dy);
				if (utils.notOutOfBounds(x + dx, y + dy) && grid[x + dx][y + dy] == 0)
					return new Coordinates(x + dx, y + dy);
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- deaths and captures

	/**
	 * Takes a dead character off the board and the lists. A large blob leaves two medium ones, a
	 * medium blob two small ones, on the nearest free cells. Ends the match when a side is empty.
	 */
	public void characterKilled(Character attackee, ArrayList<String> log, PauseProperties pauseProperties) {
		if (log != null)
			log.add(resources.getString(R.string.killed, attackee.getName()));
		if (!characters.isEmpty() && characters.get(0).equals(attackee))
			autoKill = true;
		for (int i = 0; i < 2 && (attackee instanceof BlobLarge || attackee instanceof BlobMedium); i++) {
			Coordinates coordinates = getClosestCoordinatesAround(attackee.getX(), attackee.getY());
			if (coordinates == null)
				break;
			if (log != null)
				log.add(resources.getString(R.string.blob_generated));
			if (attackee instanceof BlobLarge)
				addBlobMediumAndAddToCharacters(attackee, coordinates, i);
			else
				addBlobSmallAndAddToCharacters(attackee, coordinates, i);
		}
		removeFromBoard(attackee);
		checkMatchFinished(pauseProperties);
	}

	private void removeFromBoard(Character character) {
		characters.remove(character);
		heroes.remove(character);
		enemies.remove(character);
		grid[character.getX()][character.getY()] = 0;
	}

	public void addBlobMediumAndAddToCharacters(Character attackee, Coordinates coordinates, int index) {
		Character character = characterManagement.addBlobMediumAndAddToCharacters(grid, attackee.getName() + " g" + index,
				coordinates.getX(), coordinates.getY(), r);
		character.setLevel(attackee.getLevel());
	}

	public void addBlobSmallAndAddToCharacters(Character attackee, Coordinates coordinates, int index) {
		Character character = characterManagement.addBlobSmallAndAddToCharacters(grid, attackee.getName() + " g" + index,
				coordinates.getX(), coordinates.getY(), r);
		character.setLevel(attackee.getLevel());
	}

	/**
	 * The heroes win when no enemy is left and lose when no hero is left; either way the end is
	 * shown after a pause.
	 */
	public void checkMatchFinished(PauseProperties pauseProperties) {
		if (enemies.isEmpty() || heroes.isEmpty()) {
			matchFinished = true;
			victory = !heroes.isEmpty();
			if (pauseProperties != null)
				pauseProperties.startPause();
		}
	}

	/**
	 * A captured character leaves the match and joins the captured monsters, kept in the
	 * player's file (the egg of a bred monster gives back the monster itself).
	 */
	public void characterCaptured(Character character, PauseProperties pauseProperties) {
		Character captured = character instanceof BreededCharacter ? ((BreededCharacter) character).getCharacter() : character;
		capturedCharacters.add(captured);
		removeFromBoard(character);
		ArrayList<Character> saved = getHandler().readCapturedMonsters(context, characterGraphics);
		if (saved == null)
			saved = new ArrayList<Character>();
		saved.add(captured);
		getHandler().saveCapturedMonsters(context, saved);
		AchievementProviderZwei.captureCharacter(context, opts);
		checkMatchFinished(pauseProperties);
	}

	/**
	 * A breeder hatches a captured monster on (x,y): it fights for the heroes from the egg.
	 */
	public BreededCharacter breedCharacter(Character captured, int x, int y) {
		BreededCharacter breeded = new BreededCharacter(captured, characterGraphics);
		breeded.setX(x);
		breeded.setY(y);
		drawHero(x, y);
		characters.add(breeded);
		addBreededCharacterToHeroes(breeded);
		removeBreededCharacterFromList(captured);
		return breeded;
	}

	public void removeBreededCharacterFromList(Character character) {
		capturedCharacters.remove(character);
	}

	public void addBreededCharacterToHeroes(Character character) {
		heroes.add((Hero) character);
	}

	public synchronized void addCopyToTeam(Character original, NinjaCopy ninjaCopy, Coordinates coordinates) {
		heroes.add(ninjaCopy);
		grid[coordinates.getX()][coordinates.getY()] = 2;
	}

	// ---------------------------------------------------------------- accessors

	public Character getCharacterSelected() {
		return characterSelected;
	}

	public void setCharacterSelected(Character characterSelected) {
		this.characterSelected = characterSelected;
	}

	public void setCharacterSelectedToNull(Character characterSelected) {
		this.characterSelected = null;
	}

	public ArrayList<Hero> getHeroes() {
		return heroes;
	}

	public ArrayList<Enemy> getEnemies() {
		return enemies;
	}

	public ArrayList<Character> getCharacters() {
		return characters;
	}

	public ArrayList<Character> getCementery() {
		return cementery;
	}

	public ArrayList<Character> getCapturedCharacers() {
		return capturedCharacters;
	}

	public int[][] getGrid() {
		return grid;
	}

	public Utils getUtils() {
		return utils;
	}

	public Random getR() {
		return r;
	}

	public CharacterManagement getCharacterManagement() {
		return characterManagement;
	}

	public CharacterGraphics getCharacterGraphics() {
		return characterGraphics;
	}

	public int getSizeX() {
		return sizeX;
	}

	/**
	 * The bounds helper follows the size.
	 */
	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
		utils = new Utils(sizeX, sizeY);
	}

	public int getSizeY() {
		return sizeY;
	}

	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
		utils = new Utils(sizeX, sizeY);
	}

	public int getMatchType() {
		return matchType;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public int getCampaignNumber() {
		return campaignNumber;
	}

	public void setCampaignNumber(int campaignNumber) {
		this.campaignNumber = campaignNumber;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * The best score: the one saved by the game, or this match's when higher.
	 */
	public int getMaxScore() {
		if (maxScore < 0)
			maxScore = getHandler().readScore(context);
		return Math.max(maxScore, score);
	}

	public boolean isMatchFinished() {
		return matchFinished;
	}

	/**
	 * Whether the heroes won the finished match.
	 */
	public boolean isVictory() {
		return victory;
	}
}
