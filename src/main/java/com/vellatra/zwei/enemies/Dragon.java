/*
 * Defines an enemy with attack 65, 200 hit points, movement 2 and a longer attack duration of 10.
 * animate picks a sprite index from the inherited mode and time. Idle uses a 40-tick
 * blink-and-gaze cycle, walk cycles frames 4, 5, 6, 5, attack runs through five frames up to 11,
 * and arrived shows frame 12.
 */
package com.vellatra.zwei.enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import enemies.Enemy;

import java.util.ArrayList;

public class Dragon extends Enemy{

	@Override
	public void init(CharacterGraphics cg) {
		this.setPortrait(cg.getPortraits().get(64));
	}
	
	public Dragon(String name, 
			CharacterGraphics cg, 
			ArrayList<Bitmap> listSprites, 
			ArrayList<Bitmap> listInvertedSprites) {
		super(name, cg);

		this.setAttack(65);
		this.setAttackRange(1);
		this.setHp(200);
		this.setMaxHp(200);
		this.setMovement(2);
		this.setAttackDuration(10);
		
		this.listSprites = listSprites;
		this.invertedSprites = listInvertedSprites;
	}

	@Override
	public synchronized void animate() {
		switch (mode) {
		
		case 0: // still

			if (time > 1200)
				time = 0;

			// In the 40-tick idle cycle, ticks 10, 14 and 15 show frame 1, ticks 11 to 13 show
			// frame 2, tick 19 shows frame 3, and all other ticks show frame 0. For example, time
			// 91 gives 91 % 40 = 11, so frame 2.
			switch (time % 40) {
			case 19:
				this.sprite = 3; // gaze
				break;
			case 10:
				this.sprite = 1;
				break;
			case 11:
				this.sprite = 2;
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

			// Frames 7 to 10 last two ticks each, and j 8-9 show frame 11. With duration 10, time
			// 10 wraps j to 0 (frame 7), and at time 11 the attack returns to idle.
			int j = time % 10;

			if (j == 0 || j == 1)
				this.sprite = 7;
			if (j == 2 || j == 3)
				this.sprite = 8;
			if (j == 4 || j == 5)
				this.sprite = 9;
			if (j == 6 || j == 7)
				this.sprite = 10;
			if (j >= 8) {
				this.sprite = 11;
			}

			if (time > this.getAttackDuration()) {
				mode = 0;
				time = 0;
			}

			break;
		case 3: // arrived

			this.sprite = 12;

			break;
		}
	}
}
