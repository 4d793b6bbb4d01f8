package com.vellatra;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.zwei.R;

/**
 * The 50 base missions, finished ones marked. A mission goes to the team selection as a match of
 * type 7 whose campaign number is getMissionOffset() + the mission's index (raw mission0..49).
 */
public abstract class SelectMissionActivity extends ListActivity {

	protected boolean[] finished;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Rebuilt on every resume, since a won mission is marked finished.
	 */
	@Override
	protected void onResume() {
		setMissions();
		super.onResume();
	}

	public void setMissions() {
		finished = readFinishedMissions();
		String[] names = new String[DataPersistenceProvider.NUMBER_OF_MISSIONS];
		for (int i = 0; i < names.length; i++) {
			names[i] = "Mission " + (i + 1);
		}
		setListAdapter(new SelectCampaignActivity.IconArrayAdapter(this, names) {
			@Override
			public int getHowToIcon(int position) {
				boolean done = finished != null && position < finished.length && finished[position];
				return done ? R.drawable.campaign_completed : R.drawable.campaign_start;
			}
		});
	}

	protected boolean[] readFinishedMissions() {
		return DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readMissions(this);
	}

	protected int getMissionOffset() {
		return DataPersistenceProvider.MISSION_OFFSET;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		getActivityNavigator().startSelectCharacterActivity(this, getMissionOffset(), position);
	}

	public abstract ActivityNavigator getActivityNavigator();
}
