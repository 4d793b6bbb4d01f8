/*
 * Lists five mission pages with their lock state. Page 0 is always open. Each later page is locked
 * if any mission on the page before it reads false, and pages 3 and 4 are also locked outside the
 * full version. The list is rebuilt on create and on every resume, so newly completed missions
 * unlock pages. A click on an unlocked row opens mission selection for that page index.
 */
package com.vellatra.zwei;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.MissionPage;
import com.vellatra.util.MissionPageArrayAdapter;
import com.vellatra.zwei.shop.ShopUtils;

import java.util.ArrayList;

public class MissionPageListActivtyZwei extends ListActivity {

	/**
	 * The list currently shown, kept so that a click position maps to the same entry the adapter
	 * displays.
	 */
	ArrayList<MissionPage> pages;
	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setPages();
	}
	
	public ArrayList<MissionPage> getMissionPages() {
		ArrayList<MissionPage> pages = new ArrayList<MissionPage>();
		
		pages.add(new MissionPage(R.drawable.missions_0, getResources().getString(R.string.mission_page_name_0),
								getResources().getString(R.string.mission_page_description_0),0,false));

		// A page is locked by any false entry in the previous page's mission array; an empty array
		// leaves it unlocked.
		boolean locked = false;
		boolean[] missions = ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readMissions(this, 0);
		for(int i=0; i<missions.length; i++) {
			if(!missions[i]) {
				locked = true;
			}
		}
		
		pages.add(new MissionPage(R.drawable.missions_20, getResources().getString(R.string.mission_page_name_1),
								getResources().getString(R.string.mission_page_description_1),1,locked));
		
		missions = ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readMissions(this, 1);
		locked = false;
		for(int i=0; i<missions.length; i++) {
			if(!missions[i]) {
				locked = true;
			}
		}
		
		pages.add(new MissionPage(R.drawable.missions_40, getResources().getString(R.string.mission_page_name_2),
								getResources().getString(R.string.mission_page_description_2),2,	locked));
		
		missions = ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readMissions(this, 2);
		locked = false;
		for(int i=0; i<missions.length; i++) {
			if(!missions[i]) {
				locked = true;
			}
		}
		// The non-short-circuit | locks the page if either the version check or the previous
		// page's missions demand it.
		pages.add(new MissionPage(R.drawable.missions_60, getResources().getString(R.string.mission_page_name_3),
								getResources().getString(R.string.mission_page_description_3),3,!ShopUtils.isFullVersion(this) | locked));
		
		missions = ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readMissions(this, 3);
		locked = false;
		for(int i=0; i<missions.length; i++) {
			if(!missions[i]) {
				locked = true;
			}
		}
		pages.add(new MissionPage(R.drawable.missions_80, getResources().getString(R.string.mission_page_name_4),
								getResources().getString(R.string.mission_page_description_4),4,!ShopUtils.isFullVersion(this) | locked));
		
		return pages;
	}
	
	public void setPages() {
		
		pages = getMissionPages();
		
		// For example, a display 1100 px wide gives text size 20.
		int textSize = getWindow().getWindowManager().getDefaultDisplay().getWidth()/55;
		setListAdapter(new MissionPageArrayAdapter(this,R.layout.mission_page_row_layout,R.id.name_text,pages,textSize));
		
	}
	
	/**
	 * Rebuilding before super.onResume means progress made in another screen shows up when the
	 * user comes back.
	 */
	protected void onResume() {
		setPages();
		super.onResume();
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Clicks on locked pages are ignored. The row position is used as the page number, which
		// matches because pages are added in order 0 to 4.
		if(!pages.get(position).getLocked()) {
			((ActivityNavigatorZwei) getActivityNavigator()).startSelectMissionActivityWithPage(this,position);
		}
	}
	
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
}
