/*
 * Robolectric tests that start each game screen in a simulated Android runtime and drive it
 * through clicks, taps and dialog presses. Before each screen starts, a test seeds saved state
 * through the persistence handler and ShopUtils. It then checks the money, saved files, list rows
 * or next started screen that result. setUp runs before every test, so all tests reach saved data
 * through the same handler field. The helpers build mission flags, save a hero, send taps, press
 * dialog buttons and record bitmap draws.
 */
package com.vellatra.zwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.vellatra.NameDictionary;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.item.WeaponUtils;
import com.vellatra.zwei.shop.ShopUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import jobs.Hero;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's own screens, each driven from its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class ZweiScreensTest {

	Application app;
	/**
	 * Cast to the Zwei handler because the tests call its Zwei-specific read and write methods;
	 * the cast throws ClassCastException if the selector returns another kind of handler.
	 */
	DataPersistenceProviderHandlerZwei handler;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The selector is initialised with this test's application before its handler is read on
		// the next line.
		DataPersistenceSelector.getInstance().init(app);
		handler = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
	}

	/**
	 * Takes the next started intent off the shadow's queue and fails, naming the expected screen,
	 * if nothing was started. The screen is matched by its full class name in this package, so
	 * "GameActivityZwei" must be com.vellatra.zwei.GameActivityZwei. The intent is returned so
	 * callers can read its extras or start the screen from it.
	 */
	static Intent started(Activity from, String screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started, expected " + screen, next);
		assertEquals("com.vellatra.zwei." + screen, next.getComponent().getClassName());
		return next;
	}

	/**
	 * Per-page mission flags: a 30-slot array whose first finished slots are true, so missions(4)
	 * sets indexes 0 to 3 and leaves 4 to 29 false. A count above 30 makes Arrays.fill throw.
	 */
	static boolean[] missions(int finished) {
		boolean[] done = new boolean[30];
		Arrays.fill(done, 0, finished, true);
		return done;
	}

	/** A created character saved at page 0, position 0, and put in team.atm. */
	Hero createdHero(String name) throws Exception {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Turning off inScaled makes BitmapFactory decode the character graphics at their stored
		// pixel size instead of scaling them to the screen density.
		opts.inScaled = false;
		CharacterGraphicsZwei graphics = CharacterGraphicsZwei.getZweiInstance(app.getResources(), opts);
		CharacterManagementZwei cm = new CharacterManagementZwei(app.getResources(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), graphics);
		Hero hero = cm.getHero(8, new NameDictionary(), 1);
		hero.setName(name);
		// Level is reset to 0 so the results test can see it rise above 0.
		hero.setLevel(0);
		// Page 0 and position 0 are the values the overview test expects in the equip intent and
		// the slot the results test reads back.
		hero.setCreatedPage(0);
		hero.setCreatedPosition(0);
		handler.addCreatedCharacter(hero, app, graphics);
		ArrayList<com.vellatra.Character> team = new ArrayList<>();
		team.add(hero);
		// The hero is also written as a one-member team, so screens that show the team find
		// exactly this character.
		handler.writeTeamToFile(team, app);
		return hero;
	}

	/**
	 * Presses the positive button of the latest dialog, then idles the main looper so work posted
	 * by the click runs before the test checks money or files.
	 */
	static void clickYes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playMenuShowsTheMoneyAndEachButtonOpensItsScreen() {
		// Money is added before the screen starts so its creation shows it; the label is the money
		// string followed directly by the amount, e.g. the prefix plus "1234".
		ShopUtils.addMoney(app, 1234);
		PlayActivityZwei play = Robolectric.setupActivity(PlayActivityZwei.class);
		assertEquals(app.getString(R.string.money) + 1234, ((TextView) play.findViewById(R.id.name_text)).getText().toString());

		// Parallel arrays: button i must open screens[i]. Each click is checked at once, so the
		// started queue never holds more than one intent.
		int[] buttons = {R.id.select_team_button, R.id.item_harvest_button, R.id.tutorial_zwei_button,
				R.id.mission_zwei_button, R.id.vs_button_match, R.id.level_edit_button};
		String[] screens = {"SelectSurvivalActivityZwei", "WeaponHarvestListActivtyZwei", "GameActivityZwei",
				"MissionPageListActivtyZwei", "VsSelectActivityZwei", "EditSelectActivityZwei"};
		for (int i = 0; i < buttons.length; i++) {
			play.findViewById(buttons[i]).performClick();
			started(play, screens[i]);
		}
	}

	@Test
	public void missionPagesUnlockInTurnAndAMissionOfAPageStartsItsTeamSelection() {
		// Pages 0 and 2 are fully finished, while page 1 has only 4 of its 30 missions done.
		handler.writeMissions(app, missions(30), 0);
		handler.writeMissions(app, missions(4), 1);
		handler.writeMissions(app, missions(30), 2);
		MissionPageListActivtyZwei list = Robolectric.setupActivity(MissionPageListActivtyZwei.class);
		// Page 1 is open because page 0 before it is finished.
		assertFalse(list.pages.get(1).getLocked());
		// Page 2 follows an unfinished page; page 3 follows a finished one but needs the full
		// version, which this app has not.
		assertTrue(list.pages.get(2).getLocked());
		assertTrue(list.pages.get(3).getLocked());
		// Row 3 is built straight from the adapter to read its background, red for a locked page.
		View lockedRow = list.getListAdapter().getView(3, null, list.getListView());
		assertEquals(Color.RED, ((ColorDrawable) lockedRow.getBackground()).getColor());

		// Clicks on locked pages 2 and 3 start nothing; only page 1 starts a screen, carrying 1 as
		// its "mission page" extra.
		list.getListView().performItemClick(null, 2, 2);
		assertNull(shadowOf(list).getNextStartedActivity());
		list.getListView().performItemClick(null, 3, 3);
		assertNull(shadowOf(list).getNextStartedActivity());
		list.getListView().performItemClick(null, 1, 1);
		Intent pageIntent = started(list, "SelectMissionPageActivityZwei");
		assertEquals(1, pageIntent.getIntExtra("mission page", -1));

		SelectMissionPageActivityZwei page = Robolectric.buildActivity(SelectMissionPageActivityZwei.class, pageIntent).setup().get();
		// Window focus is delivered before the panel is drawn and tapped.
		page.onWindowFocusChanged(true);
		// The 26 unfinished missions are covered by the same tile.
		RecordingCanvas canvas = new RecordingCanvas(400, 800);
		page.selectMissionPanel.onDraw(canvas);
		// 30 missions minus the 4 finished ones gives the 26 draws of the most repeated bitmap.
		assertEquals(26, canvas.mostDrawnCount());

		tap(page.selectMissionPanel, 200, 170); // column 2, row 1: mission 7
		// A second tap near the bottom edge of the 800-pixel panel is needed before the team
		// screen starts.
		tap(page.selectMissionPanel, 200, 780);
		Intent team = started(page, "SelectCharacterActivityZwei");
		// Extras are read with -1 as default, so a missing extra fails instead of passing as 0.
		assertEquals(7, team.getIntExtra("Match_type", -1));
		assertEquals(11007, team.getIntExtra("Campaign_number", -1));
	}

	@Test
	public void eachWeaponHarvestDifficultyOpensItsTeamSelection() {
		WeaponHarvestListActivtyZwei list = Robolectric.setupActivity(WeaponHarvestListActivtyZwei.class);
		// Four difficulty rows; each click must start team selection with Match_type 9 and the row
		// position as Campaign_number.
		assertEquals(4, list.getListAdapter().getCount());
		for (int difficulty = 0; difficulty < 4; difficulty++) {
			list.getListView().performItemClick(null, difficulty, difficulty);
			Intent team = started(list, "SelectCharacterActivityZwei");
			assertEquals(9, team.getIntExtra("Match_type", -1));
			assertEquals(difficulty, team.getIntExtra("Campaign_number", -1));
		}
	}

	@Test
	public void resultsGrantExperienceMoneyAndWeaponsAndShowThemInTwoTabs() throws Exception {
		createdHero("Ruddy");
		Intent intent = new Intent(app, MatchFinishedActivityZwei.class)
				.putExtra("Match_type", 1).putExtra("Campaign_number", 0)
				.putExtra("exp_received", 5000).putExtra("number of enemies killed", 300);
		// Building with the intent runs the screen's setup with these extras, and the checks below
		// read saved state, so the saving happens during setup.
		MatchFinishedActivityZwei results = Robolectric.buildActivity(MatchFinishedActivityZwei.class, intent).setup().get();

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Page 0, index 0 is the slot createdHero saved the hero to.
		com.vellatra.Character saved = handler.readCreatedCharacters(app, CharacterGraphicsZwei.getZweiInstance(app.getResources(), opts), 0)[0];
		assertEquals("Ruddy", saved.getName());
		// Only lower bounds are checked, so exact experience and money amounts are not pinned.
		assertTrue(saved.getLevel() > 0);
		assertTrue(ShopUtils.getCurrentMoney(app) > 0);

		TabHost tabs = (TabHost) results.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(0);
		// Each tab's content is a group whose first child is its list.
		ListView characters = (ListView) ((ViewGroup) tabs.getCurrentView()).getChildAt(0);
		assertEquals(1, characters.getAdapter().getCount());
		View row = characters.getAdapter().getView(0, null, characters);
		assertEquals("Ruddy", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
		tabs.setCurrentTab(1);
		ListView items = (ListView) ((ViewGroup) tabs.getCurrentView()).getChildAt(0);
		// 300 kills always win weapons: at least 1 + 250 / 10, all of them saved.
		int won = items.getAdapter().getCount();
		assertTrue(won >= 26);
		// Builds the first weapon row only to show that it builds without throwing.
		items.getAdapter().getView(0, null, items);
		// The tab spec shadow exposes the indicator label, the items string plus the count in
		// parentheses, e.g. " (26)" after it.
		ShadowTabHost.ShadowTabSpec itemsTab = Shadow.extract(shadowOf(tabs).getCurrentTabSpec());
		assertEquals(app.getString(R.string.items) + " (" + won + ")", itemsTab.getIndicatorLabel());
		// The saved weapons must include at least every weapon listed as won.
		assertTrue(handler.readWeaponsFromFile(app).size() >= won);
	}

	@Test
	public void teamOverviewListsCreatedCharactersAndOpensTheEquipScreen() throws Exception {
		// A fresh install lists nothing and still shows the screen.
		TeamOverviewActivityZwei empty = Robolectric.setupActivity(TeamOverviewActivityZwei.class);
		assertEquals(0, empty.getListAdapter().getCount());

		createdHero("Ruddy");
		TeamOverviewActivityZwei overview = Robolectric.setupActivity(TeamOverviewActivityZwei.class);
		assertEquals(1, overview.getListAdapter().getCount());
		// The row click passes the hero's saved page and position, both 0 from createdHero.
		overview.getListView().performItemClick(null, 0, 0);
		Intent equip = started(overview, "EquipCharacterActivityZwei");
		assertEquals(0, equip.getIntExtra("character page", -1));
		assertEquals(0, equip.getIntExtra("character position", -1));
	}

	@Test
	public void weaponsListSellsAWeapon() {
		// A fixed seed makes the created weapon the same on every run.
		Weapon weapon = WeaponUtils.createWeapon(5, app.getResources(), new Random(7));
		handler.addWeaponToFile(weapon, app);
		WeaponsListActivtyZwei list = Robolectric.setupActivity(WeaponsListActivtyZwei.class);
		ListAdapter adapter = list.getListAdapter();
		assertEquals(1, adapter.getCount());

		LinearLayout row = (LinearLayout) adapter.getView(0, null, list.getListView());
		row.findViewById(R.id.button_sell).performClick();
		clickYes();
		// Money starts at 0 in each test, so after the sale it equals the weapon's price exactly.
		assertEquals(weapon.getPrice(), ShopUtils.getCurrentMoney(app));
		assertTrue(handler.readWeaponsFromFile(app).isEmpty());
		// The adapter is read again from the screen to show the sold row left the list.
		assertEquals(0, list.getListAdapter().getCount());
	}

	@Test
	public void shopBuysACharacterAndAWeaponAndRefusesWithoutMoney() {
		ShopActivtyZwei shop = Robolectric.setupActivity(ShopActivtyZwei.class);
		ListAdapter adapter = shop.getListAdapter();
		// Eight locked characters (5000 each) come first, then five weapons.
		assertEquals(13, adapter.getCount());
		View knight = adapter.getView(0, null, shop.getListView());
		knight.findViewById(R.id.button_purchase).performClick();
		// Without money the purchase only shows a toast, so no dialog is pressed and character 0
		// stays locked.
		assertEquals(app.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
		assertFalse(ShopUtils.isCharacterUnlocked(app, 0));

		ShopUtils.addMoney(app, 100000);
		knight.findViewById(R.id.button_purchase).performClick();
		clickYes();
		assertTrue(ShopUtils.isCharacterUnlocked(app, 0));
		// 100000 added minus the 5000 character price gives 95000.
		assertEquals(95000, ShopUtils.getCurrentMoney(app));

		adapter = shop.getListAdapter();
		// The bought character leaves the list: seven characters remain at rows 0 to 6, so the
		// first weapon moves to row 7.
		assertEquals(12, adapter.getCount());
		Weapon offered = shop.getWeapons().get(0);
		View weaponRow = adapter.getView(7, null, shop.getListView());
		weaponRow.findViewById(R.id.button_purchase).performClick();
		clickYes();
		// The weapon costs 13 times its getPrice value, e.g. a price of 100 leaves 95000 - 1300 =
		// 93700.
		assertEquals(95000 - offered.getPrice() * 13, ShopUtils.getCurrentMoney(app));
		assertEquals(Arrays.asList(offered), handler.readWeaponsFromFile(app));
		// The bought weapon also leaves the shop list, taking it from 12 rows to 11.
		assertEquals(11, shop.getListAdapter().getCount());
	}

	@Test
	public void achievementsShowLockedAndUnlockedEntriesFromTheSavedData() {
		// 17 finished missions on page 0, 600 kills and the normal weapon harvest flag are the
		// saved data the screen reads.
		handler.writeMissions(app, missions(17), 0);
		app.getSharedPreferences("achievements", 0).edit().putInt("achievements_nr_killed_chars", 600)
				.putBoolean("achievements_weapon_harvest_1", true).commit();
		AchievementsActivityZwei achievements = Robolectric.setupActivity(AchievementsActivityZwei.class);
		// 17 clears the 15 mark but not the 30 mark, which shows progress as 17 of 30; likewise
		// 600 clears 500 but not 1000.
		assertEquals(app.getString(R.string.achievement_mission_over_unlocked, 15, "0 ~ 20"), text(achievements, R.id.mission_0_over_15));
		assertEquals(app.getString(R.string.achievement_mission_over_locked, 17, 30, "0 ~ 20"), text(achievements, R.id.mission_0_over_30));
		assertEquals(app.getString(R.string.achievement_enemies_killed_unlocked, 500), text(achievements, R.id.enemies_killed_over_500));
		assertEquals(app.getString(R.string.achievement_enemies_killed_locked, 600, 1000), text(achievements, R.id.enemies_killed_over_1000));
		assertEquals(app.getString(R.string.achievement_weapon_harvest_unlocked, app.getString(R.string.weapon_harvest_name_normal)),
				text(achievements, R.id.weapon_harvest_normal));
		assertEquals(app.getString(R.string.achievement_weapon_harvest_locked, app.getString(R.string.weapon_harvest_name_hard)),
				text(achievements, R.id.weapon_harvest_hard));
	}

	static String text(Activity a, int id) {
		// Reads the text of the view with the given id as a plain string.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void capturedCharactersListTheCapturedMonstersAndShowEmptyOnAFreshInstall() {
		CapturedCharacterActivityZwei empty = Robolectric.setupActivity(CapturedCharacterActivityZwei.class);
		assertEquals(0, empty.getListAdapter().getCount());

		BitmapFactory.Options opts = new BitmapFactory.Options();
		CharacterManagementZwei cm = new CharacterManagementZwei(app.getResources(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
				CharacterGraphicsZwei.getZweiInstance(app.getResources(), opts));
		ArrayList<com.vellatra.Character> captured = new ArrayList<>();
		captured.add(cm.addCrab(null, "Crab", -1, -1, new Random(1)));
		// Saved in this order, so adapter item 1 is the dragon.
		captured.add(cm.addDragon(null, "Dragon", -1, -1, new Random(1)));
		handler.saveCapturedMonsters(app, captured);
		CapturedCharacterActivityZwei list = Robolectric.setupActivity(CapturedCharacterActivityZwei.class);
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Dragon", ((com.vellatra.util.CharacterWrapper) list.getListAdapter().getItem(1)).getCharacter().getName());
	}

	@Test
	public void upgradeRefusesAWrongPromoCodeAndOpensTheStoreLink() {
		UpgradeActivityZwei upgrade = Robolectric.setupActivity(UpgradeActivityZwei.class);
		((EditText) upgrade.findViewById(R.id.promo_code)).setText("free please");
		upgrade.findViewById(R.id.enter_promo_code).performClick();
		assertEquals(app.getString(R.string.full_version_wrong), ShadowToast.getTextOfLatestToast());
		// A wrong code leaves the full version off and character 0 still locked.
		assertFalse(ShopUtils.isFullVersion(app));
		assertFalse(ShopUtils.isCharacterUnlocked(app, 0));

		upgrade.findViewById(R.id.go_to_android_market).performClick();
		// The store link is an ACTION_VIEW intent for the app's market URI.
		Intent market = shadowOf(upgrade).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.vellatra.zwei.plus", market.getDataString());

		// Without a store app the screen says so instead of failing.
		shadowOf(app).checkActivities(true);
		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
		// activity resolves, so this click takes the toast path.
		upgrade.findViewById(R.id.go_to_android_market).performClick();
		assertEquals(app.getString(R.string.couldnt_launch_market), ShadowToast.getTextOfLatestToast());
	}

	static void tap(View v, float x, float y) {
		// A down and an up at the same point, with zero times and no meta state, make a tap.
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A canvas of a given size that records which bitmaps are drawn where. */
	static class RecordingCanvas extends Canvas {
		/**
		 * A Canvas made without a bitmap reports a size of 0, so the given size is kept for
		 * getWidth and getHeight.
		 */
		final int width, height;
		final ArrayList<Bitmap> bitmaps = new ArrayList<>();
		/**
		 * Kept parallel to bitmaps: entry i holds the left and top of bitmap i.
		 */
		final ArrayList<float[]> places = new ArrayList<>();

		RecordingCanvas(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override public int getWidth() { return width; }
		@Override public int getHeight() { return height; }

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			// Only this four-argument drawBitmap is recorded; other draw calls go to Canvas and
			// are not counted.
			bitmaps.add(bitmap);
			places.add(new float[] {left, top});
		}

		/**
		 * Counts, for each recorded bitmap, how many equal bitmaps were recorded and keeps the
		 * largest. Draws A, A, B give 2, and an empty canvas gives 0.
		 */
		int mostDrawnCount() {
			int most = 0;
			for (Bitmap b : bitmaps) {
				most = Math.max(most, java.util.Collections.frequency(bitmaps, b));
			}
			return most;
		}
	}
}
