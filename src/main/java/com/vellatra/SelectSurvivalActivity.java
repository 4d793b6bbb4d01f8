/*
 * Shows the survival modes as a fullscreen list of names with icons. A tap hands the row position
 * to the navigator that the concrete subclass supplies, which opens team selection for that mode.
 * The position is the only link between the two arrays, the rows and the navigator, so their
 * orders must match.
 */
package com.vellatra;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.zwei.R;

/**
 * The six survival modes; the row position is the survival number the team selection and the
 * match get (0 large mixed, 1 large not mixed, 2 medium mixed, 3 medium not mixed, 4 small mixed,
 * 5 small not mixed).
 */
public abstract class SelectSurvivalActivity extends ListActivity {

	/**
	 * getHowToIcon below reads SURVIVAL_ICONS at the same position as these names, so both arrays
	 * must keep the same length and order.
	 */
	public static final int[] SURVIVAL_NAMES = {
		R.string.survival_large_mixed, R.string.survival_large_not_mixed,
		R.string.survival_medium_mixed, R.string.survival_medium_not_mixed,
		R.string.survival_small_mixed, R.string.survival_small_not_mixed
	};

	public static final int[] SURVIVAL_ICONS = {
		R.drawable.survival_large_mixed, R.drawable.survival_large_not_mixed,
		R.drawable.survival_medium_mixed, R.drawable.survival_medium_not_mixed,
		R.drawable.survival_small_mixed, R.drawable.survival_small_not_mixed
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		String[] names = new String[SURVIVAL_NAMES.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = getString(SURVIVAL_NAMES[i]);
		}
		setListAdapter(new SelectCampaignActivity.IconArrayAdapter(this, names) {
			@Override
			public int getHowToIcon(int position) {
				return SURVIVAL_ICONS[position];
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The position goes on unchanged as the survival number, so tapping the third row sends 2.
		getActivityNavigator().startSelectCharacterSurvivalActivity(this, position);
	}

	public abstract ActivityNavigator getActivityNavigator();
}
