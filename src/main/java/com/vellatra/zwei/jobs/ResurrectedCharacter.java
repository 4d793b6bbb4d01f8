/*
 * Builds a BreededCharacter from an existing character, then replaces its sprites with the first
 * three tomb images, uses the first as eggPortrait and starts on frame 0.
 */
package com.vellatra.zwei.jobs;

import com.vellatra.CharacterGraphics;
import com.vellatra.util.CharacterGraphicsZwei;

import jobs.BreededCharacter;

public class ResurrectedCharacter extends BreededCharacter {

	
	
	public ResurrectedCharacter(com.vellatra.Character character, CharacterGraphics characterGraphics) {
		super(character,characterGraphics);
		listSprites.clear();
		// Each cast needs a CharacterGraphicsZwei instance; any other subtype throws
		// ClassCastException.
		listSprites.add(((CharacterGraphicsZwei)characterGraphics).getTombGraphics().get(0));
		listSprites.add(((CharacterGraphicsZwei)characterGraphics).getTombGraphics().get(1));
		listSprites.add(((CharacterGraphicsZwei)characterGraphics).getTombGraphics().get(2));
		eggPortrait = listSprites.get(0);
		sprite = 0;
	}

}
