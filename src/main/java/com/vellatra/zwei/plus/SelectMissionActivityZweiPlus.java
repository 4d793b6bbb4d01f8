/*
 * Keeps the inherited mission selection screen but returns the navigator from
 * ActivityNavigatorZweiPlus.getInstance.
 */
package com.vellatra.zwei.plus;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZweiPlus;
import com.vellatra.zwei.SelectMissionActivityZwei;

public class SelectMissionActivityZweiPlus extends SelectMissionActivityZwei {
	@Override
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZweiPlus.getInstance();
	}
}
