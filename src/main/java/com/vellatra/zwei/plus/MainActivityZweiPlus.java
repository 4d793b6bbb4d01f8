/*
 * Keeps the inherited main screen but returns the navigator from
 * ActivityNavigatorZweiPlus.getInstance.
 */
package com.vellatra.zwei.plus;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZweiPlus;
import com.vellatra.zwei.MainActivityZwei;

public class MainActivityZweiPlus extends MainActivityZwei {
	@Override
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZweiPlus.getInstance();
	}
}
