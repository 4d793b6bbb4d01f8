/*
 * A Hero that has zero movement and zero attack range and carries a defending flag. Its idle
 * animation (mode 0) cycles sprites 0, 1, 2, 1, 0 over a 20-tick period, and modes 3 and 4 show
 * fixed sprites.
 */
package jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;
import com.vellatra.util.CharacterGraphicsZwei;

import java.util.ArrayList;

public class Falla extends Hero
{
	
	
	public boolean defending;

	public Falla(String name,
			CharacterGraphicsZwei characterGraphics,
			ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites)
	{
		super(name,characterGraphics);
		defending = false;
		setAttackDuration(8);
		setAttackRange(0);
		setMovement(0);
		setAttack(75);
		setMaxHp(150);
		setHp(150);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;
	}

	@Override
	public synchronized void animate()
	{
		switch (mode)
		{
		case 0:
			// Within each 20-tick cycle, ticks 0–14 show sprite 0, tick 15 shows sprite 1, ticks
			// 16–17 show sprite 2, tick 18 shows sprite 1 and tick 19 shows sprite 0.
			if (time % 20 < 15)
			{
				sprite = 0;
			}
			if (time % 20 >= 15 && time % 20 < 16)
			{
				sprite = 1;
			}
			if (time % 20 >= 16 && time % 20 < 18)
			{
				sprite = 2;
			}
			if (time % 20 >= 18 && time % 20 < 19)
			{
				sprite = 1;
			}
			if (time % 20 >= 19)
			{
				sprite = 0;
			}
			// Once time passes 20 (for example, 21), it resets to 0 so the counter stays small.
			if (time > 20)
			{
				time = 0;
			}
			break;

		case 3:
			sprite = 10;
			break;
		case 4:
			sprite = 11;
			break;
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics)
	{
		// The portrait is the first idle sprite, so listSprites must be non-empty here.
		setPortrait(listSprites.get(0));
	}

	@Override
	public boolean isDefending()
	{
		return defending;
	}

	@Override
	public void setDefending(boolean defending)
	{
		this.defending = defending;
		
	}

}
