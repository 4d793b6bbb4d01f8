package jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

/**
 * Hero with attack 75, range 1, movement 4 and hp 150. It can defend (mode 4 shows the
 * defend frame 11).
 * Sprites: stand 0-2, walk 3-5, attack 6-9, damage 10, mode 4 frame 11.
 */
public class Knight extends Hero {

	/**
	 * Idle cycle, 6 ticks per frame.
	 */
	private static final int[] STAND = {0, 1, 2, 1};

	public Knight(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name, characterGraphics);
		setAttackDuration(8);
		setAttackRange(1);
		setAttack(75);
		setMovement(4);
		setMaxHp(150);
		setHp(150);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate() {
		animateFrames(STAND, 3, 3, 6, 4, 10, 11);
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(0));
	}
}
