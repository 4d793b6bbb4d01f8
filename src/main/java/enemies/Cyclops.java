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
		setHp(150);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	/**
	 * Modes 0 and 1 loop, mode 2 plays the attack frames over the attack duration and then
	 * returns to mode 0, mode 3 holds the damage frame.
	 */
	@Override
	public synchronized void animate() {
		switch (mode) {
		case 0:
			if (time > 1200) time = 0;
			sprite = STAND[(time / 6) % STAND.length];
			break;
		case 1:
			if (time > 1200) time = 0;
			// 4 walk frames, 3 ticks each.
			sprite = 5 + (time / 3) % 4;
			break;
		case 2:
			// The 4 attack frames are spread over the attack duration.
			sprite = 9 + Math.min(time * 4 / getAttackDuration(), 3);
			if (time > getAttackDuration()) {
				mode = 0;
				time = 0;
			}
			break;
		case 3:
			sprite = 13;
			break;
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(50));
	}
}
