package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Enemy with attack 70, range 1, movement 2 and hp 250 that bites every character around it.
 * Sprites: stand 0-7, walk 8-10, attack 11-14, damage 15.
 */
public class Hydra extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1};

	public Hydra(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(10);
		setAttackRange(1);
		setAttack(70);
		setMovement(2);
		setMaxHp(250);
		setHp(250);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		animateFrames(STAND, 8, 3, 11, 4, 15, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(62));
	}
}
