/*
 * Sets up a fighter with attack 10, range 1, movement 2 and attack duration 8, and animate maps
 * the inherited mode and time to a sprite index. Modes 0 and 1 loop and wrap time after 1200, mode
 * 2 plays one attack and returns to mode 0, and mode 3 holds frame 11.
 */
package com.vellatra.zwei.jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

import jobs.Hero;

public class Necromancer extends Hero {

	public Necromancer(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name,characterGraphics);

		setAttackDuration(8);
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
				
				int idleTime = time%40;
			// Idle over 40 ticks: ticks 10 to 15 go 1,1,2,2,1,1, ticks 21 and 34 flash 3, and the
			// rest show 0.
			switch(idleTime)
			{
			
				case 21:
				case 34:
					sprite = 3;
					break;
				case 10:
				case 11:	
					sprite = 1;
					break;
				case 12:
				case 13:
					sprite = 2;
					break;
				case 14:
				case 15:
					sprite = 1;
					break;
				default:
					sprite = 0;
			}
				break;
			case 1:
				if(time % 8 < 2) {
					sprite = 4;
				}
				if(time % 8 >= 2 && time % 8 < 4) {
					sprite = 5;
				}
				if(time % 8 >= 4 && time % 8 < 6) {
					sprite = 6;
				}
				if(time % 8 >= 6 && time % 8 < 8) {
					sprite = 5;
				}
				if(time > 1200) time = 0;
				break;
			case 2:

				// Tick 1 passes two tests and ends on frame 8. The attack plays
				// 7,8,8,9,9,10,10,10,10 for times 0 to 8 and ends at time 9.
				int attackTime = time %10;
				if(attackTime == 0 || attackTime == 1)
				{
					sprite = 7;
				}
				if(attackTime == 1 || attackTime == 2)
				{
					sprite = 8;
				}
				if(attackTime == 3 || attackTime == 4)
				{
					sprite = 9;
				}
				if(attackTime == 5 || attackTime == 6)
				{
					sprite = 10;
				}
				if(attackTime >= 7)
				{
					sprite = 10;
				}

				if(time > getAttackDuration())
				{
					time = 0;
					mode = 0;
				}
					
				break;
			case 3:
				sprite = 11;
				break;
		}		
	}


	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(10));		
	}

	
}
