package com.vellatra;

import android.graphics.Bitmap;

/**
 * A page of the image viewer: an image and two lines of text under it.
 */
public class HistoryPiece {

	private Bitmap image;
	private String text1;
	private String text2;

	public HistoryPiece(Bitmap image, String text1, String text2) {
		this.image = image;
		this.text1 = text1;
		this.text2 = text2;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getText1() {
		return text1;
	}

	public String getText2() {
		return text2;
	}
}
