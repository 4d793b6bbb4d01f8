/*
 * A mutable pair of double pixel coordinates; the setters change the instance in place, so every
 * holder sees it.
 */
package com.vellatra.util;

/**
 * A point on the screen, in pixels.
 */
public class DoubleCoordinates {

	private double x;
	private double y;

	public DoubleCoordinates(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}
}
