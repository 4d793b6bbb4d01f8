package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Weak enemy with attack 30, range 1, movement 3 and hp 100.
 * Sprites: stand 0-4, walk 5-6, attack 7-9, damage 10.
 */
public class Armadillo extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 4, 3, 2, 1};

	public Armadillo(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(30);
		setMovement(3);
		setMaxHp(100);
		setHp(100);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		animateFrames(STAND, 5, 2, 7, 3, 10, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(55));
	}
}
