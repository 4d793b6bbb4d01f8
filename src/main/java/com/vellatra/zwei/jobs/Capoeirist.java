/*
 * Defines a fighter with attack 70, range 1, movement 4, attack duration 6 and counter-attack
 * switched on, and keeps the straight and mirrored sprite lists it is given. animate turns the
 * inherited mode and time counters into a sprite index. Modes 0 and 1 loop on time modulo 30 and
 * 10, mode 2 plays one attack cycle and then returns to mode 0 with time reset, and mode 3 holds
 * frame 13. init takes the portrait at index 8 from the shared graphics.
 */
package com.vellatra.zwei.jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

import jobs.Hero;

public class Capoeirist extends Hero {

	public Capoeirist(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name,characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(70);
		setMovement(4);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
		setCounterAttack(true);
	}
	
	@Override
	public synchronized void animate() {
		 switch (mode)
		    {
		        // Idle swing over 30 ticks: frames climb 1,2,3,4 and fall back 3,2,1, and ticks 0
		        // to 6 rest on 0. Moment 3 is tested first, so that tick shows frame 5 instead of
		        // 0; e.g. time 47 gives moment 17 and frame 4.
		        case 0:
		        int moment = time%30;
		        if (moment == 3)
		        {
		            sprite = 5;
		            break;
		        }
		        else if (moment < 7)
		        {
		        	sprite = 0;
		        	break;
		        }
		        else if (moment >= 7 && moment < 9)
		        {
		            sprite = 1;
		            break;
		        }
		        else if (moment >= 9 && moment < 13)
		        {
		            sprite = 2;
		            break;
		        }
		        else if (moment >= 13 && moment < 15)
		        {
		            sprite = 3;
		            break;
		        }
		        else if (moment >= 15 && moment < 22)
		        {
		            sprite = 4;
		            break;
		        }
		        else if (moment >= 22 && moment < 24)
		        {
		            sprite = 3;
		            break;
		        }
		        else if (moment >= 24 && moment < 27)
		        {
		            sprite = 2;
		            break;
		        }
		        else if (moment >= 27 && moment < 30)
		        {
		            sprite = 1;
		            break;
		        }
		        if (time > 1300)
		        {
		            time = 0;
		        }
		        break;
		        case 1:
		        // Ticks 0 to 3 of each 10 show frame 6, ticks 4 and 5 show 7, and ticks 6 to 9
		        // show 8.
		        if (time%10 < 4)
		        {
		            sprite = 6;
		            break;
		        }
		        else if (time%10 < 6)
		        {
		            sprite = 7;
		            break;
		        }
		        else if (time%10 < 10)
		        {
		            sprite = 8;
		            break;
		        }
		        if (time > 1300)
		        {
		            time = 0;
		        }
		        break;
		        // Attack frames run 9,10,11,11,11,12 by time modulo 6. With duration 6, the test
		        // time > 6 first passes at time 7, which restarts time and returns to mode 0.
		        case 2:
		        if (time % 6 == 0)
		        {
		            sprite = 9;
		        }
		        if (time % 6 == 1)
		        {
		            sprite = 10;
		        }
		        if (time % 6 >= 2 && time % 6 < 5)
		        {
		            sprite = 11;
		        }
		        if (time % 6 == 5)
		        {
		            sprite = 12;
		        }
		        if (time > getAttackDuration())
		        {
		            mode = 0;
		            time = 0;
		        }
		        break;
		        case 3:
		        sprite = 13;
		        break;
		    }		
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(8));		
	}

	
	
}
