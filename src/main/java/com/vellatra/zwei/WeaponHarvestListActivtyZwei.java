/*
 * Full-screen list of four weapon harvest difficulties, easy, normal, hard and very hard, each
 * shown as a mission page with a picture, name and description. The adapter is rebuilt on creation
 * and again on each resume. Tapping a row starts character selection for weapon harvest, passing
 * the row position on as the difficulty.
 */
package com.vellatra.zwei;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.MissionPage;
import com.vellatra.util.MissionPageArrayAdapter;

import java.util.ArrayList;

public class WeaponHarvestListActivtyZwei extends ListActivity {
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setPages();
	}

    /**
     * Entries are added in difficulty order with the numbers 0 to 3, so each entry's number equals
     * its row position; the final false is the same for all four.
     */
    public ArrayList<MissionPage> getMissionPages() {
    	ArrayList<MissionPage> list = new ArrayList<MissionPage>();
    	list.add(new MissionPage(R.drawable.wh_easy, 
    			this.getResources().getString(R.string.weapon_harvest_name_easy), 
    			this.getResources().getString(R.string.weapon_harvest_description_easy), 
    			0, false));
    	list.add(new MissionPage(R.drawable.wh_normal, 
    			this.getResources().getString(R.string.weapon_harvest_name_normal), 
    			this.getResources().getString(R.string.weapon_harvest_description_normal), 
    			1, false));
    	list.add(new MissionPage(R.drawable.wh_hard, 
    			this.getResources().getString(R.string.weapon_harvest_name_hard), 
    			this.getResources().getString(R.string.weapon_harvest_description_hard), 
    			2, false));
    	list.add(new MissionPage(R.drawable.wh_very_hard, 
    			this.getResources().getString(R.string.weapon_harvest_name_very_hard), 
    			this.getResources().getString(R.string.weapon_harvest_description_very_hard), 
    			3, false));
    	return list;
    }
    
    public void setPages() {
    	// Text size is one eightieth of the display width; for example, 10 on an 800-pixel-wide
    	// screen.
    	int textSize = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 80;
	    setListAdapter(new MissionPageArrayAdapter(this, R.layout.mission_page_row_layout, R.id.name_text, getMissionPages(), textSize));
    }
    
    @Override
    protected void onResume () {
    	// Rebuilds the adapter on every resume, which after onCreate means it is built twice on
    	// first start.
    	setPages();
        super.onResume();
    }
	
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The raw position is passed on, so row 2 starts the hard harvest. This relies on the list
        // order matching the numbers set in getMissionPages.
        super.onListItemClick(l, v, position, id);
        ((ActivityNavigatorZwei)this.getActivityNavigator()).startSelectCharacterItemHarvestActivity(this, position);
    }

	public ActivityNavigator getActivityNavigator() {
	    return ActivityNavigatorZwei.getZweiInstance();
	}
}
