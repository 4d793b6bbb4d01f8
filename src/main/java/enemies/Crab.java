/*
 * The constructor sets the stats and stores the sprite lists; animate hands the idle cycle and
 * sprite indices to animateFrames, and init sets the portrait from the shared graphics.
 */
package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Enemy with attack 40, range 1, movement 2 and hp 120.
 * Sprites: stand 0-3, walk 4-5, attack 6-7, damage 8.
 */
public class Crab extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 2, 1};

	public Crab(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(40);
		setMovement(2);
		setMaxHp(120);
		setHp(120);
		this.listSprites = listSprites;
		// Both lists are kept as given, not copied, so they stay shared with the caller.
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		// Walk starts at 4 for 2 frames, attack at 6 for 2 (6-7), and damage is 8; these must
		// follow any change to the sprite order.
		animateFrames(STAND, 4, 2, 6, 2, 8, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(51));
	}
}
