package com.vellatra.zwei.shop;

/**
 * One shop row. aux is the character id for a character and the index into the shop's weapon
 * list for a weapon; it is a primitive int so that List.remove(int) removes by index.
 */
public class ShopItem {

	private ShopItemType type;
	private String name;
	private String description1;
	private String description2;
	private int image;
	private int price;
	private int red;
	private int green;
	private int blue;
	private int aux;

	public ShopItemType getType() {
		return type;
	}

	public void setType(ShopItemType type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription1() {
		return description1;
	}

	public void setDescription1(String description1) {
		this.description1 = description1;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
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

	public int getAux() {
		return aux;
	}

	public void setAux(int aux) {
		this.aux = aux;
	}
}
