package com.vellatra.zwei;

import android.app.ListActivity;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterStats;
import com.vellatra.util.CharacterWrapper;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.DrawUtilsZwei;
import com.vellatra.util.LevelConfigSingleton;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.item.WeaponArrayAdapter;
import com.vellatra.zwei.item.WeaponComparator;
import com.vellatra.zwei.item.WeaponUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Equips a created character ("character page", "character position"). On top: the character and
 * the weapon it holds; below: "unequip" and the weapons of the inventory, compared with the held
 * one. Picking a weapon moves it from the inventory to the character and the held one back to the
 * inventory; the character is saved on its page right away.
 */
public class EquipCharacterActivityZwei extends ListActivity {

	protected int page;
	protected int position;
	protected com.vellatra.Character character;
	protected ArrayList<Weapon> weapons;
	protected CharacterGraphicsZwei characterGraphics;
	protected int textSize;
	protected Typeface tf;
	protected LinearLayout characterLayout;
	protected LinearLayout equippedLayout;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.simple_linear_layout);

		page = getIntent().getIntExtra("character page", -1);
		position = getIntent().getIntExtra("character position", -1);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		characterGraphics = CharacterGraphicsZwei.getZweiInstance(getResources(), opts);
		textSize = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 75;
		tf = Typeface.createFromAsset(getAssets(), "fonts/junegull rg.ttf");

		if (page < 0 || position < 0) {
			finish();
			return;
		}
		character = getHandler().readCreatedCharacters(this, characterGraphics, page)[position];
		if (character == null) {
			finish();
			return;
		}

		LinearLayout root = (LinearLayout) findViewById(R.id.linearLayout2);
		LayoutInflater inflater = getLayoutInflater();
		characterLayout = (LinearLayout) inflater.inflate(R.layout.match_finished_row_layout, root, false);
		equippedLayout = (LinearLayout) inflater.inflate(R.layout.item_row_layout, root, false);
		root.addView(characterLayout, 0);
		root.addView(equippedLayout, 1);
		refresh();
	}

	protected DataPersistenceProviderHandlerZwei getHandler() {
		return (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
	}

	/**
	 * Shows the character with its stats, its weapon, and the weapons it can take.
	 */
	public void refresh() {
		CharacterStats stats = LevelConfigSingleton.getInstance().characterSetupDummy(character);
		DrawUtilsZwei.fillCharacterUpgradedLayout(characterLayout, new CharacterWrapper(character,
				String.valueOf(character.getLevel()), String.valueOf(stats.getAttack()),
				String.valueOf(stats.getMovement()), String.valueOf(stats.getHp()),
				String.valueOf(character.getExperience()), false), this, textSize, tf, false);
		DrawUtilsZwei.fillWeaponLayout(equippedLayout, character.getWeapon(), this, textSize, tf, null);
		equippedLayout.setBackgroundResource(R.drawable.item_equipped_background);

		List<Weapon> stored = getHandler().readWeaponsFromFile(this);
		stored.removeAll(Collections.singleton(null));
		Collections.sort(stored, new WeaponComparator());
		weapons = new ArrayList<Weapon>();
		weapons.add(WeaponUtils.createDummyWeapon());
		weapons.addAll(stored);
		setListAdapter(new WeaponArrayAdapter(this, R.layout.item_row_layout, R.id.name_text,
				weapons, textSize, character.getWeapon()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int listPosition, long id) {
		super.onListItemClick(l, v, listPosition, id);
		equip(weapons.get(listPosition));
	}

	/**
	 * The dummy weapon ("NO_WEAPON") unequips. The held weapon, if any, goes back to the
	 * inventory; then the character is saved and the screen shown again.
	 */
	public void equip(Weapon chosen) {
		Weapon old = character.getWeapon();
		boolean unequip = "NO_WEAPON".equals(chosen.getName());
		if (unequip && old == null) {
			return;
		}
		DataPersistenceProviderHandlerZwei handler = getHandler();
		try {
			if (unequip) {
				character.setWeapon(null);
			} else {
				handler.deleteWeaponFromFile(chosen, this);
				character.setWeapon(chosen);
			}
			if (old != null) {
				handler.addWeaponToFile(old, this);
			}
			handler.addCreatedCharacter(character, this, characterGraphics);
		} catch (IOException e) {
			e.printStackTrace();
		}
		refresh();
	}
}
