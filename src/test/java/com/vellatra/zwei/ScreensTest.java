/*
 * Each test builds real activities with Robolectric and drives them by clicks, list item clicks or
 * lone touch-up events. It checks where a screen navigates by reading the next started intent, its
 * target class and its extras. setUp initialises persistence before every test and keeps the Zwei
 * handler. The tests use that handler to seed saved progress, characters and weapons, and to read
 * back what the screens saved.
 */
package com.vellatra.zwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.vellatra.DataPersistenceProvider;
import com.vellatra.SettingsActivity;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.MatchProperties;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.item.WeaponUtils;
import com.vellatra.zwei.plus.MainActivityZweiPlus;

import java.util.ArrayList;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import enemies.Enemy;
import jobs.Hero;

/**
 * The main screen, settings, how-to, campaigns, the selection lists, match settings and
 * the equip screen, each driven from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private Context context;
	/**
	 * Cast from the selector's handler; the tests use it to seed and read the saved state that the
	 * screens work on.
	 */
	private DataPersistenceProviderHandlerZwei handler;

	/**
	 * Runs before each test, so every screen built afterwards finds persistence ready.
	 */
	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		DataPersistenceSelector.getInstance().init(context);
		handler = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
	}

	/**
	 * Robolectric's getNextStartedActivity removes the intent it returns, so each call yields the
	 * next start, or null once none is left.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String target(Activity activity) {
		Intent intent = next(activity);
		// Null when the activity started nothing.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static void tap(Activity activity) {
		// A lone ACTION_UP at (10, 10), which the tests rely on as a full tap.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private static void clickRow(ListActivity activity, int position) {
		// Clicks the row as a user would, calling the list's item click listener for that
		// position.
		shadowOf(activity.getListView()).performItemClick(position);
	}

	@Test
	public void eachMainButtonOpensItsScreenInItsFlavour() {
		int[] buttons = { R.id.play_button, R.id.select_how_to_play, R.id.my_team_button, R.id.items_button,
				R.id.settings_button, R.id.menu_achievements, R.id.captured_characters_button, R.id.shop_button,
				R.id.upgrade_button };
		Class<?>[] screens = { PlayActivityZwei.class, HowToSelectActivityZwei.class, TeamOverviewActivityZwei.class,
				WeaponsListActivtyZwei.class, SettingsActivityZwei.class, AchievementsActivityZwei.class,
				CapturedCharacterActivityZwei.class, ShopActivtyZwei.class, UpgradeActivityZwei.class };
		for (Class<? extends Activity> main : java.util.Arrays.asList(MainActivityZwei.class, MainActivityZweiPlus.class)) {
			Activity activity = Robolectric.buildActivity(main).setup().get();
			// The plus flavour starts its own subclasses: PlayActivityZwei becomes
			// com.vellatra.zwei.plus.PlayActivityZweiPlus.
			boolean plus = main == MainActivityZweiPlus.class;
			for (int i = 0; i < buttons.length; i++) {
				activity.findViewById(buttons[i]).performClick();
				String expected = plus ? "com.vellatra.zwei.plus." + screens[i].getSimpleName() + "Plus" : screens[i].getName();
				// target consumes each intent, so every button is checked against its own start
				// only.
				assertEquals(expected, target(activity));
			}
			activity.findViewById(R.id.rate_button).performClick();
			// The rate button opens the market page of the flavour's own package.
			assertEquals("market://details?id=com.vellatra.zwei" + (plus ? ".plus" : ""), next(activity).getData().toString());
			ViewGroup top = (ViewGroup) activity.findViewById(R.id.row_top);
			// The ad layout is expected as the last child of the top row.
			assertTrue(top.getChildAt(top.getChildCount() - 1) instanceof AdWhirlLayout);
		}
	}

	@Test
	public void chosenSpeedIsSavedAndReadBack() {
		Activity settings = Robolectric.buildActivity(SettingsActivityZwei.class).setup().get();
		// With nothing saved yet, normal speed is preselected.
		assertTrue(((RadioButton) settings.findViewById(R.id.radio_normal)).isChecked());
		settings.findViewById(R.id.radio_very_fast).performClick();
		settings.findViewById(R.id.save_settings).performClick();
		// Saving also closes the settings screen.
		assertTrue(settings.isFinishing());
		assertEquals(SettingsActivity.SPEED_VERY_FAST, SettingsActivity.getGameSpeed(context));
		// Very fast speed must give a frame time under 25.
		assertTrue(SettingsActivity.getFrameTime(context) < 25);

		// A fresh instance shows the saved choice, which proves it is read back from storage and
		// not kept only in the first screen.
		Activity again = Robolectric.buildActivity(SettingsActivityZwei.class).setup().get();
		assertTrue(((RadioButton) again.findViewById(R.id.radio_very_fast)).isChecked());
	}

	@Test
	public void howToTopicShowsItsPagesAndCloses() {
		HowToSelectActivityZwei select = Robolectric.buildActivity(HowToSelectActivityZwei.class).setup().get();
		assertEquals(20, select.getListAdapter().getCount());
		clickRow(select, 12);
		Intent intent = next(select);
		assertEquals(1011, intent.getIntExtra("From HowTo", -1));

		// The viewer is built from the very intent the list started, so it gets the same extras.
		Activity viewer = Robolectric.buildActivity(ImageViewerActivityZwei.class, intent).setup().get();
		TextView text = (TextView) viewer.findViewById(R.id.image_text);
		assertEquals(context.getString(R.string.howto_capoeirist_1), text.getText().toString());
		// This topic shows two pages: one tap moves from the first text to the second, and a
		// second tap closes the viewer.
		tap(viewer);
		assertEquals(context.getString(R.string.howto_capoeirist_3), text.getText().toString());
		assertFalse(viewer.isFinishing());
		tap(viewer);
		assertTrue(viewer.isFinishing());
		// Closing starts nothing else.
		assertNull(next(viewer));
	}

	@Test
	public void everyHowToTopicShowsItsPagesAndClosesAfterTheLast() {
		HowToSelectActivityZwei select = Robolectric.buildActivity(HowToSelectActivityZwei.class).setup().get();
		// Reuses one list screen; next consumes each row's intent before the following row is
		// clicked.
		for (int topic = 0; topic < 20; topic++) {
			clickRow(select, topic);
			ImageViewerActivityZwei viewer = Robolectric.buildActivity(ImageViewerActivityZwei.class, next(select)).setup().get();
			int pages = viewer.historyPieces.size();
			assertTrue(HowToSelectActivityZwei.TOPICS[topic], pages > 0);
			// pages - 1 taps reach the last page; with 3 pages, two taps leave the viewer open on
			// page 3 and the next tap closes it.
			for (int page = 1; page < pages; page++) {
				tap(viewer);
			}
			assertFalse(viewer.isFinishing());
			tap(viewer);
			assertTrue(viewer.isFinishing());
		}
	}

	@Test
	public void openCampaignShowsItsIntroThenTeamSelectionLockedOneDoesNot() {
		// Progress 2 is saved first; with it, row 2 opens and row 3 stays closed.
		handler.saveProgress(context, 2);
		SelectCampaignActivityZwei select = Robolectric.buildActivity(SelectCampaignActivityZwei.class).setup().get();
		clickRow(select, 3);
		// A closed campaign row starts nothing.
		assertNull(next(select));
		clickRow(select, 2);
		Intent intent = next(select);
		assertEquals(ImageViewerActivityZwei.class.getName(), intent.getComponent().getClassName());

		Activity viewer = Robolectric.buildActivity(ImageViewerActivityZwei.class, intent).setup().get();
		assertEquals(context.getString(R.string.campaign_text3_1),
				((TextView) viewer.findViewById(R.id.image_text)).getText().toString());
		tap(viewer);
		// The first tap only turns the intro page; the second tap ends the intro and opens team
		// selection.
		assertNull(next(viewer));
		tap(viewer);
		Intent team = next(viewer);
		assertEquals(SelectCharacterActivityZwei.class.getName(), team.getComponent().getClassName());
		// Row 2 maps to campaign 3, which is passed both as the match type and as the campaign
		// number.
		assertEquals(3, team.getIntExtra("Match_type", -1));
		assertEquals(3, team.getIntExtra("Campaign_number", -1));
	}

	@Test
	public void selectionListsStartTheirMatchPaths() {
		SelectMissionActivityZwei missions = Robolectric.buildActivity(SelectMissionActivityZwei.class).setup().get();
		clickRow(missions, 4);
		// Mission row 4 starts team selection with match type 7 and campaign MISSION_OFFSET + 4,
		// which getCampaign maps to the raw mission4 file.
		assertMatch(next(missions), SelectCharacterActivityZwei.class, 7, DataPersistenceProvider.MISSION_OFFSET + 4);
		assertEquals(R.raw.mission4, DataPersistenceProvider.getCampaign(DataPersistenceProvider.MISSION_OFFSET + 4));

		SelectMissionPlusActivityZwei plus = Robolectric.buildActivity(SelectMissionPlusActivityZwei.class).setup().get();
		clickRow(plus, 4);
		// The plus mission list uses its own offset for the same row.
		assertMatch(next(plus), SelectCharacterActivityZwei.class, 7, DataPersistenceProvider.MISSION_PLUS_OFFSET + 4);

		// Survival keeps the match type it was started with, here 1, and passes the row index as
		// the campaign number.
		Intent survivalIntent = new Intent(context, SelectSurvivalActivityZwei.class).putExtra("Match_type", 1);
		SelectSurvivalActivityZwei survival = Robolectric.buildActivity(SelectSurvivalActivityZwei.class, survivalIntent).setup().get();
		clickRow(survival, 2);
		assertMatch(next(survival), SelectCharacterActivityZwei.class, 1, 2);

		VsSelectActivityZwei vs = Robolectric.buildActivity(VsSelectActivityZwei.class).setup().get();
		clickRow(vs, 3);
		// Versus row 3 skips team selection and starts the game with match type 5 and campaign 3,
		// while row 6 opens match settings instead.
		assertMatch(next(vs), GameActivityZwei.class, 5, 3);
		clickRow(vs, 6);
		assertEquals(MatchSettingsActivityZwei.class.getName(), target(vs));
	}

	/**
	 * A missing extra reads as -1, so a case expecting -1 passes whether the extra is -1 or
	 * absent.
	 */
	private static void assertMatch(Intent intent, Class<?> screen, int matchType, int campaignNumber) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(matchType, intent.getIntExtra("Match_type", -1));
		assertEquals(campaignNumber, intent.getIntExtra("Campaign_number", -1));
	}

	@Test
	public void matchSettingsAreSavedThenBothPlayersChoose() {
		Activity settings = Robolectric.buildActivity(MatchSettingsActivityZwei.class).setup().get();
		((SeekBar) settings.findViewById(R.id.seekbar_sizeX)).setProgress(0);
		// With width 0, the select button starts nothing.
		settings.findViewById(R.id.select_teams).performClick();
		assertNull(next(settings));

		((SeekBar) settings.findViewById(R.id.seekbar_sizeX)).setProgress(10);
		((SeekBar) settings.findViewById(R.id.seekbar_sizeY)).setProgress(6);
		((SeekBar) settings.findViewById(R.id.seekbar_nr_characters)).setProgress(3);
		((SeekBar) settings.findViewById(R.id.seekbar_nr_obstacles)).setProgress(7);
		settings.findViewById(R.id.radio_toy).performClick();
		// Pressing select saves the settings, which are read back through the handler, and opens
		// the player one team screen.
		settings.findViewById(R.id.select_teams).performClick();

		MatchProperties saved = handler.readVsMatchFromFile(context, 0, -1);
		assertEquals(10, saved.getSizeX());
		assertEquals(6, saved.getSizeY());
		assertEquals(3, saved.getNumberOfPlayers());
		assertEquals(7, saved.getNumberOfObstacles());
		// The toy radio button is stored as background 5.
		assertEquals(5, saved.getBackground());
		assertMatch(next(settings), SelectCharacterActivityVs1Zwei.class, 4, -1);
	}

	@Test
	public void equippedWeaponLeavesTheListAndGoesBackOnUnequip() throws Exception {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// inScaled false loads bitmaps at their stored size, without density scaling.
		opts.inScaled = false;
		CharacterGraphicsZwei graphics = CharacterGraphicsZwei.getZweiInstance(context.getResources(), opts);
		CharacterManagementZwei management = new CharacterManagementZwei(context.getResources(), new ArrayList<Hero>(),
				new ArrayList<Enemy>(), new ArrayList<com.vellatra.Character>(), graphics);
		// A knight named Kai is stored on page 1, position 0, the place the equip intent then
		// names.
		com.vellatra.Character knight = management.addKnight(null, "Kai", -1, -1, null);
		knight.setCreatedPage(1);
		knight.setCreatedPosition(0);
		handler.addCreatedCharacter(knight, context, graphics);
		// The fixed seed 3 makes the generated weapon the same on every run.
		Weapon sword = WeaponUtils.createWeapon(5, context.getResources(), new Random(3));
		handler.addWeaponToFile(sword, context);

		Intent intent = new Intent(context, EquipCharacterActivityZwei.class)
				.putExtra("character page", 1).putExtra("character position", 0);
		EquipCharacterActivityZwei equip = Robolectric.buildActivity(EquipCharacterActivityZwei.class, intent).setup().get();
		// With one stored weapon the list shows two rows: row 1 equips the sword, and row 0
		// removes the equipped one, as the second half of the test shows.
		assertEquals(2, equip.getListAdapter().getCount());
		clickRow(equip, 1);
		assertEquals(1, equip.getListAdapter().getCount());
		// Equipping takes the sword out of the weapons file.
		assertTrue(handler.readWeaponsFromFile(context).isEmpty());
		equip.finish();

		// The saved character now carries the sword, compared through Weapon's equals.
		assertEquals(sword, handler.readCreatedCharacters(context, graphics, 1)[0].getWeapon());

		// A fresh equip screen opens for the same character; row 0 unequips it and returns the
		// sword to the file.
		equip = Robolectric.buildActivity(EquipCharacterActivityZwei.class, intent).setup().get();
		clickRow(equip, 0);
		assertNull(handler.readCreatedCharacters(context, graphics, 1)[0].getWeapon());
		assertEquals(sword, handler.readWeaponsFromFile(context).get(0));
	}
}
