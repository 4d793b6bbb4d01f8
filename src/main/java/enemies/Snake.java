package enemies;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Poisonous enemy with attack 45, range 1, movement 3 and hp 80.
 * Sprites: stand 0-2, walk 3-5, attack 6-8, damage 9.
 */
public class Snake extends Enemy {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 1};

	public Snake(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(45);
		setMovement(3);
		setMaxHp(80);
		setHp(80);
		setPoisonous(true);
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
			sprite = 3 + (time / 3) % 3;
			break;
		case 2:
			// The 3 attack frames are spread over the attack duration.
			sprite = 6 + Math.min(time * 3 / getAttackDuration(), 2);
			if (time > getAttackDuration()) {
				mode = 0;
				time = 0;
			}
			break;
		case 3:
			sprite = 9;
			break;
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(52));
	}
}
