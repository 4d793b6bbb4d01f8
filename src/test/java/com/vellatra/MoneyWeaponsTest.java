/*
 * Covers money kept by ShopUtils, the weapon list kept by the Zwei handler, the achievements and
 * reward weapons these unlock, bought characters, and a purchase made through the shop screen.
 * Achievement flags are read straight from the "achievements" shared preferences. weaponNames
 * reads the stored weapons back in stored order, so each assertion sees what the handler
 * persisted.
 */
package com.vellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vellatra.util.AchievementProviderZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.ShopActivtyZwei;
import com.vellatra.zwei.shop.ShopUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Money, weapons, their achievements and rewards, character unlocks. */
@RunWith(RobolectricTestRunner.class)
public class MoneyWeaponsTest {

	Context ctx;
	DataPersistenceProviderHandlerZwei handler;
	SharedPreferences achievements;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		DataPersistenceSelector.getInstance().init(ctx);
		handler = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
		// Mode 0 is MODE_PRIVATE, and the tests read achievement flags from these preferences.
		achievements = ctx.getSharedPreferences("achievements", 0);
	}

	List<String> weaponNames() {
		List<String> names = new ArrayList<String>();
		for (Weapon w : handler.readWeaponsFromFile(ctx)) {
			names.add(w.getName());
		}
		return names;
	}

	@Test
	public void moneyAddsSubtractsAndUnlocksItsAchievements() {
		// 15000 stays below the 20000 threshold; the next 5000 reaches it exactly, and that alone
		// unlocks it.
		ShopUtils.addMoney(ctx, 15000);
		assertFalse(achievements.getBoolean("achievements_money_20000", false));
		ShopUtils.addMoney(ctx, 5000);
		assertEquals(20000, ShopUtils.getCurrentMoney(ctx));
		assertTrue(achievements.getBoolean("achievements_money_20000", false));
		// Taking 30000 from 20000 leaves 0, not a negative balance.
		ShopUtils.substractMoney(ctx, 30000);
		assertEquals(0, ShopUtils.getCurrentMoney(ctx));
		// Reaching one million also adds one reward weapon, and a later extra coin adds no second
		// copy.
		ShopUtils.addMoney(ctx, 1000000);
		assertTrue(achievements.getBoolean("achievements_money_1000000", false));
		assertEquals(Arrays.asList("DRiU's wand"), weaponNames());
		ShopUtils.addMoney(ctx, 1);
		assertEquals(1, weaponNames().size());
	}

	@Test
	public void weaponsAreAddedListedAndTheSoldOneDeleted() throws Exception {
		Weapon sword = PersistenceTest.weapon(16), bow = PersistenceTest.weapon(7);
		handler.addWeaponToFile(sword, ctx);
		handler.addWeaponsToFile(new ArrayList<Weapon>(Arrays.asList(bow, PersistenceTest.weapon(16))), ctx);
		// Adds keep insertion order and duplicates, so a single add followed by a list add gives
		// W16, W7, W16.
		assertEquals(Arrays.asList("W16", "W7", "W16"), weaponNames());
		// Deleting with a new weapon that has equal fields removes only the first match and leaves
		// W7, W16; three weapons stay below the 20-weapon achievement.
		handler.deleteWeaponFromFile(PersistenceTest.weapon(16), ctx);
		assertEquals(Arrays.asList("W7", "W16"), weaponNames());
		assertFalse(achievements.getBoolean("achievements_weapons_20", false));
		// A line cut short is skipped; the next add keeps the other weapons.
		try (java.io.OutputStream out = ctx.openFileOutput("weapons.atm", Context.MODE_APPEND)) {
			// MODE_APPEND keeps the stored weapons and puts the short line after them.
			out.write("7;Half\n".getBytes());
		}
		handler.addWeaponToFile(sword, ctx);
		assertEquals(Arrays.asList("W7", "W16", "W16"), weaponNames());
	}

	@Test
	public void weaponCountAchievementsGiveTheKeyOnce() {
		List<Weapon> many = new ArrayList<Weapon>();
		for (int i = 0; i < 499; i++) {
			many.add(PersistenceTest.weapon(i));
		}
		// 499 stored weapons plus one add make 500. That unlocks the 20, 100 and 500 achievements
		// in one step and appends the reward key as entry 501, at index 500.
		handler.writeWeaponsToFile(many, ctx);
		handler.addWeaponToFile(PersistenceTest.weapon(1000), ctx);
		assertTrue(achievements.getBoolean("achievements_weapons_20", false));
		assertTrue(achievements.getBoolean("achievements_weapons_100", false));
		assertTrue(achievements.getBoolean("achievements_weapons_500", false));
		List<String> names = weaponNames();
		assertEquals(501, names.size());
		assertEquals("Ktulinho's key", names.get(500));
		// A further add gives 502 entries, so the key is not granted a second time.
		handler.addWeaponsToFile(new ArrayList<Weapon>(Arrays.asList(PersistenceTest.weapon(1))), ctx);
		assertEquals(502, weaponNames().size());
	}

	@Test
	public void rewardsOfAFinishedPageAndAHarvest() {
		boolean[] all = new boolean[30];
		Arrays.fill(all, true);
		// All 30 flags of page 1 are set, so finishing a mission on that page grants the page's
		// reward weapon.
		handler.writeMissions(ctx, all, 1);
		AchievementProviderZwei.finishMission(ctx, 1);
		assertEquals(Arrays.asList("Janina's bike"), weaponNames());
		// Two harvests with the same argument add the harvest weapon only once.
		AchievementProviderZwei.finishWeaponHarvest(ctx, 3);
		AchievementProviderZwei.finishWeaponHarvest(ctx, 3);
		assertEquals(Arrays.asList("Janina's bike", "Jorj's Kunai"), weaponNames());
	}

	@Test
	public void boughtCharactersUnlockAlone() {
		// Unlocking character 3 leaves character 4 locked and the full version off.
		assertFalse(ShopUtils.isCharacterUnlocked(ctx, 3));
		ShopUtils.unlockCharacter(ctx, 3);
		assertTrue(ShopUtils.isCharacterUnlocked(ctx, 3));
		assertFalse(ShopUtils.isCharacterUnlocked(ctx, 4));
		assertFalse(ShopUtils.isFullVersion(ctx));
	}

	@Test
	public void aBoughtWeaponKeepsItsOwnPrice() {
		ShopUtils.addMoney(ctx, 19000);
		// setup() takes the activity through create, start and resume, so its list and weapons
		// exist.
		ShopActivtyZwei shop = Robolectric.buildActivity(ShopActivtyZwei.class).setup().get();
		Weapon offered = shop.getWeapons().get(4);
		int price = offered.getPrice();
		ListView list = shop.getListView();
		// A ListView with headers or footers wraps its adapter in HeaderViewListAdapter, so the
		// rows come from the wrapped adapter; the last row is the offer at index 4.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		LinearLayout row = (LinearLayout) adapter.getView(adapter.getCount() - 1, null, list);
		row.getChildAt(2).performClick();
		// idle() runs whatever the confirmation queued on the main looper before the weapon file
		// is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		List<Weapon> bought = handler.readWeaponsFromFile(ctx);
		assertEquals(Arrays.asList(offered), bought);
		assertEquals(price, bought.get(0).getPrice());
		// The balance drops by 13 times the price, so a price of 100 would leave 17700.
		assertEquals(19000 - 13 * price, ShopUtils.getCurrentMoney(ctx));
	}
}
