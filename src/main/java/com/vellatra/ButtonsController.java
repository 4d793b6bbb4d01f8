package com.vellatra;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellatra.util.Utils;
import com.vellatra.zwei.R;

import java.util.ArrayList;

import jobs.Breeder;
import jobs.Healer;
import jobs.Hero;
import jobs.Knight;
import jobs.Mage;
import jobs.Ninja;
import jobs.SpaceTimeMage;

/**
 * The action buttons of the hero on turn, as codes. The panel draws them in the button bar, 100 px
 * each, and hands a tapped index to Panel.clickButton.
 */
public class ButtonsController {

	public static final int WAIT = 0;
	public static final int CANCEL = 1;
	public static final int MAGIC = 2;
	public static final int HEAL = 6;
	public static final int CAPTURE = 7;
	public static final int BREED = 8;
	public static final int BREED_CHARACTER = 9;
	public static final int TELEPORT = 10;
	public static final int SPEED_UP = 11;
	public static final int SPEED_DOWN = 12;
	public static final int DISSAPPEAR = 13;
	public static final int COPY = 14;
	public static final int DEFEND = 15;
	public static final int ANTIDOTE = 16;

	protected ArrayList<Integer> buttons = new ArrayList<Integer>();
	protected Resources resources;
	protected BitmapFactory.Options opts;

	private Bitmap wait, cancel, magic, heal, capture, breed, teleport, speedUp, speedDown, dissappear, copy, defend, antidote;
	/** Portraits of the captured characters offered by breedableCharactersButtons. */
	private ArrayList<Bitmap> charactersToBreed = new ArrayList<Bitmap>();
	private int characterToBreedSelected;

	public ButtonsController(Resources resources, BitmapFactory.Options opts) {
		this.resources = resources;
		this.opts = opts;
		wait = BitmapFactory.decodeResource(resources, R.drawable.hourglass, opts);
		cancel = BitmapFactory.decodeResource(resources, R.drawable.cancel, opts);
		magic = BitmapFactory.decodeResource(resources, R.drawable.magic, opts);
		heal = BitmapFactory.decodeResource(resources, R.drawable.heal, opts);
		capture = BitmapFactory.decodeResource(resources, R.drawable.net, opts);
		breed = BitmapFactory.decodeResource(resources, R.drawable.egg, opts);
		teleport = BitmapFactory.decodeResource(resources, R.drawable.portal, opts);
		speedUp = BitmapFactory.decodeResource(resources, R.drawable.speed_up, opts);
		speedDown = BitmapFactory.decodeResource(resources, R.drawable.speed_down, opts);
		dissappear = BitmapFactory.decodeResource(resources, R.drawable.dissappear, opts);
		copy = BitmapFactory.decodeResource(resources, R.drawable.copy, opts);
		defend = BitmapFactory.decodeResource(resources, R.drawable.defend, opts);
		antidote = BitmapFactory.decodeResource(resources, R.drawable.antidote, opts);
	}

	/**
	 * Wait always comes first, at index 0. The job's actions follow while the hero has not
	 * attacked yet.
	 */
	public void setButtons(Hero selected, ArrayList<Character> playerCaptures, ArrayList<Hero> party, ArrayList<Character> cementery) {
		buttons.clear();
		buttons.add(WAIT);
		if (!selected.isHasAttacked()) {
			if (Utils.isInstanceOf(selected, Knight.class)) {
				buttons.add(DEFEND);
			}
			if (Utils.isInstanceOf(selected, Mage.class)) {
				buttons.add(MAGIC);
			}
			if (Utils.isInstanceOf(selected, Healer.class)) {
				buttons.add(HEAL);
				buttons.add(ANTIDOTE);
			}
			if (Utils.isInstanceOf(selected, Breeder.class)) {
				buttons.add(CAPTURE);
				if (playerCaptures != null && !playerCaptures.isEmpty()) {
					buttons.add(BREED);
				}
			}
			if (Utils.isInstanceOf(selected, SpaceTimeMage.class)) {
				buttons.add(SPEED_UP);
				buttons.add(SPEED_DOWN);
				buttons.add(TELEPORT);
			}
			if (Utils.isInstanceOf(selected, Ninja.class)) {
				buttons.add(COPY);
				buttons.add(DISSAPPEAR);
			}
		}
	}

	/**
	 * Replaces the list by wait (index 0) and cancel (index 1), shown while a target is chosen.
	 */
	public void setWaitAndCancel() {
		buttons.clear();
		buttons.add(WAIT);
		buttons.add(CANCEL);
	}

	/**
	 * Wait, cancel and one portrait per captured character; portrait i is capture i.
	 */
	public void breedableCharactersButtons(ArrayList<Character> captures) {
		setWaitAndCancel();
		charactersToBreed = new ArrayList<Bitmap>();
		for (Character character : captures) {
			buttons.add(BREED_CHARACTER);
			charactersToBreed.add(character.getPortrait());
		}
	}

	/**
	 * position is the rank of the button among the buttons of the same code, so portraits are
	 * numbered from 0. Unknown codes give null.
	 */
	public Bitmap translateCodeToBitmap(int code, int position) {
		switch (code) {
		case WAIT:
			return wait;
		case CANCEL:
			return cancel;
		case MAGIC:
			return magic;
		case HEAL:
			return heal;
		case CAPTURE:
			return capture;
		case BREED:
			return breed;
		case BREED_CHARACTER:
			return charactersToBreed.get(position);
		case TELEPORT:
			return teleport;
		case SPEED_UP:
			return speedUp;
		case SPEED_DOWN:
			return speedDown;
		case DISSAPPEAR:
			return dissappear;
		case COPY:
			return copy;
		case DEFEND:
			return defend;
		case ANTIDOTE:
			return antidote;
		default:
			return null;
		}
	}

	public ArrayList<Integer> getButtons() {
		return buttons;
	}

	public int getCharacterToBreedSelected() {
		return characterToBreedSelected;
	}

	public void setCharacterToBreedSelected(int characterToBreedSelected) {
		this.characterToBreedSelected = characterToBreedSelected;
	}
}
