/*
 * Versus mode selection that inherits VsSelectActivity and only supplies the Zwei navigator
 * singleton for screen changes.
 */
package com.vellatra.zwei;

import com.vellatra.VsSelectActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;

public class VsSelectActivityZwei extends VsSelectActivity {
    
    
    public ActivityNavigator getActivityNavigator() {
	    return ActivityNavigatorZwei.getZweiInstance();
	}

}
