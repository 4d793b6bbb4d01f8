/*
 * Keeps the inherited versus selection screen but returns the navigator from
 * ActivityNavigatorZweiPlus.getInstance.
 */
package com.vellatra.zwei.plus;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZweiPlus;
import com.vellatra.zwei.VsSelectActivityZwei;

public class VsSelectActivityZweiPlus extends VsSelectActivityZwei {
	@Override
		public ActivityNavigator getActivityNavigator() {
			return ActivityNavigatorZweiPlus.getInstance();
		}
}
