/*
 * Extends the base magic animation with three extra overlay bitmaps, which are decoded once in the
 * constructor. drawMagic first lets the parent draw its effect. For magic types 13, 14 and 15 it
 * then draws the matching bitmap above the target character, placed from the character's grid
 * position.
 */
package com.vellatra.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.vellatra.MagicAnimation;
import com.vellatra.zwei.R;

public class MagicAnimationZwei extends MagicAnimation {

	private Bitmap attack_up;
	private Bitmap hp_up;
	private Bitmap movement_up;

	public MagicAnimationZwei(Resources resources, BitmapFactory.Options ops) {
		super(resources, ops);
		
		attack_up = BitmapFactory.decodeResource(resources, R.drawable.attack_up, ops);
		hp_up = BitmapFactory.decodeResource(resources, R.drawable.hp_up, ops);
		movement_up = BitmapFactory.decodeResource(resources, R.drawable.movement_up, ops);
	}

	@Override
    public void initDrawUtils (Resources res, BitmapFactory.Options options) {
		// The third argument is passed as null; DrawUtilsZwei.getZweiInstance decides what that
		// means.
		drawUtils = DrawUtilsZwei.getZweiInstance(res, options, null);
	}
	
	
	@Override
	public void drawMagic(Canvas canvas, float offX, float offY) {
		// The parent draws first, so these overlays are painted on top of its effect.
		super.drawMagic(canvas, offX, offY);
		
		// amulet effects: attack up, hp up, movement up
		switch (type) {
		case 13:
			// The grid coordinate is scaled by 100 pixels per cell, shifted by the scroll offset
			// and lifted 25 pixels. A character at cell (2,3) with zero offset gets its overlay at
			// (200, 275).
			canvas.drawBitmap(
					 attack_up, 
					 character.getX()*100 + offX,
					 character.getY()*100 - 25.0F + offY,
					 this.paint);
			break;
		case 14:
			canvas.drawBitmap(
					 hp_up, 
					 character.getX()*100 + offX,
					 character.getY()*100 - 25.0F + offY,
					 this.paint);
			break;
		case 15:
			canvas.drawBitmap(
					 movement_up, 
					 character.getX()*100 + offX,
					 character.getY()*100 - 25.0F + offY,
					 this.paint);
			break;
		default:
			break;
		}
	}
}
