/*
 * Defines a hero with fixed stats whose animate method turns the time counter and the mode into a
 * sprite index. The indexes are 0, 1 and 5 when idle, 2 to 4 for an idle flourish, 7 and 8 when
 * walking, 10 to 13 when attacking and 14 when dying.
 */
package com.vellatra.zwei.jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

import jobs.Hero;

public class Rider extends Hero {

	public Rider(String name, CharacterGraphics cg, 
			ArrayList<Bitmap> sprites, ArrayList<Bitmap> invertedSprites) {
		super(name, cg);
		setAttackDuration(7);
		setAttackRange(2);
		setAttack(80);
		setMovement(0);
		listSprites = sprites; this.invertedSprites = invertedSprites;
	}
	
	@Override
	public synchronized void animate() {
		// 1200 is a multiple of 60, 20 and 8, so going back to 0 here does not break the idle
		// cycle.
		if (time > 1200) time = 0;
		//# normal
		if (mode == 0) { 
			int sprites = 0;
			// In the first 48 of every 60 ticks, sprites 0 and 5 alternate every 10 ticks, and
			// sprite 1 shows only at tick 21. Ticks 48 to 59 cycle 2, 3, 4, 3 at two ticks each;
			// for example, time 50 gives 50%8 = 2, which is sprite 3.
			if (time%60 < 48) {
				if (time%20 < 10) {
					if ((time%60) == 21) sprites = 1;
				} else sprites = 5;
			} else {
				switch (time%8) {
				case 0: case 1:
					sprites = 2; break;
				case 2: case 3:
					sprites = 3; break;
				case 4: case 5:
					sprites = 4; break;
				case 6: case 7:
					sprites = 3; break;
				}
			}
			sprite = sprites;
		}
		
		//# walking
		else if (mode == 1) {
			int position = 0;
			if (time > 1200) time = 0;
			
			if (time%9 < 2)
				position = 7;
			else if (time%9 > 1)
				position = 8;
			
			sprite = position;
		}
		
		//# attack
		else if (mode == 2) {
			int position = 10;
			
			if (time%7 == 0 || time%7 == 1)
				position = 10;
			if (time%7 == 2 || time%7 == 3)
				position = 11;
			if (time%7 == 4 || time%7 == 5)
				position = 12;
			if (time%7 == 6)
				position = 13;
			
			sprite = position;
			
			// The attack returns to idle at time 0 once time passes the duration, which the
			// constructor sets to 7.
			if (time > getAttackDuration()) {
				mode = 0;
				time = 0;
			}
		}
		
		//# dying
		else if (mode == 3) {
			sprite = 14;
		}
	}
	
	@Override
	public void init(CharacterGraphics cg) {
		setPortrait(cg.getPortraits().get(9));
	}
	
}
