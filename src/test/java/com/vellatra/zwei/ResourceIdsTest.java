/*
 * Walks every public field of every nested R class and looks each id up in the app's resources.
 * Where the id resolves, its entry name must equal the field name; ids the resources lack are
 * skipped.
 */
package com.vellatra.zwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void everyShippedResourceKeepsItsIdFromR() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int shipped = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				String name;
				try {
					name = res.getResourceEntryName(id);
				} catch (Resources.NotFoundException notShipped) {
					continue;
				}
				assertEquals(type.getSimpleName() + " id " + id, f.getName(), name);
				shipped++;
			}
		}
		// At least one resolved id is required, so the test cannot pass with nothing checked.
		assertTrue(shipped > 0);
	}
}
