/*
 * Shows the player's captured characters as a full-screen list. init reads them through the data
 * persistence handler, wraps each non-null one with its level, attack, movement, hp and experience
 * as strings, and binds them to a CharacterUpgradedArrayAdapter sized from screen width. onCreate
 * and onResume both call init, so the list is rebuilt twice on first start and again on each
 * return.
 */
package com.vellatra.zwei;

import android.app.ListActivity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;

import com.vellatra.Character;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterUpgradedArrayAdapter;
import com.vellatra.util.CharacterWrapper;
import com.vellatra.util.DataPersistenceSelector;

import java.util.ArrayList;

public class CapturedCharacterActivityZwei extends ListActivity{

	CharacterWrapper [] list;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);    

		init();
	}

	/**
	 * Returns an empty array when nothing was captured or every entry was null.
	 */
	private CharacterWrapper[] getCharacters() {
		// Keeps character bitmaps at their stored size instead of scaling them to screen density.
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        
		CharacterGraphicsZwei characterGraphics = CharacterGraphicsZwei.getZweiInstance(getResources(), options);
        ArrayList<CharacterWrapper> characters = new ArrayList<CharacterWrapper>();

        ArrayList<Character> capturedCharacters = DataPersistenceSelector.getInstance().
        getDataPersistenceProviderHandler().readCapturedMonsters(this, characterGraphics);
        if (capturedCharacters != null) {
	        for (Character character : capturedCharacters) {
	        	if (character != null) {
		        	characters.add(new CharacterWrapper(character, String.valueOf(character.getLevel()), 
		        			String.valueOf(character.getAttack()),
	                        String.valueOf(character.getMovement()), 
	                        String.valueOf(character.getHp()),
	                        String.valueOf(character.getExperience()), false));
		        	// Resets each character's created page and position to 0 after it has been
		        	// wrapped.
		        	character.setCreatedPage(0);
		        	character.setCreatedPosition(0);
	        	}
	        }
        }
        
        // Copies into an array, the form the adapter takes; an empty list yields a zero-length
        // array, never null.
        if (!characters.isEmpty()) {
        	CharacterWrapper [] charsToSend = new CharacterWrapper[characters.size()];
        	for (int i = 0; i < characters.size(); i++) {
        		charsToSend[i] = characters.get(i);
        	}
        	return charsToSend;
        }

        return new CharacterWrapper[0];
    }
	
	public void init() {
		
		int screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
    	// Integer division, e.g. a 720-pixel-wide screen gives a font size of 14.
    	int fontSize = screenWidth / 50;
		
   	 	list = getCharacters();

        setListAdapter(new CharacterUpgradedArrayAdapter(this, R.layout.match_finished_row_layout, R.id.name_text, 
        		list, fontSize, false));
	}
	
	@Override
	protected void onResume() {
		// Rebuilding here refreshes captures made while another screen was in front.
		init();
		super.onResume();
	}
    
}
