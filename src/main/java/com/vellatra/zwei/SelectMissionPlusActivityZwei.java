/*
 * Mission selection variant built on SelectMissionPlusActivity; its only change is returning the
 * Zwei navigator singleton that drives screen transitions.
 */
package com.vellatra.zwei;

import com.vellatra.SelectMissionPlusActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;

public class SelectMissionPlusActivityZwei extends SelectMissionPlusActivity {
    
    
    public ActivityNavigator getActivityNavigator() {
	    return ActivityNavigatorZwei.getZweiInstance();
	}

}
