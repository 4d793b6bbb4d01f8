/*
 * Reads the stage slot from the launching intent, builds the editor panel for it, hands the panel
 * the Zwei navigator and shows it full screen; when the activity is destroyed, the panel gets its
 * surface teardown call.
 */
package com.vellatra.zwei;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.vellatra.panel.LevelEditorPanelZwei;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.ActivityNavigatorZwei;

/**
 * Hosts the level editor of the stage slot "Campaign_number" (0 to 39).
 */
public class LevelEditorActivityZwei extends Activity {

	LevelEditorPanelZwei levelEditorPanel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features requested before content is added, so this call
		// must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// If the extra is missing, slot 0 opens.
		int campaignNumber = getIntent().getIntExtra("Campaign_number", 0);

		levelEditorPanel = new LevelEditorPanelZwei(this, campaignNumber);
		levelEditorPanel.setActivityNavigator(getActivityNavigator());
		setContentView(levelEditorPanel);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		levelEditorPanel.surfaceDestroyed(null);
	}

	public LevelEditorPanelZwei getLevelEditorPanel() {
		return levelEditorPanel;
	}

	public ActivityNavigator getActivityNavigator() {
		return ActivityNavigatorZwei.getZweiInstance();
	}
}
