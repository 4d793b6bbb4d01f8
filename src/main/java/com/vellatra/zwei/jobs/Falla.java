/*
 * Models a stationary object with movement 0, placed at the given x and y, that counts down turns
 * and plays an explosion once. The explosion runs in mode 2, or in mode 3 when externallyexploded
 * is set. In both, tick 5 of time modulo 7 sets hasExploded, and after that animate shows frame 8
 * whatever the mode. passOneTurn lowers timeToExplode from its start of 3, and callers read it and
 * the flags through the accessors.
 */
package com.vellatra.zwei.jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;
import com.vellatra.util.CharacterGraphicsZwei;

import java.util.ArrayList;

import jobs.Hero;

public class Falla extends Hero {

	private boolean hasExploded = false;
	private boolean externallyexploded = false;
	int timeToExplode;
	public Falla(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites, int x, int y) {
		super(name,characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(40);
		setMovement(0);
		setX(x);
		setY(y);
		
			
		timeToExplode = 3;
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		if(hasExploded)
		{
			sprite = 8;
		}
		else switch (mode)
		{
		case 0:
			if(time % 2 ==0) sprite = 0;
			if(time % 2 ==1) sprite = 1;
			// Frames 0 and 1 alternate each tick, but ticks 46 and 48 of every 50 override them
			// with frame 9.
			if(time % 50 ==46 || time % 50 ==48) sprite = 9;
			if (time >1200 ) time = 0;
			break;

		case 2:
			if(time%7 == 0)
			{
				sprite = 2;
			}
			if(time%7 == 1)
			{
				sprite = 3;
			}
			if(time%7 == 2)
			{
				sprite = 4;
			}
			if(time%7 == 3)
			{
				sprite = 5;
			}
			if(time%7 == 4)
			{
				sprite = 6;
			}
			if(time%7 == 5)
			{
				sprite = 7;
				hasExploded =true;
			}
			// Once hasExploded is set, every later call takes the first branch and shows frame 8
			// until setHasExploded(false).
			if(time%7 == 6)
			{
				hasExploded =true;
			}
			if(time > getAttackDuration())
			{
				time = 0;
				mode = 0;
			}
			break;
			
		case 3:
			if(externallyexploded)
			{
				if(time%7 == 0)
				{
					sprite = 2;
				}
				if(time%7 == 1)
				{
					sprite = 3;
				}
				if(time%7 == 2)
				{
					sprite = 4;
				}
				if(time%7 == 3)
				{
					sprite = 5;
				}
				if(time%7 == 4)
				{
					sprite = 6;
				}
				if(time%7 == 5)
				{
					sprite = 7;
					hasExploded =true;
				}
				if(time%7 == 6)
				{
					hasExploded =true;
				}
			}
			else
			{
			sprite = 1;
			}
				break;
		}		
	}

	/**
	 * The cast needs a CharacterGraphicsZwei instance; any other CharacterGraphics throws
	 * ClassCastException.
	 */
	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(((CharacterGraphicsZwei)characterGraphics).getFallaGraphics().get(0));	
	}
	
	/**
	 * There is no floor here, so repeated calls take timeToExplode below 0.
	 */
	public void passOneTurn()
	{
		this.timeToExplode--;
	}


	public int getTimeToExplode() {
		return timeToExplode;
	}


	public void setTimeToExplode(int timeToExplode) {
		this.timeToExplode = timeToExplode;
	}


	public boolean isHasExploded() {
		return hasExploded;
	}


	public void setHasExploded(boolean hasExploded) {
		this.hasExploded = hasExploded;
	}


	public boolean isExternallyexploded() {
		return externallyexploded;
	}


	public void setExternallyexploded(boolean externallyexploded) {
		this.externallyexploded = externallyexploded;
	}

	
	
}
