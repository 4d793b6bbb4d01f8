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
	 * Mode 1 rides through the idle frames at twice their speed; the other modes as usual.
	 */
	@Override
	public synchronized void animate() {
		if (mode == 1) {
			if (time > 1200) time = 0;
			sprite = STAND[(time / 3) % STAND.length];
		} else {
			animateFrames(STAND, 0, 1, 4, 2, 6, -1);
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(4));
	}
}
