/*
 * Sets fixed stats and sprite lists at construction, passes its idle cycle and sprite indices to
 * animateFrames each tick, and reads its portrait from the shared graphics in init.
 */
package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Enemy with attack 60, range 1, movement 3 and hp 150.
 * Sprites: stand 0-4, walk 5-8, attack 9-12, damage 13.
 */
public class Cyclops extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 4, 3, 2, 1};

	public Cyclops(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(8);
		setAttackRange(1);
		setAttack(60);
		setMovement(3);
		setMaxHp(150);
		// Hp starts equal to max hp, so the cyclops enters at full health.
		setHp(150);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		// Walk starts at 5 for 4 frames (5-8), attack at 9 for 4 (9-12), and damage is 13,
		// matching the ranges above.
		animateFrames(STAND, 5, 4, 9, 4, 13, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(50));
	}
}
