/*
 * Fills the inherited stage-selection list with a fixed set of created-stage names and supplies
 * the Zwei navigator.
 */
package com.vellatra.zwei;

import com.vellatra.EditSelectActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.FertigArrayAdapter;
import com.vellatra.util.FertigArrayAdapterZwei;

public class EditSelectActivityZwei extends EditSelectActivity {

	 public String [] getEditNames() {
	       // Always 40 names, "Created stage 0" through "Created stage 39", one per list row.
	       String []  stageNames = new String[40];
	       
	       for (int i = 0; i < 40; i++) {
	           stageNames[i] = "Created stage " + i;
	       }
	   
	       return stageNames;
	  }
	 
	 public void setEditNames() {
		 // The adapter uses the edit type, so rows behave as editable stages.
		 setListAdapter(new FertigArrayAdapterZwei(this, R.layout.rowlayout, R.id.stage_select_label, getEditNames(), FertigArrayAdapter.TYPE_EDIT));
	 }
	 
	 public  ActivityNavigator getActivityNavigator() {
		 return  ActivityNavigatorZwei.getZweiInstance();
	 }
	 
	 
}
