/*
 * Bundles a character with its level, attack, movement, HP and experience as they stood earlier,
 * all held as strings, plus a flag for whether it leveled up. CharacterUpgradedArrayAdapter passes
 * each wrapper to DrawUtilsZwei to fill one row.
 */
package com.vellatra.util;

import com.vellatra.Character;

public class CharacterWrapper {
	Character character;
	String oldLevel;
	String oldAttack;
	String oldMovement;
	String oldHp;
	String oldExp;
	boolean leveledUp = false;
	
	/**
	 * Argument order is level, attack, movement, HP, then experience; the values are stored
	 * exactly as given, with no parsing or checks.
	 */
	public CharacterWrapper(Character character, String oldLevel, String oldAttack, String oldMovement, String oldHp, String oldExp, boolean leveledUp) {
		this.character = character;
		this.oldAttack = oldAttack;
		this.oldMovement = oldMovement;
		this.oldHp = oldHp;
		this.oldExp = oldExp;
		this.oldLevel = oldLevel;
		this.leveledUp = leveledUp;
	}

	public Character getCharacter() {
		return character;
	}

	public void setCharacter(Character character) {
		this.character = character;
	}

	public String getOldLevel() {
		return oldLevel;
	}

	public void setOldLevel(String oldLevel) {
		this.oldLevel = oldLevel;
	}

	public String getOldAttack() {
		return oldAttack;
	}

	public void setOldAttack(String oldAttack) {
		this.oldAttack = oldAttack;
	}

	public String getOldMovement() {
		return oldMovement;
	}

	public void setOldMovement(String oldMovement) {
		this.oldMovement = oldMovement;
	}

	public String getOldHp() {
		return oldHp;
	}

	public void setOldHp(String oldHp) {
		this.oldHp = oldHp;
	}

	public String getOldExp() {
		return oldExp;
	}

	public void setOldExp(String oldExp) {
		this.oldExp = oldExp;
	}

	public boolean isLeveledUp() {
		return leveledUp;
	}

	public void setLeveledUp(boolean leveledUp) {
		this.leveledUp = leveledUp;
	}
	
	
	
}
