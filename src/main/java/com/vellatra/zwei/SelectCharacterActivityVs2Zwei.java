/*
 * Character selection for the second player in a versus match. It reuses the parent's full-screen
 * setup and intent parsing, then swaps in a second-player panel as the visible view. Barcode scan
 * results that come back through onActivityResult go to that panel, and the panel's surface is
 * torn down when the activity is destroyed.
 */
package com.vellatra.zwei;

import android.content.Intent;
import android.os.Bundle;

import com.vellatra.panel.SelectCharacterPanelVsPlayer2Zwei;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class SelectCharacterActivityVs2Zwei extends SelectCharacterActivityZwei {
	
    SelectCharacterPanelVsPlayer2Zwei selectCharacterPanelVsPlayer2;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, which has already created and shown the parent's panel; the
        // setContentView call below replaces that view with this one.
        selectCharacterPanelVsPlayer2 = new SelectCharacterPanelVsPlayer2Zwei(this, 4, -1);
        registerForContextMenu(selectCharacterPanelVsPlayer2);
        setContentView(selectCharacterPanelVsPlayer2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      switch (requestCode) {
      case IntentIntegrator.REQUEST_CODE: {
        // A cancelled scan is ignored; otherwise the contents of a non-null parse result go to the
        // second-player panel, not the parent's.
        if (resultCode != RESULT_CANCELED) {
          IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
          if (scanResult != null) {
            String contents = scanResult.getContents();
            selectCharacterPanelVsPlayer2.addScannedCharacter(contents);
          }
        }
        break;
      }
      }
    }
    
    @Override
    protected void onDestroy () {
      // The parent's onDestroy also tears down its own panel, so both panels receive
      // surfaceDestroyed(null).
      super.onDestroy();
      selectCharacterPanelVsPlayer2.surfaceDestroyed(null);
    }
    
    public ActivityNavigator getActivityNavigator() {
      return ActivityNavigatorZwei.getZweiInstance();
    }
}
