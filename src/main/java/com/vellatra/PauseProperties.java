package com.vellatra;

/**
 * A pause of the battle: while it lasts the panel only counts ticks (and pans the view when
 * travelling). The panel loop ends it once pauseCounter reaches pauseTime, calling resetPause and
 * then next() if nextAfterPause is set.
 */
public class PauseProperties {

	/** Ticks of the pause that shows the end of a match. */
	public static final int END_OF_MATCH_PAUSE = 100;

	protected boolean paused = false;
	protected boolean nextAfterPause = false;
	protected boolean travelling = false;
	protected int pauseCounter = 0;
	protected int pauseTime = 0;

	public boolean isPaused() {
		return paused;
	}

	/**
	 * The pause that shows the result of a finished match.
	 */
	public void startPause() {
		startPause(END_OF_MATCH_PAUSE, false);
	}

	public void startPause(int time, boolean nextAfter) {
		paused = true;
		pauseCounter = 0;
		pauseTime = time;
		nextAfterPause = nextAfter;
	}

	/**
	 * A pause during which the view pans toward a character.
	 */
	public void startTravelling(int time) {
		startPause(time, false);
		travelling = true;
	}

	public void addPauseCounter() {
		pauseCounter++;
	}

	public boolean isPauseFinished() {
		return pauseCounter >= pauseTime;
	}

	public void resetPause() {
		paused = false;
		pauseTime = 0;
		pauseCounter = 0;
		travelling = false;
	}

	/**
	 * Called when the character on turn died during the pause: its turn must pass once the pause
	 * ends.
	 */
	public void removeRandomNextCancel() {
		nextAfterPause = true;
	}

	public boolean isNextAfterPause() {
		return nextAfterPause;
	}

	public void setNextAfterPause(boolean nextAfterPause) {
		this.nextAfterPause = nextAfterPause;
	}

	public boolean isTravelling() {
		return travelling;
	}

	public int getPauseCounter() {
		return pauseCounter;
	}

	public int getPauseTime() {
		return pauseTime;
	}
}
