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
			// 3 walk frames, 3 ticks each.
			sprite = 8 + (time / 3) % 3;
			break;
		case 2:
			// The 4 attack frames are spread over the attack duration.
			sprite = 11 + Math.min(time * 4 / getAttackDuration(), 3);
			if (time > getAttackDuration()) {
				mode = 0;
				time = 0;
			}
			break;
		case 3:
			sprite = 15;
			break;
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(62));
	}
}
