/*
 * Main play menu. It shows the current money and six buttons, and each button opens a different
 * screen through ActivityNavigatorZwei. All six buttons get the same font, size, padding, color
 * and shadow styling from setButtonProperties. The money label is refreshed again on every resume,
 * so amounts changed in other screens are shown when the user returns.
 */
package com.vellatra.zwei;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.Utils;
import com.vellatra.zwei.shop.ShopUtils;

public class PlayActivityZwei extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.play);
		
		// The layout has to be set first, because refreshMoney looks up name_text in it.
		refreshMoney();
		
		Button survivalTeamButton = (Button) findViewById(R.id.select_team_button);
		setButtonProperties(survivalTeamButton);
		// Each listener casts the navigator to ActivityNavigatorZwei. The cast holds because
		// getActivityNavigator below returns that singleton.
		survivalTeamButton.setOnClickListener(new OnClickListener() {
		   public void onClick(View arg0) {
			   ((ActivityNavigatorZwei) getActivityNavigator()).startSelectSurvivalActivity(PlayActivityZwei.this);
		   }
		});
		
		Button iten_harvest_button = (Button) findViewById(R.id.item_harvest_button);
		setButtonProperties(iten_harvest_button);
		iten_harvest_button.setOnClickListener(new OnClickListener() {
		   public void onClick(View arg0) {
			   ((ActivityNavigatorZwei) getActivityNavigator()).startItemHarvestListActivity(PlayActivityZwei.this);
		   }
		});
		
		Button tutorialZwei = (Button) findViewById(R.id.tutorial_zwei_button);
		setButtonProperties(tutorialZwei);
		tutorialZwei.setOnClickListener(new OnClickListener() {
		   public void onClick(View arg0) {
			   ((ActivityNavigatorZwei) getActivityNavigator()).startTutorialZweiActivity(PlayActivityZwei.this);
		   }
		});
		
		Button missionZwei = (Button) findViewById(R.id.mission_zwei_button);
		setButtonProperties(missionZwei);
		missionZwei.setOnClickListener(new OnClickListener() {
		   public void onClick(View arg0) {
			   ((ActivityNavigatorZwei) getActivityNavigator()).startSelectMissionPageActivity(PlayActivityZwei.this);
		   }
		});
		
		Button vsButtonMatch = (Button) findViewById(R.id.vs_button_match);
		setButtonProperties(vsButtonMatch);
		vsButtonMatch.setOnClickListener(new OnClickListener() {
		   public void onClick(View arg0) {
			   ((ActivityNavigatorZwei) getActivityNavigator()).startVsSelectActivity(PlayActivityZwei.this);
		   }
		});
		
		Button levelEditButton = (Button) findViewById(R.id.level_edit_button);
		setButtonProperties(levelEditButton);
		levelEditButton.setOnClickListener(new OnClickListener() {
		   public void onClick(View arg0) {
			   ((ActivityNavigatorZwei) getActivityNavigator()).startEditSelectActivity(PlayActivityZwei.this);
		   }
		});
	}
	
	/**
	 * Loads the font from assets on every call, so six times per onCreate. Text size is width/60;
	 * a 1200 px width gives 20, which setTextSize reads as scaled pixels. Vertical padding is
	 * height/35, so a 700 px height gives 20, and horizontal padding is a fixed 20 px. The red
	 * shadow has radius 3 and is offset 5 px right and down.
	 */
	public void setButtonProperties(Button button) {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/junegull rg.ttf");
		Display display = getWindowManager().getDefaultDisplay();
		    
		button.setTypeface(tf);
		button.setTextSize(display.getWidth()/60);
		button.setPadding(20, display.getHeight()/35, 20, display.getHeight()/35);
		button.setTextColor(Color.WHITE);
		button.setShadowLayer(3, 5, 5, Color.RED);
		
	}
	
	public void refreshMoney() {
		TextView text = (TextView) findViewById(R.id.name_text);
		
		Utils.setTextviewProperties(getAssets(), getWindowManager(), text);
		
		// The label is the money string resource with the current amount appended directly.
		text.setText(getResources().getString(R.string.money) + ShopUtils.getCurrentMoney(this));
	}
	
	/**
	 * Refreshes the label before super.onResume so the amount is current when the screen returns.
	 */
	protected void onResume() {
		refreshMoney();
		super.onResume();
	}
	
	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
}
