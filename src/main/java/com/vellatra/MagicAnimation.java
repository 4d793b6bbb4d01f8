package com.vellatra;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellatra.zwei.R;

/**
 * The effect drawn over the target of a magic action while its animation runs. Types 1 to 11 are
 * the base actions; subclasses draw their own types (13 and up) after this one.
 */
public abstract class MagicAnimation {

	public static final int NONE = 0;
	public static final int MAGIC = 1;
	public static final int HEAL = 2;
	public static final int ANTIDOTE = 3;
	public static final int SPEED_UP = 4;
	public static final int SPEED_DOWN = 5;
	public static final int TELEPORT = 6;
	public static final int COPY = 7;
	public static final int DISSAPPEAR = 8;
	public static final int DEFEND = 9;
	public static final int CAPTURE = 10;
	public static final int BREED = 11;

	protected int type = NONE;
	protected Character character = null;
	protected Paint paint = new Paint();
	protected DrawUtils drawUtils;
	protected int time = 0;

	private Bitmap[] icons = new Bitmap[12];

	public MagicAnimation(Resources resources, BitmapFactory.Options opts) {
		initDrawUtils(resources, opts);
		icons[MAGIC] = BitmapFactory.decodeResource(resources, R.drawable.magic, opts);
		icons[HEAL] = BitmapFactory.decodeResource(resources, R.drawable.heal, opts);
		icons[ANTIDOTE] = BitmapFactory.decodeResource(resources, R.drawable.antidote, opts);
		icons[SPEED_UP] = BitmapFactory.decodeResource(resources, R.drawable.speed_up, opts);
		icons[SPEED_DOWN] = BitmapFactory.decodeResource(resources, R.drawable.speed_down, opts);
		icons[TELEPORT] = BitmapFactory.decodeResource(resources, R.drawable.portal, opts);
		icons[COPY] = BitmapFactory.decodeResource(resources, R.drawable.copy, opts);
		icons[DISSAPPEAR] = BitmapFactory.decodeResource(resources, R.drawable.dissappear, opts);
		icons[DEFEND] = BitmapFactory.decodeResource(resources, R.drawable.shield, opts);
		icons[CAPTURE] = BitmapFactory.decodeResource(resources, R.drawable.net, opts);
		icons[BREED] = BitmapFactory.decodeResource(resources, R.drawable.egg, opts);
	}

	/**
	 * Takes the shared DrawUtils of the game.
	 */
	public abstract void initDrawUtils(Resources res, BitmapFactory.Options options);

	/**
	 * Draws the base effect over the target: the icon of the type, fading in as the animation
	 * goes on. Offsets are the panel's pan in map units.
	 */
	public void drawMagic(Canvas canvas, float offX, float offY) {
		time++;
		paint.setAlpha(Math.min(255, 80 + time * 20));
		if (character != null && type > NONE && type < icons.length && icons[type] != null) {
			canvas.drawBitmap(icons[type], character.getX() * 100 + offX, character.getY() * 100 - 25.0F + offY, paint);
		}
	}

	public void reset() {
		type = NONE;
		character = null;
		time = 0;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Character getCharacter() {
		return character;
	}

	public void setCharacter(Character character) {
		this.character = character;
		this.time = 0;
	}
}
