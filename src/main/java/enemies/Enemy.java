package enemies;

import com.vellatra.Character;
import com.vellatra.CharacterGraphics;

/**
 * A character of the enemy side, moved by the match AI.
 */
public abstract class Enemy extends Character {

	public Enemy(String name, CharacterGraphics characterGraphics) {
		super(name, characterGraphics);
	}
}
