/*
 * Holds one loaded level, set once through the constructor with no setters. getGrid returns the
 * stored array itself, so a caller writing into it changes this level's grid.
 */
package com.vellatra.util;

/**
 * A loaded level: its grid, the hero start rectangle (start and end corners, inclusive), the
 * maximum team size and the background.
 */
public class CampaignProperties {

	private int[][] grid;
	private int sizeX;
	private int sizeY;
	private int numberOfPlayers;
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private int background;

	/**
	 * Every value is stored as given and nothing is checked, for example sizeX and sizeY against
	 * the grid's own dimensions.
	 */
	public CampaignProperties(int[][] grid, int sizeX, int sizeY, int numberOfPlayers, int startX,
			int startY, int endX, int endY, int background) {
		this.grid = grid;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.numberOfPlayers = numberOfPlayers;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.background = background;
	}

	public int[][] getGrid() {
		return grid;
	}

	public int getSizeX() {
		return sizeX;
	}

	public int getSizeY() {
		return sizeY;
	}

	public int getNumberOfPlayers() {
		return numberOfPlayers;
	}

	public int getStartX() {
		return startX;
	}

	public int getStartY() {
		return startY;
	}

	public int getEndX() {
		return endX;
	}

	public int getEndY() {
		return endY;
	}

	public int getBackground() {
		return background;
	}
}
