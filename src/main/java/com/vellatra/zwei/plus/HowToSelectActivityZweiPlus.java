/*
 * Keeps the inherited how-to-select screen but returns the navigator from
 * ActivityNavigatorZweiPlus.getInstance.
 */
package com.vellatra.zwei.plus;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZweiPlus;
import com.vellatra.zwei.HowToSelectActivityZwei;

public class HowToSelectActivityZweiPlus extends HowToSelectActivityZwei {
	@Override
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZweiPlus.getInstance();
	}
}
