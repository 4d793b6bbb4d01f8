/*
 * End-to-end Robolectric tests of the stage editor. They click through the Play menu, slot list,
 * settings and edit-mode screens, and drive the editor panel with synthetic touches on an 800 ×
 * 1280 surface. Saved stages are then read back through the data persistence handler. Screens are
 * chained by taking each next started intent, checking its target class, and building that
 * activity from it. Tap coordinates follow the panel layout: 100 px map cells starting 100 px
 * down, a palette row 150 px above the bottom, an enemy row at the bottom, and buttons along the
 * top right.
 */
package com.vellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vellatra.panel.LevelEditorPanelZwei;
import com.vellatra.panel.SelectCharacterPanelZwei;
import com.vellatra.util.CampaignProperties;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.DataPersistenceProviderHandler;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.zwei.EditModeActivityZwei;
import com.vellatra.zwei.EditSelectActivityZwei;
import com.vellatra.zwei.GameActivityZwei;
import com.vellatra.zwei.LevelEditorActivityZwei;
import com.vellatra.zwei.MatchFinishedActivityZwei;
import com.vellatra.zwei.MatchSettingsActivityZwei;
import com.vellatra.zwei.PlayActivityZwei;
import com.vellatra.zwei.R;
import com.vellatra.zwei.SelectCharacterActivityZwei;
import com.vellatra.zwei.TeamSelectionTest;
import com.vellatra.zwei.enemies.Rabbit;

import enemies.Cyclops;
import enemies.Enemy;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LevelEditorTest {

	/**
	 * Surface size passed to surfaceChanged; every tap position below is measured against it.
	 */
	static final int W = 800, H = 1280;

	Application app = RuntimeEnvironment.getApplication();
	DataPersistenceProviderHandler handler;

	@Before
	public void setUp() throws Exception {
		// The selector must be set up for the application before its handler is fetched.
		DataPersistenceSelector.getInstance().init(app);
		handler = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler();
	}

	private Intent next(Activity activity, Class<?> expected) {
		// Takes the latest intent the activity started. It fails unless that intent targets the
		// expected class, and returns it so the next screen can be built from it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// and can be clicked.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Reaches the slot list the way a user does, through the Play menu's edit button.
	 */
	private EditSelectActivityZwei slotList() {
		PlayActivityZwei play = Robolectric.buildActivity(PlayActivityZwei.class).setup().get();
		play.findViewById(R.id.level_edit_button).performClick();
		return start(EditSelectActivityZwei.class, next(play, EditSelectActivityZwei.class));
	}

	private Intent clickSlot(EditSelectActivityZwei list, int slot, Class<?> expected) {
		ListView view = list.getListView();
		// Position and id both equal the slot. An empty slot leads to match settings, a saved one
		// to the edit-mode menu.
		view.performItemClick(null, slot, slot);
		return next(list, expected);
	}

	private boolean showsSaved(EditSelectActivityZwei list, int slot) {
		ListView view = list.getListView();
		TextView row = (TextView) view.getAdapter().getView(slot, null, view).findViewById(R.id.stage_select_label);
		// A saved slot is marked by a left compound drawable, index 0, on its row label.
		return row.getCompoundDrawables()[0] != null;
	}

	private LevelEditorPanelZwei editor(Intent intent) {
		LevelEditorPanelZwei panel = start(LevelEditorActivityZwei.class, intent).getLevelEditorPanel();
		// The panel is laid out at W × H here, whatever the display size. surfaceCreated is not
		// called; only the thread test calls it.
		panel.surfaceChanged(panel.getHolder(), 0, W, H);
		return panel;
	}

	private void touch(View panel, int action, float x, float y) {
		// Both event times are 0; the panel sees only the action and the position.
		panel.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(View panel, float x, float y) {
		touch(panel, MotionEvent.ACTION_DOWN, x, y);
		touch(panel, MotionEvent.ACTION_UP, x, y);
	}

	/** Map cell (i, j), with the map where it starts */
	private void tapCell(LevelEditorPanel panel, int i, int j) {
		// Hits the centre of a 100 px cell; rows start 100 px below the top.
		tap(panel, i * 100 + 50, j * 100 + 150);
	}

	/** Terrain palette key */
	private void key(LevelEditorPanel panel, int key) {
		// Palette keys are 100 px wide, in a row centred 150 px above the bottom.
		tap(panel, key * 100 + 50, H - 150);
	}

	private void save(LevelEditorPanel panel) {
		// The save button sits in the top right corner.
		tap(panel, W - 25, 25);
	}

	private CampaignProperties read(int slot, CharacterManagementZwei cm) {
		// Reading re-creates the stage's enemies in the given manager, so tests check them through
		// cm.getEnemies().
		return handler.readEditCampaignFromFile(app, cm, slot);
	}

	private CharacterManagementZwei manager() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		// A new manager per read keeps its enemy list limited to the stage just read.
		return new CharacterManagementZwei(app.getResources(), new ArrayList<>(), new ArrayList<>(),
				new ArrayList<>(), CharacterGraphicsZwei.getZweiInstance(app.getResources(), opts));
	}

	/** A saved stage in slot: a stone at (2, 2), a level 0 Cyclops at (3, 3), start area (0, 0) */
	private void savedStage(int slot) {
		LevelEditorPanelZwei panel = editor(new Intent(app, LevelEditorActivityZwei.class).putExtra("Campaign_number", slot));
		key(panel, LevelEditorPanel.OBJECT_STONE);
		tapCell(panel, 2, 2);
		// The first entry of the enemy row, at the bottom left, picks the Cyclops; the level is
		// never raised, so it stays 0.
		tap(panel, 50, H - 50);
		tapCell(panel, 3, 3);
		key(panel, LevelEditorPanel.OBJECT_START_AREA);
		tapCell(panel, 0, 0);
		save(panel);
	}

	@Test
	public void newStageFromThePlayMenuIsBuiltAndSaved() {
		EditSelectActivityZwei list = slotList();
		// Slot 3 starts with no saved stage.
		assertFalse(showsSaved(list, 3));

		Intent settingsIntent = clickSlot(list, 3, MatchSettingsActivityZwei.class);
		// The settings screen is told it was opened from the editor.
		assertTrue(settingsIntent.getBooleanExtra("From Editor", false));
		MatchSettingsActivityZwei settings = start(MatchSettingsActivityZwei.class, settingsIntent);
		((SeekBar) settings.findViewById(R.id.seekbar_sizeX)).setProgress(6);
		((SeekBar) settings.findViewById(R.id.seekbar_sizeY)).setProgress(5);
		// This background is stored as 4, as checked after saving.
		settings.findViewById(R.id.radio_candy).performClick();
		settings.findViewById(R.id.select_teams).performClick();

		Intent editorIntent = next(settings, LevelEditorActivityZwei.class);
		// The editor gets the slot it will save into.
		assertEquals(3, editorIntent.getIntExtra("Campaign_number", -1));
		LevelEditorPanelZwei panel = editor(editorIntent);

		// walls join up: a pair, then one more below the first
		key(panel, 3);
		tapCell(panel, 0, 0);
		tapCell(panel, 1, 0);
		tapCell(panel, 0, 1);
		key(panel, LevelEditorPanel.OBJECT_TREE);
		tapCell(panel, 2, 2);
		// level 11, then a Cyclops and (row scrolled) a Rabbit
		tap(panel, W - 25, 75);
		// From 0, the first button adds 10 and the second adds 1, giving 11.
		tap(panel, W - 75, 75);
		tap(panel, 50, H - 50);
		tapCell(panel, 3, 1);
		touch(panel, MotionEvent.ACTION_DOWN, 700, H - 50);
		// Dragging the enemy row 1000 px to the left brings a later entry, the Rabbit, under x =
		// 350.
		touch(panel, MotionEvent.ACTION_MOVE, -300, H - 50);
		touch(panel, MotionEvent.ACTION_UP, -300, H - 50);
		tap(panel, 350, H - 50);
		tapCell(panel, 4, 1);
		// no start area yet: nothing is saved
		save(panel);
		assertFalse(handler.checkExistsEditCampaignFromFile(app, 3));
		key(panel, LevelEditorPanel.OBJECT_START_AREA);
		tapCell(panel, 5, 4);
		// The two taps are opposite corners of the start area. Read back, start is (4, 3) and end
		// is (5, 4), the reverse of the tap order.
		tapCell(panel, 4, 3);
		save(panel);

		CharacterManagementZwei cm = manager();
		CampaignProperties stage = read(3, cm);
		assertEquals(6, stage.getSizeX());
		assertEquals(5, stage.getSizeY());
		assertEquals(4, stage.getBackground());
		// Walls are stored as the joined tile the editor picked, not as palette key 3, so these
		// values follow the joining rules.
		assertEquals(26, stage.getGrid()[0][0]);
		assertEquals(33, stage.getGrid()[1][0]);
		assertEquals(31, stage.getGrid()[0][1]);
		assertEquals(CharacterManagement.TREE, stage.getGrid()[2][2]);
		// An enemy's cell is stored as 0; the enemy itself is saved apart and comes back through
		// the manager.
		assertEquals(0, stage.getGrid()[3][1]);
		assertEquals(4, stage.getStartX());
		assertEquals(3, stage.getStartY());
		assertEquals(5, stage.getEndX());
		assertEquals(4, stage.getEndY());
		// Enemies return in placement order, each with the level set before it was placed.
		assertEquals(2, cm.getEnemies().size());
		Enemy cyclops = cm.getEnemies().get(0);
		Enemy rabbit = cm.getEnemies().get(1);
		assertTrue(cyclops instanceof Cyclops);
		assertTrue(rabbit instanceof Rabbit);
		assertEquals(11, cyclops.getLevel());
		assertEquals(11, rabbit.getLevel());
		assertEquals(3, cyclops.getX());
		assertEquals(1, rabbit.getY());

		// A freshly built slot list marks slot 3 as saved.
		assertTrue(showsSaved(slotList(), 3));
	}

	@Test
	public void savedStageReopensWithItsContentAndSavesChanges() {
		savedStage(7);
		EditSelectActivityZwei list = slotList();
		EditModeActivityZwei menu = start(EditModeActivityZwei.class, clickSlot(list, 7, EditModeActivityZwei.class));
		menu.findViewById(R.id.edit_mode_edit).performClick();
		LevelEditorPanelZwei panel = editor(next(menu, LevelEditorActivityZwei.class));

		// On reopening, the editor marks enemy cells with ENEMY_CELL again.
		assertEquals(CharacterManagement.STONE, panel.grid[2][2]);
		assertEquals(CharacterManagement.ENEMY_CELL, panel.grid[3][3]);
		// a tap removes the stone, the next one puts a hole there
		key(panel, LevelEditorPanel.OBJECT_HOLE);
		tapCell(panel, 2, 2);
		assertEquals(0, panel.grid[2][2]);
		tapCell(panel, 2, 2);
		save(panel);

		CharacterManagementZwei cm = manager();
		CampaignProperties stage = read(7, cm);
		// Only the stone was replaced; the enemy is kept.
		assertEquals(CharacterManagement.HOLE, stage.getGrid()[2][2]);
		assertEquals(1, cm.getEnemies().size());
		assertEquals(3, cm.getEnemies().get(0).getX());
	}

	@Test
	public void savedStageIsPlayedThroughTheTeamSelectionAndWon() throws Exception {
		savedStage(5);
		EditModeActivityZwei menu = start(EditModeActivityZwei.class, clickSlot(slotList(), 5, EditModeActivityZwei.class));
		menu.findViewById(R.id.edit_mode_play).performClick();
		Intent selectionIntent = next(menu, SelectCharacterActivityZwei.class);
		// Playing an edited stage uses match type 6, and each later intent keeps it.
		assertEquals(6, selectionIntent.getIntExtra("Match_type", -1));

		// team selection (its init task run at once): the random team fills the stage's 4
		// places, the centre starts
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SelectCharacterActivityZwei selection = start(SelectCharacterActivityZwei.class, selectionIntent);
		SelectCharacterPanelZwei team = (SelectCharacterPanelZwei) ((ViewGroup) selection.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(team.isStarted());
		DisplayMetrics metrics = app.getResources().getDisplayMetrics();
		// Tapping the top right corner fills the team at random.
		tap(team, metrics.widthPixels - 25, 25);
		assertEquals(4, team.getCharacters().size());
		tap(team, (metrics.widthPixels - 100) / 2, metrics.heightPixels / 2 - 100);
		Intent gameIntent = TeamSelectionTest.matchStartedBy(team);
		assertEquals(GameActivityZwei.class.getName(), gameIntent.getComponent().getClassName());
		assertEquals(6, gameIntent.getIntExtra("Match_type", -1));

		// the match is the stage: its enemy on its cell, the team in the start area
		GameActivityZwei game = start(GameActivityZwei.class, gameIntent);
		Match match = game.getPanel().getMatch();
		assertEquals(1, match.getEnemies().size());
		assertEquals(3, match.getEnemies().get(0).getX());
		assertEquals(CharacterManagement.STONE, match.getGrid()[2][2]);
		assertEquals(4, match.getHeroes().size());
		// Killing the only enemy and one panel step end the match. The results intent carries the
		// slot as well as the match type.
		match.characterKilled(match.getEnemies().get(0), null, null);
		game.getPanel().step();
		Intent results = next(game, MatchFinishedActivityZwei.class);
		assertEquals(6, results.getIntExtra("Match_type", -1));
		assertEquals(5, results.getIntExtra("Campaign_number", -1));
		// The results screen stays open when built from that intent.
		assertFalse(start(MatchFinishedActivityZwei.class, results).isFinishing());
	}

	@Test
	public void deletedStageLeavesItsSlotEmpty() {
		savedStage(9);
		EditSelectActivityZwei list = slotList();
		assertTrue(showsSaved(list, 9));
		EditModeActivityZwei menu = start(EditModeActivityZwei.class, clickSlot(list, 9, EditModeActivityZwei.class));
		menu.findViewById(R.id.edit_mode_delete).performClick();

		// Deleting finishes the menu, removes the file and clears the slot's saved mark.
		assertTrue(menu.isFinishing());
		assertFalse(handler.checkExistsEditCampaignFromFile(app, 9));
		assertFalse(showsSaved(slotList(), 9));
		// the empty slot opens the settings of a new stage again
		assertNotNull(clickSlot(slotList(), 9, MatchSettingsActivityZwei.class));
	}

	@Test
	public void wallsRetileWhenOneIsRemovedAndLevelStaysWithin0And200() {
		LevelEditorPanelZwei panel = editor(new Intent(app, LevelEditorActivityZwei.class).putExtra("Campaign_number", 1));
		// Key 3 places walls.
		key(panel, 3);
		int[][] plus = {{2, 2}, {2, 1}, {2, 3}, {1, 2}, {3, 2}};
		for (int[] cell : plus) {
			tapCell(panel, cell[0], cell[1]);
		}
		assertEquals(20, panel.grid[2][2]);
		assertEquals(32, panel.grid[2][1]);
		assertEquals(34, panel.grid[1][2]);
		// Removing the centre re-tiles each remaining arm to the same value.
		tapCell(panel, 2, 2);
		assertEquals(0, panel.grid[2][2]);
		assertEquals(35, panel.grid[2][1]);
		assertEquals(35, panel.grid[3][2]);

		// 21 steps of +10 would reach 210; the level stops at 200, and +1 then leaves it there.
		for (int i = 0; i < 21; i++) {
			tap(panel, W - 25, 75);
		}
		assertEquals(200, panel.getLevel());
		tap(panel, W - 75, 75);
		assertEquals(200, panel.getLevel());
		tap(panel, W - 125, 75);
		// The two buttons further left subtract 1 and 10: 200 − 1 − 10 = 189.
		tap(panel, W - 175, 75);
		assertEquals(189, panel.getLevel());
		for (int i = 0; i < 19; i++) {
			tap(panel, W - 175, 75);
		}
		// 19 more steps of −10 would pass below 0; the level stops at 0, and −1 leaves it there.
		tap(panel, W - 125, 75);
		assertEquals(0, panel.getLevel());
	}

	/** The settings screen that the editor's settings button opens for the saved stage in slot */
	private MatchSettingsActivityZwei editorSettings(int slot) {
		LevelEditorActivityZwei activity = start(LevelEditorActivityZwei.class, new Intent(app, LevelEditorActivityZwei.class).putExtra("Campaign_number", slot));
		LevelEditorPanelZwei panel = activity.getLevelEditorPanel();
		panel.surfaceChanged(panel.getHolder(), 0, W, H);
		// The settings button, left of save, opens the settings screen and finishes the editor.
		tap(panel, W - 75, 25);
		assertTrue(activity.isFinishing());
		return start(MatchSettingsActivityZwei.class, next(activity, MatchSettingsActivityZwei.class));
	}

	@Test
	public void settingsFromTheEditorResizeTheSavedStage() {
		savedStage(2);
		MatchSettingsActivityZwei settings = editorSettings(2);
		((SeekBar) settings.findViewById(R.id.seekbar_sizeX)).setProgress(3);
		((SeekBar) settings.findViewById(R.id.seekbar_sizeY)).setProgress(3);
		((SeekBar) settings.findViewById(R.id.seekbar_nr_characters)).setProgress(1);
		settings.findViewById(R.id.radio_space).performClick();
		settings.findViewById(R.id.select_teams).performClick();

		LevelEditorPanelZwei resized = editor(next(settings, LevelEditorActivityZwei.class));
		assertEquals(3, resized.grid.length);
		assertEquals(3, resized.grid[0].length);
		assertEquals(CharacterManagement.STONE, resized.grid[2][2]);
		// The space background is stored as 7.
		assertEquals(7, resized.background);
		assertEquals(1, resized.numberOfCharacters);
		// the enemy at (3, 3) lay outside; the start area at (0, 0) stays
		save(resized);
		CharacterManagementZwei cm = manager();
		CampaignProperties stage = read(2, cm);
		// Shrinking to 3 × 3 drops the enemy at (3, 3) from the saved stage.
		assertEquals(0, cm.getEnemies().size());
		assertEquals(0, stage.getStartX());
	}

	@Test
	public void settingsFromTheEditorStartFromTheSavedStageSoConfirmingKeepsIt() {
		// Attributes are written for slot 6 before the stage is saved. Confirming without changes
		// must give back a 6 × 9 grid, 3 characters and background 2, so the settings screen
		// starts from what is stored.
		handler.writeMatchWithAttributesProperties(app, 6, 9, 5, 3, 2);
		savedStage(6);
		MatchSettingsActivityZwei settings = editorSettings(6);
		settings.findViewById(R.id.select_teams).performClick();

		LevelEditorPanelZwei same = editor(next(settings, LevelEditorActivityZwei.class));
		assertEquals(6, same.grid.length);
		assertEquals(9, same.grid[0].length);
		assertEquals(3, same.numberOfCharacters);
		assertEquals(2, same.background);
	}

	@Test
	public void editorThreadStopsWhenTheActivityIsDestroyed() {
		ActivityController<LevelEditorActivityZwei> controller = Robolectric.buildActivity(LevelEditorActivityZwei.class,
				new Intent(app, LevelEditorActivityZwei.class).putExtra("Campaign_number", 0)).setup();
		LevelEditorPanelZwei panel = controller.get().getLevelEditorPanel();
		// Creating the surface starts the editor thread.
		panel.surfaceCreated(panel.getHolder());
		LevelEditorPanel.LevelEditorThread thread = panel.getThread();
		assertTrue(thread.isAlive());
		controller.destroy();
		// The test needs the thread to have ended by the time destroy returns, and the panel to
		// drop its reference to it.
		assertFalse(thread.isAlive());
		assertNull(panel.getThread());
	}
}
