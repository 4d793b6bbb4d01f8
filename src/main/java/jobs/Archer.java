package jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Hero that shoots from range 4 with poisoned arrows, attack 50 and movement 3.
 * Sprites: stand 0-5, walk 6-8, attack 9-13, damage 14.
 */
public class Archer extends Hero {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 4, 5, 4, 3, 2, 1};

	public Archer(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(10);
		setAttackRange(4);
		setAttack(50);
		setMovement(3);
		setPoisonous(true);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		animateFrames(STAND, 6, 3, 9, 5, 14, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(1));
	}
}
