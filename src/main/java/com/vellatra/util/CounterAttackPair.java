/*
 * Holds a mutable pairing of the character that attacks and the character it attacks, with plain
 * getters and setters and no checks on either field.
 */
package com.vellatra.util;

import com.vellatra.Character;

public class CounterAttackPair {
	
	Character attacker, attackee;
	
	public CounterAttackPair(Character attacker, Character attackee)
	{
		this.attacker = attacker;
		this.attackee = attackee;
	}

	public Character getAttacker() {
		return attacker;
	}

	public void setAttacker(Character attacker) {
		this.attacker = attacker;
	}

	public Character getAttackee() {
		return attackee;
	}

	public void setAttackee(Character attackee) {
		this.attackee = attackee;
	}
}
