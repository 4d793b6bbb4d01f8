/*
 * Player 1 character selection for versus play. The whole screen is one
 * SelectCharacterPanelVsPlayer1Zwei panel, which is also registered for context menus. Barcode
 * scan results are passed to that panel. Its surfaceDestroyed is called when the activity is
 * destroyed.
 */
package com.vellatra.zwei;

import android.content.Intent;
import android.os.Bundle;

import com.vellatra.panel.SelectCharacterPanelVsPlayer1Zwei;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class SelectCharacterActivityVs1Zwei extends
		SelectCharacterActivityZwei {

	SelectCharacterPanelVsPlayer1Zwei selectCharacterPanelVsPlayer1;
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    selectCharacterPanelVsPlayer1 = new SelectCharacterPanelVsPlayer1Zwei(this, 4, -1);
	    registerForContextMenu(selectCharacterPanelVsPlayer1);
	    // setContentView replaces any content view set earlier, so the panel fills the whole
	    // screen.
	    setContentView(selectCharacterPanelVsPlayer1);
		
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (requestCode) {
	        // request code of the barcode scan
	        case IntentIntegrator.REQUEST_CODE: {
	            // Canceled scans are ignored. A parsed, non-null result hands its scanned contents
	            // to the panel as a new character.
	            if (resultCode != RESULT_CANCELED) {
	                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
	                if (scanResult != null) {
	                    String upc = scanResult.getContents();
	                    selectCharacterPanelVsPlayer1.addScannedCharacter(upc);
	                }
	            }
	            break;
	        }
	    }
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Called with a null holder, after super.onDestroy has run.
		selectCharacterPanelVsPlayer1.surfaceDestroyed(null);
	}
	
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
	
}
