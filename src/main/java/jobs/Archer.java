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
			sprite = 6 + (time / 3) % 3;
			break;
		case 2:
			// The 5 attack frames are spread over the attack duration.
			sprite = 9 + Math.min(time * 5 / getAttackDuration(), 4);
			if (time > getAttackDuration()) {
				mode = 0;
				time = 0;
			}
			break;
		case 3:
			sprite = 14;
			break;
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(1));
	}
}
