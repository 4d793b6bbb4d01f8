package com.vellatra.util;

/**
 * One row of a page list (mission pages, weapon harvest): image, name, description, its page
 * number and whether it is locked.
 */
public class MissionPage {

	private int image;
	private String name;
	private String description;
	private int page;
	private boolean locked;

	public MissionPage(int image, String name, String description, int page, boolean locked) {
		this.image = image;
		this.name = name;
		this.description = description;
		this.page = page;
		this.locked = locked;
	}

	public int getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getPage() {
		return page;
	}

	public boolean getLocked() {
		return locked;
	}
}
