/*
 * Defines an enemy with attack 85, 250 hit points and the largest movement here, 4. animate
 * selects a sprite index from the inherited mode and time. It uses a 50-tick idle cycle with
 * blinks and gazes and a four-step walk on frames 4 to 6. The three-frame attack returns to idle
 * after the attack duration, and arrived shows frame 10.
 */
package com.vellatra.zwei.enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import enemies.Enemy;

import java.util.ArrayList;

public class Ogre extends Enemy {

	@Override
	public void init(CharacterGraphics cg) {
		this.setPortrait(cg.getPortraits().get(70));
	}  
	
	public Ogre(String name, 
			CharacterGraphics cg, 
			ArrayList<Bitmap> listSprites, 
			ArrayList<Bitmap> listInvertedSprites) {
		super(name, cg);

		this.setAttack(85);
		this.setAttackRange(1);
		this.setHp(250);
		this.setMaxHp(250);
		this.setMovement(4);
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

			// Idle ticks 10-11 and 14-15 show frame 1, ticks 12-13 show frame 2, ticks 25 and 46
			// show frame 3, and every other tick shows frame 0.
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
			// The attack uses only frames 7, 8 and 9. From j 4 on it holds frame 9, so with
			// duration 8 that frame stays up from time 4 until time 9 resets to idle.
			int j = time % 10;
			
			if(j == 0 || j == 1)
				this.sprite = 7;
			if(j == 2 || j == 3)
				this.sprite = 8;			
			if(j == 4 || j == 5)
				this.sprite = 9;
			if(j >= 6)
				this.sprite = 9;
			
			if(time > this.getAttackDuration()){
				mode = 0;
				time = 0;
			}
			
			break;
			
		case 3: // arrived
			
			this.sprite = 10;
			
			break;
		}

	}
}
