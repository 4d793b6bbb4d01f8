/*
 * Defines a hero that switches between a kid form and a werewolf form. transform swaps the
 * portrait and scales hp, movement and attack one way or the other, then flips transformed and
 * starts a short transition. animate picks sprite indexes 0 to 11 for the kid form and 12 to 23
 * for the werewolf form, and shows 24 while the transition runs. One of the init methods must load
 * both portraits before the first transform. timeToTransform goes down by one with each
 * passOneTurn call and goes back to 3 after each change of form.
 */
package com.vellatra.zwei.jobs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellatra.CharacterGraphics;
import com.vellatra.zwei.R;

import java.util.ArrayList;

import jobs.Hero;

public class Werewolf extends Hero {

	/**
	 * The hero starts in kid form with 50 of 50 hp, movement 5 and attack 40, and the caller
	 * supplies the first timeToTransform.
	 */
	public Werewolf(String name, CharacterGraphics cg, 
			ArrayList<Bitmap> sprites, ArrayList<Bitmap> invertedSprites, int timeToTransform) {
		super(name, cg);
		setAttackDuration(8);	
		setAttackRange(1);
		setAttack(40);
		setMovement(5);
		setMaxHp(50);
		setHp(50);

		listSprites = sprites; this.invertedSprites = invertedSprites;
		this.timeToTransform = timeToTransform;
	}

	@Override
	public synchronized void animate() {
		//# transforming
		if (transforming) {
			// Sprite 24 holds while transformingTime counts down from the 3 that transform sets,
			// so it shows for four animate calls before the form's sprites come back.
			sprite = 24;
			if (transformingTime > 0) {
				transformingTime--;
			} else {
				transforming = false;
			}
		}
		//# transformed
		else if (transformed) {

			//# normal
			if (mode == 0) { 
				int sprites = 0;
				if (time > 1200) time = 0;
				// In each 21-tick cycle the sprite is 12 for ticks 0 to 9 and 16 to 20, 13 at
				// ticks 10, 14 and 15, 14 at ticks 11 to 13, and 15 at tick 18. The kid branch
				// uses the same pattern with every index 12 lower.
				int timeMod = time%21;
				if (timeMod == 18) sprites = 15;
				else if (timeMod < 10) sprites = 12;
				else if (timeMod > 15) sprites = 12;
				else if (timeMod == 10) sprites = 13;
				else if (timeMod > 10 && timeMod < 14) sprites = 14;
				else if (timeMod == 14) sprites = 13;
				else if (timeMod == 15) sprites = 13;
				sprite = sprites;
			}

			//# walking
			if (mode == 1) { 
				int timeMod = time%8;
				if (time > 1200) time = 0;
				if (timeMod < 2) sprite = 16;
				else if (timeMod >= 2 && timeMod < 4) sprite = 17;
				else if (timeMod >= 4 && timeMod < 6) sprite = 18;
				else if (timeMod >= 6 && timeMod < 8) sprite = 17;
			}

			//# attack
			else if (mode == 2) {
				int timeMod = time%10;
				if (timeMod == 0) sprite = 19;
				if (timeMod == 1) sprite = 19;
				if (timeMod == 2) sprite = 20;
				if (timeMod == 3) sprite = 20;
				if (timeMod == 4) sprite = 21;
				if (timeMod == 5) sprite = 21;
				if (timeMod == 6) sprite = 22;
				if (timeMod > 6) sprite = 22;
				// Later checks override earlier ones, so index 5 gives 22 rather than 21, and the
				// frames run 19, 19, 20, 20, 21, then 22.
				if (timeMod >= 5) sprite = 22;

				if (time > getAttackDuration()) {
					mode = 0;
					time = 0;
				} 
			}

			//# dying
			else if (mode == 3) {
				sprite = 23;
			}
		}
		//# normal
		else {
			if (mode == 0) { 
				int sprites = 0;

				if (time > 1200) time = 0;

				int timeMod = time%21;

				if (timeMod == 18) sprites = 3;
				else if (timeMod < 10) sprites = 0;
				else if (timeMod > 15) sprites = 0;
				else if (timeMod == 10) sprites = 1;
				else if (timeMod > 10 && timeMod < 14) sprites = 2;
				else if (timeMod == 14) sprites = 1;
				else if (timeMod == 15) sprites = 1;
				
				sprite = sprites;
			}
			
			//# walking
			if (mode == 1) { 
				int timeMod = time%8;

				if (time > 1200) time = 0;

				if (timeMod < 2) sprite = 4;
				else if (timeMod >= 2 && timeMod < 4) sprite = 5;
				else if (timeMod >= 4 && timeMod < 6) sprite = 6;
				else if (timeMod >= 6 && timeMod < 8) sprite = 5;
			}
			
			//# attack
			else if (mode == 2) {
				int timeMod = time%10;

				if (timeMod == 0) sprite = 7;
				if (timeMod == 1) sprite = 8;
				if (timeMod == 2) sprite = 9;
				if (timeMod == 3) sprite = 8;
				if (timeMod == 4) sprite = 9;
				if (timeMod == 5) sprite = 8;
				if (timeMod == 6) sprite = 9;
				if (timeMod > 6) sprite = 7;
				// This check overrides the ones above for 5 and up, so the frames run 7, 8, 9, 8,
				// 9, then 10.
				if (timeMod >= 5) sprite = 10;

				if (time > getAttackDuration()) {
					mode = 0;
					time = 0;
				} 
			}

			//# dying
			else if (mode == 3) {
				sprite = 11;
			}
		}
	}

	/**
	 * transformed picks the sprite set and decides which way transform scales the stats.
	 * transforming and transformingTime drive the sprite 24 sequence in animate.
	 */
	Bitmap portraitKid, portraitWerewolf;
	boolean transformed = false;
	boolean transforming = false;
	int transformingTime = 0;
	@Override
	public void init(CharacterGraphics cg) {
		portraitKid = cg.getPortraits().get(5011);
		portraitWerewolf = cg.getPortraits().get(11);
		// The hero starts with the kid portrait, which matches transformed being false.
		setPortrait(portraitKid);
	}
	
	public void init(Resources res) {
		// Setting inScaled to false decodes the drawables at their own pixel size, with no density
		// scaling.
		opts.inScaled = false;
		portraitKid = BitmapFactory.decodeResource(res, R.drawable.kid_portrait, opts);
		portraitWerewolf = BitmapFactory.decodeResource(res, R.drawable.werewolf_portrait, opts);
		setPortrait(portraitKid);
	}

	public void transform() {

		// Stats are scaled with integer multiplication and division. For example, a kid with 50
		// hp, movement 5 and attack 40 becomes a werewolf with 300 hp, movement 2 and attack 120,
		// and changes back to the same values.
		transformingTime = 3;
		
		if (transformed) {
			// transform to kid
			
			setPortrait(portraitKid);
			
			setMaxHp(getMaxHp()/6);
			setHp(getHp()/6);
			// Hp below 6 divides to 0, so it is raised to 1; for example, 5 hp becomes 1.
			if (getHp() <= 0) setHp(1);
			setMovement(getMovement()+3);
			setAttack(getAttack()/3);
			
		} else {
			// transform to werewolf
			
			setPortrait(portraitWerewolf);
			
			setMaxHp(getMaxHp()*6);
			setHp(getHp()*6);
			setMovement(getMovement()-3);
			setAttack(getAttack()*3);
		}
		
		transforming = true;
		timeToTransform = 3;
		transformed = !transformed;
		
	}

	/**
	 * Goes down by one on each passOneTurn call and is set back to 3 by transform.
	 */
	int timeToTransform = 0;
	public void passOneTurn() {
		timeToTransform--;
	}
	public int getTimeToTransform() {
		return timeToTransform;
	}
	public void setTimeToTransform(int timeToTransform) {
		this.timeToTransform = timeToTransform;
	}
	public boolean isTransformed() {
		return transformed;
	}
	public void setTransformed(boolean transformed) {
		this.transformed = transformed;
	}
	
	
}
