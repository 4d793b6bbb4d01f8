package com.vellatra;

import java.util.ArrayList;

/**
 * Damage of an attack and the characters hit by it, for the damage animation. The lists are
 * parallel: getDamage().get(i) is what getCharacterDamaged().get(i) took. Damage codes: 0 or
 * more is damage, -1 no damage, -9 attack up, -10 hp up, -11 movement up.
 */
public class DamageController {

	public static final int NO_DAMAGE = -1;
	public static final int ATTACK_UP = -9;
	public static final int HP_UP = -10;
	public static final int MOVEMENT_UP = -11;

	boolean someoneDamaged = false;
	boolean damageAnimationStarted = false;
	float hitDamagePosY = 0;
	ArrayList<Character> characterDamaged = new ArrayList<Character>();
	ArrayList<Integer> damage = new ArrayList<Integer>();

	/**
	 * The attack, raised or lowered by 1 % per level of difference (at most by half), by a
	 * quarter for element type advantage (rock beats scissors, scissors paper, paper rock; types
	 * 0, 1, 2), and halved against a defending rival; magic ignores type and defence. A hit does
	 * at least 1. No damage (-1) to a character that has disappeared or from an attack of 0.
	 * The magic types 13, 14 and 15 raise a stat instead: they give -9, -10 and -11.
	 */
	public int calculateDamage(Character attacker, Character rival, boolean magic, int magicType) {
		if (magic && magicType >= 13 && magicType <= 15)
			return ATTACK_UP - (magicType - 13);
		if (rival.isDissappear() || attacker.getAttack() <= 0)
			return NO_DAMAGE;
		float levelFactor = 1 + (attacker.getLevel() - rival.getLevel()) / 100f;
		float result = attacker.getAttack() * Math.max(0.5f, Math.min(1.5f, levelFactor));
		if (!magic) {
			int advantage = (rival.getType() - attacker.getType() + 3) % 3;
			if (advantage == 2)
				result *= 1.25f;
			else if (advantage == 1)
				result *= 0.75f;
			if (rival.isDefending())
				result /= 2;
		}
		return Math.max(1, (int) result);
	}

	public void addDamagedCharacter(Character character, int damage) {
		characterDamaged.add(character);
		this.damage.add(damage);
	}

	public void reset() {
		someoneDamaged = false;
		damageAnimationStarted = false;
		hitDamagePosY = 0;
		characterDamaged.clear();
		damage.clear();
	}

	public boolean isSomeoneDamaged() {
		return someoneDamaged;
	}

	public void setSomeoneDamaged(boolean someoneDamaged) {
		this.someoneDamaged = someoneDamaged;
	}

	public boolean isDamageAnimationStarted() {
		return damageAnimationStarted;
	}

	public void setDamageAnimationStarted(boolean damageAnimationStarted) {
		this.damageAnimationStarted = damageAnimationStarted;
	}

	public float getHitDamagePosY() {
		return hitDamagePosY;
	}

	public void setHitDamagePosY(float hitDamagePosY) {
		this.hitDamagePosY = hitDamagePosY;
	}

	public ArrayList<Character> getCharacterDamaged() {
		return characterDamaged;
	}

	public ArrayList<Integer> getDamage() {
		return damage;
	}
}
