/*
 * Plays the tutorial game screen through to its end under Robolectric. Each tick of a bounded loop
 * runs the board checks once when the panel enters a checked state. It then clicks forward on any
 * dialog that is showing and skips the rest of the tick. Otherwise it taps the cell or button that
 * the current state waits for, steps the panel and, now and then, draws it. The test passes only
 * if the activity finishes and all five checks ran.
 */
package com.vellatra.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.vellatra.Character;
import com.vellatra.Match;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.zwei.GameActivityZwei;
import com.vellatra.zwei.R;
import com.vellatra.zwei.jobs.Capoeirist;
import com.vellatra.zwei.jobs.Necromancer;
import com.vellatra.zwei.jobs.ResurrectedCharacter;
import com.vellatra.zwei.jobs.Rider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Sends a lone ACTION_UP with no DOWN before it, so the test relies on the panel acting on the
	 * up event alone.
	 */
	static void touch(TutorialPanelZwei panel, float x, float y) {
		panel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void zweiTutorialAdvancesFromTapToTapToItsEnd() throws Exception {
		DataPersistenceSelector.getInstance().init(app);
		Intent intent = new Intent(app, GameActivityZwei.class).putExtra("Match_type", 10);
		GameActivityZwei activity = Robolectric.buildActivity(GameActivityZwei.class, intent).setup().get();
		TutorialPanelZwei panel = (TutorialPanelZwei) activity.getPanel();
		DisplayMetrics metrics = app.getResources().getDisplayMetrics();
		// The view area is the screen minus a 150 px strip at the bottom, where the buttons sit;
		// for a 480 x 800 display, centerX is 240, centerY is 325 and buttonsY is 650.
		float centerX = metrics.widthPixels / 2f, centerY = (metrics.heightPixels - 150) / 2f, buttonsY = metrics.heightPixels - 150;
		// The cell each tap state wants, and the button index of each button state.
		int[][] cells = { { 12, 3, 8 }, { 24, 6, 8 }, { 31, 5, 4 }, { 43, 4, 1 }, { 51, 1, 2 }, { 73, 0, 7 } };
		// A button tap lands at index * 100 + 50, the middle of a 100 px wide button; index 2
		// gives x 250.
		int[][] buttons = { { 20, 1 }, { 37, 0 }, { 59, 2 }, { 66, 1 }, { 70, 2 } };
		// tappedState gives each waiting state a single tap, checkedState runs each state's checks
		// once on entry, and checks counts the checks that ran.
		int tappedState = -1, checkedState = -1, checks = 0;
		// The tick cap keeps a stuck tutorial from looping forever; the assert after the loop then
		// reports the state it stopped in.
		for (int tick = 0; tick < 20000 && !activity.isFinishing(); tick++) {
			// The board matches the dialogs: the Capoeirist has fallen and the Rider lives, the
			// Necromancer picks it from the tomb and raises it with 1 hp.
			Match match = panel.getMatch();
			if (checkedState != panel.state) {
				checkedState = panel.state;
				if (panel.state == 62) {
					assertEquals(1, match.getCementery().size());
					assertTrue(match.getCementery().get(0) instanceof Capoeirist);
					assertTrue(match.getHeroes().stream().anyMatch(hero -> hero instanceof Rider));
					checks++;
				} else if (panel.state == 66 || panel.state == 70 || panel.state == 73) {
					assertTrue(match.getCharacters().get(0) instanceof Necromancer);
					checks++;
				} else if (panel.state == 74) {
					// State 73 taps cell (0, 7), so by state 74 the raised character must stand
					// there.
					assertTrue(match.getCementery().isEmpty());
					Character raised = match.getHeroes().stream().filter(hero -> hero.getX() == 0 && hero.getY() == 7).findFirst().get();
					assertTrue(((ResurrectedCharacter) raised).getCharacter() instanceof Capoeirist);
					assertEquals(1, raised.getHp());
					checks++;
				}
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				dialog.findViewById(R.id.tutorial_forward).performClick();
				continue;
			}
			// A state gets a tap only once, and only while the panel is not busy; a state found in
			// neither table gets no tap at all.
			if (tappedState != panel.state && !panel.isBusy()) {
				for (int[] cell : cells) {
					if (cell[0] == panel.state) {
						tappedState = panel.state;
						panel.centerView(cell[1], cell[2]);
						touch(panel, centerX, centerY);
					}
				}
				for (int[] button : buttons) {
					if (button[0] == panel.state) {
						tappedState = panel.state;
						touch(panel, button[1] * 100 + 50, buttonsY);
					}
				}
			}
			panel.step();
			// Every 100th tick draws on a stub canvas that reports 480 x 800 and ignores bitmap
			// draws.
			if (tick % 100 == 0) {
				panel.onDraw(new Canvas() {
					@Override public int getWidth() { return 480; }
					@Override public int getHeight() { return 800; }
					@Override public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) { }
				});
			}
		}
		assertTrue("stuck in state " + panel.state, activity.isFinishing());
		// Five checks: one each for states 62, 66, 70, 73 and 74.
		assertEquals(5, checks);
	}
}
