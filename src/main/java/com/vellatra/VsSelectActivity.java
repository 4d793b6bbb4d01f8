package com.vellatra;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.zwei.R;

/**
 * Versus matches: the six prepared ones (chess, classic and complete, each also with random
 * turn order), whose row position is the VS file number, and a last row for a match with own
 * settings and teams.
 */
public abstract class VsSelectActivity extends ListActivity {

	public static final int[] VS_NAMES = {
		R.string.vs_chess, R.string.vs_chess_random,
		R.string.vs_classic, R.string.vs_classic_random,
		R.string.vs_complete, R.string.vs_complete_random,
		R.string.vs_settings
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		String[] names = new String[VS_NAMES.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = getString(VS_NAMES[i]);
		}
		setListAdapter(new SelectCampaignActivity.IconArrayAdapter(this, names) {
			@Override
			public int getHowToIcon(int position) {
				return 0;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (position < VS_NAMES.length - 1) {
			getActivityNavigator().startVsActivity(this, position);
		} else {
			getActivityNavigator().startMatchSettingsActivity(this);
		}
	}

	public abstract ActivityNavigator getActivityNavigator();
}
