/*
 * Defines an enemy with attack 80, 100 hit points and movement 3. animate turns the inherited mode
 * and time counters into a sprite index: a 50-tick idle cycle with blinks and gazes, a four-step
 * walk, attack frames 7 to 10 that return to idle after the attack duration, and frame 11 when
 * arrived.
 */
package com.vellatra.zwei.enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import enemies.Enemy;

import java.util.ArrayList;

public class BlobXL extends Enemy {

	@Override
	public void init(CharacterGraphics cg) {
		this.setPortrait(cg.getPortraits().get(67));
	}

	public BlobXL(String name, 
			CharacterGraphics cg, 
			ArrayList<Bitmap> listSprites, 
			ArrayList<Bitmap> listInvertedSprites) {
		super(name, cg);

		this.setAttack(80);
		this.setAttackRange(1);
		this.setHp(100);
		this.setMaxHp(100);
		this.setMovement(3);
		this.setAttackDuration(8);
		
		this.listSprites = listSprites;
		this.invertedSprites = listInvertedSprites;
	}

	@Override
	public synchronized void animate() {
		switch (mode) {
		case 0: // still

			// Once time exceeds 1200 it is set back to 0, so the idle cycle restarts from its
			// first tick.
			if (time > 1200)
				time = 0;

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

			// The walk takes 8 ticks at two ticks per frame, going 4, 5, 6, 5, so the middle frame
			// appears twice per loop. For example, time 13 gives 13 % 8 = 5, so frame 6.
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
			
			// Each attack frame lasts two ticks: 7, 8, 9, then 10 for j 6 through 9.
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
