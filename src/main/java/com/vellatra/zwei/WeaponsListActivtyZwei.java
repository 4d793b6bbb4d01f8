/*
 * Shows the stored weapons as a full-screen list. On creation and again on every resume,
 * setWeapons reads the weapons through the persistence handler that DataPersistenceSelector
 * supplies. It sorts them with WeaponComparator and installs a new WeaponArrayAdapter, so the list
 * is rebuilt from storage each time the activity returns to the foreground.
 */
package com.vellatra.zwei;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.WindowManager;

import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.item.WeaponArrayAdapter;
import com.vellatra.zwei.item.WeaponComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeaponsListActivtyZwei extends ListActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setWeapons();
	}
	
	public void setWeapons(){
		int w = getWindow().getWindowManager()
		.getDefaultDisplay().getWidth();
		
		// Integer division makes the row height one eightieth of the display width in pixels: a
		// 1080-pixel-wide display gives 13, and any width under 80 gives 0.
		int row_height = w/80;
		
		// The cast requires the selector's handler to be a DataPersistenceProviderHandlerZwei; any
		// other handler type throws ClassCastException here.
		DataPersistenceProviderHandlerZwei dataPersHandler = (DataPersistenceProviderHandlerZwei) DataPersistenceSelector
				.getInstance().getDataPersistenceProviderHandler();
		List<Weapon> weapons = dataPersHandler
				.readWeaponsFromFile(this);
		
		Collections.sort(weapons, new WeaponComparator());
		
		// The cast requires readWeaponsFromFile to return an ArrayList; any other List
		// implementation fails here.
		setListAdapter(new WeaponArrayAdapter(this,
				R.layout.weapon_row_layout, R.id.name_text,
				(ArrayList<Weapon>) weapons, row_height, null));
	}
	
	@Override
	protected void onResume() {
		// On first launch Android runs onResume right after onCreate, so storage is read and
		// sorted twice.
		setWeapons();
		super.onResume();
	}

}
