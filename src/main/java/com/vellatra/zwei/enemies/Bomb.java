/*
 * Defines an exploding enemy (attack 60, 130 hit points, movement 3). Its animate puts an
 * explosion sequence ahead of the usual idle, walk, attack and arrived frames. After
 * setExploding(true), animate plays frames 10 to 15 keyed on time modulo 7 and sets hasExploded.
 * From then on it shows frame 16 on every call, whatever the mode. Otherwise idle toggles frames 0
 * and 1, walk cycles 3, 4, 5, 4, attack plays 6 to 8, and arrived shows 9.
 */
package com.vellatra.zwei.enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import enemies.Enemy;

import java.util.ArrayList;

public class Bomb extends Enemy {
	@Override
	public void init(CharacterGraphics cg) {
		this.setPortrait(cg.getPortraits().get(68));
	}

	/**
	 * Becomes true at step 5 or 6 of the 7-tick explosion, and nothing in this class sets it back,
	 * so the bomb then stays on frame 16.
	 */
	private boolean hasExploded = false;
	boolean exploding = false;

	public Bomb(String name, CharacterGraphics cg,
			ArrayList<Bitmap> listSprites,
			ArrayList<Bitmap> listInvertedSprites) {
		super(name, cg);

		this.setAttack(60);
		this.setAttackRange(1);
		this.setHp(130);
		this.setMaxHp(130);
		this.setMovement(3);
		this.setAttackDuration(8);

		this.listSprites = listSprites;
		this.invertedSprites = listInvertedSprites;
	}

	@Override
	public synchronized void animate() {
		// Explosion states override mode: mode is neither read nor changed while exploding or
		// after the explosion.
		if (hasExploded) {
			this.sprite = 16;
		} else {
			if (exploding) {
				// For steps 0 to 5 the frame is time % 7 plus 10. The sequence starts wherever
				// time happens to be, so time 33 gives step 5, frame 15, and hasExploded is set on
				// the very first call. Step 6 sets hasExploded without changing the frame.
				if (time % 7 == 0)
					this.sprite = 10;
				if (time % 7 == 1)
					this.sprite = 11;
				if (time % 7 == 2)
					this.sprite = 12;
				if (time % 7 == 3)
					this.sprite = 13;
				if (time % 7 == 4)
					this.sprite = 14;
				if (time % 7 == 5) {
					this.sprite = 15;
					hasExploded = true;
				}
				if (time % 7 == 6) {
					hasExploded = true;
				}
			} else {
				switch (mode) {
				case 0: // still

					if (time > 1200)
						time = 0;

					// For non-negative time, still alternates sprites 0 and 1 every tick, and every
					// 50th tick shows sprite 2.
					if (time % 2 == 0)
						this.sprite = 0;
					else if (time % 2 == 1)
						this.sprite = 1;
					if (time % 50 == 0)
						this.sprite = 2;

					break;
				case 1: // walk

					int i = time % 8;

					if (time > 1200)
						time = 0;

					if (i < 2)
						this.sprite = 3;
					else if (i >= 2 && i < 4)
						this.sprite = 4;
					else if (i >= 4 && i < 6)
						this.sprite = 5;
					else if (i >= 6 && i < 8)
						this.sprite = 4;

					break;

				case 2: // attack

					int j = time % 10;

					if (j == 0 || j == 1)
						this.sprite = 6;
					if (j == 2 || j == 3)
						this.sprite = 7;
					if (j == 4 || j == 5)
						this.sprite = 8;
					if (j >= 6)
						this.sprite = 8;

					// With duration 8, the attack resets to idle at time 9, after frame 8 has been
					// held from tick 4.
					if (time > this.getAttackDuration()) {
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

	public boolean isExploding() {
		return exploding;
	}

	public void setExploding(boolean exploding) {
		this.exploding = exploding;
	}
}
