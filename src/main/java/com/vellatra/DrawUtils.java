package com.vellatra;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.vellatra.zwei.R;

import java.util.ArrayList;

import jobs.Hero;

/**
 * Paints, bitmaps and drawing routines of the battle and of the screens around it. One instance
 * is shared (the subclass keeps it as a singleton), so initializeBackground sets every terrain
 * bitmap again on each call.
 */
public abstract class DrawUtils {

	protected Resources resources;
	protected BitmapFactory.Options opts;
	protected AssetManager assets;

	public Paint simplePaint, whitePaint, darkGreyPaint, dissappeared;
	public Paint blackPaint12, bluePaint12, redPaint12, yellowPaint12, blackPaintNoShadow12;
	public Paint redPaint20, bluePaint20, whitePaint20, greenPaint20;

	public Bitmap finger, selection_big, sphere_team1, sphere_team2, team1_win, team2_win, you_win, you_lose;
	public Bitmap grass, tree, stone, hole;
	protected Bitmap arrow_left, arrow_right, random, frame, frame_enemy, frame_player1, frame_player2, zoom_in, zoom_out, save, poison;
	protected Bitmap rock, paper, scissors;

	/** Size of the board in map units, set by createFrame. */
	protected float boardWidth, boardHeight;

	protected DrawUtils(Resources resources, BitmapFactory.Options opts, AssetManager assets) {
		this.resources = resources;
		this.opts = opts;
		this.assets = assets;
		Typeface typeface = assets != null ? Typeface.createFromAsset(assets, "fonts/junegull rg.ttf") : Typeface.DEFAULT;

		simplePaint = textPaint(Color.WHITE, 20, typeface, true);
		whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE);
		darkGreyPaint = new Paint();
		darkGreyPaint.setColor(Color.DKGRAY);
		dissappeared = new Paint();
		dissappeared.setAlpha(90);
		blackPaint12 = textPaint(Color.BLACK, 12, typeface, true);
		bluePaint12 = textPaint(Color.BLUE, 12, typeface, true);
		redPaint12 = textPaint(Color.RED, 12, typeface, true);
		yellowPaint12 = textPaint(Color.YELLOW, 12, typeface, true);
		blackPaintNoShadow12 = textPaint(Color.BLACK, 12, typeface, false);
		redPaint20 = textPaint(Color.RED, 20, typeface, true);
		bluePaint20 = textPaint(Color.BLUE, 20, typeface, true);
		whitePaint20 = textPaint(Color.WHITE, 20, typeface, true);
		greenPaint20 = textPaint(Color.GREEN, 20, typeface, true);

		finger = decode(R.drawable.finger);
		selection_big = decode(R.drawable.selection_big);
		sphere_team1 = decode(R.drawable.sphere_team_1);
		sphere_team2 = decode(R.drawable.sphere_team_2);
		team1_win = decode(R.drawable.team_1_win);
		team2_win = decode(R.drawable.team_2_win);
		you_win = decode(R.drawable.you_win);
		you_lose = decode(R.drawable.you_lose);
		arrow_left = decode(R.drawable.arrow_left);
		arrow_right = decode(R.drawable.arrow_right);
		random = decode(R.drawable.random);
		frame = decode(R.drawable.frame);
		frame_enemy = decode(R.drawable.frame_enemy);
		frame_player1 = decode(R.drawable.frame_player1);
		frame_player2 = decode(R.drawable.frame_player2);
		zoom_in = decode(R.drawable.zoom_in);
		zoom_out = decode(R.drawable.zoom_out);
		save = decode(R.drawable.save);
		poison = decode(R.drawable.poison);
		rock = decode(R.drawable.rock_small);
		paper = decode(R.drawable.paper_small);
		scissors = decode(R.drawable.scissors_small);
		initializeBackground(0);
	}

	private Paint textPaint(int color, int size, Typeface typeface, boolean shadow) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setTextSize(size);
		paint.setTypeface(typeface);
		paint.setAntiAlias(true);
		if (shadow) {
			paint.setShadowLayer(1, 1, 1, color == Color.BLACK ? Color.WHITE : Color.BLACK);
		}
		return paint;
	}

	protected Bitmap decode(int id) {
		return BitmapFactory.decodeResource(resources, id, opts);
	}

	/**
	 * Terrain of backgrounds 0 (grass), 1 (snow), 2 (sand) and 3 (dungeon floor).
	 */
	public void initializeBackground(int background) {
		switch (background) {
		case 1:
			grass = decode(R.drawable.snow);
			tree = decode(R.drawable.snowed_tree);
			stone = decode(R.drawable.snowman);
			hole = decode(R.drawable.snow_hole);
			break;
		case 2:
			grass = decode(R.drawable.sand);
			tree = decode(R.drawable.cactus);
			stone = decode(R.drawable.stone);
			hole = decode(R.drawable.sand_hole);
			break;
		case 3:
			grass = decode(R.drawable.floor);
			tree = decode(R.drawable.pillar);
			stone = decode(R.drawable.stone);
			hole = decode(R.drawable.floor_hole);
			break;
		default:
			grass = decode(R.drawable.grass);
			tree = decode(R.drawable.tree);
			stone = decode(R.drawable.stone);
			hole = decode(R.drawable.hole);
			break;
		}
	}

	/**
	 * Keeps the size of the board, in map units, for the frame drawn around it.
	 */
	public void createFrame(int sizeX, int sizeY) {
		boardWidth = sizeX * 100;
		boardHeight = sizeY * 100;
	}

	/**
	 * The border of the board at the given pan.
	 */
	public void drawFrame(Canvas canvas, float posX, float posY) {
		canvas.drawRect(posX - 10, posY - 10, posX + boardWidth + 10, posY, darkGreyPaint);
		canvas.drawRect(posX - 10, posY + boardHeight, posX + boardWidth + 10, posY + boardHeight + 10, darkGreyPaint);
		canvas.drawRect(posX - 10, posY, posX, posY + boardHeight, darkGreyPaint);
		canvas.drawRect(posX + boardWidth, posY, posX + boardWidth + 10, posY + boardHeight, darkGreyPaint);
	}

	/**
	 * The sprite of the character (faded while it has disappeared), its mask and its poison.
	 */
	public void drawCharacter(Canvas canvas, Character character, float x, float y) {
		canvas.drawBitmap(character.getSprite(), x, y, character.isDissappear() ? dissappeared : null);
		drawMask(canvas, character, x, y);
		if (character.isPoisoned()) {
			canvas.drawBitmap(poison, x, y, null);
		}
	}

	/**
	 * What a character wears over its sprite.
	 */
	public abstract void drawMask(Canvas canvas, Character character, float x, float y);

	/**
	 * Extra marks in the turn list tile of a character (counters and the like).
	 */
	protected abstract void drawAdditionalElementInTurnTile(Canvas canvas, float turnPosX, Character character);

	/**
	 * A board cell at (x,y): the ground, and on it the tree, stone or hole that the cell code
	 * names.
	 */
	public void drawTerrain(Canvas canvas, int code, float x, float y) {
		canvas.drawBitmap(grass, x, y, null);
		if (code == CharacterManagement.TREE) {
			canvas.drawBitmap(tree, x, y, null);
		} else if (code == CharacterManagement.STONE) {
			canvas.drawBitmap(stone, x, y, null);
		} else if (code == CharacterManagement.HOLE) {
			canvas.drawBitmap(hole, x, y, null);
		}
	}

	/**
	 * Extra terrain keys of the level editor palette, after tree, stone and hole.
	 */
	protected abstract void drawAdditionalObjects(Canvas canvas, float offsetObjects);

	/**
	 * The level editor palette: tree, stone and hole keys, then the extra ones.
	 */
	public void drawEditorObjects(Canvas canvas, float offsetObjects) {
		canvas.drawBitmap(tree, offsetObjects, canvas.getHeight() - 200, null);
		canvas.drawBitmap(stone, 100 + offsetObjects, canvas.getHeight() - 200, null);
		canvas.drawBitmap(hole, 200 + offsetObjects, canvas.getHeight() - 200, null);
		drawAdditionalObjects(canvas, offsetObjects);
	}

	/**
	 * The element type (0 rock, 1 paper, 2 scissors) in the top right corner of a turn tile.
	 */
	public void drawType(Canvas canvas, int type, float turnPosX) {
		Bitmap icon = type == 0 ? rock : type == 1 ? paper : type == 2 ? scissors : null;
		if (icon != null) {
			canvas.drawBitmap(icon, turnPosX + 100 - icon.getWidth(), canvas.getHeight() - 100, null);
		}
	}

	/**
	 * The turn list along the bottom 100 px: index 0 is the character on turn. Heroes and enemies
	 * get frames of their own.
	 */
	public void drawTurnList(Canvas canvas, ArrayList<Character> turnList, float offset) {
		canvas.drawRect(0, canvas.getHeight() - 100, canvas.getWidth(), canvas.getHeight(), whitePaint);
		for (int i = 0; i < turnList.size(); i++) {
			Character character = turnList.get(i);
			drawTurnTile(canvas, character, i * 100 + offset, character instanceof Hero ? frame_player1 : frame_enemy);
		}
	}

	/**
	 * Versus: team 1 and team 2 framed in their colours.
	 */
	public void drawTurnListVsGame(Canvas canvas, ArrayList<Character> turnList, float offset, ArrayList<Hero> team1, ArrayList<Hero> team2) {
		canvas.drawRect(0, canvas.getHeight() - 100, canvas.getWidth(), canvas.getHeight(), whitePaint);
		for (int i = 0; i < turnList.size(); i++) {
			Character character = turnList.get(i);
			drawTurnTile(canvas, character, i * 100 + offset, team1.contains(character) ? frame_player1 : frame_player2);
		}
	}

	/**
	 * The team chosen so far by player 1 in a versus selection.
	 */
	public void drawTurnListVSPlayer1(Canvas canvas, ArrayList<Character> turnList, float offset) {
		drawTeamTurnList(canvas, turnList, offset, frame_player1);
	}

	/**
	 * The team chosen so far by player 2 in a versus selection.
	 */
	public void drawTurnListVSPlayer2(Canvas canvas, ArrayList<Character> turnList, float offset) {
		drawTeamTurnList(canvas, turnList, offset, frame_player2);
	}

	private void drawTeamTurnList(Canvas canvas, ArrayList<Character> turnList, float offset, Bitmap tileFrame) {
		canvas.drawRect(0, canvas.getHeight() - 100, canvas.getWidth(), canvas.getHeight(), whitePaint);
		for (int i = 0; i < turnList.size(); i++) {
			drawTurnTile(canvas, turnList.get(i), i * 100 + offset, tileFrame);
		}
	}

	private void drawTurnTile(Canvas canvas, Character character, float turnPosX, Bitmap tileFrame) {
		float turnPosY = canvas.getHeight() - 100;
		canvas.drawBitmap(character.getPortrait(), turnPosX, turnPosY, null);
		canvas.drawBitmap(tileFrame, turnPosX, turnPosY, null);
		canvas.drawText(character.getName(), 5 + turnPosX, turnPosY + 12, blackPaintNoShadow12);
		canvas.drawText(character.getHp() + "/" + character.getMaxHp(), 5 + turnPosX, canvas.getHeight() - 2, blackPaintNoShadow12);
		drawType(canvas, character.getType(), turnPosX);
		drawAdditionalElementInTurnTile(canvas, turnPosX, character);
	}

	/**
	 * The top 50 px: the last log line, the score (versus: whose turn it is) and the two zoom
	 * buttons at the right.
	 */
	public void drawLogZoom(Canvas canvas, int maxScore, int score, ArrayList<String> log, boolean vs, boolean team1Turn) {
		canvas.drawRect(0, 0, canvas.getWidth(), 50, darkGreyPaint);
		if (log != null && !log.isEmpty()) {
			canvas.drawText(log.get(log.size() - 1), 10, 20, whitePaint20);
		}
		if (vs) {
			canvas.drawText(resources.getString(team1Turn ? R.string.player_1 : R.string.player_2), 10, 45, team1Turn ? bluePaint20 : redPaint20);
		} else {
			canvas.drawText(score + " / " + maxScore, 10, 45, whitePaint20);
		}
		canvas.drawBitmap(zoom_out, canvas.getWidth() - 100, 0, null);
		canvas.drawBitmap(zoom_in, canvas.getWidth() - 50, 0, null);
	}

	/**
	 * Whether the number of damage entry i is printed.
	 */
	protected boolean showDamage(DamageController damageController, int i) {
		return damageController.getDamage().get(i) >= 0;
	}

	/**
	 * A damaged character in its hit pose, with the damage rising over it; a heal is printed in
	 * green with a plus sign.
	 */
	public void drawDamagedCharacter(Canvas canvas, int i, DamageController damageController, MagicAnimation magicAnimation, float positionX, float positionY) {
		Character character = damageController.getCharacterDamaged().get(i);
		float x = character.getX() * 100 + positionX;
		float y = character.getY() * 100 + positionY;
		drawCharacter(canvas, character, x, y - 25.0F);
		if (showDamage(damageController, i)) {
			boolean heal = magicAnimation != null && magicAnimation.getType() == MagicAnimation.HEAL;
			canvas.drawText((heal ? "+" : "-") + damageController.getDamage().get(i), x + 30, y + 25.0F - damageController.getHitDamagePosY(), heal ? greenPaint20 : redPaint20);
		}
	}

	/**
	 * The level editor's top strip: title, and the save button when editing.
	 */
	public void drawSaveMap(Canvas c, String title, boolean forEdit, String possibleLevelUps) {
		c.drawRect(0, 0, c.getWidth(), 50, darkGreyPaint);
		c.drawText(title, 10, 35, whitePaint20);
		if (forEdit) {
			c.drawBitmap(save, c.getWidth() - 50, 0, null);
		}
		if (possibleLevelUps != null) {
			c.drawText(possibleLevelUps, 10, 75, whitePaint20);
		}
	}

	/**
	 * The select screen's top strip: counter, page name and the page arrows.
	 */
	public void drawSelectPanelText(Canvas c, String counter, String pageName, float arrowRightX, boolean cutscene, boolean isHistoryVisible) {
		c.drawRect(0, 0, c.getWidth(), 100, darkGreyPaint);
		c.drawText(counter, 5, 35, whitePaint20);
		if (!cutscene) {
			c.drawBitmap(arrow_left, 0, 50, null);
			c.drawText(pageName, 60, 85, whitePaint20);
			c.drawBitmap(arrow_right, arrowRightX, 50, null);
		}
	}
}
