/*
 * Builds an ad layout on a bare activity, attaches the custom events handler and checks its two
 * banner events and their order. It then lets the main looper run, so both ad requests fail and
 * the rotation reaches its end.
 */
package com.vellatra.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adwhirl.AdWhirlLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomEventsTest {

	@Test
	public void bothBannersRollOverWhenNoAdComes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdWhirlLayout layout = new AdWhirlLayout(activity, "key");
		layout.setAdWhirlInterface(new CustomEvents(layout, activity, activity));
		assertEquals(Arrays.asList("admobBanner", "mobfoxBanner"), layout.getCustomEvents());

		// Runs the queued ad work, so the rollovers happen before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		// AdMob found no ad and rolled over to MobFox, which found none either: the rotation is done.
		assertEquals(2, layout.getNextEvent());
		assertEquals(1, layout.getChildCount());
	}
}
