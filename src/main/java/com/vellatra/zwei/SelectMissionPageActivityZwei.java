/*
 * Full-screen screen listing the missions of one page. onCreate reads the page number from the
 * intent and builds the panel for it. Every window focus change reloads that page's missions from
 * the persistence handler into the panel, and the page field ties creation and reloading together.
 */
package com.vellatra.zwei;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.vellatra.panel.SelectMissionPanelZwei;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;

public class SelectMissionPageActivityZwei extends Activity 	 {
	
    SelectMissionPanelZwei selectMissionPanel;
    int page = -1;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are set first here; requestWindowFeature still comes before setContentView,
        // which is the order Android requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The page stays -1 if the "mission page" extra is missing, but the extras themselves must
        // exist.
        if (getIntent().getExtras().get("mission page") != null) {
            page = (Integer)getIntent().getExtras().get("mission page");
        } 
        
        selectMissionPanel = new SelectMissionPanelZwei(this, page);
        registerForContextMenu(selectMissionPanel);
        setContentView(selectMissionPanel);
    }
    
    @Override
    public void onWindowFocusChanged (boolean hasFocus) {
    	// Runs on both gaining and losing focus, so the missions are read again each time. The
    	// persistence handler must be the Zwei subtype for the cast to succeed.
    	selectMissionPanel.setMissions(((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readMissions(this, page));
    }
    
    public ActivityNavigator getActivityNavigator() {
	    return ActivityNavigatorZwei.getZweiInstance();
	}
}
