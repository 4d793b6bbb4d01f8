/*
 * The constructor fixes the stats and stores the sprite lists; animate gives animateFrames the
 * idle cycle and sprite indices, and init picks the portrait from the shared graphics.
 */
package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Enemy with attack 45, range 1, movement 2 and hp 110.
 * Sprites: stand 0-3, walk 4-6, attack 7-10, damage 11.
 */
public class Mushroom extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 2, 1};

	public Mushroom(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(8);
		setAttackRange(1);
		setAttack(45);
		setMovement(2);
		setMaxHp(110);
		// Hp is set after max hp to the same value, so it starts full.
		setHp(110);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		// Walk starts at 4 for 3 frames (4-6), attack at 7 for 4 (7-10), and damage is 11; a
		// reordered sprite sheet needs these updated.
		animateFrames(STAND, 4, 3, 7, 4, 11, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(61));
	}
}
