package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Strong enemy with attack 80, range 1, movement 3 and hp 300.
 * Sprites: stand 0-2, walk 3-4, attack 5-7, damage 8.
 */
public class Boss extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 1};

	public Boss(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(8);
		setAttackRange(1);
		setAttack(80);
		setMovement(3);
		setMaxHp(300);
		setHp(300);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		animateFrames(STAND, 3, 2, 5, 3, 8, -1);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(54));
	}
}
