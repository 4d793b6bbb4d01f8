/*
 * Fixes the stats in the constructor, passes its own idle cycle and sprite indices to the
 * inherited animateFrames, and takes its portrait from the shared graphics in init.
 */
package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Enemy with attack 20, range 1, movement 3 and hp 40.
 * Sprites: stand 0-3, walk 4-5, attack 6-8, damage 9.
 */
public class BlobSmall extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 2, 1};

	public BlobSmall(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(20);
		setMovement(3);
		setMaxHp(40);
		setHp(40);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		// The arguments match the sprite ranges above: walk starts at 4 for 2 frames, attack at 6
		// for 3, and damage is 9; a new sprite sheet means changing these together.
		animateFrames(STAND, 4, 2, 6, 3, 9, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(59));
	}
}
