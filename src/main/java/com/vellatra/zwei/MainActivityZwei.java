package com.vellatra.zwei;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.vellatra.MainActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.Utils;
import com.vellatra.zwei.shop.ShopUtils;

/**
 * Main menu of the game: the base buttons plus my team, weapons, shop and upgrade, which only the
 * Zwei navigator knows, and the current money next to the coin.
 */
public class MainActivityZwei extends MainActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		initButton(R.id.my_team_button, new OnClickListener() {
			public void onClick(View arg0) {
				((ActivityNavigatorZwei) getActivityNavigator()).startTeamOverviewActivity(MainActivityZwei.this);
			}
		});
		initButton(R.id.items_button, new OnClickListener() {
			public void onClick(View arg0) {
				((ActivityNavigatorZwei) getActivityNavigator()).startWeaponsListActivity(MainActivityZwei.this);
			}
		});
		initButton(R.id.shop_button, new OnClickListener() {
			public void onClick(View arg0) {
				((ActivityNavigatorZwei) getActivityNavigator()).startShopActivity(MainActivityZwei.this);
			}
		});
		initButton(R.id.upgrade_button, new OnClickListener() {
			public void onClick(View arg0) {
				((ActivityNavigatorZwei) getActivityNavigator()).startUpgradeActivityZwei(MainActivityZwei.this);
			}
		});
	}

	/**
	 * Shown when the screen shows. Money changes in other screens (shop, selling, rewards), so it
	 * is read again on return.
	 */
	public void refreshMoney() {
		TextView coin = (TextView) findViewById(R.id.coin);
		Utils.setTextviewProperties(getAssets(), getWindowManager(), coin);
		coin.setText(String.valueOf(ShopUtils.getCurrentMoney(this)));
	}

	@Override
	protected void onResume() {
		refreshMoney();
		super.onResume();
	}

	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
}
