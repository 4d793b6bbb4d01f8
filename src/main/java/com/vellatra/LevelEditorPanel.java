package com.vellatra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.CampaignProperties;
import com.vellatra.util.DataPersistenceProviderHandler;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.MatchProperties;
import com.vellatra.util.Utils;
import com.vellatra.zwei.R;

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

/**
 * Level editor for the stage of one slot (0 to 39). The screen, from the top:
 * <ul>
 * <li>0 to 50: header (drawSaveMap) with the settings button (x from width - 100) and, once the
 * heroes' start area is set, the save button (x from width - 50);</li>
 * <li>50 to 100: strip for the subclass (additionalOnTouchEvents);</li>
 * <li>100 to height - 200: the map, cells of 100 px shifted by pos_x and pos_y;</li>
 * <li>height - 200 to height - 100: terrain palette, keys of 100 px: 0 tree, 1 stone, 2 hole, 4 the
 * heroes' start area, every other key goes to additionalButton;</li>
 * <li>height - 100 to height: the enemies that can be placed.</li>
 * </ul>
 * A tap on a free cell places the selected object; a tap on a cell that holds something removes
 * it. With the start area key, two taps give the two corners of the area. Dragging pans the map or
 * scrolls the row it started in.
 */
public abstract class LevelEditorPanel extends SurfaceView implements SurfaceHolder.Callback {

	/** Palette keys handled here */
	public static final int OBJECT_TREE = 0;
	public static final int OBJECT_STONE = 1;
	public static final int OBJECT_HOLE = 2;
	public static final int OBJECT_START_AREA = 4;
	/** objectType while an enemy of the bottom row is selected */
	public static final int OBJECT_ENEMY = -1;

	/** Size and team size of a stage without settings */
	public static final int DEFAULT_SIZE = 10;
	public static final int DEFAULT_NUMBER_OF_CHARACTERS = 4;

	/** A move longer than this (px) is a drag and not a tap */
	static final int DRAG_THRESHOLD = 20;

	/** The slot of the stage */
	protected int campaignNumber;
	/** Cell codes, grid[x][y]: 0 free, 1 enemy, obstacles and walls */
	protected int[][] grid;
	protected int sizeX = DEFAULT_SIZE;
	protected int sizeY = DEFAULT_SIZE;
	protected Utils utils;
	/** Map offset in px; the map starts below the two header strips */
	protected float pos_x = 0;
	protected float pos_y = 100;
	/** Scroll of the terrain palette and of the enemy row */
	protected float offsetObjects = 0;
	protected float offsetCharacters = 0;
	protected float screenX;
	protected float screenY;
	protected int background = 0;
	/** Team size of the stage */
	protected int numberOfCharacters = DEFAULT_NUMBER_OF_CHARACTERS;
	/** True once the heroes' start area is set: the stage can be saved */
	protected boolean setCharactersPosition = false;
	/** Start area corners, -1 while unset */
	protected int xHeroBase = -1, yHeroBase = -1, xBoss = -1, yBoss = -1;
	/** True after the first corner of a new start area */
	protected boolean startAreaFirstCorner = false;
	/** The selected palette object */
	protected int objectType = OBJECT_TREE;
	/** The selected entry of characters, -1 for none */
	protected int selectedCharacter = -1;
	/** Enemies of the bottom row */
	protected ArrayList<Character> characters = new ArrayList<Character>();
	protected CharacterGraphics characterGraphics;
	protected CharacterManagement characterManagement;
	protected DrawUtils drawUtils;
	protected NameDictionary nameDictionary;
	protected Random r = new Random(System.currentTimeMillis());
	protected BitmapFactory.Options opts = new BitmapFactory.Options();
	protected ActivityNavigator activityNavigator;
	/**
	 * The slot whose editor went to its match settings, -1 for none. The settings open the editor
	 * again, which then takes them; the slot list clears it when the settings were left.
	 */
	public static int settingsSlot = -1;

	protected Bitmap startAreaButton, settingsButton;
	protected Paint startAreaPaint = new Paint();
	protected Paint selectionPaint = new Paint();
	protected Paint rowPaint = new Paint();

	protected LevelEditorThread thread;

	/** Touch state */
	float downX, downY, lastX, lastY;
	boolean dragging;

	/**
	 * Opens the stage of the slot: the saved one if there is one, else a new one with the size,
	 * background and team size of the match settings.
	 *
	 * @param context the hosting activity
	 * @param campaignNumber the slot, 0 to 39
	 */
	public LevelEditorPanel(Context context, int campaignNumber) {
		super(context);
		getHolder().addCallback(this);
		this.campaignNumber = campaignNumber;
		opts.inScaled = false;
		nameDictionary = new NameDictionary();

		initCharacterGraphics();
		initCharacterManagement();

		DataPersistenceProviderHandler handler = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
		CampaignProperties stage = null;
		if (handler.checkExistsEditCampaignFromFile(context, campaignNumber)) {
			stage = handler.readEditCampaignFromFile(context, characterManagement, campaignNumber);
		}
		if (stage != null) {
			sizeX = stage.getSizeX();
			sizeY = stage.getSizeY();
			grid = stage.getGrid();
			background = stage.getBackground();
			numberOfCharacters = stage.getNumberOfPlayers();
			xHeroBase = stage.getStartX();
			yHeroBase = stage.getStartY();
			xBoss = stage.getEndX();
			yBoss = stage.getEndY();
			setCharactersPosition = true;
			// The file holds the terrain only; the enemies come back on their cells.
			for (Enemy enemy : characterManagement.getEnemies()) {
				grid[enemy.getX()][enemy.getY()] = CharacterManagement.ENEMY_CELL;
			}
		}
		utils = new Utils(sizeX, sizeY);
		if (stage == null || settingsSlot == campaignNumber) {
			applyMatchSettings();
		}
		settingsSlot = -1;

		initDrawUtils();

		characters.add(new Cyclops(getResources().getString(R.string.cyclops), characterGraphics, characterGraphics.getCyclopsGraphics(), characterGraphics.getCyclopsGraphicsInverted()));
		characters.add(new Crab(getResources().getString(R.string.crab), characterGraphics, characterGraphics.getCrabGraphics(), characterGraphics.getCrabGraphicsInverted()));
		characters.add(new Snake(getResources().getString(R.string.snake), characterGraphics, characterGraphics.getSnakeGraphics(), characterGraphics.getSnakeGraphicsInverted()));
		characters.add(new Ostrich(getResources().getString(R.string.ostrich), characterGraphics, characterGraphics.getOstrichGraphics(), characterGraphics.getOstrichGraphicsInverted()));
		characters.add(new Boss(getResources().getString(R.string.boss), characterGraphics, characterGraphics.getBossGraphics(), characterGraphics.getBossGraphicsInverted()));
		characters.add(new Armadillo(getResources().getString(R.string.armadillo), characterGraphics, characterGraphics.getArmadilloGraphics(), characterGraphics.getArmadilloGraphicsInverted()));
		characters.add(new EnemySource(getResources().getString(R.string.enemy_source), characterGraphics));
		characters.add(new BlobLarge(getResources().getString(R.string.blob_large), characterGraphics, characterGraphics.getBlobLargeGraphics(), characterGraphics.getBlobLargeGraphicsInverted()));
		characters.add(new BlobMedium(getResources().getString(R.string.blob_medium), characterGraphics, characterGraphics.getBlobMediumGraphics(), characterGraphics.getBlobMediumGraphicsInverted()));
		characters.add(new BlobSmall(getResources().getString(R.string.blob_small), characterGraphics, characterGraphics.getBlobSmallGraphics(), characterGraphics.getBlobSmallGraphicsInverted()));
		characters.add(new Spider(getResources().getString(R.string.spider), characterGraphics, characterGraphics.getSpiderGraphics(), characterGraphics.getSpiderGraphicsInverted()));
		characters.add(new Mushroom(getResources().getString(R.string.mushroom), characterGraphics, characterGraphics.getMushroomGraphics(), characterGraphics.getMushroomGraphicsInverted()));
		characters.add(new Hydra(getResources().getString(R.string.hydra), characterGraphics, characterGraphics.getHydraGraphics(), characterGraphics.getHydraGraphicsInverted()));
		addAdditionalEnemies();

		startAreaButton = BitmapFactory.decodeResource(getResources(), R.drawable.start, opts);
		settingsButton = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.adjust, opts), 50, 50, true);
		startAreaPaint.setColor(Color.argb(90, 0, 0, 255));
		selectionPaint.setColor(Color.YELLOW);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setStrokeWidth(5);
		rowPaint.setColor(Color.GRAY);
	}

	/**
	 * Takes size, team size and background from the match settings (the attributes file that the
	 * settings screen writes); keeps the current values where there are none.
	 */
	protected void readMatchSettings() {
		MatchProperties settings = DataPersistenceProvider.readVsMatchFromFile(getContext(), 0, campaignNumber);
		if (settings != null && settings.getSizeX() > 0 && settings.getSizeY() > 0) {
			sizeX = settings.getSizeX();
			sizeY = settings.getSizeY();
			numberOfCharacters = settings.getNumberOfPlayers();
			background = settings.getBackground();
		}
	}

	/**
	 * Gives the stage the size, team size and background of its match settings; what lies
	 * outside the new size is dropped.
	 */
	protected void applyMatchSettings() {
		readMatchSettings();
		int[][] resized = new int[sizeX][sizeY];
		for (int i = 0; grid != null && i < Math.min(sizeX, grid.length); i++) {
			for (int j = 0; j < Math.min(sizeY, grid[i].length); j++) {
				resized[i][j] = grid[i][j];
			}
		}
		grid = resized;
		utils = new Utils(sizeX, sizeY);
		for (int k = characterManagement.getEnemies().size() - 1; k >= 0; k--) {
			Enemy enemy = characterManagement.getEnemies().get(k);
			if (!utils.notOutOfBounds(enemy.getX(), enemy.getY())) {
				characterManagement.getEnemies().remove(k);
			}
		}
		if (!utils.notOutOfBounds(xHeroBase, yHeroBase) || !utils.notOutOfBounds(xBoss, yBoss)) {
			xHeroBase = yHeroBase = xBoss = yBoss = -1;
			setCharactersPosition = false;
		}
		cleanComposite();
	}

	/**
	 * One frame of the editor: map, start area, enemies, palettes and header.
	 */
	public synchronized void onDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		screenX = canvas.getWidth();
		screenY = canvas.getHeight();
		canvas.drawColor(Color.BLACK);

		for (int i = 0; i < sizeX; i++) {
			for (int j = 0; j < sizeY; j++) {
				float x = i * 100 + pos_x;
				float y = j * 100 + pos_y;
				drawUtils.drawTerrain(canvas, grid[i][j], x, y);
				drawAdditional(canvas, i, j);
			}
		}
		if (xHeroBase != -1) {
			canvas.drawRect(xHeroBase * 100 + pos_x, yHeroBase * 100 + pos_y,
					(xBoss + 1) * 100 + pos_x, (yBoss + 1) * 100 + pos_y, startAreaPaint);
		}
		for (Enemy enemy : characterManagement.getEnemies()) {
			canvas.drawBitmap(enemy.getSprite(), enemy.getX() * 100 + pos_x, enemy.getY() * 100 - 25 + pos_y, null);
			drawAdditionalEnemyInfo(canvas, enemy);
		}

		// terrain palette
		canvas.drawRect(0, screenY - 200, screenX, screenY - 100, rowPaint);
		drawUtils.drawEditorObjects(canvas, offsetObjects);
		canvas.drawBitmap(startAreaButton, OBJECT_START_AREA * 100 + offsetObjects, screenY - 200, null);
		if (objectType != OBJECT_ENEMY) {
			canvas.drawRect(objectType * 100 + offsetObjects, screenY - 200,
					objectType * 100 + 100 + offsetObjects, screenY - 100, selectionPaint);
		}

		// enemy row
		canvas.drawRect(0, screenY - 100, screenX, screenY, drawUtils.whitePaint);
		for (int k = 0; k < characters.size(); k++) {
			canvas.drawBitmap(characters.get(k).getSprite(), k * 100 + offsetCharacters, screenY - 100, null);
		}
		if (objectType == OBJECT_ENEMY) {
			canvas.drawRect(selectedCharacter * 100 + offsetCharacters, screenY - 100,
					selectedCharacter * 100 + 100 + offsetCharacters, screenY, selectionPaint);
		}

		drawSaveMap(canvas);
		canvas.drawBitmap(settingsButton, screenX - 100, 0, null);
	}

	/**
	 * Advances the animations of the placed enemies and of the enemy row by one frame.
	 */
	public synchronized void update() {
		for (Enemy enemy : characterManagement.getEnemies()) {
			enemy.animate();
			enemy.update(1);
		}
		for (Character c : characters) {
			c.animate();
			c.update(1);
		}
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - downX) > DRAG_THRESHOLD || Math.abs(y - downY) > DRAG_THRESHOLD) {
				dragging = true;
			}
			if (dragging) {
				if (downY > screenY - 100) {
					offsetCharacters += x - lastX;
				} else if (downY > screenY - 200) {
					offsetObjects += x - lastX;
				} else if (downY > 100) {
					pos_x += x - lastX;
					pos_y += y - lastY;
				}
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				tap(x, y);
			}
			break;
		}
		return true;
	}

	/**
	 * A tap at screen position (x, y).
	 */
	protected void tap(float x, float y) {
		if (additionalOnTouchEvents(x, y)) {
			return;
		}
		if (y < 50) {
			if (x > screenX - 50) {
				if (setCharactersPosition) {
					saveMap();
				}
			} else if (x > screenX - 100) {
				// The settings open a new editor of the slot: what was placed is saved first.
				if (setCharactersPosition) {
					saveMap();
				}
				settingsSlot = campaignNumber;
				activityNavigator.startMatchSettingsFromLevelEditorActivity(getContext(), campaignNumber);
				((Activity) getContext()).finish();
			}
		} else if (y > screenY - 100) {
			int k = (int) Math.floor((x - offsetCharacters) / 100);
			if (k >= 0 && k < characters.size()) {
				selectedCharacter = k;
				objectType = OBJECT_ENEMY;
			}
		} else if (y > screenY - 200) {
			int key = (int) Math.floor((x - offsetObjects) / 100);
			switch (key) {
			case OBJECT_TREE:
			case OBJECT_STONE:
			case OBJECT_HOLE:
				objectType = key;
				break;
			case OBJECT_START_AREA:
				objectType = key;
				startAreaFirstCorner = false;
				break;
			default:
				additionalButton(key);
				break;
			}
		} else if (y > 100) {
			int i = (int) Math.floor((x - pos_x) / 100);
			int j = (int) Math.floor((y - pos_y) / 100);
			if (utils.notOutOfBounds(i, j)) {
				select(i, j);
			}
		}
	}

	/**
	 * A tap on cell (i, j) of the map.
	 */
	protected void select(int i, int j) {
		if (objectType == OBJECT_START_AREA) {
			if (!startAreaFirstCorner) {
				xHeroBase = xBoss = i;
				yHeroBase = yBoss = j;
			} else {
				xHeroBase = Math.min(xHeroBase, i);
				yHeroBase = Math.min(yHeroBase, j);
				xBoss = Math.max(xBoss, i);
				yBoss = Math.max(yBoss, j);
			}
			startAreaFirstCorner = !startAreaFirstCorner;
			setCharactersPosition = true;
			return;
		}
		Enemy enemy = getEnemyAt(i, j);
		if (enemy != null || grid[i][j] != 0) {
			// remove what the cell holds
			if (enemy != null) {
				characterManagement.getEnemies().remove(enemy);
			}
			grid[i][j] = 0;
			cleanComposite();
			return;
		}
		switch (objectType) {
		case OBJECT_TREE: characterManagement.addTree(grid, i, j); break;
		case OBJECT_STONE: characterManagement.addStone(grid, i, j); break;
		case OBJECT_HOLE: characterManagement.addHole(grid, i, j); break;
		case OBJECT_ENEMY: placeEnemy(characters.get(selectedCharacter), i, j); break;
		default: selectAdditional(i, j); break;
		}
	}

	/**
	 * The placed enemy on cell (i, j), null if none.
	 */
	protected Enemy getEnemyAt(int i, int j) {
		for (Enemy enemy : characterManagement.getEnemies()) {
			if (enemy.getX() == i && enemy.getY() == j) {
				return enemy;
			}
		}
		return null;
	}

	/**
	 * Places a new enemy of the kind of the given bottom-row entry on cell (i, j), with the
	 * editor's level.
	 */
	protected void placeEnemy(Character kind, int i, int j) {
		String maleName = nameDictionary.getRandomMaleName(r);
		String femaleName = nameDictionary.getRandomFemaleName(r);
		if (kind instanceof Cyclops) {
			characterManagement.addCyclops(grid, maleName, i, j, r);
		} else if (kind instanceof Crab) {
			characterManagement.addCrab(grid, maleName, i, j, r);
		} else if (kind instanceof Snake) {
			characterManagement.addSnake(grid, maleName, i, j, r);
		} else if (kind instanceof Ostrich) {
			characterManagement.addOstrich(grid, femaleName, i, j, r);
		} else if (kind instanceof Boss) {
			characterManagement.addBoss(grid, maleName, i, j, r);
		} else if (kind instanceof Armadillo) {
			characterManagement.addArmadillo(grid, maleName, i, j, r);
		} else if (kind instanceof EnemySource) {
			characterManagement.addEnemySource(grid, femaleName, i, j, r);
		} else if (kind instanceof BlobLarge) {
			characterManagement.addBlobLarge(grid, maleName, i, j, r);
		} else if (kind instanceof BlobMedium) {
			characterManagement.addBlobMedium(grid, maleName, i, j, r);
		} else if (kind instanceof BlobSmall) {
			characterManagement.addBlobSmall(grid, maleName, i, j, r);
		} else if (kind instanceof Spider) {
			characterManagement.addSpider(grid, femaleName, i, j, r);
		} else if (kind instanceof Mushroom) {
			characterManagement.addMushroom(grid, femaleName, i, j, r);
		} else if (kind instanceof Hydra) {
			characterManagement.addHydra(grid, femaleName, i, j, r);
		} else {
			// the subclass sets the level of its own enemies
			addAdditionalEnemy(getAdditionalEnemyType(kind), i, j);
			return;
		}
		characterManagement.getEnemies().get(characterManagement.getEnemies().size() - 1).setLevel(getLevel());
	}

	/**
	 * Saves the stage into the slot's file: header (background, team size, start area, size),
	 * terrain and the placed enemies with their cells.
	 */
	public synchronized void saveMap() {
		// the enemies are saved as lines of their own, the grid keeps the terrain
		int[][] terrain = new int[sizeX][sizeY];
		for (int i = 0; i < sizeX; i++) {
			for (int j = 0; j < sizeY; j++) {
				terrain[i][j] = grid[i][j] == CharacterManagement.ENEMY_CELL ? 0 : grid[i][j];
			}
		}
		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().writeGeneratedMatch(getContext(),
				terrain, characterManagement.getEnemies(), sizeX, sizeY, numberOfCharacters,
				xHeroBase, yHeroBase, xBoss, yBoss, background, campaignNumber);
		Toast.makeText(getContext(), R.string.stage_saved_successfully, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread = new LevelEditorThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		screenX = width;
		screenY = height;
	}

	/**
	 * Stops the thread and waits for it. Also called by the activity when it is destroyed.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (thread == null) {
			return;
		}
		thread.setRunning(false);
		boolean retry = true;
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
				// try again
			}
		}
		thread = null;
	}

	public void setActivityNavigator(ActivityNavigator activityNavigator) {
		this.activityNavigator = activityNavigator;
	}

	public LevelEditorThread getThread() {
		return thread;
	}

	/** Draws what the subclass adds on cell (i, j), after its terrain */
	protected abstract void drawAdditional(Canvas canvas, int i, int j);

	/** Sets drawUtils for background */
	public abstract void initDrawUtils();

	/** Sets characterGraphics */
	public abstract void initCharacterGraphics();

	/** Sets characterManagement, whose enemy list holds the placed enemies */
	public abstract void initCharacterManagement();

	/** Adds the subclass' enemies to characters */
	public abstract void addAdditionalEnemies();

	/** A palette key that is not handled here */
	protected abstract void additionalButton(int key);

	/** Places the subclass' object objectType on the free cell (i, j) */
	protected abstract void selectAdditional(int i, int j);

	/** Re-tiles the map after a cell changed */
	protected abstract void cleanComposite();

	/** Places an enemy of the subclass' type code on cell (sx, sy) */
	protected abstract void addAdditionalEnemy(int type, int sx, int sy);

	/** The subclass' type code of an enemy of the bottom row, -1 if unknown */
	protected abstract int getAdditionalEnemyType(Character character);

	/** Draws the subclass' information on a placed enemy */
	public abstract void drawAdditionalEnemyInfo(Canvas canvas, Enemy enemy);

	/** Draws the header */
	public abstract void drawSaveMap(Canvas canvas);

	/** A tap the subclass handles first; true if it used it */
	public abstract boolean additionalOnTouchEvents(float x, float y);

	/** The level of the enemies placed next */
	public abstract int getLevel();

	/**
	 * Draws the editor about 40 times a second until stopped.
	 */
	public static class LevelEditorThread extends Thread {
		private final SurfaceHolder surfaceHolder;
		private final LevelEditorPanel panel;
		private volatile boolean running = false;

		public LevelEditorThread(SurfaceHolder surfaceHolder, LevelEditorPanel panel) {
			this.surfaceHolder = surfaceHolder;
			this.panel = panel;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		public boolean isRunning() {
			return running;
		}

		@Override
		public void run() {
			while (running) {
				Canvas c = null;
				try {
					c = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						panel.update();
						if (c != null) {
							panel.onDraw(c);
						}
					}
				} finally {
					if (c != null) {
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
				try {
					Thread.sleep(25);
				} catch (InterruptedException e) {
					running = false;
				}
			}
		}
	}
}
