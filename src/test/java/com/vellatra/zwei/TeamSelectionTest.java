/*
 * Drives the team selection panels by taps at fixed coordinates, computed from the screen layout
 * in the class comment. setUp initialises persistence and makes async tasks run inline, so each
 * panel is ready as soon as open returns. open records every controller, so closeScreens can tear
 * the screens down after each test. The tests cover paging through modes; creating, adding,
 * removing and deleting characters; the random team and equipping. They also cover barcode scans
 * into camera slots and how a full team starts a harvest or versus match.
 */
package com.vellatra.zwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;

import com.google.zxing.integration.android.IntentIntegrator;
import com.vellatra.panel.SelectCharacterPanelZwei;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.ZweiScreensTest.RecordingCanvas;
import com.vellatra.zwei.item.WeaponUtils;
import com.vellatra.zwei.jobs.Rider;
import com.vellatra.zwei.shop.ShopUtils;

import java.util.ArrayList;
import java.util.Random;

import jobs.Archer;
import jobs.Knight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Team selection on a 400 x 800 screen: 100 px header, cells 100 x 150
 * from y 100, turn list in the bottom 100 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class TeamSelectionTest {

	Application app;
	DataPersistenceProviderHandlerZwei handler;
	CharacterGraphicsZwei graphics;
	/**
	 * Holds every controller built by open, plus any that a test adds itself, so closeScreens can
	 * end them all.
	 */
	final ArrayList<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		DataPersistenceSelector.getInstance().init(app);
		handler = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
		graphics = CharacterGraphicsZwei.getZweiInstance(app.getResources(), new BitmapFactory.Options());
		// The panel's init task runs at once, so the screen is ready when the activity is.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Runs after each test, even a failed one.
	 */
	@After
	public void closeScreens() {
		// Stops the render threads.
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	<T extends Activity> T open(Class<T> screen, int matchType, int campaignNumber) {
		// Both extras are always set; tests pass -1 where no campaign applies.
		Intent intent = new Intent(app, screen).putExtra("Match_type", matchType).putExtra("Campaign_number", campaignNumber);
		// setup runs create, start, postCreate, resume and visible, in that order.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	SelectCharacterPanelZwei panel(int matchType, int campaignNumber) {
		SelectCharacterPanelZwei panel = open(SelectCharacterActivityZwei.class, matchType, campaignNumber).selectCharacterPanelZwei;
		// The panel is started at once only because setUp makes the init task run inline.
		assertTrue(panel.isStarted());
		return panel;
	}

	static void tap(SelectCharacterPanelZwei panel, float x, float y) {
		ZweiScreensTest.tap(panel, x, y);
	}

	/** Taps a grid slot (0..15) away from its corners. */
	static void tapSlot(SelectCharacterPanelZwei panel, int slot) {
		// The column is slot % 4 and the row is slot / 4; slot 6 gives x = 2 * 100 + 20 = 220 and
		// y = 100 + 150 + 75 = 325, which is 20 px in from the cell's left edge and halfway down
		// it.
		tap(panel, slot % 4 * 100 + 20, 100 + slot / 4 * 150 + 75);
	}

	static void back(SelectCharacterPanelZwei panel) {
		// Left end of the 100 px header.
		tap(panel, 20, 75);
	}

	static void forward(SelectCharacterPanelZwei panel) {
		// Right end of the header on the 400 px wide screen.
		tap(panel, 390, 75);
	}

	/**
	 * The panel's render thread starts the match, then finishes the screen. Waits for that
	 * (generously, for a loaded machine), then stops the thread, so all it did is seen here.
	 */
	public static Intent matchStartedBy(SelectCharacterPanelZwei panel) throws InterruptedException {
		Activity activity = (Activity) panel.getContext();
		// Polls up to 6000 times at 10 ms each, one minute in all, for the render thread to finish
		// the activity.
		for (int i = 0; i < 6000 && !activity.isFinishing(); i++) {
			Thread.sleep(10);
		}
		panel.surfaceDestroyed(null);
		assertTrue(activity.isFinishing());
		// The intent the render thread started, or null if it started none.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void pagesAddFromTheDefaultAndCustomPagesAndTheTurnListRemoves() {
		SelectCharacterPanelZwei panel = panel(1, 4);
		// A new panel opens in mode 2; back steps down through 1 and 0 and then wraps to 6, and
		// three forwards from 6 return to 2.
		assertEquals(2, panel.getMode());
		back(panel);
		assertEquals(1, panel.getMode());
		// This tap in mode 1 adds the Knight that heads the team below.
		tapSlot(panel, 1);
		back(panel);
		assertEquals(0, panel.getMode());
		back(panel);
		assertEquals(6, panel.getMode());
		forward(panel);
		forward(panel);
		forward(panel);
		assertEquals(2, panel.getMode());

		// Page 0 holds the eight characters a first start creates; slot 2 is Nerv.
		tapSlot(panel, 2);
		// Tapping Nerv again does not add a second copy, so the team stays at two.
		tapSlot(panel, 2);
		assertEquals(2, panel.characters.size());
		assertEquals(2, panel.charactersStats.size());
		assertTrue(panel.characters.get(0) instanceof Knight);
		assertEquals("Nerv", panel.characters.get(1).getName());

		// A tap in the turn list at x 150, on the second entry, removes Nerv from both lists;
		// tapping the slot again adds Nerv back at the end.
		tap(panel, 150, 750);
		assertEquals(1, panel.characters.size());
		assertEquals(1, panel.charactersStats.size());
		tapSlot(panel, 2);
		assertEquals("Nerv", panel.characters.get(1).getName());
	}

	/**
	 * Tapping an empty slot opens the creation dialog; the name is typed in but nothing is
	 * pressed, so the caller chooses the type and confirms.
	 */
	Dialog createDialog(SelectCharacterPanelZwei panel, int slot, String name) {
		tapSlot(panel, slot);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
		return dialog;
	}

	@Test
	public void aCreatedCharacterIsSavedAddedRemovedAndDeleted() {
		SelectCharacterPanelZwei panel = panel(1, 4);
		Dialog dialog = createDialog(panel, 9, "");
		dialog.findViewById(R.id.create_character_button).performClick();
		// An empty name is refused with the validation toast.
		assertEquals(app.getString(R.string.select_character_validation), ShadowToast.getTextOfLatestToast());

		((EditText) dialog.findViewById(R.id.edit_name)).setText("Zed");
		// One step up from the default type gives a Rider.
		dialog.findViewById(R.id.type_plus).performClick();
		dialog.findViewById(R.id.create_character_button).performClick();
		// Saved after the eight starters, so it shows in slot 8, not in the tapped slot 9.
		assertEquals("Zed", handler.readCreatedCharacters(app, graphics, 0)[8].getName());
		assertTrue(panel.getCreatedCharacters().get(0)[8].getCharacter() instanceof Rider);
		assertNull(panel.getCreatedCharacters().get(0)[9]);

		tapSlot(panel, 8);
		tap(panel, 50, 750);
		// Zed is added, removed by tapping the first turn-list entry at x 50, and added again, so
		// the team holds just Zed.
		tapSlot(panel, 8);
		assertEquals(1, panel.characters.size());

		// Deleting Ruddy (slot 0) moves everyone up one slot; Zed, in the team, stays taken.
		tap(panel, 90, 120);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the confirmation posted, so the deletion is done
		// before the reads.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Azabache", handler.readCreatedCharacters(app, graphics, 0)[0].getName());
		assertEquals("Zed", panel.getCreatedCharacters().get(0)[7].getCharacter().getName());
		tapSlot(panel, 7);
		// Zed is already in the team, so tapping the slot does not add him twice.
		assertEquals(1, panel.characters.size());
		tap(panel, 50, 750);
		tapSlot(panel, 7);
		assertEquals("Zed", panel.characters.get(0).getName());
	}

	@Test
	public void steppingForwardFromType15ReachesTheArcherWhenTheKnightIsLocked() {
		// Unlocks character 1 in the shop before the panel loads.
		ShopUtils.unlockCharacter(app, 1);
		SelectCharacterPanelZwei panel = panel(1, 4);
		Dialog dialog = createDialog(panel, 8, "Al");
		// Eight forward steps on the character type; the created character must come out an
		// Archer.
		for (int type = 8; type <= 15; type++) {
			dialog.findViewById(R.id.type_plus).performClick();
		}
		dialog.findViewById(R.id.create_character_button).performClick();
		assertTrue(panel.getCreatedCharacters().get(0)[8].getCharacter() instanceof Archer);
	}

	@Test
	public void theRandomTeamFillsTheTeamClearAllEmptiesItAndTheEquipIconOpensEquip() throws Exception {
		SelectCharacterPanelZwei panel = panel(1, 4);
		// The point x 90, y 230 is the bottom right corner of slot 0, which opens equip for page
		// 0, position 0.
		tap(panel, 90, 230);
		Intent equip = ZweiScreensTest.started((Activity) panel.getContext(), "EquipCharacterActivityZwei");
		assertEquals(0, equip.getIntExtra("character page", -1));
		assertEquals(0, equip.getIntExtra("character position", -1));

		// The header's top right corner at (390, 20) fills a random team of nine characters for
		// this match; the tap at (200, 650) clears it.
		tap(panel, 390, 20);
		assertEquals(9, panel.characters.size());
		tap(panel, 200, 650);
		assertEquals(0, panel.characters.size());
		assertEquals(0, panel.charactersStats.size());
	}

	@Test
	public void aWeaponEquippedFromTheTeamScreenGoesIntoTheTeamWithItsCharacter() throws Exception {
		// The weapon is saved before the panel opens.
		Weapon sword = WeaponUtils.createWeapon(5, app.getResources(), new Random(3));
		handler.addWeaponToFile(sword, app);
		SelectCharacterPanelZwei panel = panel(1, 4);
		tap(panel, 90, 230);
		Intent equip = ZweiScreensTest.started((Activity) panel.getContext(), "EquipCharacterActivityZwei");
		// The equip screen covers the team screen's surface, which comes back after it.
		panel.surfaceDestroyed(panel.getHolder());
		EquipCharacterActivityZwei screen = Robolectric.buildActivity(EquipCharacterActivityZwei.class, equip).setup().get();
		// Row 1 equips the sword on the character shown in slot 0.
		shadowOf(screen.getListView()).performItemClick(1);
		panel.surfaceCreated(panel.getHolder());
		tapSlot(panel, 0);
		// Slot 0's character, added after the equip screen closed, carries the sword into the
		// team.
		assertEquals(sword, panel.characters.get(0).getWeapon());
	}

	/** Installs the barcode scanner app the scan intent goes to. */
	void installScanner() {
		// Registers a resolving activity for the zxing SCAN action, so the scan request finds an
		// app to start.
		Intent scan = new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT);
		ResolveInfo scanner = new ResolveInfo();
		scanner.activityInfo = new ActivityInfo();
		scanner.activityInfo.packageName = "com.google.zxing.client.android";
		scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(scan, scanner);
	}

	/** Delivers a scanned code to the activity as the scanner app would. */
	static void scan(Activity activity, String code) {
		// The scan must have been started for a result with IntentIntegrator's request code. The
		// reply carries the code under SCAN_RESULT with RESULT_OK, which is where IntentIntegrator
		// reads it.
		IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android.SCAN", sent.intent.getAction());
		assertEquals(IntentIntegrator.REQUEST_CODE, sent.requestCode);
		shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
	}

	@Test
	public void aCameraSlotScansAndTheScanAddsACharacterWithItsTrashOnTheDeleteCorner() {
		installScanner();
		SelectCharacterPanelZwei panel = panel(1, 4);
		SelectCharacterActivityZwei activity = (SelectCharacterActivityZwei) panel.getContext();
		back(panel);
		// Two backs from mode 2 reach mode 0, where slot 3 is a camera slot that starts a scan.
		back(panel);
		tapSlot(panel, 3);
		scan(activity, "4006381333931");
		assertNotNull(panel.cameraCharacters[3]);
		// The scanned character is also saved, as the first saved camera character.
		assertNotNull(handler.readCameraCharacters(app, graphics)[0]);
		tapSlot(panel, 3);
		// A second tap on the filled camera slot adds that character to the team.
		assertEquals(1, panel.characters.size());

		// A tap on the drawn trash icon deletes the camera character.
		RecordingCanvas canvas = new RecordingCanvas(400, 800);
		panel.onDraw(canvas);
		// RecordingCanvas keeps each drawn bitmap beside its top left place; indexOf takes the
		// first time the trash icon was drawn, and the tap lands 25 px inside it.
		float[] trash = canvas.places.get(canvas.bitmaps.indexOf(panel.drawUtils.trash));
		tap(panel, trash[0] + 25, trash[1] + 25);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted deletion before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(panel.cameraCharacters[3]);
	}

	@Test
	public void aFullTeamIsSavedAndStartsItsFirstHarvestFloor() throws Exception {
		// Match type 9, campaign 0; the random team fills seven characters here, and the tap at
		// (150, 300) starts the match.
		SelectCharacterPanelZwei panel = panel(9, 0);
		tap(panel, 390, 20);
		assertEquals(7, panel.characters.size());
		tap(panel, 150, 300);

		Intent game = matchStartedBy(panel);
		assertEquals("com.vellatra.zwei.GameActivityZwei", game.getComponent().getClassName());
		assertEquals(9, game.getIntExtra("Match_type", -1));
		assertEquals(0, game.getIntExtra("Campaign_number", -1));
		assertEquals(3, game.getIntExtra("Item harvest floor", -1));
		CharacterManagementZwei team = new CharacterManagementZwei(app.getResources(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), graphics);
		// The team the panel saved is read back into a fresh manager and must hold all seven
		// characters.
		handler.readTeamFromFile(app, team);
		assertEquals(7, team.getHeroes().size());
	}

	@Test
	public void versusPlayerOneThenPlayerTwoChooseTeamsAndTheMatchStarts() {
		// The versus match settings are saved first, as the match settings screen does.
		handler.writeMatchWithAttributesProperties(app, 10, 10, 5, 3, 0);
		SelectCharacterActivityVs1Zwei first = open(SelectCharacterActivityVs1Zwei.class, 4, -1);
		tap(first.selectCharacterPanelVsPlayer1, 390, 20);
		tap(first.selectCharacterPanelVsPlayer1, 150, 300);
		// Player one's team is written to team1.atm before the player two screen starts.
		Intent second = ZweiScreensTest.started(first, "SelectCharacterActivityVs2Zwei");
		assertEquals(4, second.getIntExtra("Match_type", -1));
		assertTrue(app.getFileStreamPath("team1.atm").exists());

		ActivityController<SelectCharacterActivityVs2Zwei> controller = Robolectric.buildActivity(SelectCharacterActivityVs2Zwei.class, second).setup();
		// Added to opened, so closeScreens also ends this screen.
		opened.add(controller);
		SelectCharacterActivityVs2Zwei player2 = controller.get();
		tap(player2.selectCharacterPanelVsPlayer2, 390, 20);
		// Under these settings, the random team holds three characters.
		assertEquals(3, player2.selectCharacterPanelVsPlayer2.characters.size());
		tap(player2.selectCharacterPanelVsPlayer2, 150, 300);
		Intent game = ZweiScreensTest.started(player2, "GameActivityZwei");
		assertEquals(4, game.getIntExtra("Match_type", -1));
		// The campaign number must stay -1; the default here is 0, so a missing extra fails.
		assertEquals(-1, game.getIntExtra("Campaign_number", 0));
		assertTrue(app.getFileStreamPath("team2.atm").exists());
	}

	@Test
	public void versusPlayerOneGetsTheScanOfItsCameraSlot() {
		installScanner();
		handler.writeMatchWithAttributesProperties(app, 10, 10, 5, 3, 0);
		SelectCharacterActivityVs1Zwei first = open(SelectCharacterActivityVs1Zwei.class, 4, -1);
		// Two backs reach mode 0, whose slot 0 is a camera slot for player one.
		back(first.selectCharacterPanelVsPlayer1);
		back(first.selectCharacterPanelVsPlayer1);
		tapSlot(first.selectCharacterPanelVsPlayer1, 0);
		scan(first, "4006381333931");
		assertNotNull(first.selectCharacterPanelVsPlayer1.cameraCharacters[0]);
	}
}
