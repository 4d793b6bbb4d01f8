package com.vellatra.util;

/**
 * Attack, hp and movement of a character as they would be after its level setup.
 */
public class CharacterStats {

	private int attack;
	private int hp;
	private int movement;

	public CharacterStats() {
		this(0);
	}

	public CharacterStats(int hp) {
		this.hp = hp;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getMovement() {
		return movement;
	}

	public void setMovement(int movement) {
		this.movement = movement;
	}
}
