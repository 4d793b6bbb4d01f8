package com.vellatra.util;

/**
 * Static helpers shared by the game: character type checks, board and text drawing.
 */
public class Utils {
	
	/**
	 * True when the character, or the character held by a BreededCharacter, is of the given
	 * class.
	 */
	public static boolean isInstanceOf(com.vellatra.Character character, Class<?> type) {
		return getInstanceOf(character, type) != null;
	}

	/**
	 * The character itself when it is of the given class, else the character held by a
	 * BreededCharacter when that one is, else null.
	 */
	public static com.vellatra.Character getInstanceOf(com.vellatra.Character character, Class<?> type) {
		if (type.isInstance(character)) {
			return character;
		}
		if (character instanceof jobs.BreededCharacter
				&& type.isInstance(((jobs.BreededCharacter) character).getCharacter())) {
			return ((jobs.BreededCharacter) character).getCharacter();
		}
		return null;
	}

	int sizeX, sizeY;

	/**
	 * Board helpers for a map of sizeX by sizeY cells.
	 */
	public Utils(int sizeX, int sizeY) {
		this.sizeX = sizeX;
		this.sizeY = sizeY;
	}

	/**
	 * A grid of free cells (0).
	 */
	public static int[][] createGrass(int sizeX, int sizeY) {
		return new int[sizeX][sizeY];
	}

	public boolean notOutOfBounds(int x, int y) {
		return x >= 0 && y >= 0 && x < sizeX && y < sizeY;
	}

	/**
	 * A cell to walk on: free, or free and marked by a range calculation (3, 4, 7).
	 */
	public boolean isWalkable(int[][] grid, int x, int y) {
		return notOutOfBounds(x, y) && (grid[x][y] == 0 || grid[x][y] == 3 || grid[x][y] == 4 || grid[x][y] == 7);
	}

	/**
	 * Versus: the cell holds the team not on turn (team 1 is 12, team 2 is 13).
	 */
	public boolean isAttackable(int[][] grid, int x, int y, boolean team1Turn) {
		return grid[x][y] == (team1Turn ? 13 : 12);
	}

	/**
	 * Versus: an opponent on the cell is marked 5.
	 */
	public void drawAttackableZoneVs(int[][] grid, int x, int y, boolean team1Turn) {
		if (isAttackable(grid, x, y, team1Turn))
			grid[x][y] = 5;
	}

	/**
	 * Versus: an opponent on the cell is marked 5, a team mate 9.
	 */
	public void drawAttackableZoneIncludingAlliesVs(int[][] grid, int x, int y, boolean team1Turn) {
		if (isAttackable(grid, x, y, team1Turn))
			grid[x][y] = 5;
		else if (grid[x][y] == (team1Turn ? 12 : 13))
			grid[x][y] = 9;
	}

	/**
	 * Versus: a team mate on the cell is marked 8.
	 */
	public void drawHealableZone(int[][] grid, int x, int y, boolean team1Turn) {
		if (grid[x][y] == (team1Turn ? 12 : 13))
			grid[x][y] = 8;
	}

	/**
	 * Text style of the game's screens: its font, white with a dark shadow, sized from the screen
	 * width (a 1280 px wide screen gives 32 px).
	 */
	public static void setTextviewProperties(android.content.res.AssetManager assets, android.view.WindowManager windowManager, android.widget.TextView textView) {
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		textView.setTypeface(android.graphics.Typeface.createFromAsset(assets, "fonts/junegull rg.ttf"));
		textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, metrics.widthPixels / 40.0F);
		textView.setTextColor(android.graphics.Color.WHITE);
		textView.setShadowLayer(2, 2, 2, android.graphics.Color.BLACK);
	}

	/**
	 * A button in the game's text style, with room around its text.
	 */
	public static void setButtonProperties(android.content.res.AssetManager assets, android.view.WindowManager windowManager, android.widget.Button button) {
		setTextviewProperties(assets, windowManager, button);
		button.setPadding(20, 10, 20, 10);
	}

	/**
	 * A radio button in the game's text style.
	 */
	public static void setRadioProperties(android.content.res.AssetManager assets, android.view.WindowManager windowManager, android.widget.RadioButton radioButton) {
		setTextviewProperties(assets, windowManager, radioButton);
	}

	/**
	 * The pages of the image viewer for the given id: -2 is the ending of the campaign. Other ids
	 * are filled by the game's own viewer pages.
	 */
	public static void fillHistoryPieces(int i, java.util.ArrayList<com.vellatra.HistoryPiece> historyPieces, android.content.res.Resources resources, android.graphics.BitmapFactory.Options opts) {
		fillIntroAndHowToPieces(i, historyPieces, resources, opts);
		if (i == -2) {
			int[] images = { com.vellatra.zwei.R.drawable.end1, com.vellatra.zwei.R.drawable.end2, com.vellatra.zwei.R.drawable.end3,
					com.vellatra.zwei.R.drawable.end4, com.vellatra.zwei.R.drawable.end5 };
			int[] texts = { com.vellatra.zwei.R.string.ending1, com.vellatra.zwei.R.string.ending2, com.vellatra.zwei.R.string.ending3,
					com.vellatra.zwei.R.string.ending4, com.vellatra.zwei.R.string.ending5, com.vellatra.zwei.R.string.ending6,
					com.vellatra.zwei.R.string.ending7, com.vellatra.zwei.R.string.ending8, com.vellatra.zwei.R.string.ending9,
					com.vellatra.zwei.R.string.ending10 };
			for (int page = 0; page < images.length; page++) {
				historyPieces.add(new com.vellatra.HistoryPiece(android.graphics.BitmapFactory.decodeResource(resources, images[page], opts),
						resources.getString(texts[page * 2]), resources.getString(texts[page * 2 + 1])));
			}
		}
	}

	/**
	 * Viewer pages of a campaign's intro (1..20: images chapterN_k, texts campaign_textN_j) and of
	 * the base how-to topics 999..1010. Each page takes the next two texts; the images are spread
	 * evenly over the pages.
	 */
	public static void fillIntroAndHowToPieces(int i, java.util.ArrayList<com.vellatra.HistoryPiece> historyPieces, android.content.res.Resources resources, android.graphics.BitmapFactory.Options opts) {
		String pkg = resources.getResourcePackageName(com.vellatra.zwei.R.drawable.coin);
		java.util.ArrayList<Integer> images = new java.util.ArrayList<Integer>();
		String texts = null;
		if (i >= 1 && i <= 20) {
			for (int k = 1; resources.getIdentifier("chapter" + i + "_" + k, "drawable", pkg) != 0; k++) {
				images.add(resources.getIdentifier("chapter" + i + "_" + k, "drawable", pkg));
			}
			texts = "campaign_text" + i + "_";
		} else if (i >= 999 && i <= 1010) {
			String[] topicTexts = { "campaign_howto_", "tutorial_", "knight_description", "mage_description",
					"healer_description", "howto_camera_", "biker_description", "breeder_description",
					"st_mage_description", "howto_archer_", "howto_ninja_", "howto_editor_" };
			int[][] topicImages = { { com.vellatra.zwei.R.drawable.survival_medium_not_mixed }, { com.vellatra.zwei.R.drawable.start_button },
					{ com.vellatra.zwei.R.drawable.knight_portrait }, { com.vellatra.zwei.R.drawable.mage_portrait },
					{ com.vellatra.zwei.R.drawable.healer_portrait },
					{ com.vellatra.zwei.R.drawable.howto_camera_1, com.vellatra.zwei.R.drawable.howto_camera_2, com.vellatra.zwei.R.drawable.howto_camera_3 },
					{ com.vellatra.zwei.R.drawable.biker_portrait }, { com.vellatra.zwei.R.drawable.breeder_portrait },
					{ com.vellatra.zwei.R.drawable.space_time_mage_portrait }, { com.vellatra.zwei.R.drawable.howto_archer },
					{ com.vellatra.zwei.R.drawable.howto_ninja }, { com.vellatra.zwei.R.drawable.level_editor_button } };
			for (int image : topicImages[i - 999]) {
				images.add(image);
			}
			texts = topicTexts[i - 999];
		}
		if (texts == null || images.isEmpty()) {
			return;
		}
		java.util.ArrayList<String> lines = new java.util.ArrayList<String>();
		for (int k = 1; resources.getIdentifier(texts + k, "string", pkg) != 0; k++) {
			lines.add(resources.getString(resources.getIdentifier(texts + k, "string", pkg)));
		}
		int pages = (lines.size() + 1) / 2;
		android.graphics.Bitmap[] bitmaps = new android.graphics.Bitmap[images.size()];
		for (int page = 0; page < pages; page++) {
			int image = page * images.size() / pages;
			if (bitmaps[image] == null) {
				bitmaps[image] = android.graphics.BitmapFactory.decodeResource(resources, images.get(image), opts);
			}
			historyPieces.add(new com.vellatra.HistoryPiece(bitmaps[image], lines.get(page * 2),
					page * 2 + 1 < lines.size() ? lines.get(page * 2 + 1) : ""));
		}
	}

	// end of Utils members
}
