/*
 * Runs the same check for both flavours. It builds the launcher, sends it a lone ACTION_UP at (10,
 * 10) and requires the next started intent to name the flavour's main screen. It then builds that
 * screen from the same intent and requires its play button to be shown.
 */
package com.vellatra.zwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.vellatra.zwei.plus.MainActivityZweiPlus;
import com.vellatra.zwei.plus.StartActivityZweiPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each flavour starts from its launcher screen, and a tap on it opens the flavour's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlavoursTest {

	@Test
	public void zweiStartsFromItsLauncher() {
		startAndTap(StartActivityZwei.class, MainActivityZwei.class);
	}

	@Test
	public void zweiPlusStartsFromItsLauncher() {
		startAndTap(StartActivityZweiPlus.class, MainActivityZweiPlus.class);
	}

	private void startAndTap(Class<? extends Activity> launcher, Class<? extends Activity> main) {
		Activity start = Robolectric.buildActivity(launcher).setup().get();
		start.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(main.getName(), next.getComponent().getClassName());
		Activity mainScreen = Robolectric.buildActivity(main, next).setup().get();
		// isShown is true only when the button and all its ancestors are visible and attached to a
		// window.
		assertTrue(mainScreen.findViewById(R.id.play_button).isShown());
	}
}
