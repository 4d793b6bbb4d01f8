/*
 * Extends the inherited start screen so that creating it also runs ShopUtils calls, and returns
 * the navigator from ActivityNavigatorZweiPlus.getInstance.
 */
package com.vellatra.zwei.plus;

import android.os.Bundle;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZweiPlus;
import com.vellatra.zwei.StartActivityZwei;
import com.vellatra.zwei.shop.ShopUtils;

public class StartActivityZweiPlus extends StartActivityZwei {
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		ShopUtils.isFullVersion(this);
		// Runs after the inherited onCreate and unlocks character indexes 0 through 7 once each,
		// not in ascending order.
		ShopUtils.unlockCharacter(this, 0);
		ShopUtils.unlockCharacter(this, 2);
		ShopUtils.unlockCharacter(this, 3);
		ShopUtils.unlockCharacter(this, 5);
		ShopUtils.unlockCharacter(this, 4);
		ShopUtils.unlockCharacter(this, 1);
		ShopUtils.unlockCharacter(this, 7);
		ShopUtils.unlockCharacter(this, 6);
	}
	
	@Override
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZweiPlus.getInstance();
	}
}
