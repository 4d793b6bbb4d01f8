package com.vellatra.util;

/**
 * A VS match: board size, random obstacles, team size, background, and whether priorities are
 * drawn again at the start.
 */
public class MatchProperties {

	private int sizeX;
	private int sizeY;
	private int numberOfObstacles;
	private int numberOfPlayers;
	private int background;
	private boolean random;

	public MatchProperties(int sizeX, int sizeY, int numberOfObstacles, int numberOfPlayers,
			int background, boolean random) {
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.numberOfObstacles = numberOfObstacles;
		this.numberOfPlayers = numberOfPlayers;
		this.background = background;
		this.random = random;
	}

	public int getSizeX() {
		return sizeX;
	}

	public int getSizeY() {
		return sizeY;
	}

	public int getNumberOfObstacles() {
		return numberOfObstacles;
	}

	public int getNumberOfPlayers() {
		return numberOfPlayers;
	}

	public int getBackground() {
		return background;
	}

	public boolean isRandom() {
		return random;
	}
}
