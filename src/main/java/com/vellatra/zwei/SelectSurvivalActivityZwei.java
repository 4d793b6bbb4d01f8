/*
 * Survival mode selection that reuses SelectSurvivalActivity unchanged, except that navigation
 * goes through the Zwei navigator singleton.
 */
package com.vellatra.zwei;

import com.vellatra.SelectSurvivalActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;

public class SelectSurvivalActivityZwei extends SelectSurvivalActivity {
    
    

    public ActivityNavigator getActivityNavigator() {
	    return ActivityNavigatorZwei.getZweiInstance();
	}

}
