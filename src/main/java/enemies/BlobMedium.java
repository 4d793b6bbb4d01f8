package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Enemy with attack 40, range 1, movement 3 and hp 60. The match splits it into two BlobSmall when
 * it dies.
 * Sprites: stand 0-3, walk 4-6, attack 7-9, damage 10.
 */
public class BlobMedium extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 2, 1};

	public BlobMedium(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(40);
		setMovement(3);
		setMaxHp(60);
		setHp(60);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		animateFrames(STAND, 4, 3, 7, 3, 10, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(58));
	}
}
