package com.vellatra;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.FertigArrayAdapter;
import com.vellatra.zwei.R;

/**
 * The 20 campaigns. Progress is the number of campaigns finished: those are shown completed, the
 * next one can be started, the rest are locked. A campaign opens with its intro in the image
 * viewer, which then leads to the team selection.
 */
public abstract class SelectCampaignActivity extends ListActivity {

	public static final int[] CAMPAIGN_NAMES = {
		R.string.campaign_number_1, R.string.campaign_number_2, R.string.campaign_number_3, R.string.campaign_number_4,
		R.string.campaign_number_5, R.string.campaign_number_6, R.string.campaign_number_7, R.string.campaign_number_8,
		R.string.campaign_number_9, R.string.campaign_number_10, R.string.campaign_number_11, R.string.campaign_number_12,
		R.string.campaign_number_13, R.string.campaign_number_14, R.string.campaign_number_15, R.string.campaign_number_16,
		R.string.campaign_number_17, R.string.campaign_number_18, R.string.campaign_number_19, R.string.campaign_number_20
	};

	protected int progress;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Rebuilt on every resume, since a won campaign raises the progress.
	 */
	@Override
	protected void onResume() {
		setCampaigns();
		super.onResume();
	}

	public void setCampaigns() {
		progress = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readProgress(this);
		String[] names = new String[CAMPAIGN_NAMES.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = getString(CAMPAIGN_NAMES[i]);
		}
		setListAdapter(new IconArrayAdapter(this, names) {
			@Override
			public int getHowToIcon(int position) {
				if (position < progress) {
					return R.drawable.campaign_completed;
				}
				return isOpen(position + 1) ? R.drawable.campaign_start : R.drawable.campaign_locked;
			}
		});
	}

	/**
	 * Campaign n (1..20) is open once the n-1 before it are finished.
	 */
	public boolean isOpen(int campaignNumber) {
		return campaignNumber <= progress + 1;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (isOpen(position + 1)) {
			getActivityNavigator().startImageViewerActivity(this, position + 1);
		}
	}

	public abstract ActivityNavigator getActivityNavigator();

	/**
	 * A list row of the selection screens: the name in the game font and the icon that
	 * getHowToIcon gives its position.
	 */
	public abstract static class IconArrayAdapter extends FertigArrayAdapter {

		public IconArrayAdapter(android.content.Context context, String[] names) {
			super(context, R.layout.rowlayout, R.id.stage_select_label, names, TYPE_HOW_TO);
		}

		@Override
		public int getEditIcon(int position) {
			return 0;
		}
	}
}
