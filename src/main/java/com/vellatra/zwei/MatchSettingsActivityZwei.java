/*
 * Adds four background choices to MatchSettingsActivity. It gives the candy, toy, computer and
 * space radio buttons the shared styling when the activity is created. A click on one of them maps
 * to background values 4 to 7. Navigation goes through the ActivityNavigatorZwei singleton.
 */
package com.vellatra.zwei;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.vellatra.MatchSettingsActivity;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.Utils;

public class MatchSettingsActivityZwei extends MatchSettingsActivity {
	public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
    	
    	RadioButton candyButton = (RadioButton)  findViewById(R.id.radio_candy);
    	RadioButton toyButton = (RadioButton)  findViewById(R.id.radio_toy);
    	RadioButton computerButton = (RadioButton)  findViewById(R.id.radio_computer);
    	RadioButton spaceButton = (RadioButton)  findViewById(R.id.radio_space);
    	
    	// Each of the four buttons gets the same font and size treatment from Utils.
    	Utils.setRadioProperties(this.getAssets(), this.getWindowManager(), candyButton);
    	
    	Utils.setRadioProperties(this.getAssets(), this.getWindowManager(), toyButton);
    	
    	Utils.setRadioProperties(this.getAssets(), this.getWindowManager(), computerButton); 
    	
    	Utils.setRadioProperties(this.getAssets(), this.getWindowManager(), spaceButton); 
    	
    	
    	
    }
	
	/**
	 * Sets the inherited background field from the clicked view's id: candy 4, toy 5, computer 6,
	 * space 7. Any other id leaves background unchanged.
	 */
	@Override
	protected void additionalRadioButtons(View view) {
		// Check which radio button was clicked
        if(view.getId() == R.id.radio_candy) {
        	background = 4;
        }
        if(view.getId() == R.id.radio_toy) {
        	background = 5;
        }
        if(view.getId() == R.id.radio_computer) {
        	background = 6;
        }
        if(view.getId() == R.id.radio_space) {
        	background = 7;
        }
	}
	
	/**
	 * Returns the ActivityNavigatorZwei singleton.
	 */
	@Override
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
}
