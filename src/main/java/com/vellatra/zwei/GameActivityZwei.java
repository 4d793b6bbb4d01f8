package com.vellatra.zwei;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.vellatra.Panel;
import com.vellatra.panel.PanelZwei;
import com.vellatra.panel.TutorialPanelZwei;
import com.vellatra.panel.VsPanelZwei;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;

/**
 * Hosts a match: the tutorial panel for type 10, the versus panel for types 4 and 5, the game
 * panel otherwise. An item harvest also carries the floors left and the experience and kills of
 * the floors already won.
 */
public class GameActivityZwei extends Activity {

	protected Panel panel;
	protected int floor = 1;
	protected int expAccum = 0;
	protected int nrEnemiesAccum = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bundle extras = getIntent().getExtras();
		int matchType = extras.getInt("Match_type");
		int campaignNumber = extras.getInt("Campaign_number", -1);
		floor = extras.getInt("Item harvest floor", 1);
		expAccum = extras.getInt("exp_received", 0);
		nrEnemiesAccum = extras.getInt("number of enemies killed", 0);

		switch (matchType) {
		case 10:
			panel = new TutorialPanelZwei(this, matchType, campaignNumber);
			break;
		case 4:
		case 5:
			panel = new VsPanelZwei(this, matchType, campaignNumber);
			break;
		default:
			panel = new PanelZwei(this, matchType, campaignNumber);
			break;
		}
		setContentView(panel);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (panel != null) {
			panel.surfaceDestroyed(null);
		}
	}

	public Panel getPanel() {
		return panel;
	}

	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}

	/**
	 * Floors of the item harvest still to play, this one included.
	 */
	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	/**
	 * Experience won on the earlier floors.
	 */
	public int getExpAccum() {
		return expAccum;
	}

	/**
	 * Enemies killed on the earlier floors.
	 */
	public int getNrEnemiesAccum() {
		return nrEnemiesAccum;
	}
}
