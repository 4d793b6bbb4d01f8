/*
 * Reuses SelectCampaignActivity as it is, only overriding getActivityNavigator to return the
 * ActivityNavigatorZwei singleton.
 */
package com.vellatra.zwei;

import com.vellatra.SelectCampaignActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;

public class SelectCampaignActivityZwei extends SelectCampaignActivity {

	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
	
}
