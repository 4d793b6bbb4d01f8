package com.vellatra.util;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vellatra.Character;
import com.vellatra.HistoryPiece;
import com.vellatra.zwei.R;

import java.util.ArrayList;

import jobs.BreededCharacter;

/**
 * Static helpers shared by the game: character type checks, board and text drawing.
 */
public class Utils {
	
	/**
	 * True when the character, or the character held by a BreededCharacter, is of the given
	 * class.
	 */
	public static boolean isInstanceOf(Character character, Class<?> type) {
		return getInstanceOf(character, type) != null;
	}

	/**
	 * The character itself when it is of the given class, else the character held by a
	 * BreededCharacter when that one is, else null.
	 */
	public static Character getInstanceOf(Character character, Class<?> type) {
		if (type.isInstance(character)) {
			return character;
		}
		if (character instanceof BreededCharacter
				&& type.isInstance(((BreededCharacter) character).getCharacter())) {
			return ((BreededCharacter) character).getCharacter();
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
	public static void setTextviewProperties(AssetManager assets, WindowManager windowManager, TextView textView) {
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		textView.setTypeface(Typeface.createFromAsset(assets, "fonts/junegull rg.ttf"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.widthPixels / 40.0F);
		textView.setTextColor(Color.WHITE);
		textView.setShadowLayer(2, 2, 2, Color.BLACK);
	}

	/**
	 * A button in the game's text style, with room around its text.
	 */
	public static void setButtonProperties(AssetManager assets, WindowManager windowManager, Button button) {
		setTextviewProperties(assets, windowManager, button);
		button.setPadding(20, 10, 20, 10);
	}

	/**
	 * A radio button in the game's text style.
	 */
	public static void setRadioProperties(AssetManager assets, WindowManager windowManager, RadioButton radioButton) {
		setTextviewProperties(assets, windowManager, radioButton);
	}

	/**
	 * The pages of the image viewer for the given id: -2 the ending of the campaign, 1 to 20 the
	 * intro of that campaign, 999 to 1010 the how-to topics of the base jobs (how to play, starting
	 * a match, the base jobs, camera characters, level editor). Other ids add nothing here.
	 */
	public static void fillHistoryPieces(int i, ArrayList<HistoryPiece> historyPieces, Resources resources, BitmapFactory.Options opts) {
		if (i == -2) {
			addHistoryPieces(historyPieces, resources, opts, "ending", "end1", "end2", "end3", "end4", "end5");
		} else if (i >= 1 && i <= 20) {
			addHistoryPieces(historyPieces, resources, opts, "campaign_text" + i + "_", "chapter" + i + "_1", "chapter" + i + "_2",
					"chapter" + i + "_3", "chapter" + i + "_4", "chapter" + i + "_5", "chapter" + i + "_6");
		} else if (i == 999) {
			addHistoryPieces(historyPieces, resources, opts, "campaign_howto_", "how_to_play", "how_to_1", "how_to_2");
		} else if (i == 1000) {
			addHistoryPieces(historyPieces, resources, opts, "tutorial_");
		} else if (i == 1001) {
			addHistoryPieces(historyPieces, resources, opts, "howto_knight_");
		} else if (i == 1002) {
			addHistoryPieces(historyPieces, resources, opts, "howto_mage_", "magic_how_to");
		} else if (i == 1003) {
			addHistoryPieces(historyPieces, resources, opts, "howto_healer_", "healer_how_to");
		} else if (i == 1004) {
			addHistoryPieces(historyPieces, resources, opts, "howto_camera_", "howto_camera_1", "howto_camera_2", "howto_camera_3");
		} else if (i == 1005) {
			addHistoryPieces(historyPieces, resources, opts, "howto_biker_", "biker_how_to");
		} else if (i == 1006) {
			addHistoryPieces(historyPieces, resources, opts, "howto_breeder_", "breeder_how_to_1", "breeder_how_to_2");
		} else if (i == 1007) {
			addHistoryPieces(historyPieces, resources, opts, "howto_st_mage_", "st_mage_how_to");
		} else if (i == 1008) {
			addHistoryPieces(historyPieces, resources, opts, "howto_archer_", "howto_archer");
		} else if (i == 1009) {
			addHistoryPieces(historyPieces, resources, opts, "howto_ninja_", "howto_ninja");
		} else if (i == 1010) {
			addHistoryPieces(historyPieces, resources, opts, "howto_editor_", "level_edition_1", "level_edition_2", "level_edition_3");
		}
	}

	/**
	 * One page per pair of strings textPrefix + 1, 2, then 3, 4 and so on, while they exist. Page n
	 * shows image n, or the last image when there are fewer images than pages.
	 */
	private static void addHistoryPieces(ArrayList<HistoryPiece> historyPieces, Resources resources,
			BitmapFactory.Options opts, String textPrefix, String... images) {
		String pkg = resources.getResourcePackageName(R.string.app_name);
		Bitmap image = null;
		for (int page = 0; resources.getIdentifier(textPrefix + (page * 2 + 1), "string", pkg) != 0; page++) {
			int imageId = page < images.length ? resources.getIdentifier(images[page], "drawable", pkg) : 0;
			if (imageId != 0 || image == null) {
				image = BitmapFactory.decodeResource(resources, imageId, opts);
			}
			int second = resources.getIdentifier(textPrefix + (page * 2 + 2), "string", pkg);
			historyPieces.add(new HistoryPiece(image, resources.getString(resources.getIdentifier(textPrefix + (page * 2 + 1), "string", pkg)),
					second != 0 ? resources.getString(second) : ""));
		}
	}
}
