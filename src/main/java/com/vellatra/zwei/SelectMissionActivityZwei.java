/*
 * Mission selection screen that keeps all the behavior of SelectMissionActivity but supplies the
 * Zwei navigator singleton for screen transitions.
 */
package com.vellatra.zwei;

import com.vellatra.SelectMissionActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;

public class SelectMissionActivityZwei extends SelectMissionActivity {
    
    public ActivityNavigator getActivityNavigator() {
	    return ActivityNavigatorZwei.getZweiInstance();
	}

}
