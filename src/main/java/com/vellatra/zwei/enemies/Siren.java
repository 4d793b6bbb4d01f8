/*
 * Defines an enemy whose constructor fixes its combat stats, poison flag and the two sprite lists,
 * and whose animate method turns the current mode and the tick counter into a sprite index. Mode 0
 * loops sprites 0, 1, 2, 1 at three ticks each. Mode 1 steps through sprites 3 to 7 at two ticks
 * each. Mode 2 plays sprites 8 to 12 and then falls back to mode 0. Mode 3 holds sprite 13.
 */
package com.vellatra.zwei.enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import enemies.Enemy;

import java.util.ArrayList;

public class Siren extends Enemy {

	public Siren(String name, CharacterGraphics graphics,
			ArrayList<Bitmap> sprites, ArrayList<Bitmap> invertedSprites) {
		super(name, graphics);
		this.setAttack(65);
		this.setAttackRange(3);
		this.setHp(90);
		this.setMaxHp(90);
		this.setMovement(2);
		this.setAttackDuration(10);
		this.listSprites = sprites;
		this.invertedSprites = invertedSprites;
		this.setPoisonous(true);
	}

	@Override
	public synchronized void animate() {
		switch (this.mode) {
		case 0:
			if (time > 1200) {
				time = 0;
			}
			// A 12-tick cycle, so time 7 gives 7 % 12 = 7 and sprite 2, and time 10 gives sprite 1
			// again.
			switch (time % 12) {

			case 0:
			case 1:
			case 2:
				this.sprite = 0;
				break;

			case 3:
			case 4:
			case 5:
			case 9:
			case 10:
			case 11:
				this.sprite = 1;
				break;

			case 6:
			case 7:
			case 8:
				this.sprite = 2;
				break;
			}
			break;
		case 1:
			// frame is taken before the timer wraps around
			int frame = time % 10;
			if (time > 1200) {
				time = 0;
			}
			// At time 1201 the frame is already 1, so sprite 3 is still shown for that tick
			// although time is reset to 0.
			switch (frame) {

			case 0:
			case 1:
				this.sprite = 3;
				break;

			case 2:
			case 3:
				this.sprite = 4;
				break;

			case 4:
			case 5:
				this.sprite = 5;
				break;

			case 6:
			case 7:
				this.sprite = 6;
				break;

			case 8:
			case 9:
				this.sprite = 7;
				break;
			}
			break;
		case 2:
			switch (time % 10) {
			case 0:
			case 1:
				this.sprite = 8;
				break;
			case 2:
			case 3:
				this.sprite = 9;
				break;
			case 4:
			case 5:
				this.sprite = 10;
				break;
			case 6:
			case 7:
				this.sprite = 11;
				break;
			case 8:
			case 9:
				this.sprite = 12;
				break;
			}
			// With the attack duration of 10 set in the constructor, time 11 first shows sprite 8
			// (11 % 10 = 1). The check then returns the Siren to mode 0 and clears the timer.
			if (time > this.getAttackDuration()) {
				this.mode = 0;
				time = 0;
			}
			break;
		case 3:
			sprite = 13;
			break;
		}
	}

	@Override
	public void init(CharacterGraphics graphics) {
		this.setPortrait(graphics.getPortraits().get(65));
	}

}
