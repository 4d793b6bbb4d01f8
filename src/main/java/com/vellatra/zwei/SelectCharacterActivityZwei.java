/*
 * Full-screen character selection screen. onCreate reads the match type and an optional campaign
 * number from the launching intent, builds the panel through the overridable initPanel hook and
 * shows it. Barcode scans come back through onActivityResult and their text is passed to the
 * panel. When the activity ends, the panel is told its surface is destroyed. Subclasses inherit
 * this flow and may replace the shown panel.
 */
package com.vellatra.zwei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.vellatra.panel.SelectCharacterPanelZwei;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class SelectCharacterActivityZwei extends Activity {
    
    SelectCharacterPanelZwei selectCharacterPanelZwei;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Stays -1 when there is no "Campaign_number" extra. The intent must still carry extras,
        // because getExtras() is dereferenced without a check.
        int campaignNumber = -1;
        if (getIntent().getExtras().get("Campaign_number") != null) {
    	    campaignNumber = (Integer)getIntent().getExtras().get("Campaign_number");
    	} 
        
        // Unlike the campaign number, "Match_type" is required: a missing extra yields null, and
        // unboxing it throws.
        int matchType = (Integer)getIntent().getExtras().get("Match_type");
        
        initPanel(matchType, campaignNumber);
        registerForContextMenu(selectCharacterPanelZwei);
        setContentView(selectCharacterPanelZwei);
    }
    
    /**
     * Must assign selectCharacterPanelZwei, because onCreate registers that field for the context
     * menu and shows it right after this call.
     */
    protected void initPanel( int matchType, int campaignNumber) {
    	selectCharacterPanelZwei = new SelectCharacterPanelZwei(this, matchType, campaignNumber);    	
    }
    
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      switch (requestCode) {
      case IntentIntegrator.REQUEST_CODE: {
        // RESULT_CANCELED skips parsing, and a null parse result is ignored too.
        if (resultCode != RESULT_CANCELED) {
          IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
          if (scanResult != null) {
            String contents = scanResult.getContents();
            selectCharacterPanelZwei.addScannedCharacter(contents);
          }
        }
        break;
      }
      }
    }
    
    @Override
    protected void onDestroy () {
      super.onDestroy();
      selectCharacterPanelZwei.surfaceDestroyed(null);
    }
    
    public ActivityNavigator getActivityNavigator() {
      return ActivityNavigatorZwei.getZweiInstance();
    }
}
