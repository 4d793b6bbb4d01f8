/*
 * Full-screen list of every saved character across campaigns 0 to 4, each row showing level,
 * attack, movement, hit points and experience. The stats come from the level configuration applied
 * to each character. The rows are rebuilt on every resume, so changes made elsewhere show up when
 * the user returns. Tapping a row opens the equip screen for that row's character through the Zwei
 * navigator.
 */
package com.vellatra.zwei;

import android.app.ListActivity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterStats;
import com.vellatra.util.CharacterUpgradedArrayAdapter;
import com.vellatra.util.CharacterWrapper;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.LevelConfigSingleton;

import java.util.ArrayList;

public class TeamOverviewActivityZwei extends ListActivity {

	/**
	 * The array behind the adapter. onListItemClick indexes it by row position, so it must be
	 * replaced together with the adapter, as init does.
	 */
	CharacterWrapper[] list;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		init();
	}
	
	private CharacterWrapper[] getCharacters() {
		BitmapFactory.Options opts = new BitmapFactory.Options(); 
        opts.inScaled = false;
        // Unscaled character graphics, passed to the persistence read that builds the character
        // objects.
        CharacterGraphicsZwei characterGraphics = CharacterGraphicsZwei.getZweiInstance(this.getResources(), opts);	 
        
        ArrayList<CharacterWrapper> characters = new ArrayList<CharacterWrapper>();
        
        // Same scan as the shop: campaign slots 0 to 4, with null arrays and null entries skipped.
        for (int campaignNumber = 0; campaignNumber < 5; campaignNumber++) {
        	com.vellatra.Character[] list = ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readCreatedCharacters(this, characterGraphics, campaignNumber);        
	        if (list != null) {
	            for (com.vellatra.Character character : list) {
	            	if (character != null) {
	            		// Attack, movement and hit points come from characterSetupDummy's stats
	            		// rather than from the character itself; level and experience are read
	            		// directly from the character.
	            		CharacterStats stats = LevelConfigSingleton.getInstance().characterSetupDummy(character);
	            		CharacterWrapper characterWrapper = new CharacterWrapper(character, 
	            				String.valueOf(character.getLevel()), 
	            				String.valueOf(stats.getAttack()), 
	            				String.valueOf(stats.getMovement()), 
	            				String.valueOf(stats.getHp()), 
	            				String.valueOf(character.getExperience()),
	            				false);
	            		characters.add(characterWrapper);
	            	}
	            }
	        }
        }
        // An empty array, not null, when no characters exist, so the list shows empty.
        if (!characters.isEmpty()) {
            // Copies the list into an array in the order the campaigns were scanned.
            CharacterWrapper[] wrapperList = new CharacterWrapper[characters.size()];
            for (int i = 0; i < characters.size(); i++) {
            	wrapperList[i] = characters.get(i);
            }
        	return wrapperList;
        }  else {
        	return new CharacterWrapper[0];
        }       	    
    }	
	
	public void init() {
		// Text size is one seventy-fifth of the display width; for example, 16 on a
		// 1200-pixel-wide screen.
		int textSize = this.getWindow().getWindowManager().getDefaultDisplay().getWidth() / 75;
	    list = getCharacters();
	    setListAdapter(new CharacterUpgradedArrayAdapter(this, R.layout.match_finished_row_layout, R.id.name_text, list, textSize, false));
	}
	
	@Override
    protected void onResume () {
    	// init runs in onCreate and again on every resume, so the first start builds the list
    	// twice.
    	init();
        super.onResume();
    }
	
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

    	// With no header added, the position is the index into list; this check excludes only
    	// negative positions.
    	if (position >= 0)  {
    		((ActivityNavigatorZwei)this.getActivityNavigator()).startEquipCharacterActivity(this, list[position].getCharacter());
    	}
    }
    
    public ActivityNavigator getActivityNavigator() {
	    return ActivityNavigatorZwei.getZweiInstance();
	}
}
