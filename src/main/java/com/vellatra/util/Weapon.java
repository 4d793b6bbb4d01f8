package com.vellatra.util;

/**
 * An item a character can equip. Its bonuses are added to the character's stats in
 * LevelConfigSingleton.characterSetup. Two weapons with the same stored values are equal, so a
 * weapon read back from the file can be found and removed with one built elsewhere.
 */
public class Weapon {

	private int type;
	private String name;
	private int level;
	private int attack;
	private int movement;
	private int hp;
	private int price;
	private int red;
	private int green;
	private int blue;
	/**
	 * Drawable id, set from the type when the weapon is read; not stored.
	 */
	private int image;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getMovement() {
		return movement;
	}

	public void setMovement(int movement) {
		this.movement = movement;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getRed() {
		return red;
	}

	public void setRed(int red) {
		this.red = red;
	}

	public int getGreen() {
		return green;
	}

	public void setGreen(int green) {
		this.green = green;
	}

	public int getBlue() {
		return blue;
	}

	public void setBlue(int blue) {
		this.blue = blue;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Weapon)) {
			return false;
		}
		Weapon w = (Weapon) o;
		return type == w.type && level == w.level && attack == w.attack && movement == w.movement
				&& hp == w.hp && price == w.price && red == w.red && green == w.green && blue == w.blue
				&& (name == null ? w.name == null : name.equals(w.name));
	}

	@Override
	public int hashCode() {
		int h = type;
		h = 31 * h + (name == null ? 0 : name.hashCode());
		h = 31 * h + level;
		h = 31 * h + attack;
		h = 31 * h + movement;
		h = 31 * h + hp;
		h = 31 * h + price;
		h = 31 * h + red;
		h = 31 * h + green;
		return 31 * h + blue;
	}
}
