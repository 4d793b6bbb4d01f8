/*
 * Defines an enemy (attack 65, 100 hit points, movement 2, attack duration 6) that can show a
 * short transform pose. transform starts a countdown that animate uses up one step per call,
 * showing frame 10 until the countdown ends. Otherwise animate follows mode: a 12-tick idle cycle,
 * an 8-tick walk, a 6-tick attack, and frame 9 when arrived.
 */
package com.vellatra.zwei.enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import enemies.Enemy;

import java.util.ArrayList;

public class Robot extends Enemy {
	
	@Override
	public void init(CharacterGraphics cg) {
		this.setPortrait(cg.getPortraits().get(66));
	} 
	
	/**
	 * The flag and counter are set together by transform, and animate clears the flag only after
	 * the counter has reached 0.
	 */
	boolean transforming = false;
	int transformingTime = 0;
	
	public Robot(String name, CharacterGraphics cg,
			ArrayList<Bitmap> listSprites,
			ArrayList<Bitmap> listInvertedSprites) {
		super(name, cg);
		this.setAttack(65);
		this.setAttackRange(1);
		this.setHp(100);
		this.setMaxHp(100);
		this.setMovement(2);
		this.setAttackDuration(6);  
		
		this.listSprites = listSprites;
		this.invertedSprites = listInvertedSprites;
	}
	
	/**
	 * Calling transform again during the pose restarts the countdown at 3.
	 */
	public void transform(){
		transformingTime = 3;
		transforming = true;
	}

	@Override
	public synchronized void animate() {
		
		// Frame 10 stays up for four calls after transform: three calls count down from 3 to 0,
		// and a fourth sees 0 and clears the flag. Mode and time are not touched during the pose.
		if(transforming){	
			this.sprite = 10;
			if(transformingTime <= 0){
				transforming = false;
			} else {
				transformingTime -= 1;
			}			
		} else {
			switch (mode) {
			case 0: // still

				if (time > 1200)
					time = 0;

				// Idle holds each frame for three ticks, in the order 0, 1, 2, 1 over 12 ticks.
				// For example, time 7 gives frame 2.
				switch (time % 12) {
				case 0:
					this.sprite = 0;
					break;
				case 1:
					this.sprite = 0; 
					break;
				case 2:
					this.sprite = 0;
					break;
				case 3:
					this.sprite = 1; 
					break;
				case 4:
					this.sprite = 1;
					break;
				case 5:
					this.sprite = 1;
					break;
				case 6:
					this.sprite = 2;
					break;
				case 7:
					this.sprite = 2;
					break;
				case 8:
					this.sprite = 2;
					break;
				case 9:
					this.sprite = 1;
					break;
				case 10:
					this.sprite = 1;
					break;
				case 11:
					this.sprite = 1;
					break;
				}

				break;
			case 1: // walk
	 			
				int i = time % 8;

				switch(i){
				case 0:
					this.sprite = 3;
					break;
				case 1:
					this.sprite = 3;
					break;
				case 2:
					this.sprite = 4;
					break;
				case 3:
					this.sprite = 4;
					break;
				case 4:
					this.sprite = 5;
					break;
				case 5:
					this.sprite = 5;
					break;
				case 6:
					this.sprite = 4;
					break;
				case 7:
					this.sprite = 4;
					break;
				}

				break;
				
			case 2: // attack

				// The modulus 6 matches the attack duration of 6, with frames 6, 7 and 8 lasting
				// two ticks each. Time 6 wraps j to 0 (frame 6), and at time 7 the attack returns
				// to idle.
				int j = time % 6;
				
				if(j == 0 || j == 1)
					this.sprite = 6;
				if(j == 2 || j == 3)
					this.sprite = 7;
				if(j == 4 || j == 5)
					this.sprite = 8;
				if(j >= 6)
					this.sprite = 8;
				
				if(time > this.getAttackDuration()){
					mode = 0;
					time = 0;
				}
				
				break;
				
			case 3: // arrived
				
				this.sprite = 9;
				
				break;
			}
		}

	}

}
