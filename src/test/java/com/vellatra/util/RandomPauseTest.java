/*
 * Records the pause counter at each code roll by overriding calculateNewCode. It then starts a
 * random pause, ticks its counter 119 times, and checks how many rolls happened and when the last
 * one came.
 */
package com.vellatra.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RandomPauseTest {

	@Test
	public void theRollSlowsDownAndStillRollsInItsLastWindow() {
		final ArrayList<Integer> rolls = new ArrayList<Integer>();
		final PausePropertiesZwei pause = new PausePropertiesZwei();
		// The subclass records instead of computing a code, so the test sees only when the rolls
		// happen.
		pause.randomEffects = new RandomEffects(new MatchZwei(RuntimeEnvironment.getApplication())) {
			@Override
			public void calculateNewCode(boolean single) {
				rolls.add(pause.getPauseCounter());
			}
		};
		pause.startRandomPause(false);
		for (int tick = 0; tick < 119; tick++) {
			pause.addPauseCounter();
		}
		// Every tick up to 39, then every 2nd, 3rd, 5th and, from 80, every 10th tick.
		assertEquals(39 + 10 + 4 + 2 + 2, rolls.size());
		assertEquals(Integer.valueOf(90), rolls.get(rolls.size() - 1));
	}
}
