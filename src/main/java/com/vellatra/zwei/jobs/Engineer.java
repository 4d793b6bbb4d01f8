/*
 * Sets up a fighter with attack 10, range 1, movement 2 and attack duration 12, and animate maps
 * the inherited mode and time to a sprite index. Idle and mode 1 loop and wrap time to 0 after
 * 1200, mode 2 runs one attack and returns to mode 0, and mode 3 shows frame 13.
 */
package com.vellatra.zwei.jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

import jobs.Hero;

public class Engineer extends Hero {

	public Engineer(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name,characterGraphics);
		setAttackDuration(12);
		setAttackRange(1);
		setAttack(10);
		setMovement(2);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;

	}

	@Override
	public synchronized void animate() {
		switch(mode)
		{
			case 0:
				if(time>1200) time =0;
				
				// Idle over 30 ticks: ticks 1 to 12 step through frames 1,2,3,14,4,1, two ticks
				// each. Ticks 14 and 28 flash frame 5, and all others show 0.
				switch(time%30){
				case 14:
				case 28:
					sprite = 5;
					break;
				case 1:
				case 2:
					sprite = 1;
					break;
				case 3:
				case 4:
					sprite = 2;
					break;
				case 5:
				case 6:
					sprite = 3;
					break;
				case 7:
				case 8:
					sprite = 14;
					break;
				case 9:
				case 10:
					sprite = 4;
					break;
				case 11:
				case 12:
					sprite = 1;
					break;
				default:
					sprite = 0;
				}
			
				
				break;
			case 1:
				// Ticks 0 to 2 show 6, ticks 4 to 6 show 8, and ticks 3 and 7 are overwritten to 7
				// by the last test.
				if(time % 8 < 3) sprite = 6;
				if(time % 8 > 3) sprite = 8;
				if(time % 8 == 3 || time % 8 == 7) sprite = 7;
				if(time > 1200) time = 0;
				break;
			case 2:

				// Later tests overwrite earlier ones, so tick 1 ends on frame 10. The attack ends
				// once time passes 12, that is at 13.
				int attackTime = time %12;
				if(attackTime == 0 || attackTime == 1)
				{
					sprite = 9;
				}
				if(attackTime == 1 || attackTime == 2)
				{
					sprite = 10;
				}
				if(attackTime == 3 || attackTime == 4)
				{
					sprite = 11;
				}
				if(attackTime == 5 || attackTime == 6)
				{
					sprite = 12;
				}
				if(attackTime == 7 || attackTime == 8)
				{
					sprite = 10;
				}
				if(attackTime == 9 || attackTime == 10)
				{
					sprite = 11;
				}
				if(attackTime == 11 || attackTime == 12)
				{
					sprite = 12;
				}

				if(time > getAttackDuration())
				{
					time = 0;
					mode = 0;
				}
					
				break;
			case 3:
				sprite = 13;
				break;
		}		
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(12));		
	}

	
	
}
