/*
 * Wraps a character behind an egg. Until it hatches, animate picks egg frames by elapsed time, and
 * the sprite and portrait come from the egg images. After the last egg frame, animation, sprite,
 * portrait, update and mode all go to the held character. The overridden stat, flag, name and
 * position accessors read and write the held character, so changes made to the wrapper during the
 * match land on it.
 */
package jobs;

import android.graphics.Bitmap;

import com.vellatra.Character;
import com.vellatra.CharacterGraphics;
import com.vellatra.util.Weapon;

import java.util.ArrayList;

/**
 * A character that joins the team from an egg: it shows the three egg frames, then hatches and
 * from there on shows the character it holds. Name, stats, state and grid cell are those of the
 * held character, so whatever the match does to this one happens to it.
 */
public class BreededCharacter extends Hero {

	/**
	 * Ticks each egg frame is shown; the character hatches after the third.
	 */
	private static final int TICKS_PER_EGG_FRAME = 20;

	/**
	 * The wrapped character; its fields, not the wrapper's, hold the live stats and the grid cell.
	 */
	protected Character character;
	/**
	 * Portrait shown until the character hatches.
	 */
	protected Bitmap eggPortrait;
	/**
	 * Switched by animate after the last egg frame, or by setHatched.
	 */
	private boolean hatched = false;

	public BreededCharacter(Character character, CharacterGraphics characterGraphics) {
		// The name passed up is never read through getName, which asks the held character instead.
		super(character.getName(), characterGraphics);
		this.character = character;
		// A list of its own, so that a subclass can replace the egg frames. Both directions
		// read it.
		this.listSprites = new ArrayList<Bitmap>(characterGraphics.getEggGraphics());
		this.invertedSprites = this.listSprites;
	}

	/**
	 * Egg frames 0, 1 and 2 in turn, then the held character's own animation.
	 */
	@Override
	public synchronized void animate() {
		if (!hatched) {
			// Elapsed time divided by 20, capped at the last frame: with three egg frames, time
			// 0-19 shows 0, 20-39 shows 1, and 40 onward shows 2.
			sprite = Math.min(time / TICKS_PER_EGG_FRAME, listSprites.size() - 1);
			// Hatches at 20 ticks per frame, which is time 60 for three frames, so the last frame
			// still gets its full 20 ticks. The mode set in the meantime was stored only on the
			// wrapper, so it is handed over here.
			if (time >= TICKS_PER_EGG_FRAME * listSprites.size()) {
				hatched = true;
				character.setMode(mode);
			}
		} else {
			// Facing goes in before animating and the mode comes back out afterwards, so the
			// wrapper reports the held character's mode.
			character.setFacingLeft(facingLeft);
			character.animate();
			mode = character.getMode();
		}
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		// eggPortrait is set only here, from the first egg frame.
		eggPortrait = characterGraphics.getEggGraphics().get(0);
	}

	public Character getCharacter() {
		return character;
	}

	public boolean isHatched() {
		return hatched;
	}

	/**
	 * Setting true here skips the mode handover that animate does at hatching.
	 */
	public void setHatched(boolean hatched) {
		this.hatched = hatched;
	}

	@Override
	public synchronized void update(int ticks) {
		// The held character is updated only after hatching, so its own state does not advance
		// while the egg shows.
		super.update(ticks);
		if (hatched) {
			character.update(ticks);
		}
	}

	@Override
	public synchronized void setMode(int mode) {
		super.setMode(mode);
		if (hatched) {
			character.setMode(mode);
		}
	}

	@Override
	public Bitmap getSprite() {
		return hatched ? character.getSprite() : super.getSprite();
	}

	@Override
	public Bitmap getPortrait() {
		return hatched ? character.getPortrait() : eggPortrait;
	}

	/**
	 * The accessors below only forward to the held character, so it keeps every change made while
	 * it is wrapped.
	 */
	@Override
	public String getName() {
		return character.getName();
	}

	@Override
	public void setName(String name) {
		character.setName(name);
	}

	@Override
	public int getAttack() {
		return character.getAttack();
	}

	@Override
	public void setAttack(int attack) {
		character.setAttack(attack);
	}

	@Override
	public int getHp() {
		return character.getHp();
	}

	@Override
	public void setHp(int hp) {
		character.setHp(hp);
	}

	@Override
	public int getMaxHp() {
		return character.getMaxHp();
	}

	@Override
	public void setMaxHp(int maxHp) {
		character.setMaxHp(maxHp);
	}

	@Override
	public int getMovement() {
		return character.getMovement();
	}

	@Override
	public void setMovement(int movement) {
		character.setMovement(movement);
	}

	@Override
	public int getAttackRange() {
		return character.getAttackRange();
	}

	@Override
	public void setAttackRange(int attackRange) {
		character.setAttackRange(attackRange);
	}

	@Override
	public int getAttackDuration() {
		return character.getAttackDuration();
	}

	@Override
	public void setAttackDuration(int attackDuration) {
		character.setAttackDuration(attackDuration);
	}

	@Override
	public int getHitRate() {
		return character.getHitRate();
	}

	@Override
	public void setHitRate(int hitRate) {
		character.setHitRate(hitRate);
	}

	@Override
	public int getLevel() {
		return character.getLevel();
	}

	@Override
	public void setLevel(int level) {
		character.setLevel(level);
	}

	@Override
	public int getExperience() {
		return character.getExperience();
	}

	@Override
	public void setExperience(int experience) {
		character.setExperience(experience);
	}

	@Override
	public int getType() {
		return character.getType();
	}

	@Override
	public void setType(int type) {
		character.setType(type);
	}

	@Override
	public boolean isCounterAttack() {
		return character.isCounterAttack();
	}

	@Override
	public void setCounterAttack(boolean counterAttack) {
		character.setCounterAttack(counterAttack);
	}

	@Override
	public boolean isPoisonous() {
		return character.isPoisonous();
	}

	@Override
	public void setPoisonous(boolean poisonous) {
		character.setPoisonous(poisonous);
	}

	@Override
	public boolean isPoisoned() {
		return character.isPoisoned();
	}

	@Override
	public void setPoisoned(boolean poisoned) {
		character.setPoisoned(poisoned);
	}

	@Override
	public boolean isDefending() {
		return character.isDefending();
	}

	@Override
	public void setDefending(boolean defending) {
		character.setDefending(defending);
	}

	@Override
	public int getX() {
		return character.getX();
	}

	/**
	 * The grid position also lives on the held character.
	 */
	@Override
	public void setX(int x) {
		character.setX(x);
	}

	@Override
	public int getY() {
		return character.getY();
	}

	@Override
	public void setY(int y) {
		character.setY(y);
	}

	@Override
	public Weapon getWeapon() {
		return character.getWeapon();
	}

	@Override
	public void setWeapon(Weapon weapon) {
		character.setWeapon(weapon);
	}

	@Override
	public int getCreatedPage() {
		return character.getCreatedPage();
	}

	@Override
	public void setCreatedPage(int createdPage) {
		character.setCreatedPage(createdPage);
	}

	@Override
	public int getCreatedPosition() {
		return character.getCreatedPosition();
	}

	@Override
	public void setCreatedPosition(int createdPosition) {
		character.setCreatedPosition(createdPosition);
	}
}
