/*
 * Keeps the inherited second versus character selection screen but returns the navigator from
 * ActivityNavigatorZweiPlus.getInstance.
 */
package com.vellatra.zwei.plus;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZweiPlus;
import com.vellatra.zwei.SelectCharacterActivityVs2Zwei;

public class SelectCharacterActivityVs2ZweiPlus extends SelectCharacterActivityVs2Zwei {
	@Override
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZweiPlus.getInstance();
	}
}
