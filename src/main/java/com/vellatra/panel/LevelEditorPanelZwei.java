/*
 * Extends the base level editor with composite tiles (grid codes 20–35), eight extra enemy kinds
 * (type codes 63–70) and a level value that is stamped onto each placed enemy. Placing a composite
 * writes code 35 into a cell and then re-runs adjustComposite over the whole grid, which rewrites
 * every composite cell to the code for its set of composite neighbours. drawAdditional then maps
 * each code to its bitmap. Touches in a strip at the top right step the level, which
 * addAdditionalEnemy applies and the save map and enemy overlay display. The casts to the Zwei
 * variants of drawUtils, characterGraphics and characterManagement hold only because the init
 * methods here create those types.
 */
package com.vellatra.panel;

import android.content.Context;
import android.graphics.Canvas;

import com.vellatra.LevelEditorPanel;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.DrawUtilsZwei;
import com.vellatra.util.Utils;
import com.vellatra.zwei.R;
import com.vellatra.zwei.enemies.AncientCyclops;
import com.vellatra.zwei.enemies.BlobXL;
import com.vellatra.zwei.enemies.Bomb;
import com.vellatra.zwei.enemies.Dragon;
import com.vellatra.zwei.enemies.Ogre;
import com.vellatra.zwei.enemies.Rabbit;
import com.vellatra.zwei.enemies.Robot;
import com.vellatra.zwei.enemies.Siren;

import enemies.Enemy;

import java.util.ArrayList;

/**
 * Tool for creating Battle fields
 * 
 *
 */
public class LevelEditorPanelZwei extends LevelEditorPanel{

	/** The level for the next character to be created */
	int level = 0;
	
	/**
	 * Constructor creating a new map from scratch
	 * @param context the context for the map
	 * @param campaignNumber the campaign number for the map
	 */
	public LevelEditorPanelZwei(Context context, int campaignNumber) {

		super(context, campaignNumber);

	}
	
	/**
	 * Draws a composite cell at a 100-pixel cell pitch shifted by the scroll offsets; for example
	 * cell (2,3) with pos_x -50 and pos_y 0 lands at (150,300). Codes outside 20–35 match no case
	 * and draw nothing. Going by adjustComposite, 20 is the tile with all four neighbours
	 * composite and 35 the one with none.
	 */
	protected void drawAdditional(Canvas canvas, int i, int j){
		
		switch(grid[i][j]){
		case 20: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ar_ab_iz_de, i * 100 + pos_x, j * 100 + pos_y, null); break;	
		case 21: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ar_ab_iz, i * 100 + pos_x, j * 100 + pos_y, null); break;	
		case 22: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ar_ab_de, i * 100 + pos_x, j * 100 + pos_y, null); break;	
		case 23: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ar_iz_de, i * 100 + pos_x, j * 100 + pos_y, null); break;	
		case 24: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ab_iz_de, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 25: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ab_iz, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 26: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ab_de, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 27: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ab_ar, i * 100 + pos_x, j * 100 + pos_y, null); break; 
		case 28: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ar_iz, i * 100 + pos_x, j * 100 + pos_y, null); break; 
		case 29: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ar_de, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 30: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_iz_de, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 31: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ar, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 32: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_ab, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 33: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_iz, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 34: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_de, i * 100 + pos_x, j * 100 + pos_y, null); break;
		case 35: canvas.drawBitmap(((DrawUtilsZwei)drawUtils).composite_alone, i * 100 + pos_x, j * 100 + pos_y, null); break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#initDrawUtils()
	 */
	public void initDrawUtils() {
		
		// The drawing helper must be a DrawUtilsZwei, because drawAdditional casts it to reach the
		// composite bitmaps; the background is initialized only after the helper exists.
		drawUtils = DrawUtilsZwei.getZweiInstance(getContext().getResources(),
				opts, getContext().getAssets());

		drawUtils.initializeBackground(background);
	}
	
	/**
	 * isComposite 
	 * @param type
	 * @return
	 */
	public static boolean isComposite(int type){
		
		// The range 20–35 inclusive holds 16 codes, one for each subset of the four neighbours
		// that adjustComposite can find composite, so every rewritten cell stays inside this
		// range.
		if (type >= 20 && type <= 35){
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * add additional enemies for this expansion
	 */
	public void addAdditionalEnemies(){		
		
		// Each enemy is built with its localized name, the shared graphics and its own normal and
		// inverted graphics; the cast requires characterGraphics to have been set by
		// initCharacterGraphics.
		characters.add(new Rabbit(getResources().getString(R.string.rabbit), characterGraphics,
				((CharacterGraphicsZwei)characterGraphics).getRabbitGraphics(),
				((CharacterGraphicsZwei)characterGraphics).getRabbitGraphicsInverted()));
		characters.add(new Dragon(getResources().getString(R.string.dragon), characterGraphics,
				((CharacterGraphicsZwei)characterGraphics).getDragonGraphics(),
				((CharacterGraphicsZwei)characterGraphics).getDragonGraphicsInverted()));
		characters.add(new Siren(getResources().getString(R.string.siren), characterGraphics,
				((CharacterGraphicsZwei)characterGraphics).getSirenGraphics(),
				((CharacterGraphicsZwei)characterGraphics).getSirenGraphicsInverted()));
		characters.add(new Robot(getResources().getString(R.string.robot), characterGraphics,
				((CharacterGraphicsZwei)characterGraphics).getRobotGraphics(),
				((CharacterGraphicsZwei)characterGraphics).getRobotGraphicsInverted()));
		characters.add(new BlobXL(getResources().getString(R.string.blob_xl), characterGraphics,
				((CharacterGraphicsZwei)characterGraphics).getBlobXLGraphics(),
				((CharacterGraphicsZwei)characterGraphics).getBlobXLGraphicsInverted()));
		characters.add(new Bomb(getResources().getString(R.string.bomb), characterGraphics,
				((CharacterGraphicsZwei)characterGraphics).getBombGraphics(),
				((CharacterGraphicsZwei)characterGraphics).getBombGraphicsInverted()));
		characters.add(new AncientCyclops(getResources().getString(R.string.ancient_cyclops), characterGraphics,
				((CharacterGraphicsZwei)characterGraphics).getAncientCyclopsGraphics(),
				((CharacterGraphicsZwei)characterGraphics).getAncientCyclopsGraphicsInverted()));
		characters.add(new Ogre(getResources().getString(R.string.ogre), characterGraphics,
				((CharacterGraphicsZwei)characterGraphics).getOgreGraphics(),
				((CharacterGraphicsZwei)characterGraphics).getOgreGraphicsInverted()));
	}

	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#additionalButton(int)
	 */
	protected void additionalButton(int key){
		
		switch(key){
		
		// Key 3 switches placement to composites, which selectAdditional handles; other keys leave
		// objectType unchanged.
		case 3: objectType = 3; break;
		
		default: break;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#addAdditionalEnemy(int, int, int)
	 */
	@Override
	protected void addAdditionalEnemy(int type, int sx, int sy) {

		// Type codes 63–70 are the inverse of getAdditionalEnemyType; each add draws a random name
		// from nameDictionary with the shared Random, a female name for Dragon and Siren and a
		// male name for the rest.
		switch (type) {

		case 63:
			((CharacterManagementZwei) characterManagement).addRabbit(grid,
					nameDictionary.getRandomMaleName(r), sx, sy, r);
			break;
		case 64:
			((CharacterManagementZwei) characterManagement).addDragon(grid,
					nameDictionary.getRandomFemaleName(r), sx, sy, r);
			break;
		case 65:
			((CharacterManagementZwei) characterManagement).addSiren(grid,
					nameDictionary.getRandomFemaleName(r), sx, sy, r);
			break;
		case 66:
			((CharacterManagementZwei) characterManagement).addRobot(grid,
					nameDictionary.getRandomMaleName(r), sx, sy, r);
			break;
		case 67:
			((CharacterManagementZwei) characterManagement).addBlobXL(grid,
					nameDictionary.getRandomMaleName(r), sx, sy, r);
			break;
		case 68:
			((CharacterManagementZwei) characterManagement).addBomb(grid,
					nameDictionary.getRandomMaleName(r), sx, sy, r);
			break;
		case 69:
			((CharacterManagementZwei) characterManagement).addAncientCyclops(
					grid, nameDictionary.getRandomMaleName(r), sx, sy, r);
			break;
		case 70:
			((CharacterManagementZwei) characterManagement).addOgre(grid,
					nameDictionary.getRandomMaleName(r), sx, sy, r);
			break;
		}
		// Applies the editor's current level to the last enemy in the list, which is the one the
		// switch has just appended.
		characterManagement.getEnemies().get(characterManagement.getEnemies().size() - 1).setLevel(level);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#initCharacterManagement()
	 */
	public void initCharacterManagement() {
		
		// Creates the Zwei management with a fresh empty list and the Zwei graphics, so the casts
		// in addAdditionalEnemy succeed.
		characterManagement = new CharacterManagementZwei(getResources(),
				null, new ArrayList<>(), null,
				CharacterGraphicsZwei.getZweiInstance(getResources(), opts));
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#getAdditionalEnemyType(com.vellatra.Character)
	 */
	@Override
	protected int getAdditionalEnemyType(com.vellatra.Character character) {
		
		// Stays -1 when the character is none of the eight kinds; the checks are independent ifs,
		// so for an object matching several checks the last matching one wins.
		int type = -1;
		
		if (character instanceof Rabbit) {
			type = 63;
		}
		if (character instanceof Dragon) {
			type = 64;
		}
		if (character instanceof Siren) {
			type = 65;
		}
		if (character instanceof Robot) {
			type = 66;
		}
		if (character instanceof BlobXL) {
			type = 67;
		}
		if (character instanceof Bomb) {
			type = 68;
		}
		if (character instanceof AncientCyclops) {
			type = 69;
		}
		if (character instanceof Ogre) {
			type = 70;
		}
		return type;		
	}
	
	public void initCharacterGraphics() {
		
		characterGraphics = CharacterGraphicsZwei.getZweiInstance(getResources(),opts);			
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#selectAdditional(int, int)
	 */
	@Override
	protected void selectAdditional(int i, int j){
		
		switch(objectType){
		// Code 35 is the lone-tile form; recomputing the whole grid lets both the new cell and its
		// composite neighbours switch to their joined forms.
		case 3: grid[i][j]=35; adjustComposite(sizeX, sizeY, utils, grid); break;
			
		default: break;
		}
	}
	
	/**
	 * adjustComposite (kind of) works as a autotiling helper to find the correct composite to display
	 * 
	 * @param sizeX the size of the Map
	 * @param sizeY the size of the Map
	 * @param utils the Utils for the Composite objects
	 * @param grid the grid with the objects to be displayed
	 */
	public static void adjustComposite(int sizeX, int sizeY, Utils utils, int[][] grid){
		
		// Cells are rewritten in place during the scan, but each test only asks whether a
		// neighbour is in the range 20–35, and every rewrite stays inside that range, so the scan
		// order does not change the result. Each bounds check runs before its array index is read,
		// because the && short-circuits.
		for(int i=0; i<sizeX; i++){
			for(int j=0; j<sizeY; j++){
				
				if (isComposite(grid[i][j])){
					
					// A neighbour counts only when it lies inside the map and is composite. For
					// example, composites to the right and below only give right yes, left no, up
					// no, down yes, which yields 26.
					if (utils.notOutOfBounds(i + 1, j) && isComposite(grid[i + 1][j]))//right
					{
						if (utils.notOutOfBounds(i - 1, j) && isComposite(grid[i - 1][j])){//left
							
							if (utils.notOutOfBounds(i, j - 1) && isComposite(grid[i][j - 1]))//up
							{
								if (utils.notOutOfBounds(i, j + 1) && isComposite(grid[i][j + 1])){//down
									
									grid[i][j]=20;
								}
								else{
									
									grid[i][j]=23;
								}
							}
							else{
								
								if (utils.notOutOfBounds(i, j + 1) && isComposite(grid[i][j + 1])){//down
									
									grid[i][j]=24;
								}
								else{
									
									grid[i][j]=30;
								}
							}
						}
						else{
							
							if (utils.notOutOfBounds(i, j - 1) && isComposite(grid[i][j - 1]))//up
							{
								if (utils.notOutOfBounds(i, j + 1) && isComposite(grid[i][j + 1])){//down
									
									grid[i][j]=22;
								}
								else{
									
									grid[i][j]=29;
								}
							}
							else{
								
								if (utils.notOutOfBounds(i, j + 1) && isComposite(grid[i][j + 1])){//down
									
									grid[i][j]=26;
								}
								else{
									
									grid[i][j]=34;
								}
							}
						}
					}
					else
					{
						if (utils.notOutOfBounds(i - 1, j) && isComposite(grid[i - 1][j])){//left
							
							if (utils.notOutOfBounds(i, j - 1) && isComposite(grid[i][j - 1]))//up
							{
								if (utils.notOutOfBounds(i, j + 1) && isComposite(grid[i][j + 1])){//down
									
									grid[i][j]=21;
								}
								else{
									
									grid[i][j]=28;
								}
							}
							else{
								
								if (utils.notOutOfBounds(i, j + 1) && isComposite(grid[i][j + 1])){//down
									
									grid[i][j]=25;
								}
								else{
									
									grid[i][j]=33;
								}
							}
						}
						else{
							
							// In this branch, with neither side neighbour present, down is tested
							// before up: both give 27, down only 32, up only 31 and none 35.
							if (utils.notOutOfBounds(i, j + 1) && isComposite(grid[i][j + 1])){//down
								
								if (utils.notOutOfBounds(i, j - 1) && isComposite(grid[i][j - 1]))//up
								{
									grid[i][j]=27;
								}
								else{
									
									grid[i][j]=32;
								}
							}
							else{
								
								if (utils.notOutOfBounds(i, j - 1) && isComposite(grid[i][j - 1])){//up
									
									grid[i][j]=31;
								}
								else{
									
									grid[i][j]=35;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#drawSaveMap(android.graphics.Canvas)
	 */
	public void drawSaveMap(Canvas canvas) {
		
		// The save overlay shows the character count, the positioning state and the level that new
		// enemies will receive.
		drawUtils.drawSaveMap(
				canvas,
				"Nr: " + numberOfCharacters,
				setCharactersPosition,
				getContext().getString(R.string.level) + " :" + level);		
	}
	
	protected void cleanComposite(){
		
		// Recomputes every composite code from the current grid; call it after any change to
		// composite cells so that neighbouring tiles match.
		adjustComposite(sizeX, sizeY, utils, grid);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#drawAdditionalEnemyInfo(android.graphics.Canvas, enemies.Enemy)
	 */
	@Override
	public void drawAdditionalEnemyInfo(Canvas canvas, Enemy enemy) {
		
		// Draws the enemy's level 25 px right of its cell's left edge, on a baseline 25 px above
		// the cell's top; for example, an enemy at (1,2) with zero offsets is drawn at (125,175).
		canvas.drawText(
				String.valueOf(enemy.getLevel()),
				enemy.getX() * 100 + pos_x + 25,
				enemy.getY() * 100 - 25 + pos_y,
				drawUtils.redPaint20);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.vellatra.LevelEditorPanel#additionalOnTouchEvents(float, float)
	 */
	public boolean additionalOnTouchEvents(float x, float y) {
		
		boolean altered = false;
		
		// Only a band with y between 50 and 100 (exclusive) reacts. The right-most 50 px add 10,
		// the next 50 px add 1, the next subtract 1 and the next subtract 10, and the result is
		// clamped to 0–200. For example, 195 plus 10 becomes 200 because 195 exceeds 190, and 5
		// minus 10 becomes 0. Any other touch returns false and leaves the level unchanged.
		if (y < 100 && y > 50){

			if (x > screenX - 50) {

				if (level <= 190) {
					level += 10;
				} else {
					level = 200;
				}
				altered = true;

			} else if (x > screenX - 100) {

				// At 199 the else branch sets 200, which is the same as one step up, so the upper
				// bound of 200 holds.
				if (level < 199) {
					level++;
				} else {
					level = 200;
				}
				altered = true;
			} else if (x > screenX - 150) {

				// At level 1 the else branch yields 0, matching a single decrement.
				if (level > 1) {
					level--;
				} else {
					level = 0;
				}
				altered = true;
			} else if (x > screenX - 200) {

				if (level > 10) {
					level -= 10;
				} else {
					level = 0;
				}
				altered = true;
			}
		}

		return altered;
		
	}

	/**
	 * getLevel
	 * 
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * set the level
	 * 
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}
}
