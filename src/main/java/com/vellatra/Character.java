package com.vellatra;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellatra.util.Weapon;

import java.util.ArrayList;

/**
 * Root of every hero and enemy: name, stats, flags, grid cell, weapon and the animation state the
 * subclasses drive from animate(). Equality stays identity, because the match lists find and
 * remove characters by object.
 */
public abstract class Character {

	private String name;

	private int attack = 50;
	private int hp = 100;
	private int maxHp = 100;
	private int movement = 2;
	private int attackRange = 1;
	private int attackDuration = 8;
	private int hitRate = 80;
	private int level = 0;
	private int experience = 0;
	private int priority = 0;
	/**
	 * Element type 0..2, drawn by DrawUtils.drawType.
	 */
	private int type = 0;

	private boolean counterAttack = false;
	private boolean poisonous = false;
	private boolean poisoned = false;
	private boolean defending = false;
	private boolean hasMoved = false;
	private boolean hasAttacked = false;
	private boolean moving = false;
	private boolean dissappear = false;
	private boolean team1 = false;
	protected boolean facingLeft = false;

	/**
	 * Grid cell, -1 while the character is not on a board.
	 */
	private int x = -1;
	private int y = -1;

	private Weapon weapon = null;
	/**
	 * Page 0..4 and slot 0..15 of a created character, -1 for any other one.
	 */
	private int createdPage = -1;
	private int createdPosition = -1;

	private Bitmap portrait;

	/**
	 * Frames facing right and their mirrored twins, read with the same index.
	 */
	protected ArrayList<Bitmap> listSprites;
	protected ArrayList<Bitmap> invertedSprites;

	/**
	 * Ticks since the current mode started, the frame index chosen by animate() and the mode:
	 * 0 idle, 1 walk, 2 attack (ends itself after the attack duration), 3 damage, 4 defend.
	 */
	protected int time = 0;
	protected int sprite = 0;
	protected int mode = 0;

	protected BitmapFactory.Options opts = new BitmapFactory.Options();

	/**
	 * Sets the portrait through init, so every character has one, however it is built. The
	 * subclass constructor sets the sprite lists after this returns.
	 */
	public Character(String name, CharacterGraphics characterGraphics) {
		this.name = name;
		if (characterGraphics != null) {
			init(characterGraphics);
		}
	}

	/**
	 * Chooses sprite from mode and time.
	 */
	public abstract void animate();

	/**
	 * The animation the base heroes and enemies share: mode 0 loops the stand frames (6 ticks
	 * each), mode 1 the walk frames from walk on (3 ticks each), mode 2 spreads the attack frames
	 * from attack on over the attack duration and then returns to mode 0, mode 3 holds the damage
	 * frame and mode 4 the defend frame (none when it is -1).
	 */
	protected void animateFrames(int[] stand, int walk, int walkFrames, int attack, int attackFrames, int damage, int defend) {
		switch (mode) {
		case 0:
			if (time > 1200) time = 0;
			sprite = stand[(time / 6) % stand.length];
			break;
		case 1:
			if (time > 1200) time = 0;
			sprite = walk + (time / 3) % walkFrames;
			break;
		case 2:
			sprite = attack + Math.min(time * attackFrames / getAttackDuration(), attackFrames - 1);
			if (time > getAttackDuration()) {
				mode = 0;
				time = 0;
			}
			break;
		case 3:
			sprite = damage;
			break;
		case 4:
			if (defend != -1) sprite = defend;
			break;
		}
	}

	/**
	 * Sets the portrait from the shared graphics.
	 */
	public abstract void init(CharacterGraphics characterGraphics);

	/**
	 * Advances the animation clock.
	 */
	public synchronized void update(int ticks) {
		time += ticks;
	}

	/**
	 * The current frame, mirrored when the character faces left.
	 */
	public Bitmap getSprite() {
		return facingLeft ? invertedSprites.get(sprite) : listSprites.get(sprite);
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Starts a mode from its first tick.
	 */
	public synchronized void setMode(int mode) {
		this.mode = mode;
		this.time = 0;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public int getMaxHp() {
		return maxHp;
	}

	public void setMaxHp(int maxHp) {
		this.maxHp = maxHp;
	}

	public int getMovement() {
		return movement;
	}

	public void setMovement(int movement) {
		this.movement = movement;
	}

	public int getAttackRange() {
		return attackRange;
	}

	public void setAttackRange(int attackRange) {
		this.attackRange = attackRange;
	}

	public int getAttackDuration() {
		return attackDuration;
	}

	public void setAttackDuration(int attackDuration) {
		this.attackDuration = attackDuration;
	}

	public int getHitRate() {
		return hitRate;
	}

	public void setHitRate(int hitRate) {
		this.hitRate = hitRate;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isCounterAttack() {
		return counterAttack;
	}

	public void setCounterAttack(boolean counterAttack) {
		this.counterAttack = counterAttack;
	}

	public boolean isPoisonous() {
		return poisonous;
	}

	public void setPoisonous(boolean poisonous) {
		this.poisonous = poisonous;
	}

	public boolean isPoisoned() {
		return poisoned;
	}

	public void setPoisoned(boolean poisoned) {
		this.poisoned = poisoned;
	}

	public boolean isDefending() {
		return defending;
	}

	public void setDefending(boolean defending) {
		this.defending = defending;
	}

	public boolean isHasMoved() {
		return hasMoved;
	}

	public void setHasMoved(boolean hasMoved) {
		this.hasMoved = hasMoved;
	}

	public boolean isHasAttacked() {
		return hasAttacked;
	}

	public void setHasAttacked(boolean hasAttacked) {
		this.hasAttacked = hasAttacked;
	}

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}

	public boolean isDissappear() {
		return dissappear;
	}

	public void setDissappear(boolean dissappear) {
		this.dissappear = dissappear;
	}

	public boolean isTeam1() {
		return team1;
	}

	public void setTeam1(boolean team1) {
		this.team1 = team1;
	}

	public boolean isFacingLeft() {
		return facingLeft;
	}

	public void setFacingLeft(boolean facingLeft) {
		this.facingLeft = facingLeft;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public Weapon getWeapon() {
		return weapon;
	}

	public void setWeapon(Weapon weapon) {
		this.weapon = weapon;
	}

	public int getCreatedPage() {
		return createdPage;
	}

	public void setCreatedPage(int createdPage) {
		this.createdPage = createdPage;
	}

	public int getCreatedPosition() {
		return createdPosition;
	}

	public void setCreatedPosition(int createdPosition) {
		this.createdPosition = createdPosition;
	}

	public Bitmap getPortrait() {
		return portrait;
	}

	public void setPortrait(Bitmap portrait) {
		this.portrait = portrait;
	}

	public ArrayList<Bitmap> getListSprites() {
		return listSprites;
	}

	public void setListSprites(ArrayList<Bitmap> listSprites) {
		this.listSprites = listSprites;
	}

	public ArrayList<Bitmap> getInvertedSprites() {
		return invertedSprites;
	}

	public void setInvertedSprites(ArrayList<Bitmap> invertedSprites) {
		this.invertedSprites = invertedSprites;
	}
}
