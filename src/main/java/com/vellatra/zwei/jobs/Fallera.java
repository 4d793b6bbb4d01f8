/*
 * Sets up a fighter with attack 40, range 1, movement 2 and attack duration 6. It also holds a
 * public FallaExplosionAttack of 60, exposed through a getter and setter but not read by this
 * class's own code. animate maps the inherited mode and time to a sprite index. Modes 0 and 1 loop
 * and wrap time after 1200, mode 2 plays one attack, and mode 3 holds frame 11.
 */
package com.vellatra.zwei.jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

import jobs.Hero;

public class Fallera extends Hero {

	public int FallaExplosionAttack = 60;

	public Fallera(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name,characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(40);
		setMovement(2);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;

	}

	@Override
	public synchronized void animate() {
	     switch (mode)
	        {
	            case 0:
	    			if(time>1200) time =0;
	                // Idle cycle of 20 ticks: tick 19 shows 3, ticks 10 to 15 go 1,2,2,2,1,1, and
	                // the rest show 0. For example, time 32 gives tick 12 and frame 2.
	                if (time % 20 == 19)
	                {
	                    sprite = 3;
	                }
	                else if (time % 20 >= 10 && time % 20 <= 15)
	                {
	                	if(time % 20 == 10) 
	                	{
	                		sprite = 1;
	                	}
		                if (time % 20 > 10 && time % 20 < 14)
		                	sprite = 2;
		                if(time % 20 == 14 || time % 20 == 15)
		                	sprite = 1;
	                }
	                else
	                {
	                    sprite = 0;
	                }
	                break;
	            case 1:
	    			// Four frames 4,5,6,5 play over 8 ticks, two ticks each.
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
		                // With duration 6, only times 0 to 7 play, giving frames 7,8,9,9,10,9,9.
		                // At time 7 time resets to 0 and the mode returns to 0.
		                if(time%10 == 0)
		                {
		                    sprite = 7;
		                }
		                if(time%10 == 1)
		                {
		                    sprite = 8;
		                }
		                if(time%10 == 2)
		                {
		                    sprite = 9;
		                }
		                if(time%10 == 3)
		                {
		                    sprite = 9;
		                }
		                if(time%10 == 4)
		                {
		                    sprite = 10;
		                }
		                if(time%10 >= 5)
		                {
		                    sprite = 9;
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
		setPortrait(characterGraphics.getPortraits().get(13));	
	}

	public int getFallaExplosionAttack() {
		return FallaExplosionAttack;
	}

	public void setFallaExplosionAttack(int fallaExplosionAttack) {
		FallaExplosionAttack = fallaExplosionAttack;
	}

	
	
}
