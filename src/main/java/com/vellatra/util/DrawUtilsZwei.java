/*
 * Draws the extra, game-specific pieces of the battle and menu screens on top of the shared
 * DrawUtils base: countdowns in turn tiles, stat-up labels over hit characters, masks and shields,
 * save-map and select-panel bars, and the wall tile sets of each background. getZweiInstance
 * creates one shared instance on first use, and getInstance returns it as well. The constructor
 * decodes a few button bitmaps and builds a horizontal mirror matrix. initializeBackground later
 * uses that matrix to derive some tile variants as mirror images of others. The static helpers
 * fill reused Android row layouts by child index: child 0 is an ImageView, child 1 a TableLayout
 * whose TableRows hold TextViews, and in the shop row child 2 is an ImageButton. fillHistoryPieces
 * appends how-to pages for job ids 1011 to 1018.
 */
package com.vellatra.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.vellatra.Character;
import com.vellatra.DamageController;
import com.vellatra.DrawUtils;
import com.vellatra.HistoryPiece;
import com.vellatra.MagicAnimation;
import com.vellatra.zwei.R;
import com.vellatra.zwei.jobs.Falla;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.jobs.Werewolf;
import com.vellatra.zwei.shop.ShopItem;

import java.util.ArrayList;

/**
 * Most overrides replace hooks of DrawUtils and draw with paints and bitmaps inherited from it,
 * such as redPaint20, bluePaint20, frame, random, arrow_left and arrow_right; the public static
 * methods need no instance at all.
 */
public class DrawUtilsZwei extends DrawUtils {
	
	/**
	 * Stays null until the first getZweiInstance call and then holds that one object for the life
	 * of the class; getInstance goes through the same field, so both entry points share it.
	 */
	private static DrawUtilsZwei instance = null;
	
	
	/**
	 * This returns the same shared instance as getZweiInstance, typed as the base class.
	 */
	public static DrawUtils getInstance(Resources resources, BitmapFactory.Options opts, AssetManager assets) {
		return getZweiInstance(resources, opts, assets);
	}
	
	/**
	 * Holds a scale of -1 on x and 1 on y, a left-right flip; every Bitmap.createBitmap call in
	 * initializeBackground passes it to turn one tile into its mirror image.
	 */
	Matrix matrix = new Matrix();
		
	/**
	 * start_button, big_camera, new_character, trash and equip are decoded once in the constructor
	 * with the opts passed in, so they keep whatever sample size or config those options set.
	 */
	public Bitmap start_button, big_camera, trash, new_character, equip, candy_floor, candy_hole, candy_cane, pie;
	/**
	 * initializeBackground assigns all sixteen together for backgrounds 0 to 7, so they always
	 * belong to the same tile set after that call; a background outside that range leaves the
	 * previous set in place, or null if none was ever loaded.
	 */
	public Bitmap composite_ar_ab_iz_de, composite_ar_ab_de, composite_ar_ab_iz, composite_ar_iz, composite_ar_iz_de, composite_ab_iz_de, composite_ab_de, composite_ab_iz, composite_ab_ar, composite_ar_de, composite_iz, composite_ar, composite_ab, composite_de, composite_iz_de, composite_alone ;
			
	/**
	 * Runs super first so the inherited state is built, then prepares the mirror matrix and
	 * decodes the five button bitmaps; the background tiles are not loaded here and wait for
	 * initializeBackground.
	 */
	public DrawUtilsZwei(Resources resources, BitmapFactory.Options opts, AssetManager assets) {
		super(resources, opts, assets);		
		// preScale on the fresh identity matrix leaves just the flip, so a point at x 30 maps to x
		// -30; createBitmap then shifts the result back into positive space, giving a mirrored
		// bitmap of the same size.
		matrix.preScale(-1.0f, 1.0f);
		this.start_button = BitmapFactory.decodeResource(resources, R.drawable.start_button, opts);
		this.big_camera = BitmapFactory.decodeResource(resources, R.drawable.big_camera, opts);
		this.new_character = BitmapFactory.decodeResource(resources, R.drawable.new_character, opts);
		this.trash = BitmapFactory.decodeResource(resources, R.drawable.trash, opts);
		this.equip = BitmapFactory.decodeResource(resources, R.drawable.equip, opts);
	}
	
	/**
	 * Lazily creates the shared instance; only the arguments of the first call are used, and later
	 * calls return the existing object whatever resources, options or assets they pass.
	 */
	public static DrawUtilsZwei getZweiInstance(Resources resources, BitmapFactory.Options opts, AssetManager assets)
	{
		// A plain null check with no locking, so the single-instance rule holds as long as the
		// first call is not raced from two threads.
		if (instance == null)
		{
			instance = new DrawUtilsZwei(resources, opts, assets);
		}
		return instance;
	}

	@Override
	protected void drawAdditionalElementInTurnTile(Canvas canvas, float turnPosX, Character character) {
		if (Utils.isInstanceOf(character, Falla.class))
		{
			Falla f = (Falla)Utils.getInstanceOf(character, Falla.class);
			// The number sits 70 px right of the tile's left edge and 20 px above the canvas
			// bottom; with turnPosX 200 and height 800 it is drawn at x 270, y 780.
			canvas.drawText(String.valueOf(f.getTimeToExplode()), turnPosX + 100 - 30, canvas.getHeight() - 20, redPaint20);
		}
		// A separate if rather than else-if, so a character matching both checks gets both numbers
		// drawn at the same spot, the Werewolf value last and therefore on top.
		if (Utils.isInstanceOf(character, Werewolf.class))
		{
			Werewolf w = (Werewolf)Utils.getInstanceOf(character, Werewolf.class);
			canvas.drawText(String.valueOf(w.getTimeToTransform()), turnPosX + 100 - 30, canvas.getHeight() - 20, redPaint20);
		}
	}
	
	/**
	 * Reads the entry at index i of getDamage() up to three times and returns true for every value
	 * except the three stat-up codes, so ordinary hits keep their numeric popup from the base
	 * class.
	 */
	@Override
	protected boolean showDamage(DamageController damageController, int i) {
		// The stat-up codes are not drawn as numbers. drawDamagedCharacter writes them as
		// stat-up labels instead. Any new code added to that switch must also be excluded here, or
		// it would show both a number and a label.
		return (damageController.getDamage().get(i) != DamageController.ATTACK_UP && damageController.getDamage().get(i) != DamageController.HP_UP && damageController.getDamage().get(i) != DamageController.MOVEMENT_UP);
	}

	@Override
	public void drawDamagedCharacter(Canvas canvas, int i, DamageController damageController, MagicAnimation magicAnimation, float positionX, float positionY) {
		// The base call comes first so the label is painted after, and therefore above, whatever
		// the base draws for this entry.
		super.drawDamagedCharacter(canvas, i, damageController, magicAnimation, positionX, positionY);
		switch (damageController.getDamage().get(i))
		{
		case DamageController.ATTACK_UP:
			// Grid cells are 100 px, so a character at cell (2, 3) with both offsets 0 and
			// getHitDamagePosY() of 10 gets its label at x 200, y 305; as that value grows the
			// label rises.
			canvas.drawText(resources.getString(R.string.attack_up), (damageController.getCharacterDamaged().get(i).getX() * 100) + positionX, (damageController.getCharacterDamaged().get(i).getY() * 100) + 25.0f + positionY - damageController.getHitDamagePosY(), bluePaint20);
			break;
		case DamageController.HP_UP:
			canvas.drawText(resources.getString(R.string.hp_up), (damageController.getCharacterDamaged().get(i).getX() * 100) + positionX, (damageController.getCharacterDamaged().get(i).getY() * 100) + 25.0f + positionY - damageController.getHitDamagePosY(), bluePaint20);
			break;
		case DamageController.MOVEMENT_UP:
			canvas.drawText(resources.getString(R.string.movement_up), (damageController.getCharacterDamaged().get(i).getX() * 100) + positionX, (damageController.getCharacterDamaged().get(i).getY() * 100) + 25.0f + positionY - damageController.getHitDamagePosY(), bluePaint20);
			break;
		}
		
	}

	@Override
	public void drawMask(Canvas canvas, Character character, float xx, float yy) {
		if (Utils.isInstanceOf(character, MaskMonk.class)) {
			MaskMonk m = (MaskMonk)Utils.getInstanceOf(character, MaskMonk.class);
			canvas.drawBitmap(m.getMask(), xx, yy, null);
			// The shield only shows when the mask type is 0 and the monk is defending, and it is
			// drawn second so it covers the mask at the same origin.
			if (m.getMaskType() == 0 && m.isDefending())
			{
				canvas.drawBitmap(m.getShield(), xx, yy, null);
			}
		}
	}
	
	@Override
	public void initializeBackground(int background) {
		// The base runs first; cases 4 to 7 then overwrite tree, grass, stone and hole, so their
		// own ground bitmaps replace whatever the base loaded for that number, while cases 0 to 3
		// keep the base ones.
		super.initializeBackground(background);
		switch (background)
		{
		// Inside each case the order matters: every _de or _ab_de source is decoded before the
		// createBitmap line that mirrors it, otherwise the mirror would read the previous
		// background's bitmap or null.
		case 0:
			composite_ar_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.castle_ab_ar_de_iz, opts);
			composite_ar_ab_de = BitmapFactory.decodeResource(resources, R.drawable.castle_ab_ar_de, opts);
			// A flipped copy with the same width and height as its source; filter false keeps hard
			// pixel edges, which a pure flip needs since no scaling takes place.
			composite_ar_ab_iz = Bitmap.createBitmap(composite_ar_ab_de, 0, 0, composite_ar_ab_de.getWidth(), composite_ar_ab_de.getHeight(), matrix, false);
			composite_ar_iz_de = BitmapFactory.decodeResource(resources, R.drawable.castle_ar_de_iz, opts);
			composite_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.castle_ab_de_iz, opts);
			composite_ab_de = BitmapFactory.decodeResource(resources, R.drawable.castle_ab_de, opts);
			composite_ab_iz = Bitmap.createBitmap(composite_ab_de, 0, 0, composite_ab_de.getWidth(), composite_ab_de.getHeight(), matrix, false);
			composite_ab_ar = BitmapFactory.decodeResource(resources, R.drawable.castle_ab_ar, opts);
			composite_ar_de = BitmapFactory.decodeResource(resources, R.drawable.castle_ar_de, opts);
			composite_ar_iz = Bitmap.createBitmap(composite_ar_de, 0, 0, composite_ar_de.getWidth(), composite_ar_de.getHeight(), matrix, false);
			composite_iz_de = BitmapFactory.decodeResource(resources, R.drawable.castle_de_iz, opts);
			composite_ar = BitmapFactory.decodeResource(resources, R.drawable.castle_ar, opts);
			composite_ab = BitmapFactory.decodeResource(resources, R.drawable.castle_ab, opts);
			composite_de = BitmapFactory.decodeResource(resources, R.drawable.castle_de, opts);
			composite_iz = Bitmap.createBitmap(composite_de, 0, 0, composite_de.getWidth(), composite_de.getHeight(), matrix, false);
			composite_alone = BitmapFactory.decodeResource(resources, R.drawable.castle_alone, opts);
			break;
		case 1:
			composite_ar_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.cabin_ar_ab_de_iz, opts);
			composite_ar_ab_de = BitmapFactory.decodeResource(resources, R.drawable.cabin_ar_ab_de, opts);
			composite_ar_ab_iz = Bitmap.createBitmap(composite_ar_ab_de, 0, 0, composite_ar_ab_de.getWidth(), composite_ar_ab_de.getHeight(), matrix, false);
			composite_ar_iz_de = BitmapFactory.decodeResource(resources, R.drawable.cabin_ar_iz_de, opts);	
			composite_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.cabin_ab_iz_de, opts);	
			composite_ab_de = BitmapFactory.decodeResource(resources, R.drawable.cabin_ab_de, opts);
			composite_ab_iz = Bitmap.createBitmap(composite_ab_de, 0, 0, composite_ab_de.getWidth(), composite_ab_de.getHeight(), matrix, false);
			composite_ab_ar = BitmapFactory.decodeResource(resources, R.drawable.cabin_ab_ar, opts);					
			composite_ar_de = BitmapFactory.decodeResource(resources, R.drawable.cabin_ar_de, opts);					
			composite_ar_iz = Bitmap.createBitmap(composite_ar_de, 0, 0, composite_ar_de.getWidth(), composite_ar_de.getHeight(), matrix, false);
			composite_iz_de = BitmapFactory.decodeResource(resources, R.drawable.cabin_iz_de, opts);
			composite_ar = BitmapFactory.decodeResource(resources, R.drawable.cabin_ar, opts);
			composite_ab = BitmapFactory.decodeResource(resources, R.drawable.cabin_ab, opts);
			composite_de = BitmapFactory.decodeResource(resources, R.drawable.cabin_de, opts);
			composite_iz = Bitmap.createBitmap(composite_de, 0, 0, composite_de.getWidth(), composite_de.getHeight(), matrix, false);
			composite_alone = BitmapFactory.decodeResource(resources, R.drawable.cabin_alone, opts);
			break;
		case 2:
			composite_ar_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ar_ab_iz_de, opts);
			composite_ar_ab_de = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ar_ab_de, opts);
			composite_ar_ab_iz = Bitmap.createBitmap(composite_ar_ab_de, 0, 0, composite_ar_ab_de.getWidth(), composite_ar_ab_de.getHeight(), matrix, false);
			composite_ar_iz_de = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ar_iz_de, opts);	
			composite_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ab_iz_de, opts);	
			composite_ab_de = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ab_de, opts);
			composite_ab_iz = Bitmap.createBitmap(composite_ab_de, 0, 0, composite_ab_de.getWidth(), composite_ab_de.getHeight(), matrix, false);
			composite_ab_ar = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ar_ab, opts);					
			composite_ar_de = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ar_de, opts);					
			composite_ar_iz = Bitmap.createBitmap(composite_ar_de, 0, 0, composite_ar_de.getWidth(), composite_ar_de.getHeight(), matrix, false);
			composite_iz_de = BitmapFactory.decodeResource(resources, R.drawable.dungeon_iz_de, opts);
			composite_ar = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ar, opts);
			composite_ab = BitmapFactory.decodeResource(resources, R.drawable.dungeon_ab, opts);
			composite_de = BitmapFactory.decodeResource(resources, R.drawable.dungeon_de, opts);
			composite_iz = Bitmap.createBitmap(composite_de, 0, 0, composite_de.getWidth(), composite_de.getHeight(), matrix, false);
			composite_alone = BitmapFactory.decodeResource(resources, R.drawable.dungeon_alone, opts);
			break;
		case 3:
			composite_ar_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.temple_ar_ab_de_iz, opts);
			composite_ar_ab_de = BitmapFactory.decodeResource(resources, R.drawable.temple_ar_ab_de, opts);
			composite_ar_ab_iz = Bitmap.createBitmap(composite_ar_ab_de, 0, 0, composite_ar_ab_de.getWidth(), composite_ar_ab_de.getHeight(), matrix, false);
			composite_ar_iz_de = BitmapFactory.decodeResource(resources, R.drawable.temple_ar_de_iz, opts);	
			composite_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.temple_ab_de_iz, opts);	
			composite_ab_de = BitmapFactory.decodeResource(resources, R.drawable.temple_ab_de, opts);
			composite_ab_iz = Bitmap.createBitmap(composite_ab_de, 0, 0, composite_ab_de.getWidth(), composite_ab_de.getHeight(), matrix, false);
			composite_ab_ar = BitmapFactory.decodeResource(resources, R.drawable.temple_ar_ab, opts);					
			composite_ar_de = BitmapFactory.decodeResource(resources, R.drawable.temple_ar_de, opts);					
			composite_ar_iz = Bitmap.createBitmap(composite_ar_de, 0, 0, composite_ar_de.getWidth(), composite_ar_de.getHeight(), matrix, false);
			composite_iz_de = BitmapFactory.decodeResource(resources, R.drawable.temple_de_iz, opts);
			composite_ar = BitmapFactory.decodeResource(resources, R.drawable.temple_ar, opts);
			composite_ab = BitmapFactory.decodeResource(resources, R.drawable.temple_ab, opts);
			composite_de = BitmapFactory.decodeResource(resources, R.drawable.temple_de, opts);
			composite_iz = Bitmap.createBitmap(composite_de, 0, 0, composite_de.getWidth(), composite_de.getHeight(), matrix, false);
			composite_alone = BitmapFactory.decodeResource(resources, R.drawable.temple_alone, opts);
			break;
		case 4:
			// From here on the cases also replace the four ground bitmaps, which is what gives
			// backgrounds 4 to 7 their own floor, hole and obstacle art.
			this.tree = BitmapFactory.decodeResource(resources, R.drawable.candy_cane, opts);
			this.grass = BitmapFactory.decodeResource(resources, R.drawable.candy_floor, opts);
			this.stone = BitmapFactory.decodeResource(resources, R.drawable.lollipop, opts);
			this.hole = BitmapFactory.decodeResource(resources, R.drawable.candy_hole, opts);
			composite_ar_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ar_ab_de_iz, opts);
			composite_ar_ab_de = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ab_ar_de, opts);
			composite_ar_ab_iz = Bitmap.createBitmap(composite_ar_ab_de, 0, 0, composite_ar_ab_de.getWidth(), composite_ar_ab_de.getHeight(), matrix, false);
			composite_ar_iz_de = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ar_de_iz, opts);	
			composite_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ab_de_iz, opts);	
			composite_ab_de = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ab_de, opts);
			composite_ab_iz = Bitmap.createBitmap(composite_ab_de, 0, 0, composite_ab_de.getWidth(), composite_ab_de.getHeight(), matrix, false);
			composite_ab_ar = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ab_ar, opts);					
			composite_ar_de = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ar_de, opts);					
			composite_ar_iz = Bitmap.createBitmap(composite_ar_de, 0, 0, composite_ar_de.getWidth(), composite_ar_de.getHeight(), matrix, false);
			composite_iz_de = BitmapFactory.decodeResource(resources, R.drawable.biscuit_de_iz, opts);
			composite_ar = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ar, opts);
			composite_ab = BitmapFactory.decodeResource(resources, R.drawable.biscuit_ab, opts);
			composite_de = BitmapFactory.decodeResource(resources, R.drawable.biscuit_de, opts);
			composite_iz = Bitmap.createBitmap(composite_de, 0, 0, composite_de.getWidth(), composite_de.getHeight(), matrix, false);
			composite_alone = BitmapFactory.decodeResource(resources, R.drawable.biscuit_alone, opts);
			break;
		case 5:
			this.tree = BitmapFactory.decodeResource(resources, R.drawable.doll, opts);
			this.grass = BitmapFactory.decodeResource(resources, R.drawable.toy_floor, opts);
			this.stone = BitmapFactory.decodeResource(resources, R.drawable.toy_cube, opts);
			this.hole = BitmapFactory.decodeResource(resources, R.drawable.toy_hole, opts);
			composite_ar_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.circuit_ar_ab_iz_de, opts);
			composite_ar_ab_de = BitmapFactory.decodeResource(resources, R.drawable.circuit_ar_ab_de, opts);
			composite_ar_ab_iz = Bitmap.createBitmap(composite_ar_ab_de, 0, 0, composite_ar_ab_de.getWidth(), composite_ar_ab_de.getHeight(), matrix, false);
			composite_ar_iz_de = BitmapFactory.decodeResource(resources, R.drawable.circuit_ar_iz_de, opts);	
			composite_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.circuit_ab_iz_de, opts);	
			composite_ab_de = BitmapFactory.decodeResource(resources, R.drawable.circuit_ab_de, opts);
			composite_ab_iz = Bitmap.createBitmap(composite_ab_de, 0, 0, composite_ab_de.getWidth(), composite_ab_de.getHeight(), matrix, false);
			composite_ab_ar = BitmapFactory.decodeResource(resources, R.drawable.circuit_ar_ab, opts);					
			composite_ar_de = BitmapFactory.decodeResource(resources, R.drawable.circuit_ar_de, opts);					
			composite_ar_iz = Bitmap.createBitmap(composite_ar_de, 0, 0, composite_ar_de.getWidth(), composite_ar_de.getHeight(), matrix, false);
			composite_iz_de = BitmapFactory.decodeResource(resources, R.drawable.circuit_iz_de, opts);
			composite_ar = BitmapFactory.decodeResource(resources, R.drawable.circuit_ar, opts);
			composite_ab = BitmapFactory.decodeResource(resources, R.drawable.circuit_ab, opts);
			composite_de = BitmapFactory.decodeResource(resources, R.drawable.circuit_de, opts);
			composite_iz = Bitmap.createBitmap(composite_de, 0, 0, composite_de.getWidth(), composite_de.getHeight(), matrix, false);
			composite_alone = BitmapFactory.decodeResource(resources, R.drawable.circuit_alone, opts);
			break;
		case 6:	
			this.tree = BitmapFactory.decodeResource(resources, R.drawable.chip, opts);
			this.grass = BitmapFactory.decodeResource(resources, R.drawable.computer_floor, opts);
			this.stone = BitmapFactory.decodeResource(resources, R.drawable.plug, opts);
			this.hole = BitmapFactory.decodeResource(resources, R.drawable.computer_hole, opts);
			composite_ar_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.wire_ar_ab_iz_de, opts);
			composite_ar_ab_de = BitmapFactory.decodeResource(resources, R.drawable.wire_ar_ab_de, opts);		
			// This background decodes dedicated _ar_ab_iz, _ab_iz and _ar_iz drawables instead of
			// mirroring; only composite_iz is still built from composite_de with the matrix.
			composite_ar_ab_iz = BitmapFactory.decodeResource(resources, R.drawable.wire_ar_ab_iz, opts);
			composite_ar_iz_de = BitmapFactory.decodeResource(resources, R.drawable.wire_ar_iz_de, opts);	
			composite_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.wire_ab_iz_de, opts);	
			composite_ab_de = BitmapFactory.decodeResource(resources, R.drawable.wire_ab_de, opts);
			composite_ab_iz = BitmapFactory.decodeResource(resources, R.drawable.wire_ab_iz, opts);
			composite_ab_ar = BitmapFactory.decodeResource(resources, R.drawable.wire_ar_ab, opts);					
			composite_ar_de = BitmapFactory.decodeResource(resources, R.drawable.wire_ar_de, opts);					
			composite_ar_iz = BitmapFactory.decodeResource(resources, R.drawable.wire_ar_iz, opts);
			composite_iz_de = BitmapFactory.decodeResource(resources, R.drawable.wire_iz_de, opts);
			composite_ar = BitmapFactory.decodeResource(resources, R.drawable.wire_ar, opts);
			composite_ab = BitmapFactory.decodeResource(resources, R.drawable.wire_ab, opts);
			composite_de = BitmapFactory.decodeResource(resources, R.drawable.wire_de, opts);
			composite_iz = Bitmap.createBitmap(composite_de, 0, 0, composite_de.getWidth(), composite_de.getHeight(), matrix, false);
			composite_alone = BitmapFactory.decodeResource(resources, R.drawable.wire_alone, opts);
			break;
		case 7:			
			this.tree = BitmapFactory.decodeResource(resources, R.drawable.spaceship, opts);
			this.grass = BitmapFactory.decodeResource(resources, R.drawable.planet_floor, opts);
			this.stone = BitmapFactory.decodeResource(resources, R.drawable.crater, opts);
			this.hole = BitmapFactory.decodeResource(resources, R.drawable.planet_hole, opts);
			composite_ar_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.station_ar_ab_iz_de, opts);
			composite_ar_ab_de = BitmapFactory.decodeResource(resources, R.drawable.station_ar_ab_de, opts);
			composite_ar_ab_iz = Bitmap.createBitmap(composite_ar_ab_de, 0, 0, composite_ar_ab_de.getWidth(), composite_ar_ab_de.getHeight(), matrix, false);
			composite_ar_iz_de = BitmapFactory.decodeResource(resources, R.drawable.station_ar_de_iz, opts);	
			composite_ab_iz_de = BitmapFactory.decodeResource(resources, R.drawable.station_ab_de_iz, opts);	
			composite_ab_de = BitmapFactory.decodeResource(resources, R.drawable.station_ab_de, opts);
			composite_ab_iz = Bitmap.createBitmap(composite_ab_de, 0, 0, composite_ab_de.getWidth(), composite_ab_de.getHeight(), matrix, false);
			composite_ab_ar = BitmapFactory.decodeResource(resources, R.drawable.station_ar_ab, opts);					
			composite_ar_de = BitmapFactory.decodeResource(resources, R.drawable.station_ar_de, opts);					
			composite_ar_iz = Bitmap.createBitmap(composite_ar_de, 0, 0, composite_ar_de.getWidth(), composite_ar_de.getHeight(), matrix, false);
			composite_iz_de = BitmapFactory.decodeResource(resources, R.drawable.station_iz_de, opts);
			composite_ar = BitmapFactory.decodeResource(resources, R.drawable.station_ar, opts);
			composite_ab = BitmapFactory.decodeResource(resources, R.drawable.station_ab, opts);
			composite_de = BitmapFactory.decodeResource(resources, R.drawable.station_de, opts);
			composite_iz = Bitmap.createBitmap(composite_de, 0, 0, composite_de.getWidth(), composite_de.getHeight(), matrix, false);
			composite_alone = BitmapFactory.decodeResource(resources, R.drawable.station_alone, opts);
			break;
		}
	}

	@Override
	protected void drawAdditionalObjects(Canvas canvas, float offsetObjects) {
		// This needs initializeBackground to have run with a background from 0 to 7 first, so
		// composite_alone is set. The tile sits two 100 px rows above the canvas bottom: with
		// height 800 it is drawn at y 600, x 300 + offsetObjects.
		canvas.drawBitmap(composite_alone, 300 + offsetObjects, canvas.getHeight() - 100 - 100, null);
	}

	@Override
	public void drawSaveMap(Canvas c, String title, boolean forEdit, String possibleLevelUps) {
		// null goes to the base in place of possibleLevelUps, so the level-up text appears only in
		// the band drawn below and not twice.
		super.drawSaveMap(c, title, forEdit, null);
		// The band is drawn after the base call, so it covers anything the base painted between y
		// 50 and 100.
		c.drawRect(0, 50, c.getWidth(), 100, darkGreyPaint);
		c.drawText(possibleLevelUps, 10, 75, whitePaint20);
		// The four 50 px arrow slots are counted from the right edge; on an 800 px canvas the left
		// arrows sit at x 600 and 650 and the right arrows at 700 and 750.
		c.drawBitmap(arrow_left, c.getWidth() - 200, 50, null);
		c.drawBitmap(arrow_left, c.getWidth() - 150, 50, null);
		c.drawBitmap(arrow_right, c.getWidth() - 100, 50, null);
		c.drawBitmap(arrow_right, c.getWidth() - 50, 50, null);
	}
	
	public static void fillCharacterUpgradedLayout(LinearLayout ll, CharacterWrapper character, Context context, int textSize, Typeface typeface, boolean someExpGained)
	{
		ll.setBackgroundResource(R.drawable.character_detail_background);
		ImageView iv = (ImageView)ll.getChildAt(0);
		iv.setPadding(10, 5, 10, 5);
		iv.setBackgroundColor(Color.WHITE);
		iv.setImageBitmap(character.getCharacter().getPortrait());
		TableLayout tl = (TableLayout)ll.getChildAt(1);
		TableRow r = (TableRow)tl.getChildAt(0);	
		// A negative created page selects the default-character form, which writes only the first
		// cell of rows 0 and 1; all other cells keep whatever text a previous use of this layout
		// left in them.
		if (character.getCharacter().getCreatedPage() < 0)
		{
			setTextViewProperties((TextView)r.getChildAt(0), character.getCharacter().getName(), textSize, typeface);
			r = (TableRow)tl.getChildAt(1);	
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.default_character), textSize, typeface);
		}
		else
		{
			setTextViewProperties((TextView)r.getChildAt(0), character.getCharacter().getName(), textSize, typeface);
			// Column 1 holds the value from before the battle and column 2 the current one, or "-"
			// when isLeveledUp() is false; a level 4 character rising to 5 shows the lv label with
			// 4 and then 5.
			setTextViewProperties((TextView)r.getChildAt(1), context.getString(R.string.lv) + " " + String.valueOf(character.getOldLevel()), textSize, typeface);
			if (character.isLeveledUp())
			{
				setTextViewProperties((TextView)r.getChildAt(2), context.getString(R.string.lv) + " " + String.valueOf(character.getCharacter().getLevel()), textSize, typeface);
			}
			else
			{
				setTextViewProperties((TextView)r.getChildAt(2), "-", textSize, typeface);
			}			
			r = (TableRow)tl.getChildAt(1);	
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.at) + " " + String.valueOf(character.getOldAttack()), textSize, typeface);
			if (character.isLeveledUp())
			{
				setTextViewProperties((TextView)r.getChildAt(1), context.getString(R.string.at) + " " + String.valueOf(character.getCharacter().getAttack()), textSize, typeface);
			}
			else
			{
				setTextViewProperties((TextView)r.getChildAt(1), "-", textSize, typeface);
			}		
			r = (TableRow)tl.getChildAt(2);	
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.mo) + " " + String.valueOf(character.getOldMovement()), textSize, typeface);
			if (character.isLeveledUp())
			{
				setTextViewProperties((TextView)r.getChildAt(1), context.getString(R.string.mo) + " " + String.valueOf(character.getCharacter().getMovement()), textSize, typeface);
			}
			else
			{
				setTextViewProperties((TextView)r.getChildAt(1), "-", textSize, typeface);
			}
			r = (TableRow)tl.getChildAt(3);	
			// Both halves of the old HP text use getOldHp(), so it reads as a full bar, for
			// example 20/20; the new column likewise uses getMaxHp() twice.
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.hp) + " " + String.valueOf(character.getOldHp()) + "/" + String.valueOf(character.getOldHp()), textSize, typeface);
			if (character.isLeveledUp())
			{
				setTextViewProperties((TextView)r.getChildAt(1), context.getString(R.string.hp) + " " + String.valueOf(character.getCharacter().getMaxHp()) + "/" + String.valueOf(character.getCharacter().getMaxHp()), textSize, typeface);
			}
			else
			{
				setTextViewProperties((TextView)r.getChildAt(1), "-", textSize, typeface);
			}
			r = (TableRow)tl.getChildAt(4);	
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.exp) + " " + String.valueOf(character.getOldExp()), textSize, typeface);
			// The experience row follows someExpGained rather than isLeveledUp(), so experience
			// can change without a level-up and still show its new value.
			if (someExpGained)
			{
				setTextViewProperties((TextView)r.getChildAt(1), context.getString(R.string.exp) + " " + String.valueOf(character.getCharacter().getExperience()), textSize, typeface);
			}
			else
			{
				setTextViewProperties((TextView)r.getChildAt(1), "-", textSize, typeface);
			}
		}		
	}

	/**
	 * Sets size, typeface, text and the same 10/5 padding used on the row images;
	 * TextView.setTextSize(float) takes scaled pixels, so textSize follows the user's font scale.
	 */
	public static void setTextViewProperties(TextView t, String s, int textSize, Typeface typeface) {
		t.setTextSize(textSize);
		t.setTypeface(typeface);
		t.setText(s);
		t.setPadding(10, 5, 10, 5);
	}

	/**
	 * Fills a weapon row. A real weapon gets its image, tint and stats; null or a weapon named
	 * "NO_WEAPON" gets the unequip image and a single message. Stats can be colored against
	 * weaponForComparison.
	 */
	public static void fillWeaponLayout(LinearLayout ll, Weapon weapon, Context context, int textSize, Typeface typeface, Weapon weaponForComparison)	{
		// weapon.getName() must not be null here, since equals is called on it once weapon itself
		// is known to be non-null.
		if (weapon != null && !weapon.getName().equals("NO_WEAPON"))
		{
			ImageView iv = (ImageView)ll.getChildAt(0);
			iv.setPadding(10, 5, 10, 5);
			iv.setImageDrawable(context.getResources().getDrawable(weapon.getImage()));
			// Color.rgb takes each channel from 0 to 255, so the weapon's three color values set
			// the image background within that range.
			iv.setBackgroundColor(Color.rgb(weapon.getRed(), weapon.getGreen(), weapon.getBlue()));
			TableLayout tl = (TableLayout)ll.getChildAt(1);
			TableRow r = (TableRow)tl.getChildAt(0);	
			setTextViewProperties((TextView)r.getChildAt(0), weapon.getName(), textSize, typeface);
			setTextViewProperties((TextView)r.getChildAt(1), context.getString(R.string.lv) + " " + String.valueOf(weapon.getLevel()), textSize, typeface);		
			r = (TableRow)tl.getChildAt(1);	
			// Bonus stats are written as the label, a plus sign and the value, for example the at
			// label followed by + 3; the price row has no plus.
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.at) + " + " + String.valueOf(weapon.getAttack()), textSize, typeface);	
			r = (TableRow)tl.getChildAt(2);	
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.mo) + " + " + String.valueOf(weapon.getMovement()), textSize, typeface);
			r = (TableRow)tl.getChildAt(3);	
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.hp) + " + " + String.valueOf(weapon.getHp()), textSize, typeface);
			r = (TableRow)tl.getChildAt(4);	
			setTextViewProperties((TextView)r.getChildAt(0), context.getString(R.string.price) + " " + String.valueOf(weapon.getPrice()), textSize, typeface);
			// Only the attack, movement and hp cells are colored, and only when a comparison
			// weapon is given; otherwise their text color is left as it was.
			if (weaponForComparison != null)
			{
				// ATTACK
				r = (TableRow)tl.getChildAt(1);
				// Green means this weapon is higher and red means lower, for example comparison
				// attack 3 and weapon attack 5 turns the attack cell green; equal values leave the
				// color unchanged, which on a reused row may still be a color from an earlier
				// fill.
				if (weaponForComparison.getAttack() < weapon.getAttack())
				{
					((TextView)r.getChildAt(0)).setTextColor(Color.GREEN);
				}
				else if (weaponForComparison.getAttack() > weapon.getAttack())
				{
					((TextView)r.getChildAt(0)).setTextColor(Color.RED);
				}
				// MOVEMENT
				r = (TableRow)tl.getChildAt(2);
				if (weaponForComparison.getMovement() < weapon.getMovement())
				{
					((TextView)r.getChildAt(0)).setTextColor(Color.GREEN);
				}
				else if (weaponForComparison.getMovement() > weapon.getMovement())
				{
					((TextView)r.getChildAt(0)).setTextColor(Color.RED);
				}
				// HP
				r = (TableRow)tl.getChildAt(3);
				if (weaponForComparison.getHp() < weapon.getHp())
				{
					((TextView)r.getChildAt(0)).setTextColor(Color.GREEN);
				}
				else if (weaponForComparison.getHp() > weapon.getHp())
				{
					((TextView)r.getChildAt(0)).setTextColor(Color.RED);
				}
			}
		}
		else
		{
			// The empty form resets the image and background to fixed values and writes one
			// message in row 0, cell 0.
			ImageView iv = (ImageView)ll.getChildAt(0);
			iv.setPadding(10, 5, 10, 5);
			iv.setImageDrawable(context.getResources().getDrawable(R.drawable.unequip));
			iv.setBackgroundColor(Color.GRAY);
			TableLayout tl = (TableLayout)ll.getChildAt(1);
			TableRow r = (TableRow)tl.getChildAt(0);	
			// A null weapon means nothing is equipped; a weapon named "NO_WEAPON" gets the unequip
			// text.
			if (weapon == null)
			{
				setTextViewProperties((TextView)r.getChildAt(0), context.getResources().getString(R.string.no_weapon_equiped), textSize, typeface);
			}
			else
			{
				setTextViewProperties((TextView)r.getChildAt(0), context.getResources().getString(R.string.unequip), textSize, typeface);
			}
			// Runs after the message is set; clearView leaves row 0, cell 0 alone, so the message
			// survives while the level, stat and price cells are blanked.
			clearView(ll);
		}
	}
	
	/**
	 * Fills a mission row with image, name and description; a null page leaves the layout exactly
	 * as it was.
	 */
	public static void fillMissionPageLayout(LinearLayout ll, MissionPage missionPage, Context context, int textSize, Typeface typeface)	{
		if (missionPage != null)
		{
			// Locked pages turn the whole row red, but an unlocked page does not reset the
			// background, so a reused row keeps any earlier red.
			if (missionPage.getLocked()) {
				ll.setBackgroundColor(Color.RED);
			}
			ImageView iv = (ImageView)ll.getChildAt(0);
			iv.setPadding(10, 5, 10, 5);
			iv.setImageDrawable(context.getResources().getDrawable(missionPage.getImage()));
			iv.setBackgroundColor(Color.GRAY);
			TableLayout tl = (TableLayout)ll.getChildAt(1);
			TableRow r = (TableRow)tl.getChildAt(0);	
			setTextViewProperties((TextView)r.getChildAt(0), missionPage.getName(), textSize, typeface);
			r = (TableRow)tl.getChildAt(1);	
			// The description is drawn 2 units smaller than the name; with textSize 16 it uses 14.
			setTextViewProperties((TextView)r.getChildAt(0), missionPage.getDescription(), textSize-2, typeface);
		}
	}

	/**
	 * Blanks every text cell that fillWeaponLayout writes except row 0, cell 0. The layout must
	 * have a TableLayout as child 1 with at least five rows, and row 0 needs two cells.
	 */
	public static void clearView(LinearLayout ll) {
		TableLayout tl = (TableLayout)ll.getChildAt(1);	
		TableRow r = (TableRow)tl.getChildAt(0);
		((TextView)r.getChildAt(1)).setText("");
		r = (TableRow)tl.getChildAt(1);
		((TextView)r.getChildAt(0)).setText("");
		r = (TableRow)tl.getChildAt(2);
		((TextView)r.getChildAt(0)).setText("");
		r = (TableRow)tl.getChildAt(3);
		((TextView)r.getChildAt(0)).setText("");
		r = (TableRow)tl.getChildAt(4);
		((TextView)r.getChildAt(0)).setText("");
	}

	@Override
	public void drawSelectPanelText(Canvas c, String counter, String pageName, float arrowRightX, boolean cutscene, boolean isHistoryVisible) {
		c.drawRect(0, 0, c.getWidth(), 100, darkGreyPaint);
		c.drawText(counter, 5, 35, redPaint20);
		// In a cutscene only the bar and counter are drawn, so no arrows or random bitmap appear
		// there.
		if (!cutscene) {
			// random and arrow_right share x arrowRightX and are stacked at y 0 and y 50. arrow_left is
			// pinned to x 0.
			c.drawBitmap(random, arrowRightX, 0, null);
			c.drawBitmap(arrow_left, 0, 50, null);
			c.drawText(pageName, 60, 85, redPaint20);
			c.drawBitmap(arrow_right, arrowRightX, 50, null);
		}
	}
	
	/**
	 * statsList is indexed in step with turnList and must be at least as long. Tiles are 100 px
	 * wide, starting at offsetTurnList: index 3 with offsetTurnList of -50 lands at x 250.
	 */
	public void drawTurnListSelectCharacter(Canvas canvas, ArrayList<Character> turnList, ArrayList<CharacterStats> statsList, float offsetTurnList) {
		// A 100 px white strip along the bottom forms the background of the whole turn list.
		canvas.drawRect(0, canvas.getHeight() - 100, canvas.getWidth(), canvas.getHeight(), whitePaint);
		float turnPosY = canvas.getHeight() - 100;
		for (int i = 0; i < turnList.size(); i++) {
			float turnPosX = (i * 100) + offsetTurnList;
			Character c = turnList.get(i); 
			// The frame is drawn after the portrait so it overlays it, and the countdown hook runs
			// last so its number sits on top of the tile.
			canvas.drawBitmap(c.getPortrait(), turnPosX, turnPosY, null);
			canvas.drawBitmap(frame, turnPosX, turnPosY, null);
			canvas.drawText(c.getName(), 5 + turnPosX, turnPosY + 12, blackPaintNoShadow12);
			// Both sides of the HP text come from statsList, so it shows a full value such as
			// 30/30 rather than the character's current HP.
			canvas.drawText(new StringBuilder().append(statsList.get(i).getHp()).append("/").append(statsList.get(i).getHp()).toString(), 5 + turnPosX, canvas.getHeight() - 2, blackPaintNoShadow12);
			drawType(canvas, c.getType(), turnPosX);
			drawAdditionalElementInTurnTile(canvas, turnPosX, c);
		}
	}
	
	/**
	 * Fills a shop row with image, tint, name, two description lines and price, then returns the
	 * buy button held in child 2.
	 */
	public static ImageButton fillShopLayout(LinearLayout ll, ShopItem item, Context context, int textSize, Typeface typeface) {
		ImageView iv = (ImageView)ll.getChildAt(0);
		iv.setPadding(10, 5, 10, 5);
		iv.setImageDrawable(context.getResources().getDrawable(item.getImage()));
		iv.setBackgroundColor(Color.rgb(item.getRed(), item.getGreen(), item.getBlue()));
		TableLayout tl = (TableLayout)ll.getChildAt(1);	
		
		TableRow r = (TableRow)tl.getChildAt(0);
		setTextViewProperties((TextView)r.getChildAt(0), item.getName(), textSize, typeface);
		
		r = (TableRow)tl.getChildAt(1);
		setTextViewProperties((TextView)r.getChildAt(0), item.getDescription1(), textSize, typeface);
		
		r = (TableRow)tl.getChildAt(2);
		setTextViewProperties((TextView)r.getChildAt(0), item.getDescription2(), textSize, typeface);
		
		r = (TableRow)tl.getChildAt(3);
		// The price is written as a bare number with no label, unlike the weapon row.
		setTextViewProperties((TextView)r.getChildAt(0), String.valueOf(item.getPrice()), textSize, typeface);
		
		// The button is only given its buy image here; any click handling is left to whoever
		// receives the return value.
		ImageButton iButton = (ImageButton)ll.getChildAt(2);
		iButton.setImageDrawable(context.getResources().getDrawable(R.drawable.buy));		
		return iButton;
	}
	
	/**
	 * Calls Utils.fillHistoryPieces first and then appends pages for the job ids 1011 to 1018, so
	 * those pages come after anything that call added; other ids get nothing more here.
	 */
	public static void fillHistoryPieces(int i, ArrayList<HistoryPiece> historyPieces, Resources resources, BitmapFactory.Options opts) {
		Utils.fillHistoryPieces(i, historyPieces, resources, opts);
		// Each case decodes one bitmap and shares it across all pages it adds, and each page pairs
		// two consecutive strings, such as _1 with _2 and _3 with _4.
		Bitmap iMAux;
		switch (i) {
			// Page counts per id: 1011 adds two, 1012 three, 1013 four, 1014 five, 1015 six, 1016
			// three, 1017 four and 1018 three.
			case 1011:
				iMAux = BitmapFactory.decodeResource(resources, R.drawable.howto_capoeirist , opts);
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_capoeirist_1) , resources.getString(R.string.howto_capoeirist_2)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_capoeirist_3) , resources.getString(R.string.howto_capoeirist_4)));
				break;
			case 1012:
				iMAux = BitmapFactory.decodeResource(resources, R.drawable.howto_rider , opts);
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_rider_1) , resources.getString(R.string.howto_rider_2)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_rider_3) , resources.getString(R.string.howto_rider_4)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_rider_5) , resources.getString(R.string.howto_rider_6)));
				break;
			case 1013:
				iMAux = BitmapFactory.decodeResource(resources, R.drawable.howto_fallera , opts);
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_fallera_1) , resources.getString(R.string.howto_fallera_2)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_fallera_3) , resources.getString(R.string.howto_fallera_4)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_fallera_5) , resources.getString(R.string.howto_fallera_6)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_fallera_7) , resources.getString(R.string.howto_fallera_8)));		
				break;
			case 1014:
				iMAux = BitmapFactory.decodeResource(resources, R.drawable.howto_werewolf , opts);
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_werewolf_1) , resources.getString(R.string.howto_werewolf_2)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_werewolf_3) , resources.getString(R.string.howto_werewolf_4)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_werewolf_5) , resources.getString(R.string.howto_werewolf_6)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_werewolf_7) , resources.getString(R.string.howto_werewolf_8)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_werewolf_9) , resources.getString(R.string.howto_werewolf_10)));				
				break;
			case 1015:
				iMAux = BitmapFactory.decodeResource(resources, R.drawable.howto_necromancer , opts);
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_necromancer_1) , resources.getString(R.string.howto_necromancer_2)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_necromancer_3) , resources.getString(R.string.howto_necromancer_4)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_necromancer_5) , resources.getString(R.string.howto_necromancer_6)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_necromancer_7) , resources.getString(R.string.howto_necromancer_8)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_necromancer_9) , resources.getString(R.string.howto_necromancer_10)));	
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_necromancer_11) , resources.getString(R.string.howto_necromancer_12)));		
				break;
			case 1016:
				iMAux = BitmapFactory.decodeResource(resources, R.drawable.howto_engineer , opts);
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_engineer_1) , resources.getString(R.string.howto_engineer_2)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_engineer_3) , resources.getString(R.string.howto_engineer_4)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_engineer_5) , resources.getString(R.string.howto_engineer_6)));				
				break;
			case 1017:
				iMAux = BitmapFactory.decodeResource(resources, R.drawable.howto_mask_monk , opts);
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_mask_monk_1) , resources.getString(R.string.howto_mask_monk_2)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_mask_monk_3) , resources.getString(R.string.howto_mask_monk_4)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_mask_monk_5) , resources.getString(R.string.howto_mask_monk_6)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_mask_monk_7) , resources.getString(R.string.howto_mask_monk_8)));				
				break;
			case 1018:
				iMAux = BitmapFactory.decodeResource(resources, R.drawable.howto_randomizer , opts);
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_randomizer_1) , resources.getString(R.string.howto_randomizer_2)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_randomizer_3) , resources.getString(R.string.howto_randomizer_4)));
				historyPieces.add(new HistoryPiece(iMAux , resources.getString(R.string.howto_randomizer_5) , resources.getString(R.string.howto_randomizer_6)));				
				break;
		}
	}
}
