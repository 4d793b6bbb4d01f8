/*
 * Defines an enemy with fixed combat stats (attack 100, 1000 hit points, movement 3) and a
 * sprite-selection routine. animate maps the inherited mode and time counters to an index into the
 * sprite lists given to the constructor. Idle blinks and gazes, walk cycles three frames, attack
 * plays frames 7 to 10 and then drops back to idle, and arrived holds frame 11. init takes the
 * portrait from the shared CharacterGraphics.
 */
package com.vellatra.zwei.enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import enemies.Enemy;

import java.util.ArrayList;

public class AncientCyclops extends Enemy {

	@Override
	public void init(CharacterGraphics cg) {
		this.setPortrait(cg.getPortraits().get(69));
	}  
	
	public AncientCyclops(String name, 
			CharacterGraphics cg, 
			ArrayList<Bitmap> listSprites, 
			ArrayList<Bitmap> listInvertedSprites) {
		super(name, cg);

		this.setAttack(100);
		this.setAttackRange(1);
		this.setHp(1000);
		this.setMaxHp(1000);
		this.setMovement(3);
		this.setAttackDuration(8);  
		
		this.listSprites = listSprites;
		this.invertedSprites = listInvertedSprites;
	}

	@Override
	public synchronized void animate() {
		switch (mode) {
		case 0: // still

			if (time > 1200)
				time = 0;

			// The idle cycle repeats every 50 ticks: ticks 10-11 and 14-15 show frame 1, 12-13
			// show frame 2, 25 and 46 show frame 3, and every other tick shows frame 0. For
			// example, time 262 gives 262 % 50 = 12, so frame 2.
			switch (time % 50) {
			case 25:
				this.sprite = 3; // gaze
				break;
			case 46:
				this.sprite = 3; // gaze
				break;
			case 10:
				this.sprite = 1;
				break;
			case 11:
				this.sprite = 1;
				break;
			case 12:
				this.sprite = 2;
				break;
			case 13:
				this.sprite = 2;
				break;
			case 14:
				this.sprite = 1;
				break;
			case 15:
				this.sprite = 1;
				break;
			default:
				this.sprite = 0;
				break;
			}

			break;
		case 1: // walk
 			
			int i = time % 8;
			
			if(time > 1200)
				time = 0;

			if (i < 2)
				this.sprite = 4;
			else if (i >= 2 && i < 4)
				this.sprite = 5;
			else if (i >= 4 && i < 6)
				this.sprite = 6;
			else if (i >= 6 && i < 8)
				this.sprite = 5;

			break;

		case 2: // attack
			
			int j = time % 10;
			
			if(j == 0 || j == 1)
				this.sprite = 7;
			if(j == 2 || j == 3)
				this.sprite = 8;			
			if(j == 4 || j == 5)
				this.sprite = 9;
			if(j == 6 || j == 7)
				this.sprite = 10;
			if(j >= 8)
				this.sprite = 10;
			
			// With duration 8 the attack ends on the first call where time is 9. Mode goes back to
			// idle and time restarts at 0.
			if(time > this.getAttackDuration()){
				mode = 0;
				time = 0;
			}
			
			break;
			
		case 3: // arrived
			
			this.sprite = 11;
			
			break;
		}

	}
}
