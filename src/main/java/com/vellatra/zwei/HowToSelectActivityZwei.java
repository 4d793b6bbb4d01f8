package com.vellatra.zwei;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.FertigArrayAdapter;
import com.vellatra.util.FertigArrayAdapterZwei;

/**
 * The 20 how-to topics, each with the icon FertigArrayAdapterZwei gives its position. A topic opens
 * its pages in the image viewer; the viewer gets position + 999, so the order of the names here
 * must follow the icons and the pages.
 */
public class HowToSelectActivityZwei extends ListActivity {

	public static final String[] TOPICS = {
		"How to play", "Starting a match", "Knight", "Mage", "Healer",
		"Camera characters", "Biker", "Breeder", "Space-time mage", "Archer",
		"Ninja", "Level editor", "Capoeirist", "Rider", "Fallera",
		"Werewolf", "Necromancer", "Engineer", "Mask monk", "Randomizer"
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setListAdapter(new FertigArrayAdapterZwei(this, R.layout.rowlayout, R.id.stage_select_label, TOPICS, FertigArrayAdapter.TYPE_HOW_TO));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		getActivityNavigator().startHowToActivity(this, position);
	}

	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
}
