package jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Hero with attack 40 that rides a bike and hits the characters it runs into. It has no walk
 * frames, so walking shows the stand frames.
 * Sprites: stand 0-3, attack 4-5, damage 6.
 */
public class Biker extends Hero {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 3, 2, 1};

	public Biker(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(6);
		setAttackRange(1);
		setAttack(40);
		setMovement(2);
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
			sprite = STAND[(time / 3) % STAND.length];
			break;
		case 2:
			// The 2 attack frames are spread over the attack duration.
			sprite = 4 + Math.min(time * 2 / getAttackDuration(), 1);
			if (time > getAttackDuration()) {
				mode = 0;
				time = 0;
			}
			break;
		case 3:
			sprite = 6;
			break;
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(4));
	}
}
