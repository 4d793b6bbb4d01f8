/*
 * Decodes drawable frames into per-kind bitmap lists on first request and caches them in fields,
 * so later requests return the same list without decoding again. Each mirrored list is built by
 * running its plain list through a horizontal-flip matrix, so a frame index means the same pose in
 * both lists. Portraits are decoded eagerly when the object is built, while frame lists wait for
 * their getter. recycle frees the cached lists and resets their fields to null, which is what
 * makes the next getter decode again. Portraits are left out of that reset.
 */
package com.vellatra;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.vellatra.zwei.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads and caches the animation frames of every base character, each list with a mirrored twin
 * of the same size and order, and the portraits keyed by type code (heroes 0-7, enemies 50-62).
 * Lists are decoded on the first getter call and shared by every character of that kind.
 */
public class CharacterGraphics {

	/**
	 * Built by the first getInstance call; from then on every call returns this object and ignores
	 * the Resources and Options it is given.
	 */
	private static CharacterGraphics instance = null;

	/**
	 * Source for every decodeResource call here, both portraits and frame lists.
	 */
	protected Resources resources;
	/**
	 * Passed unchanged to every decode, so all frames and portraits share the same decode options.
	 */
	protected BitmapFactory.Options opts;
	/**
	 * Horizontal mirror used to build every Inverted list.
	 */
	protected Matrix matrix;
	/**
	 * Filled once by the constructor. recycle does not touch it, so portraits stay valid after the
	 * frame lists are released.
	 */
	protected HashMap<Integer, Bitmap> portraits;
	/**
	 * Each plain list stays null until its getter first runs. Its Inverted twin is derived from
	 * it, so the twin has the same length and the same index layout.
	 */
	protected ArrayList<Bitmap> knightGraphics;
	protected ArrayList<Bitmap> knightGraphicsInverted;
	protected ArrayList<Bitmap> archerGraphics;
	protected ArrayList<Bitmap> archerGraphicsInverted;
	protected ArrayList<Bitmap> mageGraphics;
	protected ArrayList<Bitmap> mageGraphicsInverted;
	protected ArrayList<Bitmap> healerGraphics;
	protected ArrayList<Bitmap> healerGraphicsInverted;
	protected ArrayList<Bitmap> bikerGraphics;
	protected ArrayList<Bitmap> bikerGraphicsInverted;
	protected ArrayList<Bitmap> breederGraphics;
	protected ArrayList<Bitmap> breederGraphicsInverted;
	protected ArrayList<Bitmap> spaceTimeMageGraphics;
	protected ArrayList<Bitmap> spaceTimeMageGraphicsInverted;
	protected ArrayList<Bitmap> ninjaGraphics;
	protected ArrayList<Bitmap> ninjaGraphicsInverted;
	protected ArrayList<Bitmap> cyclopsGraphics;
	protected ArrayList<Bitmap> cyclopsGraphicsInverted;
	protected ArrayList<Bitmap> crabGraphics;
	protected ArrayList<Bitmap> crabGraphicsInverted;
	protected ArrayList<Bitmap> snakeGraphics;
	protected ArrayList<Bitmap> snakeGraphicsInverted;
	protected ArrayList<Bitmap> ostrichGraphics;
	protected ArrayList<Bitmap> ostrichGraphicsInverted;
	protected ArrayList<Bitmap> bossGraphics;
	protected ArrayList<Bitmap> bossGraphicsInverted;
	protected ArrayList<Bitmap> armadilloGraphics;
	protected ArrayList<Bitmap> armadilloGraphicsInverted;
	protected ArrayList<Bitmap> enemySourceGraphics;
	protected ArrayList<Bitmap> enemySourceGraphicsInverted;
	protected ArrayList<Bitmap> blobLargeGraphics;
	protected ArrayList<Bitmap> blobLargeGraphicsInverted;
	protected ArrayList<Bitmap> blobMediumGraphics;
	protected ArrayList<Bitmap> blobMediumGraphicsInverted;
	protected ArrayList<Bitmap> blobSmallGraphics;
	protected ArrayList<Bitmap> blobSmallGraphicsInverted;
	protected ArrayList<Bitmap> spiderGraphics;
	protected ArrayList<Bitmap> spiderGraphicsInverted;
	protected ArrayList<Bitmap> mushroomGraphics;
	protected ArrayList<Bitmap> mushroomGraphicsInverted;
	protected ArrayList<Bitmap> hydraGraphics;
	protected ArrayList<Bitmap> hydraGraphicsInverted;
	/**
	 * The egg list is the only one without a mirrored twin, and no inverted getter exists for it.
	 */
	protected ArrayList<Bitmap> eggGraphics;

	/**
	 * The matrix and the map have to exist before initPortraits runs, because initPortraits writes
	 * into portraits and the Inverted getters read matrix. Building the object therefore decodes
	 * all 21 portraits at once: 8 hero codes and 13 enemy codes.
	 */
	protected CharacterGraphics(Resources r, BitmapFactory.Options o) {
		this.resources = r;
		this.opts = o;
		this.matrix = new Matrix();
		// A scale of -1 on x and 1 on y mirrors left to right and leaves the size unchanged. A
		// 64x64 frame stays 64x64, only flipped.
		this.matrix.preScale(-1.0f, 1.0f);
		this.portraits = new HashMap<Integer, Bitmap>();
		initPortraits();
	}

	/**
	 * The shared base instance. The game itself uses CharacterGraphicsZwei.getZweiInstance, which
	 * hides this one.
	 */
	public static CharacterGraphics getInstance(Resources r, BitmapFactory.Options o) {
		// The check runs on every call, so the constructor runs only while instance is still null.
		if (instance == null) {
			instance = new CharacterGraphics(r, o);
		}
		return instance;
	}

	/**
	 * Portraits of the base characters under their type codes.
	 */
	public void initPortraits() {
		// The key is the type code the portrait belongs to. put replaces any bitmap already stored
		// under the same key.
		portraits.put(0, BitmapFactory.decodeResource(resources, R.drawable.knight_portrait, opts));
		portraits.put(1, BitmapFactory.decodeResource(resources, R.drawable.archer_portrait, opts));
		portraits.put(2, BitmapFactory.decodeResource(resources, R.drawable.mage_portrait, opts));
		portraits.put(3, BitmapFactory.decodeResource(resources, R.drawable.healer_portrait, opts));
		portraits.put(4, BitmapFactory.decodeResource(resources, R.drawable.biker_portrait, opts));
		portraits.put(5, BitmapFactory.decodeResource(resources, R.drawable.breeder_portrait, opts));
		portraits.put(6, BitmapFactory.decodeResource(resources, R.drawable.space_time_mage_portrait, opts));
		portraits.put(7, BitmapFactory.decodeResource(resources, R.drawable.ninja_portrait, opts));
		portraits.put(50, BitmapFactory.decodeResource(resources, R.drawable.enemy_portrait, opts));
		portraits.put(51, BitmapFactory.decodeResource(resources, R.drawable.crab_portrait, opts));
		portraits.put(52, BitmapFactory.decodeResource(resources, R.drawable.snake_portrait, opts));
		portraits.put(53, BitmapFactory.decodeResource(resources, R.drawable.ostrich_portrait, opts));
		portraits.put(54, BitmapFactory.decodeResource(resources, R.drawable.boss_portrait, opts));
		portraits.put(55, BitmapFactory.decodeResource(resources, R.drawable.armadillo_portrait, opts));
		portraits.put(56, BitmapFactory.decodeResource(resources, R.drawable.enemy_source_portrait, opts));
		portraits.put(57, BitmapFactory.decodeResource(resources, R.drawable.blob_large_portrait, opts));
		portraits.put(58, BitmapFactory.decodeResource(resources, R.drawable.blob_medium_portrait, opts));
		portraits.put(59, BitmapFactory.decodeResource(resources, R.drawable.blob_small_portrait, opts));
		portraits.put(60, BitmapFactory.decodeResource(resources, R.drawable.spider_portrait, opts));
		portraits.put(61, BitmapFactory.decodeResource(resources, R.drawable.mushroom_portrait, opts));
		portraits.put(62, BitmapFactory.decodeResource(resources, R.drawable.hidra_portrait, opts));
	}

	/**
	 * Returns the live map rather than a copy, so a change made by a caller is seen by every other
	 * user.
	 */
	public HashMap<Integer, Bitmap> getPortraits() {
		return portraits;
	}

	/**
	 * Decodes the frames in the given order.
	 */
	protected ArrayList<Bitmap> decodeList(int... ids) {
		// The list keeps the order of ids, and that order is what gives each frame its index in
		// the layouts documented on the getters.
		ArrayList<Bitmap> list = new ArrayList<Bitmap>();
		for (int id : ids) {
			// decodeResource returns null when a resource cannot be decoded, so an entry can be
			// null. deleteList checks for that.
			list.add(BitmapFactory.decodeResource(resources, id, opts));
		}
		return list;
	}

	/**
	 * Mirrors every frame of the plain list, keeping the index layout.
	 */
	protected ArrayList<Bitmap> invertList(ArrayList<Bitmap> list) {
		// Reads matrix, so it can only be used after the constructor has set it.
		ArrayList<Bitmap> inverted = new ArrayList<Bitmap>();
		for (Bitmap b : list) {
			// The full source rectangle goes through the flip matrix. Filtering is off because a
			// pure mirror maps pixels one to one. The new bitmap goes to the same index as its
			// source.
			inverted.add(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false));
		}
		return inverted;
	}

	/**
	 * 12 frames: stand 0-2, walk 3-5, attack 6-9, damage 10, defend 11.
	 */
	public ArrayList<Bitmap> getKnightGraphics() {
		// The null check is the only cache test. The first call decodes all 12 drawables, and
		// every caller after that gets the same list object.
		if (knightGraphics == null) {
			knightGraphics = decodeList(R.drawable.knight_stand1, R.drawable.knight_stand2, R.drawable.knight_stand3,
					R.drawable.knight_walk1, R.drawable.knight_walk2, R.drawable.knight_walk3,
					R.drawable.knight_attack1, R.drawable.knight_attack2,
					R.drawable.knight_attack3, R.drawable.knight_attack4,
					R.drawable.knight_damage, R.drawable.knight_defend);
		}
		// Every knight receives this one list, so it must not be changed in place by a single
		// character.
		return knightGraphics;
	}

	public ArrayList<Bitmap> getKnightGraphicsInverted() {
		if (knightGraphicsInverted == null) {
			// Going through the plain getter decodes the plain frames first if they are not cached
			// yet, so this getter works in any call order.
			knightGraphicsInverted = invertList(getKnightGraphics());
		}
		return knightGraphicsInverted;
	}

	/**
	 * 15 frames: stand 0-5, walk 6-8, attack 9-13, damage 14.
	 */
	public ArrayList<Bitmap> getArcherGraphics() {
		// The first call decodes 15 drawables, and later calls reuse the cached list.
		if (archerGraphics == null) {
			archerGraphics = decodeList(R.drawable.archer_stand1, R.drawable.archer_stand2, R.drawable.archer_stand3,
					R.drawable.archer_stand4, R.drawable.archer_stand5, R.drawable.archer_stand6,
					R.drawable.archer_walk1, R.drawable.archer_walk2, R.drawable.archer_walk3,
					R.drawable.archer_attack1, R.drawable.archer_attack2,
					R.drawable.archer_attack3, R.drawable.archer_attack4,
					R.drawable.archer_attack5, R.drawable.archer_damage);
		}
		return archerGraphics;
	}

	public ArrayList<Bitmap> getArcherGraphicsInverted() {
		if (archerGraphicsInverted == null) {
			archerGraphicsInverted = invertList(getArcherGraphics());
		}
		return archerGraphicsInverted;
	}

	/**
	 * 13 frames: stand 0-5, walk 6-8, attack 9-11, damage 12.
	 */
	public ArrayList<Bitmap> getMageGraphics() {
		// 13 frames, with three attack frames in place of the four some other kinds have.
		if (mageGraphics == null) {
			mageGraphics = decodeList(R.drawable.mage_stand1, R.drawable.mage_stand2, R.drawable.mage_stand3,
					R.drawable.mage_stand4, R.drawable.mage_stand5, R.drawable.mage_stand6,
					R.drawable.mage_walk1, R.drawable.mage_walk2, R.drawable.mage_walk3,
					R.drawable.mage_attack1, R.drawable.mage_attack2, R.drawable.mage_attack3,
					R.drawable.mage_damage);
		}
		return mageGraphics;
	}

	public ArrayList<Bitmap> getMageGraphicsInverted() {
		if (mageGraphicsInverted == null) {
			mageGraphicsInverted = invertList(getMageGraphics());
		}
		return mageGraphicsInverted;
	}

	/**
	 * 12 frames: stand 0-3, walk 4-6, attack 7-10, damage 11.
	 */
	public ArrayList<Bitmap> getHealerGraphics() {
		// Same 12-frame layout as the space-time mage and ninja lists, and the same ranges can be
		// used for all three.
		if (healerGraphics == null) {
			healerGraphics = decodeList(R.drawable.healer_stand1, R.drawable.healer_stand2, R.drawable.healer_stand3,
					R.drawable.healer_stand4, R.drawable.healer_walk1, R.drawable.healer_walk2,
					R.drawable.healer_walk3, R.drawable.healer_attack1,
					R.drawable.healer_attack2, R.drawable.healer_attack3,
					R.drawable.healer_attack4, R.drawable.healer_damage);
		}
		return healerGraphics;
	}

	public ArrayList<Bitmap> getHealerGraphicsInverted() {
		if (healerGraphicsInverted == null) {
			healerGraphicsInverted = invertList(getHealerGraphics());
		}
		return healerGraphicsInverted;
	}

	/**
	 * 7 frames: stand 0-3, attack 4-5, damage 6.
	 */
	public ArrayList<Bitmap> getBikerGraphics() {
		if (bikerGraphics == null) {
			// This list has no walk frames. Index 4 is already the first attack frame, so any walk
			// range for this kind has to point at frames that exist here.
			bikerGraphics = decodeList(R.drawable.biker_stand1, R.drawable.biker_stand2, R.drawable.biker_stand3,
					R.drawable.biker_stand4, R.drawable.biker_attack1, R.drawable.biker_attack2,
					R.drawable.biker_damage);
		}
		return bikerGraphics;
	}

	public ArrayList<Bitmap> getBikerGraphicsInverted() {
		if (bikerGraphicsInverted == null) {
			bikerGraphicsInverted = invertList(getBikerGraphics());
		}
		return bikerGraphicsInverted;
	}

	/**
	 * 11 frames: stand 0-3, walk 4-6, attack 7-9, damage 10.
	 */
	public ArrayList<Bitmap> getBreederGraphics() {
		if (breederGraphics == null) {
			// 11 frames with walk at 4-6. Compared with the healer layout, one attack frame is
			// missing, which shifts damage to 10.
			breederGraphics = decodeList(R.drawable.breeder_stand1, R.drawable.breeder_stand2,
					R.drawable.breeder_stand3, R.drawable.breeder_stand4,
					R.drawable.breeder_walk1, R.drawable.breeder_walk2, R.drawable.breeder_walk3,
					R.drawable.breeder_attack1, R.drawable.breeder_attack2,
					R.drawable.breeder_attack3, R.drawable.breeder_damage);
		}
		return breederGraphics;
	}

	public ArrayList<Bitmap> getBreederGraphicsInverted() {
		if (breederGraphicsInverted == null) {
			breederGraphicsInverted = invertList(getBreederGraphics());
		}
		return breederGraphicsInverted;
	}

	/**
	 * 12 frames: stand 0-3, walk 4-6, attack 7-10, damage 11.
	 */
	public ArrayList<Bitmap> getSpaceTimeMageGraphics() {
		if (spaceTimeMageGraphics == null) {
			// The first call decodes 12 drawables, in the order that gives the documented ranges.
			spaceTimeMageGraphics = decodeList(R.drawable.space_time_mage_stand1, R.drawable.space_time_mage_stand2,
					R.drawable.space_time_mage_stand3, R.drawable.space_time_mage_stand4,
					R.drawable.space_time_mage_walk1, R.drawable.space_time_mage_walk2,
					R.drawable.space_time_mage_walk3, R.drawable.space_time_mage_attack1,
					R.drawable.space_time_mage_attack2, R.drawable.space_time_mage_attack3,
					R.drawable.space_time_mage_attack4, R.drawable.space_time_mage_damage);
		}
		return spaceTimeMageGraphics;
	}

	public ArrayList<Bitmap> getSpaceTimeMageGraphicsInverted() {
		if (spaceTimeMageGraphicsInverted == null) {
			spaceTimeMageGraphicsInverted = invertList(getSpaceTimeMageGraphics());
		}
		return spaceTimeMageGraphicsInverted;
	}

	/**
	 * 12 frames: stand 0-3, walk 4-6, attack 7-10, damage 11.
	 */
	public ArrayList<Bitmap> getNinjaGraphics() {
		if (ninjaGraphics == null) {
			// The first call decodes 12 drawables. With the layout shown, Character.animateFrames
			// given attack start 7, 4 attack frames and attack duration 8 picks frame 7 +
			// min(4*4/8, 3) = 9 at tick 4.
			ninjaGraphics = decodeList(R.drawable.ninja_stand1, R.drawable.ninja_stand2, R.drawable.ninja_stand3,
					R.drawable.ninja_stand4, R.drawable.ninja_walk1, R.drawable.ninja_walk2,
					R.drawable.ninja_walk3, R.drawable.ninja_attack1, R.drawable.ninja_attack2,
					R.drawable.ninja_attack3, R.drawable.ninja_attack4, R.drawable.ninja_damage);
		}
		return ninjaGraphics;
	}

	public ArrayList<Bitmap> getNinjaGraphicsInverted() {
		if (ninjaGraphicsInverted == null) {
			ninjaGraphicsInverted = invertList(getNinjaGraphics());
		}
		return ninjaGraphicsInverted;
	}

	/**
	 * 14 frames: stand 0-4, walk 5-8, attack 9-12, damage 13.
	 */
	public ArrayList<Bitmap> getCyclopsGraphics() {
		if (cyclopsGraphics == null) {
			// The first call decodes 14 drawables, and each later call returns the cached list.
			cyclopsGraphics = decodeList(R.drawable.enemy_stand1, R.drawable.enemy_stand2, R.drawable.enemy_stand3,
					R.drawable.enemy_stand4, R.drawable.enemy_stand5, R.drawable.enemy_walk1,
					R.drawable.enemy_walk2, R.drawable.enemy_walk3, R.drawable.enemy_walk4,
					R.drawable.enemy_attack1, R.drawable.enemy_attack2, R.drawable.enemy_attack3,
					R.drawable.enemy_attack4, R.drawable.enemy_damage);
		}
		return cyclopsGraphics;
	}

	public ArrayList<Bitmap> getCyclopsGraphicsInverted() {
		if (cyclopsGraphicsInverted == null) {
			cyclopsGraphicsInverted = invertList(getCyclopsGraphics());
		}
		return cyclopsGraphicsInverted;
	}

	/**
	 * 9 frames: stand 0-3, walk 4-5, attack 6-7, damage 8.
	 */
	public ArrayList<Bitmap> getCrabGraphics() {
		if (crabGraphics == null) {
			// The first call decodes 9 drawables.
			crabGraphics = decodeList(R.drawable.crab_stand1, R.drawable.crab_stand2, R.drawable.crab_stand3,
					R.drawable.crab_stand4, R.drawable.crab_walk1, R.drawable.crab_walk2,
					R.drawable.crab_attack1, R.drawable.crab_attack2, R.drawable.crab_damage);
		}
		return crabGraphics;
	}

	public ArrayList<Bitmap> getCrabGraphicsInverted() {
		if (crabGraphicsInverted == null) {
			crabGraphicsInverted = invertList(getCrabGraphics());
		}
		return crabGraphicsInverted;
	}

	/**
	 * 10 frames: stand 0-2, walk 3-5, attack 6-8, damage 9.
	 */
	public ArrayList<Bitmap> getSnakeGraphics() {
		if (snakeGraphics == null) {
			// The first call decodes 10 drawables: three each for stand, walk and attack, then
			// damage.
			snakeGraphics = decodeList(R.drawable.snake_stand1, R.drawable.snake_stand2, R.drawable.snake_stand3,
					R.drawable.snake_walk1, R.drawable.snake_walk2, R.drawable.snake_walk3,
					R.drawable.snake_attack1, R.drawable.snake_attack2, R.drawable.snake_attack3,
					R.drawable.snake_damage);
		}
		return snakeGraphics;
	}

	public ArrayList<Bitmap> getSnakeGraphicsInverted() {
		if (snakeGraphicsInverted == null) {
			snakeGraphicsInverted = invertList(getSnakeGraphics());
		}
		return snakeGraphicsInverted;
	}

	/**
	 * 10 frames: stand 0-3, walk 4-5, attack 6-8, damage 9.
	 */
	public ArrayList<Bitmap> getOstrichGraphics() {
		if (ostrichGraphics == null) {
			// The first call decodes 10 drawables.
			ostrichGraphics = decodeList(R.drawable.ostrich_stand1, R.drawable.ostrich_stand2,
					R.drawable.ostrich_stand3, R.drawable.ostrich_stand4,
					R.drawable.ostrich_walk1, R.drawable.ostrich_walk2,
					R.drawable.ostrich_attack1, R.drawable.ostrich_attack2,
					R.drawable.ostrich_attack3, R.drawable.ostrich_damage);
		}
		return ostrichGraphics;
	}

	public ArrayList<Bitmap> getOstrichGraphicsInverted() {
		if (ostrichGraphicsInverted == null) {
			ostrichGraphicsInverted = invertList(getOstrichGraphics());
		}
		return ostrichGraphicsInverted;
	}

	/**
	 * 9 frames: stand 0-2, walk 3-4, attack 5-7, damage 8.
	 */
	public ArrayList<Bitmap> getBossGraphics() {
		if (bossGraphics == null) {
			// The first call decodes 9 drawables.
			bossGraphics = decodeList(R.drawable.boss_stand1, R.drawable.boss_stand2, R.drawable.boss_stand3,
					R.drawable.boss_walk1, R.drawable.boss_walk2, R.drawable.boss_attack1,
					R.drawable.boss_attack2, R.drawable.boss_attack3, R.drawable.boss_damage);
		}
		return bossGraphics;
	}

	public ArrayList<Bitmap> getBossGraphicsInverted() {
		if (bossGraphicsInverted == null) {
			bossGraphicsInverted = invertList(getBossGraphics());
		}
		return bossGraphicsInverted;
	}

	/**
	 * 11 frames: stand 0-4, walk 5-6, attack 7-9, damage 10.
	 */
	public ArrayList<Bitmap> getArmadilloGraphics() {
		if (armadilloGraphics == null) {
			// The first call decodes 11 drawables.
			armadilloGraphics = decodeList(R.drawable.armadillo_stand1, R.drawable.armadillo_stand2,
					R.drawable.armadillo_stand3, R.drawable.armadillo_stand4,
					R.drawable.armadillo_stand5, R.drawable.armadillo_walk1,
					R.drawable.armadillo_walk2, R.drawable.armadillo_attack1,
					R.drawable.armadillo_attack2, R.drawable.armadillo_attack3,
					R.drawable.armadillo_damage);
		}
		return armadilloGraphics;
	}

	public ArrayList<Bitmap> getArmadilloGraphicsInverted() {
		if (armadilloGraphicsInverted == null) {
			armadilloGraphicsInverted = invertList(getArmadilloGraphics());
		}
		return armadilloGraphicsInverted;
	}

	/**
	 * 3 frames: source 0-2.
	 */
	public ArrayList<Bitmap> getEnemySourceGraphics() {
		if (enemySourceGraphics == null) {
			// Only three frames and no attack or damage frame, so an attack or damage index meant
			// for the other kinds is out of range here.
			enemySourceGraphics = decodeList(R.drawable.enemy_source1, R.drawable.enemy_source2, R.drawable.enemy_source3);
		}
		return enemySourceGraphics;
	}

	public ArrayList<Bitmap> getEnemySourceGraphicsInverted() {
		if (enemySourceGraphicsInverted == null) {
			enemySourceGraphicsInverted = invertList(getEnemySourceGraphics());
		}
		return enemySourceGraphicsInverted;
	}

	/**
	 * 11 frames: stand 0-4, walk 5-6, attack 7-9, damage 10.
	 */
	public ArrayList<Bitmap> getBlobLargeGraphics() {
		if (blobLargeGraphics == null) {
			// The first call decodes 11 drawables, in the same layout as the armadillo list.
			blobLargeGraphics = decodeList(R.drawable.blob_large_stand1, R.drawable.blob_large_stand2,
					R.drawable.blob_large_stand3, R.drawable.blob_large_stand4,
					R.drawable.blob_large_stand5, R.drawable.blob_large_walk1,
					R.drawable.blob_large_walk2, R.drawable.blob_large_attack1,
					R.drawable.blob_large_attack2, R.drawable.blob_large_attack3,
					R.drawable.blob_large_damage);
		}
		return blobLargeGraphics;
	}

	public ArrayList<Bitmap> getBlobLargeGraphicsInverted() {
		if (blobLargeGraphicsInverted == null) {
			blobLargeGraphicsInverted = invertList(getBlobLargeGraphics());
		}
		return blobLargeGraphicsInverted;
	}

	/**
	 * 11 frames: stand 0-3, walk 4-6, attack 7-9, damage 10.
	 */
	public ArrayList<Bitmap> getBlobMediumGraphics() {
		if (blobMediumGraphics == null) {
			// The first call decodes 11 drawables. Walk has three frames here, against two for the
			// large and small blobs.
			blobMediumGraphics = decodeList(R.drawable.blob_medium_stand1, R.drawable.blob_medium_stand2,
					R.drawable.blob_medium_stand3, R.drawable.blob_medium_stand4,
					R.drawable.blob_medium_walk1, R.drawable.blob_medium_walk2,
					R.drawable.blob_medium_walk3, R.drawable.blob_medium_attack1,
					R.drawable.blob_medium_attack2, R.drawable.blob_medium_attack3,
					R.drawable.blob_medium_damage);
		}
		return blobMediumGraphics;
	}

	public ArrayList<Bitmap> getBlobMediumGraphicsInverted() {
		if (blobMediumGraphicsInverted == null) {
			blobMediumGraphicsInverted = invertList(getBlobMediumGraphics());
		}
		return blobMediumGraphicsInverted;
	}

	/**
	 * 10 frames: stand 0-3, walk 4-5, attack 6-8, damage 9.
	 */
	public ArrayList<Bitmap> getBlobSmallGraphics() {
		if (blobSmallGraphics == null) {
			// The first call decodes 10 drawables.
			blobSmallGraphics = decodeList(R.drawable.blob_small_stand1, R.drawable.blob_small_stand2,
					R.drawable.blob_small_stand3, R.drawable.blob_small_stand4,
					R.drawable.blob_small_walk1, R.drawable.blob_small_walk2,
					R.drawable.blob_small_attack1, R.drawable.blob_small_attack2,
					R.drawable.blob_small_attack3, R.drawable.blob_small_damage);
		}
		return blobSmallGraphics;
	}

	public ArrayList<Bitmap> getBlobSmallGraphicsInverted() {
		if (blobSmallGraphicsInverted == null) {
			blobSmallGraphicsInverted = invertList(getBlobSmallGraphics());
		}
		return blobSmallGraphicsInverted;
	}

	/**
	 * 10 frames: stand 0-3, walk 4-5, attack 6-8, damage 9.
	 */
	public ArrayList<Bitmap> getSpiderGraphics() {
		if (spiderGraphics == null) {
			// The first call decodes 10 drawables, in the same layout as the small blob and
			// ostrich lists.
			spiderGraphics = decodeList(R.drawable.spider_stand1, R.drawable.spider_stand2, R.drawable.spider_stand3,
					R.drawable.spider_stand4, R.drawable.spider_walk1, R.drawable.spider_walk2,
					R.drawable.spider_attack1, R.drawable.spider_attack2,
					R.drawable.spider_attack3, R.drawable.spider_damage);
		}
		return spiderGraphics;
	}

	public ArrayList<Bitmap> getSpiderGraphicsInverted() {
		if (spiderGraphicsInverted == null) {
			spiderGraphicsInverted = invertList(getSpiderGraphics());
		}
		return spiderGraphicsInverted;
	}

	/**
	 * 12 frames: stand 0-3, walk 4-6, attack 7-10, damage 11.
	 */
	public ArrayList<Bitmap> getMushroomGraphics() {
		if (mushroomGraphics == null) {
			// The first call decodes 12 drawables.
			mushroomGraphics = decodeList(R.drawable.mushroom_stand1, R.drawable.mushroom_stand2,
					R.drawable.mushroom_stand3, R.drawable.mushroom_stand4,
					R.drawable.mushroom_walk1, R.drawable.mushroom_walk2,
					R.drawable.mushroom_walk3, R.drawable.mushroom_attack1,
					R.drawable.mushroom_attack2, R.drawable.mushroom_attack3,
					R.drawable.mushroom_attack4, R.drawable.mushroom_damage);
		}
		return mushroomGraphics;
	}

	public ArrayList<Bitmap> getMushroomGraphicsInverted() {
		if (mushroomGraphicsInverted == null) {
			mushroomGraphicsInverted = invertList(getMushroomGraphics());
		}
		return mushroomGraphicsInverted;
	}

	/**
	 * 16 frames: stand 0-7, walk 8-10, attack 11-14, damage 15.
	 */
	public ArrayList<Bitmap> getHydraGraphics() {
		if (hydraGraphics == null) {
			// The largest list: 8 stand frames. With a 6-tick stand step in
			// Character.animateFrames, the idle loop repeats every 48 ticks.
			hydraGraphics = decodeList(R.drawable.hidra_stand1, R.drawable.hidra_stand2, R.drawable.hidra_stand3,
					R.drawable.hidra_stand4, R.drawable.hidra_stand5, R.drawable.hidra_stand6,
					R.drawable.hidra_stand7, R.drawable.hidra_stand8, R.drawable.hidra_walk1,
					R.drawable.hidra_walk2, R.drawable.hidra_walk3, R.drawable.hidra_attack1,
					R.drawable.hidra_attack2, R.drawable.hidra_attack3, R.drawable.hidra_attack4,
					R.drawable.hidra_damage);
		}
		return hydraGraphics;
	}

	public ArrayList<Bitmap> getHydraGraphicsInverted() {
		if (hydraGraphicsInverted == null) {
			hydraGraphicsInverted = invertList(getHydraGraphics());
		}
		return hydraGraphicsInverted;
	}

	/**
	 * 3 frames: egg 0-2.
	 */
	public ArrayList<Bitmap> getEggGraphics() {
		if (eggGraphics == null) {
			// Decoded like the other lists but never mirrored.
			eggGraphics = decodeList(R.drawable.egg, R.drawable.egg2, R.drawable.egg3);
		}
		return eggGraphics;
	}

	/**
	 * Recycles the bitmaps of a list and empties it. A list that was never loaded is null.
	 */
	protected void deleteList(ArrayList<Bitmap> list) {
		// recycle calls this for every field, including lists that were never loaded and are still
		// null.
		if (list == null) {
			return;
		}
		for (Bitmap b : list) {
			if (b != null) {
				// Frees the pixel memory now. A recycled bitmap cannot be drawn afterwards, so
				// this must only run once no character will draw frames from this list again.
				b.recycle();
			}
		}
		// Empties the same list object that characters may still hold, so a holder sees no frames
		// instead of recycled ones.
		list.clear();
	}

	/**
	 * Releases every cached base list; the next getter call decodes again.
	 */
	public void recycle() {
		// Each plain list is released before its mirrored twin. The twins hold separate bitmaps
		// made by createBitmap, so each needs its own deleteList.
		deleteList(knightGraphics);
		// Resetting to null is what lets the getter decode again. An empty list left in the field
		// would pass the null check and be returned as it is.
		knightGraphics = null;
		deleteList(knightGraphicsInverted);
		knightGraphicsInverted = null;
		deleteList(archerGraphics);
		archerGraphics = null;
		deleteList(archerGraphicsInverted);
		archerGraphicsInverted = null;
		deleteList(mageGraphics);
		mageGraphics = null;
		deleteList(mageGraphicsInverted);
		mageGraphicsInverted = null;
		deleteList(healerGraphics);
		healerGraphics = null;
		deleteList(healerGraphicsInverted);
		healerGraphicsInverted = null;
		deleteList(bikerGraphics);
		bikerGraphics = null;
		deleteList(bikerGraphicsInverted);
		bikerGraphicsInverted = null;
		deleteList(breederGraphics);
		breederGraphics = null;
		deleteList(breederGraphicsInverted);
		breederGraphicsInverted = null;
		deleteList(spaceTimeMageGraphics);
		spaceTimeMageGraphics = null;
		deleteList(spaceTimeMageGraphicsInverted);
		spaceTimeMageGraphicsInverted = null;
		deleteList(ninjaGraphics);
		ninjaGraphics = null;
		deleteList(ninjaGraphicsInverted);
		ninjaGraphicsInverted = null;
		deleteList(cyclopsGraphics);
		cyclopsGraphics = null;
		deleteList(cyclopsGraphicsInverted);
		cyclopsGraphicsInverted = null;
		deleteList(crabGraphics);
		crabGraphics = null;
		deleteList(crabGraphicsInverted);
		crabGraphicsInverted = null;
		deleteList(snakeGraphics);
		snakeGraphics = null;
		deleteList(snakeGraphicsInverted);
		snakeGraphicsInverted = null;
		deleteList(ostrichGraphics);
		ostrichGraphics = null;
		deleteList(ostrichGraphicsInverted);
		ostrichGraphicsInverted = null;
		deleteList(bossGraphics);
		bossGraphics = null;
		deleteList(bossGraphicsInverted);
		bossGraphicsInverted = null;
		deleteList(armadilloGraphics);
		armadilloGraphics = null;
		deleteList(armadilloGraphicsInverted);
		armadilloGraphicsInverted = null;
		deleteList(enemySourceGraphics);
		enemySourceGraphics = null;
		deleteList(enemySourceGraphicsInverted);
		enemySourceGraphicsInverted = null;
		deleteList(blobLargeGraphics);
		blobLargeGraphics = null;
		deleteList(blobLargeGraphicsInverted);
		blobLargeGraphicsInverted = null;
		deleteList(blobMediumGraphics);
		blobMediumGraphics = null;
		deleteList(blobMediumGraphicsInverted);
		blobMediumGraphicsInverted = null;
		deleteList(blobSmallGraphics);
		blobSmallGraphics = null;
		deleteList(blobSmallGraphicsInverted);
		blobSmallGraphicsInverted = null;
		deleteList(spiderGraphics);
		spiderGraphics = null;
		deleteList(spiderGraphicsInverted);
		spiderGraphicsInverted = null;
		deleteList(mushroomGraphics);
		mushroomGraphics = null;
		deleteList(mushroomGraphicsInverted);
		mushroomGraphicsInverted = null;
		deleteList(hydraGraphics);
		hydraGraphics = null;
		deleteList(hydraGraphicsInverted);
		hydraGraphicsInverted = null;
		// The egg list is released last, and it has no twin to clear.
		deleteList(eggGraphics);
		eggGraphics = null;
	}
}
