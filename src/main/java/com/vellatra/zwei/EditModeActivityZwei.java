/*
 * Makes the shared edit mode screen navigate with the Zwei navigator instance.
 */
package com.vellatra.zwei;

import com.vellatra.EditModeActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;

public class EditModeActivityZwei extends EditModeActivity {
	  
	  public ActivityNavigator getActivityNavigator() {
		  return ActivityNavigatorZwei.getZweiInstance();
	  }
}
