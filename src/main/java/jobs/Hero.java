package jobs;

import com.vellatra.Character;
import com.vellatra.CharacterGraphics;

/**
 * A character of the player's side. Team lists and the button bar take this type.
 */
public abstract class Hero extends Character {

	public Hero(String name, CharacterGraphics characterGraphics) {
		super(name, characterGraphics);
	}
}
