package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Enemy with attack 60, range 1, movement 3 and hp 80. The match splits it into two BlobMedium
 * when it dies.
 * Sprites: stand 0-4, walk 5-6, attack 7-9, damage 10.
 */
public class BlobLarge extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 4, 3, 2, 1};

	public BlobLarge(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(60);
		setMovement(3);
		setMaxHp(80);
		setHp(80);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		animateFrames(STAND, 5, 2, 7, 3, 10, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(57));
	}
}
