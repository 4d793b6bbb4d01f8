/*
 * Defines an enemy with attack 70, 125 hit points and movement 3 that enables the inherited
 * counter-attack flag. animate maps mode and time to sprite indices: a 40-tick idle cycle resting
 * on frame 2, a four-step walk on frames 4 to 6, an attack sequence that returns to idle after the
 * attack duration, and frame 11 when arrived.
 */
package com.vellatra.zwei.enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import enemies.Enemy;

import java.util.ArrayList;

public class Rabbit extends Enemy {

	@Override
	public void init(CharacterGraphics cg) {
		this.setPortrait(cg.getPortraits().get(63));
	} 
	
	
	public Rabbit(String name, CharacterGraphics cg,
			ArrayList<Bitmap> listSprites,
			ArrayList<Bitmap> listInvertedSprites) {
		super(name, cg);
		this.setAttack(70);
		this.setAttackRange(1);
		this.setHp(125);
		this.setMaxHp(125);
		this.setMovement(3);
		this.setAttackDuration(8);  
		
		this.listSprites = listSprites;
		this.invertedSprites = listInvertedSprites;
		
		// Rabbit is the only enemy among these classes that sets the counter-attack flag.
		this.setCounterAttack(true);
	}

	@Override
	public synchronized void animate() {
		switch (mode) {
		case 0: // still

			if (time > 1200)
				time = 0;

			// The resting frame is 2 rather than 0. In the 40-tick cycle, ticks 10, 14 and 15 show
			// frame 1, ticks 11 to 13 show frame 0, and tick 19 shows frame 3.
			switch (time % 40) {
			case 19:
				this.sprite = 3; // gaze
				break;
			case 10:
				this.sprite = 1;
				break;
			case 11:
				this.sprite = 0;
				break;
			case 12:
				this.sprite = 0;
				break;
			case 13:
				this.sprite = 0;
				break;
			case 14:
				this.sprite = 1;
				break;
			case 15:
				this.sprite = 1;
				break;
			default:
				this.sprite = 2;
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
			// The attack goes back to frame 7 at j 4-5, so over ten ticks it plays 7, 8, 7, 9, 10.
			int j = time % 10;
			
			if(j == 0 || j == 1)
				this.sprite = 7;
			if(j == 2 || j == 3)
				this.sprite = 8;			
			if(j == 4 || j == 5)
				this.sprite = 7;
			if(j == 6 || j == 7)
				this.sprite = 9;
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
